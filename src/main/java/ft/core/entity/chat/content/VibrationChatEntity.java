/*
 * The constructor copies a base record and reads data and mediaLength from its JSON content
 * through VibrationContent; getContentStr writes those two fields back into a JSON string.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.VibrationContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

/**振动消息*/
public class VibrationChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**振动数据*/
    protected String data;
    /**媒体长度*/
    protected int mediaLength;

    public VibrationChatEntity() {
    }

    /**
     * Throws JSONException when content cannot be parsed, which ChatBuilder.build reports as null.
     */
    public VibrationChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException {
        super.set(chatRecordEntity);
        VibrationContent vibrationContent = new VibrationContent(content);
        data = vibrationContent.getData();
        mediaLength = vibrationContent.getMediaLength();
    }

    /**
     * Uses the current fields rather than content, so setter changes appear in the result. Returns
     * null when toJson fails.
     */
    public String getContentStr() {
        VibrationContent vibrationContent = new VibrationContent();
        vibrationContent.setData(data);
        vibrationContent.setMediaLength(mediaLength);
        String vibrationContentStr = null;
        try {
            vibrationContentStr = vibrationContent.toJson().toString();
        } catch (JSONException e) {
        }
        return vibrationContentStr;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }
}
