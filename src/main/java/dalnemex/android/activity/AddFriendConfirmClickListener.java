/*
 * Handles the confirm button of the remark input dialog. It hides the keyboard, then rejects empty
 * or space-only text with a toast. Otherwise it writes the remark to the local contact store,
 * sends it to the server through a user-update task, closes the dialog and shows the new name. It
 * reaches the activity through the edit-click listener that created it.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ToastHelper;

class AddFriendConfirmClickListener implements View.OnClickListener {
    AddFriendConfirmClickListener(PersonInformationEditClickListener outerInstance) {
        mListener = outerInstance;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputmethodmanager = (InputMethodManager) mListener.activity.getSystemService("input_method");
        // The keyboard is toggled before any check, so this also happens for rejected input.
        inputmethodmanager.toggleSoftInput(0, 2);
        String s = mListener.activity.menuDialog.getInputText().toString();
        // Only the space character is stripped. "   " becomes empty and is rejected, while a tab
        // or other whitespace still passes.
        String s1 = s.replace(" ", "");
        if (s.length() == 0) {
            ToastHelper toast = new ToastHelper(mListener.activity.getApplicationContext(), mListener.activity.getResources().getString(R.string.person_no_string_hint));
            toast.show();
        } else if (s1.length() == 0) {
            ToastHelper toast1 = new ToastHelper(mListener.activity.getApplicationContext(), mListener.activity.getResources().getString(R.string.person_space_string_hint));
            toast1.show();
        } else {
            // The unstripped text is what gets saved, so spaces around and inside it are kept. The
            // local row is written before the server update task is started.
            FtCenterController.getInstance().center.getDbCenter().contactDb().updateContactUd(mListener.activity.contact.getObjectId(), null, null, s);
            FtCenterController.getInstance().center.getTaskCenter().user().updateInfo(mListener.activity.contact.getObjectId(), null, null, s, null, null, null, -1);
            mListener.activity.menuDialog.dismiss();
            mListener.activity.showNickname(s, 0);
        }
    }

    final PersonInformationEditClickListener mListener;
}
