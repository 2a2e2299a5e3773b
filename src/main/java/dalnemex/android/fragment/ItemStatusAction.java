/*
 * Updates the display state of the message row at a fixed position and writes the change to the
 * stored chat record. It then refreshes the list and, for outgoing unpinned rows, adds one unread
 * and posts the new count through NotificationCenter.
 */
package dalnemex.android.fragment;

import dalnemex.android.model.ActionCallback;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.MessageItemView;
import app.notify.NotificationCenter;

class ItemStatusAction implements ActionCallback {
   final MessageFragment messageFragment;
   private final int position;

   ItemStatusAction(MessageFragment fragment, int position) {
      this.messageFragment = fragment;
      this.position = position;
   }

   @Override
   public void execute() {
      MessageItemView m = (MessageItemView)this.messageFragment.adapter.getItem(this.position);
      // Both branches set the second state value to 1 and write 1 to the record; only a mode other
      // than 2 also switches the mode to 3 and writes that 3 to the record.
      if(m.getDisplayMode() == 2) {
         m.setDisplayState(2, 1);
         FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(m.getSequenceId(), null, 1, null, null, null, null, null);
      } else {
         m.setDisplayState(3, 1);
         FtCenterController.getInstance().center.getDbCenter().cchatDb().updateCChat(m.getSequenceId(), null, 1, null, 3, null, null, null);
      }

      this.messageFragment.adapter.notifyDataSetChanged();
      this.messageFragment.chatLoader.dismiss();
      // Only outgoing, unpinned rows change the unread count.
      if(!m.isPinned() && m.isOutgoing()) {
         // publish the updated unread count to listeners
         int sendCount = ChatController.getInstance().addUnread(m.getSequenceId(), 1);
         NotificationCenter.getInstance().post(NotificationCenter.sendCount, new Object[]{Integer.valueOf(sendCount)});
      }

   }
}
