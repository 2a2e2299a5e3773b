/*
 * Sends the pending content to every contact selected in the address picker, then closes the
 * picker and the screen beneath it. The callback's argument is not read. It does nothing when
 * nothing is selected.
 */
package dalnemex.android.activity;

import java.util.Iterator;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.component.KeyCallback;
import dalnemex.android.chat.ChatController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.tool.ImageUtils;

class TransmitAddressSendCallback implements KeyCallback {
    final TransmitAddressActivity activity;

    TransmitAddressSendCallback(TransmitAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String selected) {
        LinkedList<Long> l = this.activity.contactAdapter.getSelectedIds();
        if (l.size() == 0) {
            // Returns before any dialog appears, so an empty selection leaves the screen as it is.
            return;
        }
        if (this.activity.loadingDialog == null) {
            // Created lazily on first send and reused afterwards.
            this.activity.loadingDialog = new SquareDialog(this.activity, R.style.a_theme_dialog_alert);
        }
        this.activity.loadingDialog.show();
        Iterator iterator = l.iterator();
        while (iterator.hasNext()) {
            long id = ((Long) iterator.next()).longValue();
            // 1 sends text, 2 an image whose type comes from the stored type string, and 5 an
            // emoji; any other value sends nothing for that id.
            switch (this.activity.transmitType) {
                case 1:
                    ChatController.getInstance().sendTextChat2(this.activity.text, id);
                    break;
                case 2:
                    ChatController.getInstance().sendImageChat2(this.activity.path, ImageUtils.imageTypeOf(this.activity.type), id);
                    break;
                case 5:
                    // The emoji call takes the target id first, unlike the other two.
                    ChatController.getInstance().sendEmojiChat2(id, this.activity.text);
                    break;
            }
        }
        this.activity.loadingDialog.dismiss();
        // Closes two activities, the picker and the transmit screen under it, to return to where
        // transmitting began.
        ActivityStack.getInstance().finishTopActivities(2);
    }
}
