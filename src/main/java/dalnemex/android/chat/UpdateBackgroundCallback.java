package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.chat.UpdateBackgroundImgTask;

/**
 * Sends the result of an UpdateBackgroundImgTask to the ChatController, keyed by the chat's object
 * id.
 */
class UpdateBackgroundCallback
  extends TaskCallback
{
  final ChatController owner;
  
  UpdateBackgroundCallback(ChatController paramChatController)
  {
    this.owner = paramChatController;
  }
  
  @Override
  public void onError(JsonHttpTask paramJsonHttpTask, Exception paramException)
  {
    handleError((UpdateBackgroundImgTask)paramJsonHttpTask, paramException);
  }
  
  @Override
  public void onResult(JsonHttpTask paramJsonHttpTask)
  {
    handleResult((UpdateBackgroundImgTask)paramJsonHttpTask);
  }
  
  public void handleResult(UpdateBackgroundImgTask paramUpdateBackgroundImgTask)
  {
    // On status 200 the new background image id is posted. Any other status, or an error, posts a
    // removal with the response message.
    if (paramUpdateBackgroundImgTask.getRespStatus() == 200)
    {
      this.owner.postChatUpdate(paramUpdateBackgroundImgTask.getObjectId(), paramUpdateBackgroundImgTask.getBackgroundImgId());
      return;
    }
    this.owner.postChatRemove(paramUpdateBackgroundImgTask.getObjectId(), paramUpdateBackgroundImgTask.getRespMsg());
  }
  
  public void handleError(UpdateBackgroundImgTask paramUpdateBackgroundImgTask, Exception paramException)
  {
    this.owner.postChatRemove(paramUpdateBackgroundImgTask.getObjectId(), paramUpdateBackgroundImgTask.getRespMsg());
  }
}
