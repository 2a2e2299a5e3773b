/*
 * Holds two lists from the payload: BlackBean entries under black and SimpleInfoBean entries under
 * sinfo. full converts them with ToHelper, and toJson converts them back to arrays under the same
 * keys.
 */
package ft.resp.friend;

import ft.bean.friend.BlackBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetBlacksResp extends FtResp {


	protected List blacks;
	
	protected List sinfos;

	/**
	 * Both keys are read with optJSONArray, so a missing array passes null to ToHelper.toList
	 * instead of throwing here.
	 */
	@Override
	public void full(JSONObject data) throws JSONException {
		this.blacks = ToHelper.toList(BlackBean.class, data.optJSONArray("black"));
		this.sinfos = ToHelper.toList(SimpleInfoBean.class, data.optJSONArray("sinfo"));
	}

	@Override
	public void toJson(JSONObject parent) throws JSONException {
		parent.put("black", ToHelper.toArray(this.blacks));
		parent.put("sinfo", ToHelper.toArray(this.sinfos));
	}

	public List getBlacks() {
		return blacks;
	}

	public void setBlacks(List blacks) {
		this.blacks = blacks;
	}

	public List getSinfos() {
		return sinfos;
	}

	public void setSinfos(List sinfos) {
		this.sinfos = sinfos;
	}

}
