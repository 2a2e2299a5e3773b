/*
 * Carries the single PostBean from the response: full builds it from the required "post" object
 * and toJson writes it back, so post must be set before toJson runs.
 */
package ft.resp.tribe;

import ft.bean.tribe.PostBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPostResp extends FtResp {
	protected PostBean post;

	public PostBean getPost() {
		return post;
	}

	public void setPost(PostBean post) {
		this.post = post;
	}

	@Override
	protected void full(JSONObject data) throws JSONException {
		post = new PostBean();
		post.toStruct(data.getJSONObject("post"));
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("post", post.toJson());
	}
}
