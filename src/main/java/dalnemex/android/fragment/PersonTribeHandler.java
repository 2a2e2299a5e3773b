/*
 * Main-thread handler for the tribe fragment. Network callbacks and the scroll listener post
 * numbered messages that reload topics from local storage, show error toasts, mark a topic's
 * position state or reset the title bar. Every message first ends the list's refresh and load-more
 * animations and clears the refreshing flag, and nothing runs once the fragment has no activity.
 */
package dalnemex.android.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import dalnemex.android.item.TopicItem;
import dalnemex.android.tool.ToastHelper;

class PersonTribeHandler extends Handler {
   final PersonTribeFragment fragment;

   PersonTribeHandler(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(this.fragment.getActivity() != null) {
         this.fragment.listView.stopRefresh();
         this.fragment.listView.stopLoadMore();
         this.fragment.refreshing = false;
         switch(msg.what) {
         // 0 follows a successful new-topics fetch and replaces the list contents with topics read
         // from storage.
         case 0:
            ArrayList newTopics;
            if(this.fragment.adapter.getCount() != 0) {
               // Create time is in seconds, so it is multiplied by 1000 (1500 becomes 1500000 ms);
               // an empty list uses Long.MIN_VALUE as the bound.
               long topicObject = ((TopicItem)this.fragment.adapter.getItem(this.fragment.adapter.getCount() - 1)).getCreateTime() * 1000L;
               newTopics = this.fragment.loadTopicsBetween(topicObject);
            } else {
               newTopics = this.fragment.loadTopicsBetween(Long.MIN_VALUE);
            }

            // The adapter is cleared and refilled, and load-more stays enabled only if the loaded
            // list is non-empty.
            this.fragment.adapter.clear();
            this.fragment.adapter.addItems(newTopics);
            if(newTopics.size() == 0) {
               this.fragment.listView.setPullLoadEnable(false);
               this.fragment.showEmptyFooter();
            } else {
               this.fragment.listView.setPullLoadEnable(true);
            }
            break;
         case 1:
            String error = (String)msg.obj;
            (new ToastHelper(this.fragment.getActivity(), error)).show();
            break;
         // 2 follows a successful older-topics fetch and appends topics older than the last row's
         // time, or from Long.MAX_VALUE when the list is empty.
         case 2:
            long lastTime = Long.MAX_VALUE;
            if(this.fragment.adapter.getCount() != 0) {
               lastTime = ((TopicItem)this.fragment.adapter.getItem(this.fragment.adapter.getCount() - 1)).getCreateTime() * 1000L;
            }

            ArrayList olderTopics = this.fragment.loadRecentTopics(lastTime);
            if(olderTopics.size() != 0) {
               Iterator iterator = olderTopics.iterator();

               while(iterator.hasNext()) {
                  TopicItem topic = (TopicItem)iterator.next();
                  this.fragment.adapter.addItem(topic);
               }

               this.fragment.adapter.notifyDataSetChanged();
            }

            // Fewer than 10 results count as the last page, so load-more is turned off and the
            // empty footer shows if the list is still empty.
            if(olderTopics.size() < 10) {
               this.fragment.listView.setPullLoadEnable(false);
               if(this.fragment.adapter.getCount() == 0) {
                  this.fragment.showEmptyFooter();
               }
            } else {
               this.fragment.listView.setPullLoadEnable(true);
            }
            break;
         // 3 and 4 set the topic in msg.obj to position 1 or -1, which TopicItemClickListener
         // reads to open details or offer the options dialog.
         case 3:
            ((TopicItem)msg.obj).setPosition(1);
            this.fragment.adapter.notifyDataSetChanged();
            break;
         case 4:
            ((TopicItem)msg.obj).setPosition(-1);
            this.fragment.adapter.notifyDataSetChanged();
            break;
         // 5 clears the title bar offset, and any nonzero system UI flags are replaced with 2
         // (hide navigation).
         case 5:
            this.fragment.titleBar.setTranslationY(0.0F);
            View decorView = this.fragment.getActivity().getWindow().getDecorView();
            if(decorView.getSystemUiVisibility() != 0) {
               decorView.setSystemUiVisibility(2);
            }
            break;
         // 6 is the new-topics failure, shown as a toast plus the empty footer.
         case 6:
            String errorMessage = (String)msg.obj;
            (new ToastHelper(this.fragment.getActivity(), errorMessage)).show();
            this.fragment.showEmptyFooter();
         }
      }

   }
}
