/*
 * Carries one praise and the praise count returned with it. full requires both the "praise" object
 * and the "praise_num" integer and throws JSONException if either is missing. toJson writes both
 * back under the same keys and needs praise to be non-null.
 */
package ft.resp.tribe;

import ft.bean.tribe.PraiseBean;
import ft.resp.FtResp;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseResp extends FtResp {
	protected PraiseBean praise;
	protected int praiseNum;
	
	@Override
	protected void full(JSONObject data) throws JSONException {
		praise = new PraiseBean();
		praise.toStruct(data.getJSONObject("praise"));
		praiseNum = data.getInt("praise_num");
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("praise", praise.toJson());
		data.put("praise_num", praiseNum);
	}

	public PraiseBean getPraise() {
		return praise;
	}

	public void setPraise(PraiseBean praise) {
		this.praise = praise;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}
}
