/*
 * Sends the pending content to each chat selected on the transmit screen, then closes that screen.
 * The callback's argument is not read. Nothing happens when nothing is selected.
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

class TransmitSendCallback implements KeyCallback {
    final TransmitActivity activity;

    TransmitSendCallback(TransmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String selected) {
        LinkedList<Long> l =  this.activity.adapter.getSelectedIds();
        if (l.size() == 0) {
            // Returns before the progress dialog appears when no chat is picked.
            return;
        }
        if (this.activity.progressDialog == null) {
            // Created lazily on first send and reused afterwards.
            this.activity.progressDialog = new SquareDialog(this.activity, R.style.a_theme_dialog_alert);
        }
        this.activity.progressDialog.show();
        Iterator iterator = l.iterator();
        while (iterator.hasNext()) {
            long id = ((Long) iterator.next()).longValue();
            // 1 sends text, 2 an image whose type comes from contentType, and 5 an emoji; other
            // values send nothing.
            switch (this.activity.transmitType) {
                case 1:
                    ChatController.getInstance().sendTextChat2(this.activity.text, id);
                    break;
                case 2:
                    ChatController.getInstance().sendImageChat2(this.activity.filePath, ImageUtils.imageTypeOf(this.activity.contentType), id);
                    break;
                case 5:
                    ChatController.getInstance().sendEmojiChat2(id, this.activity.text);
                    break;
            }
        }
        this.activity.progressDialog.dismiss();
        // Closes only this screen, while the address picker's callback closes two.
        ActivityStack.getInstance().finishTop();
    }
}
