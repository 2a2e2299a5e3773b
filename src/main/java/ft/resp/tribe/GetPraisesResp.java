/*
 * Converts a batch of praises, the longs listed under "remove_praise", user infos, a paging
 * offset, and post and praise counts between fields and the response JSON. full reads the removal
 * list through ToHelper.toLongList, the "praise" and "sinfo" arrays as bean lists, and then the
 * required numbers. toJson writes each field back under the key it was read from.
 */
package ft.resp.tribe;

import ft.bean.tribe.PraiseBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetPraisesResp extends FtResp {
	protected int postNum;
	protected int praiseNum;
	/**
	 * Holds the longs from "remove_praise". It is converted with the long helpers in both
	 * directions, not as a bean list.
	 */
	protected List removePraises;
	protected List praises;
	protected List sinfos;
	protected long newOffset = 0;
	
	public List getSinfos() {
		return sinfos;
	}

	public void setSinfos(List sinfos) {
		this.sinfos = sinfos;
	}

	public long getNewOffset() {
		return newOffset;
	}

	public void setNewOffset(long newOffset) {
		this.newOffset = newOffset;
	}

	public List getRemovePraises() {
		return removePraises;
	}

	public void setRemovePraises(List removePraises) {
		this.removePraises = removePraises;
	}

	public List getPraises() {
		return praises;
	}

	public void setPraises(List praises) {
		this.praises = praises;
	}

	public int getPostNum() {
		return postNum;
	}

	public void setPostNum(int postNum) {
		this.postNum = postNum;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	@Override
	protected void full(JSONObject data) throws JSONException {
		removePraises = ToHelper.toLongList(data.optJSONArray("remove_praise"));
		praises = ToHelper.toList(PraiseBean.class, data.optJSONArray("praise"));
		sinfos = ToHelper.toList(SimpleInfoBean.class, data.optJSONArray("sinfo"));
		// These three reads throw JSONException when their key is missing, whereas absent arrays
		// reach ToHelper as null through optJSONArray.
		newOffset = data.getLong("new_offset");
		postNum = data.getInt("post_num");
		praiseNum = data.getInt("praise_num");
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("remove_praise", ToHelper.toLongArray(removePraises));
		data.put("praise", ToHelper.toArray(praises));
		data.put("sinfo", ToHelper.toArray(sinfos));
		data.put("new_offset", newOffset);
		data.put("post_num", postNum);
		data.put("praise_num", praiseNum);
	}
}
