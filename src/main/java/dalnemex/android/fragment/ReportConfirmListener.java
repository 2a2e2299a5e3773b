/*
 * First-option callback of the topic options dialog that asks the fragment to resend the topic
 * captured when the dialog was built.
 */
package dalnemex.android.fragment;

import dalnemex.android.dialog.OnFirstOptionListener;
import dalnemex.android.item.TopicItem;

class ReportConfirmListener implements OnFirstOptionListener {
   final TopicItemClickListener parent;
   private final TopicItem item;

   ReportConfirmListener(TopicItemClickListener parent, TopicItem item) {
      this.parent = parent;
      this.item = item;
   }

   @Override
   public void onSelect() {
      this.parent.fragment.resendTopic(this.item);
   }
}
