/*
 * Sign-up button inside the personal info screen's exit dialog. It opens MainActivity with
 * "isSignUp" set to true and then dismisses that dialog.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;

class SettingPersonalInfoSignUpClickListener implements
        View.OnClickListener {

    final SettingPersonalInfoActivity activity;

    SettingPersonalInfoSignUpClickListener(SettingPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);

        intent.putExtra("isSignUp", true);
        activity.startActivity(intent);
        // The activity's exitDialog must already exist when this listener runs, since it is
        // dismissed without a null check.
        activity.exitDialog.dismiss();
    }
}
