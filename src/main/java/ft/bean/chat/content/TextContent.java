/*
 * Carries a text message payload as JSON with a required text and an optional relate_uid string.
 * The JSONObject and String constructors parse at once through toStruct.
 */
package ft.bean.chat.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.IToJson;
import wv.common.api.IToStruct;

/**
 * 文字消息
 *
 */
public class TextContent implements Serializable, IToJson, IToStruct {

	private static final long serialVersionUID = 1L;
	protected String text;									//文字
	protected String relateUids;									//关联的用户id
	
	public TextContent() {}
	
	public TextContent(JSONObject jInfo) throws JSONException {
		toStruct(jInfo);
	}
	
	public TextContent(String sInfo) throws JSONException {
		this(new JSONObject(sInfo));
	}
	
	@Override
	public void toStruct(JSONObject jInfo) throws JSONException {
		this.text = jInfo.getString("text");
		this.relateUids = jInfo.optString("relate_uid", null);
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject joText = new JSONObject();
		joText.put("text", this.text);
		joText.put("relate_uid", this.relateUids);
		return joText;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	public String getRelateUids() {
		return relateUids;
	}

	public void setRelateUids(String relateUids) {
		this.relateUids = relateUids;
	}
}
