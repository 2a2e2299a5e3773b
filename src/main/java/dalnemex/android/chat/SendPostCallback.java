package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.SendPostTask;

/**
 * Handles the result of a resent post. Status 200 posts success with the local id; any other
 * status, or an error, posts failure with the response message.
 */
class SendPostCallback
  extends TaskCallback
{
  final TribeManager owner;
  
  SendPostCallback(TribeManager paramTribeManager)
  {
    this.owner = paramTribeManager;
  }
  
  @Override
  public void onError(JsonHttpTask paramJsonHttpTask, Exception paramException)
  {
    handleError((SendPostTask)paramJsonHttpTask, paramException);
  }
  
  @Override
  public void onResult(JsonHttpTask paramJsonHttpTask)
  {
    handleResult((SendPostTask)paramJsonHttpTask);
  }
  
  public void handleResult(SendPostTask paramSendPostTask)
  {
    if (paramSendPostTask.getRespStatus() == 200)
    {
      this.owner.postSendSuccess(paramSendPostTask.getLocalId());
      return;
    }
    this.owner.postSendError(paramSendPostTask.getRespMsg());
  }
  
  public void handleError(SendPostTask paramSendPostTask, Exception paramException)
  {
    this.owner.postSendError(paramSendPostTask.getRespMsg());
  }
}
