/*
 * Runs after a message row is chosen for deletion. It removes the row at a fixed adapter position
 * and updates unread counts and adapter counters. It also deletes the stored chat record, switches
 * to the empty layout when no rows remain and can broadcast the deletion.
 */
package dalnemex.android.fragment;

import android.content.Intent;

import dalnemex.android.model.ActionCallback;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.MessageItemView;

class DeleteItemAction implements ActionCallback {
   final MessageFragment messageFragment;
   private final int position;
   private final int broadcast;

   DeleteItemAction(MessageFragment messageFragment, int position, int broadcast) {
      this.messageFragment = messageFragment;
      this.position = position;
      this.broadcast = broadcast;
   }

   @Override
   public void execute() {
      // The position is captured at construction, so whatever row sits at that index when this
      // runs is the one removed.
      MessageItemView m = this.messageFragment.adapter.removeItemAt(this.position);
      // The unread count is re-sent only for rows that are outgoing and not pinned.
      if(!m.isPinned() && m.isOutgoing()) {
         this.messageFragment.sendUnreadCount(m.getSequenceId());
      }

      this.messageFragment.adapter.notifyDataSetChanged();
      this.messageFragment.chatLoader.dismiss();
      if(m != null) {
         FtCenterController.getInstance().center.getDbCenter().cchatDb().deleteCChat(m.getSequenceId());
      }

      // Muted rows also lower a counter: an outgoing row sets the count to the pinned count minus
      // one, any other row to the sticky count minus one.
      if(m.isMuted()) {
         if(m.isOutgoing()) {
            this.messageFragment.adapter.setCount(this.messageFragment.adapter.getPinnedCount() - 1);
         } else {
            this.messageFragment.adapter.setCount(this.messageFragment.adapter.getStickyCount() - 1);
         }
      }

      // 8 and 0 are View.GONE and View.VISIBLE, so the list is hidden and the empty layout shown.
      if(this.messageFragment.adapter.getCount() == 0) {
         this.messageFragment.listView.setVisibility(8);
         this.messageFragment.emptyLayout.setVisibility(0);
      }

      // Any positive broadcast value sends the row's sequence id to receivers of this action
      // string.
      if(this.broadcast > 0) {
         Intent intent = new Intent("dalnemex.android.detele.notification");
         intent.putExtra("objectId", m.getSequenceId());
         this.messageFragment.getActivity().sendBroadcast(intent);
      }

   }
}
