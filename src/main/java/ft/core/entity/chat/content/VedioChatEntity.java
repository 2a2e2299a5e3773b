/*
 * Vedio message. The constructor copies a base record and reads vedioId, width, height and
 * mediaLength from its JSON content through VedioContent; getContentStr serialises those four
 * fields back into JSON.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.VedioContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

public class VedioChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**视频id*/
    protected long vedioId;
    /**媒体长度*/
    protected int mediaLength;
    /**宽度*/
    protected int width;
    /**高度*/
    protected int height;
    public VedioChatEntity(){}
    /**
     * Throws JSONException when content is not valid for VedioContent, so ChatBuilder.build
     * returns null for such a record.
     */
    public VedioChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException {
        super.set(chatRecordEntity);
        VedioContent vedioContent = new VedioContent(content);
        vedioId = vedioContent.getVedioId();
        width = vedioContent.getWidth();
        height = vedioContent.getHeight();
        mediaLength = vedioContent.getMediaLength();
    }
    /**
     * Builds the JSON from the four fields, not from content, so values set through the setters
     * appear here while content keeps its original text. The JSONException is swallowed, and the
     * method then returns null.
     */
    public String getContentStr() {
        VedioContent vedioContent = new VedioContent();
        vedioContent.setHeight(height);
        vedioContent.setMediaLength(mediaLength);
        vedioContent.setVedioId(vedioId);
        vedioContent.setWidth(width);
        String vedioContentStr = null;
        try {
            vedioContentStr = vedioContent.toJson().toString();
        } catch (JSONException e) {
        }
        return vedioContentStr;
    }

    public long getVedioId() {
        return vedioId;
    }

    public void setVedioId(long vedioId) {
        this.vedioId = vedioId;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
