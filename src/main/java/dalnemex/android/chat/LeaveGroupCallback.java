/*
 * Routes a leave-group task's outcome to GroupChatManager: status 200 calls onGroupLeft, and any
 * other status or an exception calls showLeaveGroupError with the task's response message.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.LeaveGroupTask;

class LeaveGroupCallback extends TaskCallback
{
	final GroupChatManager owner;
	private final long groupId;
    /**
     * Holds the chatToken given to leaveGroup. It is forwarded unchanged as the last argument of
     * both handlers and is not shown to the user.
     */
    private final String message;

	LeaveGroupCallback(GroupChatManager owner, long groupId, String message){
		this.owner = owner;
		this.groupId = groupId;
        this.message = message;
	}
	@Override
	public void onError(JsonHttpTask t, Exception e)
	{
		handleError((LeaveGroupTask)t,e);
	}
	@Override
	public void onResult(JsonHttpTask t)
	{
		handleResult((LeaveGroupTask)t);
	}
	public void handleResult(LeaveGroupTask task)
	{
		if(task.getRespStatus() == 200) {
            owner.onGroupLeft(groupId, message);
        } else {
            owner.showLeaveGroupError(task.getRespMsg(), groupId, message);
        }
	}
	public void handleError(LeaveGroupTask task, Exception e)
	{
        owner.showLeaveGroupError(task.getRespMsg(), groupId, message);
	}
}
