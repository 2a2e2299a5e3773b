/*
 * Request to create a group from a name, a raw list of member ids, and an icon held both as an id
 * and as a MediaFile.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

import java.util.List;

import wv.common.unit.MediaFile;

public class CreateGroupReq extends TokenFtReq {	
	public List getUids() {
		return uids;
	}
	public void setUids(List uids) {
		this.uids = uids;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public long getIconId() {
		return iconId;
	}
	public void setIconId(long iconId) {
		this.iconId = iconId;
	}
	public MediaFile getIcon() {
		return icon;
	}
	public void setIcon(MediaFile icon) {
		this.icon = icon;
	}
	public StringBuilder toSb() {
		// Only the name and uids go into the summary; both icon fields are left out of it.
		return super.toSb().append(",group_name:").append(groupName).append(",uids:").append(uids);
	}

	protected List uids = null;
	protected String groupName = null;
	/**
	 * Starts at -1000 rather than 0, so an icon id that is never set reads as -1000.
	 */
	protected long iconId = -1000L;
	protected MediaFile icon = null; 

}
