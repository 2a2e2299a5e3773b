package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.RemoveMemberTask;
import dalnemex.android.model.ActionItem;

/**
 * Handles a RemoveMemberTask result. The member's label and id come from the ActionItem captured
 * at construction, not from the task.
 */
class RemoveMemberCallback
  extends TaskCallback
{
  final GroupChatManager owner;
  private final ActionItem member;
  
  RemoveMemberCallback(GroupChatManager paramGroupChatManager, ActionItem paramActionItem)
  {
    this.owner = paramGroupChatManager;
    this.member = paramActionItem;
  }
  
  @Override
  public void onError(JsonHttpTask paramJsonHttpTask, Exception paramException)
  {
    handleError((RemoveMemberTask)paramJsonHttpTask, paramException);
  }
  
  @Override
  public void onResult(JsonHttpTask paramJsonHttpTask)
  {
    handleResult((RemoveMemberTask)paramJsonHttpTask);
  }
  
  public void handleResult(RemoveMemberTask paramRemoveMemberTask)
  {
    // Only status 200 reports the member as gone. Any other status, or an error, shows the
    // response message for the group instead.
    if (paramRemoveMemberTask.getRespStatus() == 200)
    {
      this.owner.notifyMemberLeft(paramRemoveMemberTask.getGroupId(), this.member.getLabel(), this.member.getId());
      return;
    }
    this.owner.showRenameError(paramRemoveMemberTask.getRespMsg(), paramRemoveMemberTask.getGroupId());
  }
  
  public void handleError(RemoveMemberTask paramRemoveMemberTask, Exception paramException)
  {
    this.owner.showRenameError(paramRemoveMemberTask.getRespMsg(), paramRemoveMemberTask.getGroupId());
  }
}
