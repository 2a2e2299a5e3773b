/*
 * Holds one custom emoji record in two JSON forms, both with single-letter keys. toJson and
 * toStruct carry the numbers as JSON numbers. toJson64 and toStruct64 turn every field except
 * packageId and content into strings through NumberHelper and back again. Each reader only fits
 * the form its own writer produced, because the 64 reader takes the values with getString before
 * parsing them.
 */
package ft.bean.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;
import wv.common.helper.NumberHelper;

/**
 * 自定义表情
 *
 */
public class EmojiBean implements Serializable, IToJsonPlus, IToStruct {

	private static final long serialVersionUID = 1L;
	
	public static final int ETYPE_EMOJI = 0x1;	//绘制类型
	public static final int ETYPE_PHOTO = 0x2;	//动态图片
	
	protected long imageId = 0;					/** 表情id*/
	protected long packageId = 0;				/** 表情分类id*/
	protected int createUtime = 0;				/** 发送的时间*/
	protected int width = 0;					/** 宽度 */
	protected int height = 0;					/** 高度 */
	protected int flag = 0;						/** 标识 */
	protected String content = null;			/** 发送内容*/
	
	public EmojiBean() {}
	
	@Override
	public JSONObject toJson(JSONObject joResult) throws JSONException {
		joResult.put("i", this.imageId);
		joResult.put("p", this.packageId);
		joResult.put("w", this.width);
		joResult.put("h", this.height);
		joResult.put("t", this.createUtime);
		joResult.put("f", this.flag);
		joResult.put("c", this.content);
		return joResult;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		this.imageId = jInfo.getLong("i");
		this.packageId = jInfo.getLong("p");
		this.createUtime = jInfo.getInt("t");
		this.width = jInfo.getInt("w");
		this.height = jInfo.getInt("h");
		this.flag = jInfo.optInt("f", 0);
		this.content = jInfo.optString("c");
	}
	
	/**
	 * Always builds a new object, unlike toJson(JSONObject). packageId is written as a plain
	 * number, while the other numeric fields become strings.
	 */
	public JSONObject toJson64() throws JSONException {
		JSONObject joResult = new JSONObject();
		joResult.put("i", NumberHelper.to64Str(this.imageId));
		joResult.put("p", this.packageId);
		joResult.put("w", NumberHelper.to64Str(this.width));
		joResult.put("h", NumberHelper.to64Str(this.height));
		joResult.put("f", NumberHelper.to64Str(this.flag));
		joResult.put("t", NumberHelper.to64Str(this.createUtime));
		joResult.put("c", this.content);
		return joResult;
	}
	
	/**
	 * Each parsed value for t, w, h and f is narrowed to int by the cast, so only the low 32 bits
	 * survive if the value exceeds the int range. A missing f hands the string "0" to parse64Str
	 * instead of failing.
	 */
	public void toStruct64(JSONObject jInfo) throws JSONException {
		this.imageId = NumberHelper.parse64Str(jInfo.getString("i"));
		this.packageId = jInfo.getLong("p");
		this.createUtime = (int)NumberHelper.parse64Str(jInfo.getString("t"));
		this.width = (int)NumberHelper.parse64Str(jInfo.getString("w"));
		this.height = (int)NumberHelper.parse64Str(jInfo.getString("h"));
		this.flag = (int)NumberHelper.parse64Str(jInfo.optString("f", "0"));
		this.content = jInfo.optString("c");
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
