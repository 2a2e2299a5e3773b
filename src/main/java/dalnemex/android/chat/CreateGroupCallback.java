package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.CreateGroupTask;

import java.util.ArrayList;

/**
 * Keeps the chosen entries for the invite message; on status 200 the new group contact is read
 * from the task.
 */
class CreateGroupCallback extends TaskCallback
{
	final GroupChatManager owner;
	private final ArrayList entries;
	
	CreateGroupCallback(GroupChatManager owner, ArrayList entries){
		this.owner = owner;
		this.entries = entries;
	}
	@Override
	public void onError(JsonHttpTask t, Exception e)
	{
		handleError((CreateGroupTask)t,e);
	}
	@Override
	public void onResult(JsonHttpTask t)
	{
		handleResult((CreateGroupTask)t);
	}
	public void handleError(CreateGroupTask task, Exception e)
	{
        owner.showCreateGroupError(task.getRespMsg());
	}
	public void handleResult(CreateGroupTask task)
	{
		if(task.getRespStatus() == 200) {
            owner.onGroupCreated(entries, task.getGroup());
        } else {
            owner.showCreateGroupError(task.getRespMsg());
        }
	}
}
