/*
 * Cancel action of the avatar tip dialog: it opens MainActivity with isSignUp set to true, then
 * dismisses exitDialog, which AvatarSelectShowDialogListener created before wiring up this
 * listener.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class SignUpNavigateListener implements View.OnClickListener {
    final AvatarSelectShowDialogListener selectListener;

    SignUpNavigateListener(AvatarSelectShowDialogListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.selectListener.activity, MainActivity.class);
        intent.putExtra("isSignUp", true);
        this.selectListener.activity.startActivity(intent);
        this.selectListener.activity.exitDialog.dismiss();
    }
}
