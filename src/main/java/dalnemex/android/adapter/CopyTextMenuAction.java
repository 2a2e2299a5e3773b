/*
 * Menu action that copies a text view's current text to the system clipboard and then dismisses
 * the menu dialog held by the adapter.
 */
package dalnemex.android.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import dalnemex.android.model.ActionCallback;

class CopyTextMenuAction implements ActionCallback {

    final ChatAdapter owner;

    private final TextView textView;

    CopyTextMenuAction(ChatAdapter owner, TextView textView){
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void execute() {

        // Above API level 11 the content ClipboardManager with a plain-text ClipData is used;
        // otherwise the code falls back to the older text ClipboardManager.
        if (Build.VERSION.SDK_INT > 11) {
            ClipboardManager clipboard = (ClipboardManager) owner.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                    .newPlainText(
                            "s",
                            textView
                                    .getText()
                                    .toString());
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) owner.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(textView.getText()
                    .toString());
        }
        // The dialog is reached through owner.player, which the text long-click handler sets, so
        // it must exist when this action runs.
        owner.player.dismiss();
    }

}
