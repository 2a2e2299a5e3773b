/*
 * Callback for the new-topics request that turns each outcome into a fragment handler message.
 * Status 200 posts 0 so topics are reloaded from storage, and other statuses post 1 with the
 * response text for a toast. Exceptions are logged and post 6, which also shows the empty footer.
 */
package dalnemex.android.fragment;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetNewTopicsTask;

class NewTopicsCallback extends TaskCallback {
   final PersonTribeFragment fragment;
   /**
    * Replaced with a fresh Message before each send, because a sent Message belongs to the
    * handler's queue.
    */
   Message message = Message.obtain();

   NewTopicsCallback(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(JsonHttpTask baseTask, Exception e) {
      // The cast throws ClassCastException if this callback reports for any task other than
      // GetNewTopicsTask.
      this.handleError((GetNewTopicsTask)baseTask, e);
   }

   @Override
   public void onResult(JsonHttpTask baseTask) {
      this.handleResult((GetNewTopicsTask)baseTask);
   }

   public void handleResult(GetNewTopicsTask task) {
      this.message = Message.obtain();
      if(task.getRespStatus() == 200) {
         this.fragment.handler.sendEmptyMessage(0);
      } else {
         this.message.obj = task.getRespMsg();
         this.message.what = 1;
         this.fragment.handler.sendMessage(this.message);
      }

   }

   public void handleError(GetNewTopicsTask task, Exception e) {
      Log.e("PersonTribeFragment", e.toString(), e);
      this.message = Message.obtain();
      this.message.obj = task.getRespMsg();
      this.message.what = 6;
      this.fragment.handler.sendMessage(this.message);
   }
}
