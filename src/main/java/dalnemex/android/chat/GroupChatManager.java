/*
 * Runs group-chat actions on the FtCenter held by FtCenterController: leaving, renaming, changing
 * the icon, adding and removing members, and creating groups. Most public methods start a task
 * whose callback calls the matching protected method here. Those methods update the local database
 * and post Runnables to the main handler, which raise NotificationCenter events or toasts. Member
 * invites and departures are recorded as local chat messages through sendLocalMessage, which also
 * keeps the current-chat row in step.
 */
package dalnemex.android.chat;

import android.content.Intent;

import app.notify.NotificationCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.CurrentChatEntity;
import ft.core.entity.chat.content.LocalChatEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.model.ActionItem;
import dalnemex.android.model.MenuEntry;

public class GroupChatManager
{
	public static GroupChatManager getInstance(){
		return GroupChatManagerHolder.instance;
	}
	
	/*****************Group members delete*****************/
	public void leaveGroup(long groupId, String chatToken)
	{
		// LeaveGroupCallback carries groupId and chatToken back to onGroupLeft or
		// showLeaveGroupError.
		FtCenterController.getInstance().center.getTaskCenter().chat().leavelGroup(groupId, new LeaveGroupCallback(this,groupId,chatToken));
	}
	
	/**
	 * Success path of leaving a group: removes the group's current-chat row, posts
	 * ChatIdNotifyRunnable to the main handler, then broadcasts the deletion action with the group
	 * id, as DeleteNotificationRunnable does for friends.
	 */
	protected void onGroupLeft(long groupId, String chatToken)
	{
		//delete CChat
		FtCenterController.getInstance().center.getDbCenter().cchatDb().deleteCChat(groupId);
		
		MyApplication.getMainHandler().post(new ChatIdNotifyRunnable(this,groupId,chatToken));
		
		Intent intent = new Intent("dalnemex.android.detele.notification");
	 	intent.putExtra("objectId", groupId);
	 	MyApplication.appContext.sendBroadcast(intent);
 	}
	
	protected void showLeaveGroupError(String respMsg,long groupId, String chatToken)
	{
		MyApplication.getMainHandler().post(new ToastNotifyRunnable(this,groupId,chatToken,respMsg));
	}
 	/******************************************************/
	
	/**************** Group icon update *****************/
	public void updateGroupIcon2(String path,long groupId)
	{
		File icon = new File(path);
		if(icon.exists()) {
			FtCenterController.getInstance().center.getTaskCenter().chat().updateGroupIcon(groupId, icon,null,new UpdateGroupIconCallback(this));
		} else {
			String error =MyApplication.appContext.getResources().getString(R.string.group_icon_not_exsit);
			showIconError(error,groupId);
		}
	}
	
	protected void showIconError(String respMsg, long groupId)
	{
		MyApplication.getMainHandler().post(new ToastSendRunnable(this,groupId,respMsg));
	}
	
	/**
	 * Re-reads the group's contact from the database so the posted runnable carries its latest
	 * stored state.
	 */
	protected void notifyContactChanged(long groupId)
	{
		ContactEntity group = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(groupId);
		MyApplication.getMainHandler().post(new ContactEntityUpdateRunnable(this, group));
	}
	/*****************************************************/
	
	/**************** Group name update *************************/
	public void renameGroup(long groupId,String newName)
	{
		FtCenterController.getInstance().center.getDbCenter().contactDb().updateContactGr(groupId, null,newName,null);
		FtCenterController.getInstance().center.getTaskCenter().chat().updateGroupInfo(groupId, newName,null,-1);
    	ContactEntity entity = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(groupId);
   	 	NotificationCenter.getInstance().postNotification(NotificationCenter.GROUP_INFO_UPDATED, groupId, true, true,entity);
	}
	
	protected void showRenameError(String respMsg, long groupId)
	{
		MyApplication.getMainHandler().post(new ToastErrorRunnable(this,groupId,respMsg));
    }
	/********************************************************************/
	
	/***************** Group members add *******************/
	public void addMembers(long groupId, ArrayList entries)
	{
		final List<Long> ids = new ArrayList<Long>();
		for (MenuEntry entry : (ArrayList<MenuEntry>)entries) {
			ids.add(entry.getStartTime());
		}
		FtCenterController.getInstance().center.getTaskCenter().chat().addMember(groupId, ids,new AddMemberCallback(this,entries));
	}
	
	/**
	 * Joins each entry's description with "、" and trims the last separator; for example, "Li" and
	 * "Wang" give "Li、Wang、" and then "Li、Wang". Needs at least one entry, since an empty list
	 * makes setLength(-1) throw.
	 */
	protected void onMembersAdded(ArrayList entries,long groupId)
	{
		StringBuffer sb= new StringBuffer();
		for (MenuEntry e : (ArrayList<MenuEntry>)entries) {
			sb.append(e.getDescription()).append("、");
		}
		sb.setLength(sb.length()-1);
		String enter = String.format(MyApplication.appContext.getResources().getString(R.string.invite_into_group), sb.toString());
		
		// Message type 11 with chat type 1; because the type is 11, sendLocalMessage also passes
		// the message to sendLocalChat.
		sendLocalMessage(groupId, enter,11,1); 

		MyApplication.getMainHandler().post(new GroupChangedRunnable(this, groupId));
	}
	
	protected void showAddMemberError(String respMsg,long groupId)
	{
		MyApplication.getMainHandler().post(new GroupErrorToastRunnable(this,groupId,respMsg));	
	}
	/**********************************************************/
	
	/*************Group create *****************/
	public void createGroup2(String name,File icon, ArrayList mEntries)
	{	
		List<Long> ids = new ArrayList<Long>();
		
		if(name==null||name.isEmpty()){
			StringBuffer sb = new StringBuffer();
			sb.append(FtCenterController.getInstance().getFtInfo().getNickname());
			for (MenuEntry e : (ArrayList<MenuEntry>)mEntries) {
				ids.add(e.getStartTime());
				 sb.append("、").append(e.getDescription());
			}
			// Truncated to at most 20 characters, and the cut can fall inside a member's name.
			if(sb.length()>20) sb.setLength(20);
			name = sb.toString();
		} else {
			for (MenuEntry e:(ArrayList<MenuEntry>)mEntries){
				ids.add(e.getStartTime());
			}
		}
		
		FtCenterController.getInstance().center.getTaskCenter().chat().createGroup(name,icon,0L,ids,new CreateGroupCallback(this,mEntries));
	}

	/**
	 * Builds the same invitation text as onMembersAdded, with the same non-empty requirement, and
	 * sends it to the new group's object id before ContactUpdateRunnable2 announces the group.
	 */
	protected void onGroupCreated(ArrayList mEntries, ContactEntity group)
	{
		StringBuffer sb= new StringBuffer();
		for (MenuEntry e : (ArrayList<MenuEntry>)mEntries) {
			sb.append(e.getDescription()).append("、");
		}
		sb.setLength(sb.length()-1);

		String enter = String.format(MyApplication.appContext.getResources().getString(R.string.invite_into_group), sb.toString());
		sendLocalMessage(group.getObjectId(), enter, 11,1);		
		MyApplication.getMainHandler().post(new ContactUpdateRunnable2(this,group));
	}
	
	protected void showCreateGroupError(String respMsg)
	{
		MyApplication.getMainHandler().post(new ErrorToastRunnable(this,respMsg));
	}
	/*****************************************/
	
	/************ Group Remove member ********************/
	public void removeMember2(long groupId, ActionItem entry)
	{
		// The member id comes from entry.getSortOrder(), and RemoveMemberCallback receives the
		// whole item.
		FtCenterController.getInstance().center.getTaskCenter().chat().removeMember(groupId, entry.getSortOrder(),new RemoveMemberCallback(this, entry));
	}
	
	/**
	 * Builds the leave text from the string resource and records it as type 12. Since only type 11
	 * reaches sendLocalChat, this message stays in the local database.
	 */
	protected void notifyMemberLeft(long groupId, String contactName, long uid)
	{
		String leaveGroup = String.format(MyApplication.appContext.getResources().getString(R.string.leave_group), contactName);
		sendLocalMessage(groupId, leaveGroup, 12,1);		
		MyApplication.getMainHandler().post(new PraiseUpdateRunnable(this,groupId, uid));
	}
	/**************************************************/
	
	public void sendLocalMessage(long objectId, String message, int messageType, int chatType){
		
		LocalChatEntity localChat = FtCenterController.getInstance().center.getDbCenter().chatDb()
				.insertLocalChat(objectId, 0L, messageType, 3L, 0L, message);
			
		CurrentChatEntity cchat = null;
		cchat = FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(objectId);
		
		if(cchat != null){
			if(cchat.getStatus() ==0){				
				FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(objectId, null, null, localChat.getCreateUtime(), null, null, null, null);
				cchat.setLastChatUtime(localChat.getCreateUtime());
			}else if(cchat.getStatus() ==3){			
				FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(objectId, localChat.getLocalId(), null, localChat.getCreateUtime(),null, localChat.getContentType(), localChat.getContent(), null);
				cchat.setLastChatUtime(localChat.getCreateUtime());
				cchat.setLocalId(localChat.getLocalId());
				cchat.setContentType(localChat.getContentType());
				cchat.setContent(localChat.getContent());
			}else{
				FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(objectId, localChat.getLocalId(),0, localChat.getCreateUtime(), 4, localChat.getContentType(), localChat.getContent(), "");
				cchat.setLastChatUtime(localChat.getCreateUtime());
				cchat.setLocalId(localChat.getLocalId());
				cchat.setContentType(localChat.getContentType());
				cchat.setContent(localChat.getContent());
				cchat.setStatus(4);
			}	
		}else{
			// A missing row is inserted with the given chatType and status 4, pointing at the new
			// local chat.
			cchat = FtCenterController.getInstance().center.getDbCenter().cchatDb().insertCChat(objectId, chatType, 0, 0, localChat.getLocalId(), 0, localChat.getCreateUtime(), 
					4, localChat.getContentType(), localChat.getContent(), "");	
		}
		// Posted for every message type, on the main handler, after the database writes.
		MyApplication.getMainHandler().post(new SendChatNotifyRunnable(this, localChat,cchat));	
	
		// Only type 11 is handed to the task center's sendLocalChat; other types remain local.
		if(messageType == 11) {
			FtCenterController.getInstance().center.getTaskCenter().chat().sendLocalChat(localChat.getLocalId(), localChat.getObjectId(),messageType, message,null,-1);
		}
	}

}
