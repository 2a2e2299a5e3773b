package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.UpdateGroupIconTask;

/**
 * Sends the result of an UpdateGroupIconTask back to the GroupChatManager, keyed by the task's
 * group id.
 */
class UpdateGroupIconCallback
  extends TaskCallback
{
  final GroupChatManager owner;
  
  UpdateGroupIconCallback(GroupChatManager paramGroupChatManager)
  {
    this.owner = paramGroupChatManager;
  }
  
  @Override
  public void onError(JsonHttpTask paramJsonHttpTask, Exception paramException)
  {
    handleError((UpdateGroupIconTask)paramJsonHttpTask, paramException);
  }
  
  @Override
  public void onResult(JsonHttpTask paramJsonHttpTask)
  {
    handleResult((UpdateGroupIconTask)paramJsonHttpTask);
  }
  
  public void handleResult(UpdateGroupIconTask paramUpdateGroupIconTask)
  {
    // Only status 200 counts as success. Any other status, and any error, shows the response
    // message for the same group.
    if (paramUpdateGroupIconTask.getRespStatus() == 200)
    {
      this.owner.notifyContactChanged(paramUpdateGroupIconTask.getGroupId());
      return;
    }
    this.owner.showIconError(paramUpdateGroupIconTask.getRespMsg(), paramUpdateGroupIconTask.getGroupId());
  }
  
  public void handleError(UpdateGroupIconTask paramUpdateGroupIconTask, Exception paramException)
  {
    this.owner.showIconError(paramUpdateGroupIconTask.getRespMsg(), paramUpdateGroupIconTask.getGroupId());
  }
}
