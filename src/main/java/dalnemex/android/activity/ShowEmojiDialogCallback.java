/*
 * Single-action dialog listener that, on confirm, asks the emoji screen to upload through its
 * uploadEmoji5 method.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnSingleActionListener;

class ShowEmojiDialogCallback implements OnSingleActionListener {
    final ShowEmojiDialogListener owner;

    ShowEmojiDialogCallback(ShowEmojiDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.uploadEmoji5();
    }
}
