/*
 * Request to change a group's name and icon, with the group picked by groupId.
 */
package ft.req.chat;

import ft.req.TokenFtReq;

import wv.common.unit.MediaFile;

public class UpdateGroupInfoReq extends TokenFtReq {
	
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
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
		// The summary prints just group_id, keeping the new name and icon out.
		return super.toSb().append(",group_id:").append(groupId);
	}

	protected long groupId;
	protected String groupName;
	/**
	 * Unlike in the create request, the icon id here defaults to 0, not -1000.
	 */
	protected long iconId;
	protected MediaFile icon; 

}
