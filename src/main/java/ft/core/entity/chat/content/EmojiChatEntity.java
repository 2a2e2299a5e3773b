/*
 * Emoji message. The constructor copies a base record and reads imageId, packageId, width and
 * height from its JSON content through EmojiContent; getContentStr writes those four fields back
 * into a JSON string.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.EmojiContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

public class EmojiChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**静态图片id*/
    protected long imageId;
    /**动态图片id*/
    protected long packageId;
    /**宽度*/
    protected int width;
    /**高度*/
    protected int height;

    public EmojiChatEntity() {
    }

    /**
     * Throws JSONException when content is not valid for EmojiContent, which ChatBuilder.build
     * reports as null.
     */
    public EmojiChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException {
        super.set(chatRecordEntity);
        EmojiContent eemojiContent = new EmojiContent(content);
        imageId = eemojiContent.getImageId();
        packageId = eemojiContent.getPackageId();
        width = eemojiContent.getWidth();
        height = eemojiContent.getHeight();
    }

    /**
     * The JSON is built from the fields, so changes made through the setters appear here while
     * content keeps the original text. The JSONException is swallowed, and the method then returns
     * null.
     */
    public String getContentStr() {
        EmojiContent eemojiContent = new EmojiContent();
        eemojiContent.setHeight(height);
        eemojiContent.setImageId(imageId);
        eemojiContent.setPackageId(packageId);
        eemojiContent.setWidth(width);
        String eemojiContentStr = null;
        try {
            eemojiContentStr = eemojiContent.toJson().toString();
        } catch (JSONException e) {
        }
        return eemojiContentStr;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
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
