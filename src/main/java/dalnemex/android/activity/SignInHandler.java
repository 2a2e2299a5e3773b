/*
 * Runs the sign-in outcome codes sent by the login callback on the handler's thread. Each message
 * first resets the login button. Then 0 starts the init service, 1 clears the password and shows a
 * sign-in error, 2 toasts the server text, and 3 offers an appeal.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import dalnemex.android.R;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.service.InitService;
import dalnemex.android.tool.ToastHelper;

class SignInHandler extends Handler {
    final SignInActivity activity;

    SignInHandler(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs before the switch, so every outcome, even an unknown code, restores the button.
        this.activity.resetLoginButton();
        Intent intent;
        switch (msg.what) {
            case 0:
                intent = new Intent(this.activity, InitService.class);
                // Type 0 tells InitService this start comes from sign-in; the welcome flow uses
                // type 4.
                intent.putExtra("type", 0);
                this.activity.startService(intent);
                break;
            case 1:
                this.activity.passwordEdit.setText("");
                this.activity.messageDialog.show();
                // Buttons are hidden, so the dialog only shows the error title.
                this.activity.messageDialog.hideButtons();
                this.activity.messageDialog.setTitle(this.activity.getResources().getString(R.string.sign_in_error));
                break;
            case 2:
                String errorMsg2 = (String) msg.obj;
                new ToastHelper(this.activity.getApplicationContext(), errorMsg2).show();
                break;
            case 3:
                // Created lazily on first use and reused afterwards, so the confirm listener is
                // simply replaced each time.
                if (this.activity.errorDialog == null) {
                    this.activity.errorDialog = new TwoButtonDialog(this.activity, R.style.a_theme_dialog_alert);
                }
                this.activity.errorDialog.show();
                this.activity.errorDialog.setTitle(this.activity.getString(R.string.warning_appeal));
                this.activity.errorDialog.setConfirmText(this.activity.getString(R.string.appeal));
                this.activity.errorDialog.setOnConfirmClickListener(new AppealClickListener(this));
                break;
        }
    }
}
