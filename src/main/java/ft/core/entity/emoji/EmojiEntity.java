/*
 * Describes a single emoji, built either from the current row of a database cursor or from an
 * EmojiBean. The bean path derives the emoji type from the package ID using the constants in
 * EmojiPackageEntity, and the rest of the class is plain accessors.
 */
package ft.core.entity.emoji;

import android.database.Cursor;

import ft.bean.chat.EmojiBean;

import java.io.Serializable;

/**
 * 各表情实体
 */
public class EmojiEntity implements Serializable {

    /**
     * A fixed version number keeps serialized instances readable after compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = 1L;
    protected long imageId = 0;
    protected long packageId = 0;
    protected int createUtime = 0;
    protected int width = 0;
    protected int height = 0;
    protected int flag = 0;
    protected int emojiType = 0;
    protected int lastUseUtime = 0;
    protected String content = null;
    /**
     * Has no initializer, so it is 0 until a cursor row, set or setIdx supplies a value.
     */
    protected int idx;

    public EmojiEntity() {

    }

    /**
     * Reads the cursor's current row without moving or closing it, so the caller positions the
     * cursor first and closes it afterwards; every column named below must be in the query's
     * projection.
     */
    public EmojiEntity(Cursor cursor) {
        imageId = cursor.getLong(cursor.getColumnIndex("image_id"));
        packageId = cursor.getLong(cursor.getColumnIndex("package_id"));
        createUtime = cursor.getInt(cursor.getColumnIndex("create_utime"));
        width = cursor.getInt(cursor.getColumnIndex("width"));
        height = cursor.getInt(cursor.getColumnIndex("height"));
        flag = cursor.getInt(cursor.getColumnIndex("flag"));
        emojiType = cursor.getInt(cursor.getColumnIndex("emoji_type"));
        lastUseUtime = cursor.getInt(cursor.getColumnIndex("last_use_utime"));
        content = cursor.getString(cursor.getColumnIndex("content"));
        idx = cursor.getInt(cursor.getColumnIndex("idx"));
    }

    /**
     * 直接通过EmojiBean来创建表情
     */
    public EmojiEntity(EmojiBean emojiBean) {
        set(emojiBean);
    }

    /**
     * 按EmojiBean内容设置表情
     */
    public void set(EmojiBean emojiBean) {
        // Copies the bean's fields but never touches lastUseUtime, so calling set on an existing
        // entity keeps its last-use time.
        imageId = emojiBean.getImageId();
        packageId = emojiBean.getPackageId();
        createUtime = emojiBean.getCreateUtime();
        width = emojiBean.getWidth();
        height = emojiBean.getHeight();
        flag = emojiBean.getFlag();
        content = emojiBean.getContent();
        // The position is reset to 0 on every call. In the type choice that follows, packageId 1
        // gives EMOJI_TYPE_SELF_EMOJI (1), and any other value, for example 2 or 3, gives
        // EMOJI_TYPE_SELF_PHOTO (2).
        idx = 0;
        // 以下是根据表情包ID来判断表情类型
        emojiType = packageId == EmojiPackageEntity.PACKAGE_SELF_EMOJI ? EmojiPackageEntity.EMOJI_TYPE_SELF_EMOJI
                : EmojiPackageEntity.EMOJI_TYPE_SELF_PHOTO;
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

    public int getCreateUtime() {
        return createUtime;
    }

    public void setCreateUtime(int createUtime) {
        this.createUtime = createUtime;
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    public int getLastUseUtime() {
        return lastUseUtime;
    }

    public void setLastUseUtime(int lastUseUtime) {
        // Besides the cursor constructor, this is the only way to change the last-use time,
        // because set leaves it alone.
        this.lastUseUtime = lastUseUtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
