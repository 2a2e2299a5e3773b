/*
 * Resets the display state of the message row at a fixed position and writes it to the stored chat
 * record. It refreshes the list, re-sends the unread count for outgoing unpinned rows and can
 * broadcast the change.
 */
package dalnemex.android.fragment;

import android.content.Intent;

import dalnemex.android.model.ActionCallback;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.MessageItemView;

class ToggleReadAction implements ActionCallback {
   final MessageFragment messageFragment;
   private final int position;
   private final int broadcast;

   ToggleReadAction(MessageFragment messageFragment, int position, int broadcast) {
      this.messageFragment = messageFragment;
      this.position = position;
      this.broadcast = broadcast;
   }

   @Override
   public void execute() {
      MessageItemView m = (MessageItemView)this.messageFragment.adapter.getItem(this.position);
      // Mode 0 stays 0 and any other mode becomes 4; the record gets 0 where ItemStatusAction
      // writes 1, plus 4 when the mode changes.
      if(m.getDisplayMode() == 0) {
         m.setDisplayState(0, 0);
         FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(m.getSequenceId(), null, 0, null, null, null, null, null);
      } else {
         m.setDisplayState(4, 0);
         FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(m.getSequenceId(), null, 0, null, 4, null, null, null);
      }

      this.messageFragment.adapter.notifyDataSetChanged();
      this.messageFragment.chatLoader.dismiss();
      // Only outgoing, unpinned rows trigger a fresh unread count.
      if(!m.isPinned() && m.isOutgoing()) {
         this.messageFragment.sendUnreadCount(m.getSequenceId());
      }

      // A positive broadcast value sends the row's sequence id under the same action string that
      // DeleteItemAction uses.
      if(this.broadcast > 0) {
         Intent intent = new Intent("dalnemex.android.detele.notification");
         intent.putExtra("objectId", m.getSequenceId());
         this.messageFragment.getActivity().sendBroadcast(intent);
      }

   }
}
