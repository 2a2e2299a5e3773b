/*
 * Text message. relateUids is parsed from the JSON content through TextContent, and getContentStr
 * writes relateUids and contentText back into JSON.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.TextContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

public class TextChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**被@的uid列表*/
    protected String relateUids;
    public TextChatEntity() {}
    public TextChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException{
        super.set(chatRecordEntity);
        TextContent textContent = new TextContent(content);
        relateUids = textContent.getRelateUids();
    }
    /**
     * The text comes from contentText, not content, so contentText must be set first, as
     * ChatBuilder.buildChat does for type 1; otherwise TextContent gets a null text. Returns null
     * if serialising fails.
     */
    public String getContentStr(){
        TextContent textContent = new TextContent();
        textContent.setRelateUids(relateUids);
        textContent.setText(contentText);
        String textContentStr = null;
        try {
            textContentStr = textContent.toJson().toString();
        } catch (JSONException e) {}
        return textContentStr;
    }
    public String getRelateUids() {
        return relateUids;
    }
    public void setRelateUids(String relateUids) {
        this.relateUids = relateUids;
    }
}
