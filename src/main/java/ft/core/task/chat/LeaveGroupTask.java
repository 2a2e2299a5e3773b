/*
 * Builds the signed HTTP request that takes the current user out of a group, and parses the reply
 * into a LeaveGroupResp that the matching callback reads. The id, the feature and the request all
 * come from groupId alone, so setGroupId must be called before the task is queued.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.LeaveGroupResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

/**
 * 离开群聊
 */
public class LeaveGroupTask extends JsonHttpTask {

	public static final String TYPE = LeaveGroupTask.class.getSimpleName();
	
	protected LeaveGroupResp resp;	
	/**
	 * -10000L marks an unset id; the same value is passed to setParams in build.
	 */
	protected long groupId = -10000L;
	
	
	public LeaveGroupTask() {
		super();		
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	public String getId() {
		return TYPE + groupId;
	}

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		// Both fields get the same object: the base class sees ftResp, while the callback reads
		// the typed resp.
		this.ftResp = this.resp = new LeaveGroupResp();
		this.resp.toStruct(jsonObj);
	}


	@Override
	protected JSONHttpReq build(TokenPlusBean tok) {
		JSONHttpReq req = new JSONHttpReq(
				ChatUrl.leaveGroup(), false);
		sign(req, tok);
		req.setParams("group_id", groupId, -10000L);
		return req;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		return String.format("leaveGroup:%d", groupId);
	}

}
