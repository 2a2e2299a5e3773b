/*
 * Done button for the expression editor: marks the result as RESULT_OK with no data Intent and
 * then closes the top activity via ActivityStack.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class EditMyExpressionDoneClickListener implements android.view.View.OnClickListener {
    final EditMyExpressionActivity activity;

    EditMyExpressionDoneClickListener(EditMyExpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result has to be set before the activity finishes, otherwise the caller would not
        // receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        ActivityStack.getInstance().finishTop();
    }
}
