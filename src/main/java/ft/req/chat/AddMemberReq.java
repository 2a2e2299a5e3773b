/*
 * Request to add the listed user ids to one group, printed after the token fields.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

import java.util.List;

public class AddMemberReq extends TokenFtReq {

	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public List getUids() {
		return uids;
	}
	public void setUids(List uids) {
		this.uids = uids;
	}	
	  public StringBuilder toSb()
	    {
	        // The raw uids list prints through its toString, or as null if it was never set.
	        return super.toSb().append(",group_id:").append(groupId).append(",uids:").append(uids);
	    }
	protected long groupId;
    protected List uids;
}
