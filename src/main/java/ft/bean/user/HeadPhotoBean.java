/*
 * Holds a profile image record, made of the image id, the id of the user who set it and a creation
 * time, and moves it to and from JSON under the short keys i, s and t. Two encodings share those
 * keys: toJson and toStruct store plain numbers, while toJson64 and toStruct64 store strings
 * through NumberHelper. set copies another instance field by field.
 */
package ft.bean.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJsonPlus;
import wv.common.api.IToStruct;
import wv.common.helper.NumberHelper;

/**
 * 用户头像bean
 * 
 */
public class HeadPhotoBean implements Serializable, IToJsonPlus, IToStruct {
	private static final long serialVersionUID = 1L;
	/**
	 * image id
	 */
	protected long imageId = 0;
	/**
	 * 设置者 uid
	 */
	protected long setUid = 0;
	/**
	 * 创建时间
	 */
	protected int createUtime = 0;

	public HeadPhotoBean() {

	}

	public HeadPhotoBean(long imageId, long setUid, int createUtime) {
		super();
		this.imageId = imageId;
		this.setUid = setUid;
		this.createUtime = createUtime;
	}

	@Override
	public JSONObject toJson(JSONObject content) throws JSONException {
		content.put("i", this.imageId);
		content.put("s", this.setUid);
		content.put("t", this.createUtime);
		return content;
	}

	public JSONObject toJson64() throws JSONException {
		JSONObject content = new JSONObject();
		content.put("i", NumberHelper.to64Str(this.imageId));
		content.put("s", NumberHelper.to64Str(this.setUid));
		content.put("t", NumberHelper.to64Str(this.createUtime));
		return content;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Fills a fresh object, while callers that pass their own JSONObject to toJson(content)
		// get these three keys merged into it, replacing any existing i, s or t.
		return this.toJson(new JSONObject());
	}

	@Override
	public void toStruct(JSONObject content) throws JSONException {
		this.imageId = content.getLong("i");
		this.setUid = content.getLong("s");
		this.createUtime = content.getInt("t");
	}

	public void toStruct64(JSONObject content) throws JSONException {
		this.imageId = NumberHelper.parse64Str(content.getString("i"));
		this.setUid = NumberHelper.parse64Str(content.getString("s"));
		// The parsed long is cast to int, so a value outside int range keeps only its low 32 bits.
		this.createUtime = (int) NumberHelper.parse64Str(content.getString("t"));
	}

	/**
	 * Copies all three primitive fields from headPhotoBean, which must not be null.
	 */
	public void set(HeadPhotoBean headPhotoBean) {
		this.imageId = headPhotoBean.imageId;
		this.setUid = headPhotoBean.setUid;
		this.createUtime = headPhotoBean.createUtime;
	}

	public long getImageId() {
		return imageId;
	}

	public void setImageId(long imageId) {
		this.imageId = imageId;
	}

	public int getCreateUtime() {
		return createUtime;
	}

	public void setCreateUtime(int createUtime) {
		this.createUtime = createUtime;
	}

	public long getSetUid() {
		return setUid;
	}

	public void setSetUid(long setUid) {
		this.setUid = setUid;
	}

}
