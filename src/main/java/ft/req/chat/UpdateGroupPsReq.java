/*
 * Request to set a psName string on one group picked by id.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

public class UpdateGroupPsReq extends TokenFtReq {
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public String getPsName() {
		return psName;
	}
	public void setPsName(String psName) {
		this.psName = psName;
	}
	public StringBuilder toSb() {
		// The psName is not printed; only group_id follows the token fields.
		return super.toSb().append(",group_id:").append(groupId);
	}

	protected long groupId;
	protected String psName;

}
