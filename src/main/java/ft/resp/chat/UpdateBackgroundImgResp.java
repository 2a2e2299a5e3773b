/*
 * Response carrying an optional background_img string on success.
 */
package ft.resp.chat;

import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBackgroundImgResp extends FtResp {
	protected String backgroundImg;

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	/**
	 * optString with a null default leaves backgroundImg null when the key is absent, so this
	 * override does not throw.
	 */
	@Override
	protected void full(JSONObject obj) {
		this.backgroundImg = obj.optString("background_img", null);
	};

	/**
	 * With org.json a null value removes the key instead of writing it, so an unset image leaves
	 * background_img out.
	 */
	@Override
	protected void toJson(JSONObject obj) throws JSONException {
		obj.put("background_img", this.backgroundImg);
	}
}
