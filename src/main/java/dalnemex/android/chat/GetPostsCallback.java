package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetPostsTask;

/**
 * Turns a GetPostsTask result into topic-viewed notifications. Status 200 succeeds; any other
 * status, or an error, shows the response message.
 */
class GetPostsCallback
  extends TaskCallback
{
  final TribeManager owner;
  
  GetPostsCallback(TribeManager paramTribeManager)
  {
    this.owner = paramTribeManager;
  }
  
  @Override
  public void onError(JsonHttpTask paramJsonHttpTask, Exception paramException)
  {
    handleError((GetPostsTask)paramJsonHttpTask, paramException);
  }
  
  @Override
  public void onResult(JsonHttpTask paramJsonHttpTask)
  {
    handleResult((GetPostsTask)paramJsonHttpTask);
  }
  
  public void handleResult(GetPostsTask paramGetPostsTask)
  {
    if (paramGetPostsTask.getRespStatus() == 200)
    {
      this.owner.postTopicCreated(paramGetPostsTask.getTopicId());
      return;
    }
    this.owner.postLoadError(paramGetPostsTask.getTopicId(), paramGetPostsTask.getRespMsg());
  }
  
  public void handleError(GetPostsTask paramGetPostsTask, Exception paramException)
  {
    this.owner.postLoadError(paramGetPostsTask.getTopicId(), paramGetPostsTask.getRespMsg());
  }
}
