/*
 * Item-click handler for the topic list that maps the clicked row to an adapter index. Depending
 * on the topic's position state, it opens the post detail screen or shows a three-option dialog
 * wired to resend and remove.
 */
package dalnemex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.activity.PostDetailActivity;
import dalnemex.android.dialog.ThreeOptionDialog;
import dalnemex.android.item.TopicItem;
import dalnemex.android.R;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
   final PersonTribeFragment fragment;

   TopicItemClickListener(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // Header rows shift positions: with one header, row 3 is adapter index 2, and clicks on
      // headers give a negative index and are ignored.
      int index = position - this.fragment.listView.getHeaderViewsCount();
      if (index < 0) {
         return;
      }
      TopicItem item = (TopicItem)this.fragment.adapter.getItem(index);
      // Position 1 or -1 is set by handler messages 3 and 4, and any other value makes the click
      // do nothing.
      if(item.getPosition() == 1) {
         Intent option = new Intent(this.fragment.getActivity(), PostDetailActivity.class);
         option.putExtra("localId", item.getId());
         option.putExtra("topicId", item.getTimestamp());
         option.putExtra("tribeId", this.fragment.userInfo.getUid());
         this.fragment.startActivity(option);
      } else if(item.getPosition() == -1) {
         // Each click builds a new dialog that replaces the stored one and is bound to this item.
         this.fragment.threeOptionDialog = new ThreeOptionDialog(this.fragment.getActivity(), R.style.CommonDialog);
         this.fragment.threeOptionDialog.setSecondListener(new DeleteConfirmListener(this, item));
         this.fragment.threeOptionDialog.setFirstListener(new ReportConfirmListener(this, item));
         this.fragment.threeOptionDialog.show();
      }

   }
}
