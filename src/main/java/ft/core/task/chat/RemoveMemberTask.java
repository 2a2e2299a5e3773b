/*
 * Sends a signed request that removes user uid from group groupId, and parses the reply into a
 * RemoveMemberResp whose status and message type drive the callback. Both ids must be set before
 * building, since the id, the feature and the request parameters all use them.
 */
package ft.core.task.chat;

import android.annotation.SuppressLint;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl.ChatUrl;
import ft.core.task.JsonHttpTask;
import ft.resp.chat.RemoveMemberResp;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.http.JSONHttpReq;

/**
 * 踢人/解散群任务 
 */
public class RemoveMemberTask extends JsonHttpTask {

	public static final String TYPE = RemoveMemberTask.class.getSimpleName();
	
	protected RemoveMemberResp resp;
	protected long groupId = -10000L;
	/**
	 * Both ids start at the -10000L sentinel that build passes to setParams.
	 */
	protected long uid = -10000L;	
	
	
	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public String getType() {
		return TYPE;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	public String getId() {		
		// The ids are joined without a separator, e.g. groupId 12 and uid 7 give
		// "RemoveMemberTask127".
		return String.format("%s%d%d", TYPE, groupId, uid);
	}

	@Override
	protected void setResp(JSONObject jsonObj) throws JSONException {
		this.ftResp = this.resp = new RemoveMemberResp();
		this.resp.toStruct(jsonObj);
	}


	@Override
	protected JSONHttpReq build(TokenPlusBean tok) {
		JSONHttpReq req = new JSONHttpReq(
				ChatUrl.removeMember(), false);
		sign(req, tok);
		req.setParams("group_id", groupId, -10000L);
		req.setParams("uid", uid, -10000L);
		return req;
	}
	
	@Override
	@SuppressLint("DefaultLocale")
	protected String getFeature() {
		return String.format("removeMember:%d:%d", groupId, uid);
	}
}
