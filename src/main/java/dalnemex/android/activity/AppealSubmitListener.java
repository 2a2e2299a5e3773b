/*
 * Handles the appeal form's submit click. It shows a loading dialog, then validates the phone
 * number and the contact name. If both pass, the three values go to AppealActivity.submitAppeal;
 * otherwise the dialog is dismissed and an error toast names the failed check. The dialog is
 * created lazily and reused across clicks through the activity's loadingDialog field.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.R;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.tool.PhoneValidator;
import dalnemex.android.tool.ToastHelper;

/**
 * 投诉提交
 */
class AppealSubmitListener implements View.OnClickListener {

    final AppealActivity activity;

    AppealSubmitListener(AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before validation, so each failing branch below dismisses it; on
        // success this listener leaves it showing.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new SquareDialog(activity, R.style.dialog);
        }
        activity.loadingDialog.show();
        // The phone number is read from titleInput and must pass either the cellphone check or the
        // fixed-line check.
        String cellphone = activity.titleInput.getText().toString();
        String  contact = activity.contactInput.getText().toString();
        String content = activity.contentInput.getText().toString();
        // 验证联系方式格式
        if (PhoneValidator.isCellphone(cellphone) || PhoneValidator.isFixedPhone(cellphone)) {
            // The contact name is checked only after the phone passes, so each click reports at
            // most one error, with the phone error coming first.
            if (PhoneValidator.isValidContact(contact)) {
                // 提交投诉内容
                activity.submitAppeal(cellphone, contact, content);
            } else {
                activity.loadingDialog.dismiss();
                new ToastHelper(activity,activity.getString(R.string.err_contact_name)).show();
            }
        } else {
            activity.loadingDialog.dismiss();
            new ToastHelper(activity, activity.getString(R.string.err_cellphone_format)).show();
        }
    }
}
