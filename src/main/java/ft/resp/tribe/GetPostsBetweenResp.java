/*
 * Converts a range of posts, their user infos, a paging offset, and post and praise counts between
 * fields and the response JSON. full reads the "post" and "sinfo" arrays through ToHelper, then
 * the numbers "new_offset", "post_num" and "praise_num". toJson writes the same five keys back, so
 * the two methods must stay aligned whenever a key changes.
 */
package ft.resp.tribe;

import ft.bean.tribe.PostBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetPostsBetweenResp extends FtResp {
	protected List posts;
	protected List sinfos;
	protected long newOffset = 0;
	protected int postNum;
	protected int praiseNum;

	public List getPosts() {
		return posts;
	}

	public void setPosts(List posts) {
		this.posts = posts;
	}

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
		posts = ToHelper.toList(PostBean.class, data.optJSONArray("post"));
		sinfos = ToHelper.toList(SimpleInfoBean.class, data.optJSONArray("sinfo"));
		// getLong and getInt throw JSONException for a missing key, so all three numbers must be
		// present, while the two arrays may be absent.
		newOffset = data.getLong("new_offset");
		postNum = data.getInt("post_num");
		praiseNum = data.getInt("praise_num");
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("post", ToHelper.toArray(posts));
		data.put("sinfo", ToHelper.toArray(sinfos));
		data.put("new_offset", newOffset);
		data.put("post_num", postNum);
		data.put("praise_num", praiseNum);
	}
}
