/*
 * Callback for the older-topics request that reports to the fragment handler. Status 200 posts 2
 * so the next page is read from storage and appended. Other statuses and exceptions post 1 with
 * the response text for a toast.
 */
package dalnemex.android.fragment;

import android.os.Message;
import android.util.Log;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.GetTopicsTask;

class TopicsCallback extends TaskCallback {
   final PersonTribeFragment fragment;
   Message message = Message.obtain();

   TopicsCallback(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(JsonHttpTask baseTask, Exception e) {
      this.handleError((GetTopicsTask)baseTask, e);
   }

   @Override
   public void onResult(JsonHttpTask baseTask) {
      this.handleResult((GetTopicsTask)baseTask);
   }

   public void handleResult(GetTopicsTask task) {
      // A new Message is obtained for each send, because the handler's queue takes ownership of a
      // posted one.
      this.message = Message.obtain();
      if(task.getRespStatus() == 200) {
         this.fragment.handler.sendEmptyMessage(2);
      } else {
         this.message.obj = task.getRespMsg();
         this.message.what = 1;
         this.fragment.handler.sendMessage(this.message);
      }

   }

   /**
    * Unlike NewTopicsCallback, errors post 1 rather than 6, so the empty footer is not shown here.
    */
   public void handleError(GetTopicsTask task, Exception e) {
      Log.e("PersonTribeFragment", e.toString(), e);
      this.message = Message.obtain();
      this.message.obj = task.getRespMsg();
      this.message.what = 1;
      this.fragment.handler.sendMessage(this.message);
   }
}
