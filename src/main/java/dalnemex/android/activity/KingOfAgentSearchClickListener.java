/*
 * Submit button of the chief dialog: it closes the dialog and passes the typed text to
 * submitComplaint.
 */
package dalnemex.android.activity;

import android.view.View;

class KingOfAgentSearchClickListener implements View.OnClickListener {
    final kingOfAgentActivity activity;

    KingOfAgentSearchClickListener(kingOfAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.chiefDialog.dismiss();
        // The text is read after dismiss, because dismissing hides the dialog but keeps its input.
        String searchKey = this.activity.chiefDialog.getInputText().toString();
        this.activity.submitComplaint(searchKey);
    }
}
