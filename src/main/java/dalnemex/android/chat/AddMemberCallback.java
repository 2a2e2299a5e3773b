/*
 * Routes an add-member task's outcome to GroupChatManager: status 200 calls onMembersAdded with
 * the entries the request was built from, and any other status or an exception calls
 * showAddMemberError with the task's response message and group id.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.AddMemberTask;

import java.util.ArrayList;

class AddMemberCallback extends TaskCallback
{
	final GroupChatManager owner;
	/**
	 * The raw MenuEntry list given to addMembers, kept so the success message can name the invited
	 * members.
	 */
	private final ArrayList entries;
	
	AddMemberCallback(GroupChatManager owner, ArrayList entries){
		this.owner = owner;
		this.entries = entries;
	}
	@Override
	public void onError(JsonHttpTask t, Exception e)
	{
		handleError((AddMemberTask)t,e);
	}
	@Override
	public void onResult(JsonHttpTask t)
	{
		handleResult((AddMemberTask)t);
	}
	public void handleResult(AddMemberTask task)
	{
		if(task.getRespStatus() == 200) {
            owner.onMembersAdded(entries, task.getGroupId());
        } else {
            owner.showAddMemberError(task.getRespMsg(), task.getGroupId());
        }
	}
	public void handleError(AddMemberTask task, Exception e)
	{
        owner.showAddMemberError(task.getRespMsg(), task.getGroupId());
	}
}
