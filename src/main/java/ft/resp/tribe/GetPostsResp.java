/*
 * Converts a batch of posts, the longs listed under "remove_post", user infos, a paging offset,
 * and post and praise counts between fields and the response JSON. full reads the removal list
 * with ToHelper.toLongList, the "post" and "sinfo" arrays as bean lists, and then the required
 * numbers. toJson writes each field back under the key it came from, using the long-array helper
 * for the removals.
 */
package ft.resp.tribe;

import ft.bean.tribe.PostBean;
import ft.bean.user.SimpleInfoBean;
import ft.resp.FtResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.api.ToHelper;

public class GetPostsResp extends FtResp {
	protected List posts;
	protected List sinfos;
	/**
	 * Filled by ToHelper.toLongList rather than toList, so it holds longs, not beans, and is
	 * written back with toLongArray.
	 */
	protected List removePosts;
	protected long newOffset = 0;
	protected int postNum;
	protected int praiseNum;
	
	public List getRemovePosts() {
		return removePosts;
	}

	public void setRemovePosts(List removePosts) {
		this.removePosts = removePosts;
	}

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
		removePosts = ToHelper.toLongList(data.optJSONArray("remove_post"));
		posts = ToHelper.toList(PostBean.class, data.optJSONArray("post"));
		sinfos = ToHelper.toList(SimpleInfoBean.class, data.optJSONArray("sinfo"));
		// getLong and getInt make these three keys required, unlike the arrays read with
		// optJSONArray, which yield null when absent.
		newOffset = data.getLong("new_offset");
		postNum = data.getInt("post_num");
		praiseNum = data.getInt("praise_num");
	}

	@Override
	protected void toJson(JSONObject data) throws JSONException {
		data.put("remove_post", ToHelper.toLongArray(removePosts));
		data.put("post", ToHelper.toArray(posts));
		data.put("sinfo", ToHelper.toArray(sinfos));
		data.put("new_offset", newOffset);
		data.put("post_num", postNum);
		data.put("praise_num", praiseNum);
	}
}
