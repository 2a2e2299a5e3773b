/*
 * Image message. The constructor copies a base record and reads imageId, width and height from its
 * JSON content through ImageContent; getContentStr serialises those three fields back into JSON.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.ImageContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

public class ImageChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**图片id*/
    protected long imageId;
    /**宽度*/
    protected int width;
    /**高度*/
    protected int height;

    public ImageChatEntity() {
    }

    /**
     * Throws JSONException if content cannot be parsed; ChatBuilder.build then returns null.
     */
    public ImageChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException {
        super.set(chatRecordEntity);
        ImageContent imageContent = new ImageContent(content);
        imageId = imageContent.getImageId();
        width = imageContent.getWidth();
        height = imageContent.getHeight();
    }

    /**
     * Rebuilds the JSON from imageId, width and height rather than returning content. Returns null
     * when toJson fails.
     */
    public String getContentStr() {
        ImageContent imageContent = new ImageContent();
        imageContent.setHeight(height);
        imageContent.setImageId(imageId);
        imageContent.setWidth(width);
        String imageContentStr = null;
        try {
            imageContentStr = imageContent.toJson().toString();
        } catch (JSONException e) {
        }
        return imageContentStr;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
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
