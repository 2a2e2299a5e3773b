/*
 * Builds chat, group and emoji request tasks from the caller's arguments, registers each with
 * FtCenter through registerTask, and returns the task to the caller. Several methods first look up
 * a pending task under a key made from the task's TYPE and an id. Most of these interrupt and
 * remove that task so the newest request replaces it, while single emoji deletion instead attaches
 * the new callback to the pending task. Every send*Chat method fills its message-specific fields
 * and then calls sendChat, which sets the shared addressing fields and registers the task.
 */
package ft.core.taskHandler;

import ft.core.FtCenter;
import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.AddMemberTask;
import ft.core.task.chat.CreateGroupTask;
import ft.core.task.chat.DeleteEmojiTask;
import ft.core.task.chat.DeleteEmojisTask;
import ft.core.task.chat.GetEmojisTask;
import ft.core.task.chat.GetGroupsTask;
import ft.core.task.chat.GetMembersTask;
import ft.core.task.chat.GetMsgsTask;
import ft.core.task.chat.LeaveGroupTask;
import ft.core.task.chat.RemoveMemberTask;
import ft.core.task.chat.SendChatTask;
import ft.core.task.chat.UpdateBackgroundImgTask;
import ft.core.task.chat.UpdateGroupIconTask;
import ft.core.task.chat.UpdateGroupInfoTask;
import ft.core.task.chat.UpdateGroupPsTask;
import ft.core.task.chat.UploadEmojiTask;

import java.io.File;
import java.util.List;

/**
 * 聊天相关任务管理类
 */
public class ChatHandler {

	/**
	 * The FtCenter every task here is registered with and pending tasks are looked up in; it is
	 * set once in the constructor.
	 */
	private FtCenter center;

	public ChatHandler(FtCenter center) {
		this.center = center;
	}

	public AddMemberTask addMember(long groupId, List uids, TaskCallback callback) {
		// Only one add-member request per group key stays pending: a task still registered under
		// the key built from TYPE and groupId is interrupted and removed before the new one is
		// registered, so the latest uid list is the one sent.
		JsonHttpTask lastTask = center.getTask(AddMemberTask.TYPE + groupId);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		AddMemberTask task = new AddMemberTask();
		task.setGroupId(groupId);
		task.setUids(uids);
		center.registerTask(task, callback, 0);
		return task;
	}

	public CreateGroupTask createGroup(String groupName, File file, Long iconId, List uids, TaskCallback callback) {
		// The key holds no id, so at most one group creation is pending at a time and a second
		// call interrupts the first.
		JsonHttpTask lastTask = center.getTask(CreateGroupTask.TYPE);
		if (lastTask != null) {
			lastTask.interrupt();
			center.removeTask(lastTask);
		}
		CreateGroupTask task = new CreateGroupTask();
		task.setUids(uids);
		task.setGroupName(groupName);
		// A local file takes precedence over iconId; if both are null the task is registered with
		// no icon set.
		if(file != null){
			task.setIcon(file);
		}else if(iconId != null){
			task.setIconId(iconId);
		}
		center.registerTask(task, callback, 0);
		return task;
	}
	
	public DeleteEmojisTask deleteEmojis(List ids, TaskCallback callback, int type) {
		// Unlike deleteEmoji there is no pending-task check, so repeated calls register separate
		// tasks; the caller's type is passed straight to registerTask.
		DeleteEmojisTask task = new DeleteEmojisTask();
		task.setImageIds(ids);
		center.registerTask(task, callback, type);
		return task;
	}
	
	public DeleteEmojiTask deleteEmoji(long id, TaskCallback callback, int type) {
		// Repeat deletions of the same image are merged: if a task is still registered under this
		// id's key, the new callback is added to it and that same task is returned, so both
		// callers are served by one request. The type argument only takes effect when a new task
		// is registered.
		JsonHttpTask lastTask = center.getTask(DeleteEmojiTask.TYPE + id);
		DeleteEmojiTask task;
		if(lastTask != null){
			center.addCallback(lastTask, callback);
			task = (DeleteEmojiTask)lastTask;
		}else{
			task = new DeleteEmojiTask();
			task.setImageId(id);
			center.registerTask(task, callback, type);
		}
		return task;
	}

	public GetEmojisTask getEmojis(TaskCallback callback) {
		GetEmojisTask task = new GetEmojisTask();
		center.registerTask(task, callback, 0);
		return task;
	}
	
	public GetGroupsTask getGroups(TaskCallback callback) {
		GetGroupsTask task = new GetGroupsTask();
		center.registerTask(task, callback, 0);
		return task;
	}

	public GetMembersTask getMembers(long groupId, TaskCallback callback) {
		GetMembersTask task = new GetMembersTask();
		task.setGroupId(groupId);
		center.registerTask(task, callback, 0);
		return task;
	}

	public GetMsgsTask getMsgs() {
		GetMsgsTask task = new GetMsgsTask();
		// Registered with a null callback, so the caller has only the returned task.
		center.registerTask(task, null, 0);
		return task;
	}

	public LeaveGroupTask leavelGroup(long groupId, TaskCallback callback) {
		LeaveGroupTask task = new LeaveGroupTask();
		task.setGroupId(groupId);
		center.registerTask(task, callback, 0);
		return task;
	}

	public RemoveMemberTask removeMember(long groupId, long uid, TaskCallback callback) {
		RemoveMemberTask task = new RemoveMemberTask();
		task.setGroupId(groupId);
		task.setUid(uid);
		center.registerTask(task, callback, 0);
		return task;
	}

	public SendChatTask sendTextChat(long localId, long toUid, long delay, long lastMsgId, String phoneNumbers, String text, TaskCallback callback, int type) {
		
		SendChatTask task = new SendChatTask();
		task.setText(text);
		// phoneNumbers is stored as the task's related uids.
		task.setRelateUids(phoneNumbers);
		return sendChat(task, localId, toUid, delay, lastMsgId, 1, callback, type);
	}
	
	public SendChatTask sendImageChat(long localId, long toUid, long delay, long lastMsgId, File file, Long imageId, TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		// The file takes precedence over imageId; with both null the message is sent with neither
		// set.
		if(file != null){
			task.setImage(file);
		}else if(imageId != null){
			task.setImageId(imageId);
		}
		
		return sendChat(task, localId, toUid, delay, lastMsgId, 2, callback, type);
	}
	
	public SendChatTask sendAudioChat(long localId, long toUid, long delay, long lastMsgId, File audio, int duration, TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		task.setAudio(audio);
		task.setMediaLength(duration);
		return sendChat(task, localId, toUid, delay, lastMsgId, 3, callback, type);
	}
	
	public SendChatTask sendVedioChat(long localId, long toUid, long delay, long lastMsgId, File thumb, File video, int duration, TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		// The thumbnail goes into the image field and the video into the vedio field, alongside
		// the duration.
		task.setImage(thumb);
		task.setVedio(video);
		task.setMediaLength(duration);
		return sendChat(task, localId, toUid, delay, lastMsgId, 4, callback, type);
	}
	
	public SendChatTask sendEmojiChat(long localId, long toUid, long delay, long lastMsgId, long emojiId, long bagId,TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		task.setImageId(emojiId);
		task.setPackageId(bagId);
		return sendChat(task, localId, toUid, delay, lastMsgId, 5, callback, type);
	}
	
	public SendChatTask sendVibrationChat(long localId, long toUid, long delay, long lastMsgId, String url, int duration, TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		task.setData(url);
		task.setMediaLength(duration);
		return sendChat(task, localId, toUid, delay, lastMsgId, 6, callback, type);
	}
	
	public SendChatTask sendMusicChat(long localId, long toUid, long delay, long lastMsgId, String data, int duration, int musicType, TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		task.setData(data);
		task.setMusicType(musicType);
		task.setMediaLength(duration);
		return sendChat(task, localId, toUid, delay, lastMsgId, 7, callback, type);
	}
	
	public SendChatTask sendLocationChat(long localId, long toUid, long delay, long lastMsgId, File thumb, String loc, double latitude, double longitude, TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		// The location description travels as text and the thumbnail as image, with latitude and
		// longitude stored in their own fields.
		task.setText(loc);
		task.setImage(thumb);
		task.setLat(latitude);
		task.setLng(longitude);
		return sendChat(task, localId, toUid, delay, lastMsgId, 51, callback, type);
	}
	
	/**
	 * The caller picks the content type, and both delay and lastMsgId are passed as 0.
	 */
	public SendChatTask sendLocalChat(long localId, long toUid, int subType, String text, TaskCallback callback, int type) {
		SendChatTask task = new SendChatTask();
		task.setText(text);
		return sendChat(task, localId, toUid, 0, 0, subType, callback, type);
	}

	/**
	 * Shared final step of every send method: each public sender sets its message fields and a
	 * fixed content type code, then this sets the local id, recipient and the two sequencing
	 * values and registers the task with the caller's type. delay is stored through
	 * setPhotoPackageId and lastMsgId through setPhotoId, so those task fields carry these values.
	 */
	protected SendChatTask sendChat(SendChatTask task, long localId, long toUid, long delay, long lastMsgId, int subType, TaskCallback callback, int type){
		task.setLocalId(localId);
		task.setContentType(subType);
		task.setToUid(toUid);
		task.setPhotoPackageId(delay);
		task.setPhotoId(lastMsgId);
		center.registerTask(task, callback, type);
		return task;
	}
	
	public UpdateBackgroundImgTask updateBackgroundImg(long uid, File img, TaskCallback callback) {
		UpdateBackgroundImgTask task = new UpdateBackgroundImgTask();
		// The uid is stored as the task's object id.
		task.setObjectId(uid);
		task.setBackgroundImg(img);
		center.registerTask(task, callback, 0);
		return task;
	}

	public UpdateGroupIconTask updateGroupIcon(long groupId, File file, Long iconId, TaskCallback callback) {
		UpdateGroupIconTask task = new UpdateGroupIconTask();
		task.setGroupId(groupId);
		// Same rule as createGroup: the file wins over iconId, and with both null no icon is set.
		if(file != null){
			task.setIcon(file);
		}else if(iconId != null){
			task.setIconId(iconId);
		}
		center.registerTask(task, callback, 0);
		return task;
	}

	public UpdateGroupInfoTask updateGroupInfo(long groupId, String groupName, TaskCallback callback, int type) {
		UpdateGroupInfoTask task = new UpdateGroupInfoTask();
		task.setGroupId(groupId);
		task.setGroupName(groupName);
		center.registerTask(task, callback, type);
		return task;
	}

	public UpdateGroupPsTask updateGroupPs(long groupId, String ps, TaskCallback callback, int type) {
		UpdateGroupPsTask task = new UpdateGroupPsTask();
		task.setGroupId(groupId);
		task.setPs(ps);
		center.registerTask(task, callback, type);
		return task;
	}

	/**
	 * sn is stored as the task's flag; the file and imageId are both set, with no precedence
	 * between them.
	 */
	public UploadEmojiTask uploadEmoji(File img, long imageId, int emojiType, int sn, String content, TaskCallback callback) {
		UploadEmojiTask task = new UploadEmojiTask();
		task.setContent(content);
		task.setEmojiType(emojiType);
		task.setImage(img);
		task.setImageId(imageId);
		task.setFlag(sn);
		center.registerTask(task, callback, 0);
		return task;
	}

}
