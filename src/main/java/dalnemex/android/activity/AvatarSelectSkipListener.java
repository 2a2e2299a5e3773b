package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * Skip action: opens MainActivity flagged as sign-up, then dismisses backDialog, which must
 * already exist.
 */
class AvatarSelectSkipListener implements View.OnClickListener {
    final AvaterSelectActivity activity;


    AvatarSelectSkipListener(AvaterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.putExtra("isSignUp", true);
        this.activity.startActivity(intent);
        this.activity.backDialog.dismiss();
    }
}
