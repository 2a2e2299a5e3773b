/*
 * Converts an image post, a caption plus a list of image beans, to and from JSON on top of
 * BasePost's keys. toStruct and toJson defer to the parent first, and ToHelper turns the image
 * JSON array into the list and back.
 */
package ft.bean.tribe.content;

import ft.bean.file.SimpleImageBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

/**
 * 图片post
 * 
 */
public class ImagePost extends BasePost {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 图片列表
	 */
	protected List list;
	/**
	 * 文字描述
	 */
	protected String text;

	/**
	 * 初始化
	 */
	public ImagePost() {
		super();
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public ImagePost(JSONObject content) throws JSONException {
		this.toStruct(content);
	}

	/**
	 * 初始化
	 * 
	 * @param content
	 * @throws JSONException
	 */
	public ImagePost(String content) throws JSONException {
		this(new JSONObject(content));
	}

	/**
	 * json 转 对象
	 * 
	 * @param content
	 */
	@Override
	public void toStruct(JSONObject content) throws JSONException {
		super.toStruct(content);
		this.text = content.optString("text", null);
		// optJSONArray returns null instead of throwing when image is absent or not an array, and
		// that null is passed straight to ToHelper.toList.
		this.list = ToHelper.toList(SimpleImageBean.class, content.optJSONArray("image"));
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject content = super.toJson();
		content.put("text", this.text);
		content.put("image", ToHelper.toArray(this.list));
		return content;
	}

	/**
	 * The field is a raw List, so this typed return is unchecked, and nothing checks that setList
	 * received SimpleImageBean elements.
	 */
	public List<SimpleImageBean> getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
