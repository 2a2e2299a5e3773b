/*
 * Second-option callback of the topic options dialog that asks the fragment to remove the topic
 * captured when the dialog was built.
 */
package dalnemex.android.fragment;

import dalnemex.android.dialog.OnSecondOptionListener;
import dalnemex.android.item.TopicItem;

class DeleteConfirmListener implements OnSecondOptionListener {
   final TopicItemClickListener parent;
   /**
    * Fixed at construction, so each dialog acts on the row that was tapped.
    */
   private final TopicItem item;

   DeleteConfirmListener(TopicItemClickListener parent, TopicItem item) {
      this.parent = parent;
      this.item = item;
   }

   @Override
   public void onSelect() {
      this.parent.fragment.removeTopic(this.item);
   }
}
