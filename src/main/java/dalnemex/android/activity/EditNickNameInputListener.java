/*
 * Key callback for the nickname editor whose action depends on activity.type.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;

import dalnemex.android.component.KeyCallback;
import dalnemex.android.activity2.ActivityStack;

class EditNickNameInputListener implements KeyCallback {
    final EditNickNameActivity activity;

    EditNickNameInputListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeySelected(String text) {
        activity.hideSoftInput();
        Intent intent = new Intent();
        // Type 0 hands the searchInputView text back as the "result" extra and closes; type 1
        // saves the nickname through the activity instead; any other type only hides the keyboard.
        if (activity.type == 0) {
            intent.putExtra("result", activity.searchInputView.getText()
                    .toString());
            activity.setResult(Activity.RESULT_OK, intent);
            ActivityStack.getInstance().finishTop();
        } else if (activity.type == 1) {
            activity.saveNickName();
        }
    }
}
