/*
 * Holds one emoji package row, along with the constants that identify the built-in packages and
 * the two emoji types. EmojiEntity.set uses these constants to map a package ID to an emoji type.
 */
package ft.core.entity.emoji;

import android.database.Cursor;

/**
 * 单个表情包信息
 */
public class EmojiPackageEntity {
	/**
	 * EmojiEntity.set compares only against PACKAGE_SELF_EMOJI, so this ID and PACKAGE_SELF_PHOTO
	 * both map to EMOJI_TYPE_SELF_PHOTO.
	 */
	public static final long PACKAGE_DEF_PHOTO = 3L;
	public static final long PACKAGE_SELF_EMOJI = 1L;
	public static final long PACKAGE_SELF_PHOTO = 2L;

	/**
	 * These values are stored in emojiType, both here and in EmojiEntity.
	 */
	public static final int EMOJI_TYPE_SELF_EMOJI = 1;
	public static final int EMOJI_TYPE_SELF_PHOTO = 2;

	protected int recordId;
	protected long packageId;
	protected int emojiType;
	protected int createUtime;
	protected long iconId;
	protected String content;

	public EmojiPackageEntity() {
	}

	/**
	 * Reads the cursor's current row without moving or closing it; each of the six named columns
	 * must be in the projection.
	 */
	public EmojiPackageEntity(Cursor cursor) {
		recordId = cursor.getInt(cursor.getColumnIndex("record_id"));
		packageId = cursor.getLong(cursor.getColumnIndex("package_id"));
		emojiType = cursor.getInt(cursor.getColumnIndex("emoji_type"));
		createUtime = cursor.getInt(cursor.getColumnIndex("create_utime"));
		iconId = cursor.getLong(cursor.getColumnIndex("icon_id"));
		content = cursor.getString(cursor.getColumnIndex("content"));
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public long getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}

	public int getEmojiType() {
		return emojiType;
	}

	public void setEmojiType(int emojiType) {
		this.emojiType = emojiType;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public long getIconId() {
		return iconId;
	}

	public void setIconId(long iconId) {
		this.iconId = iconId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
