/*
 * Back action of the person-information screen. Entry type 1 finishes only the top activity of
 * ActivityStack, and any other entry type finishes the top two.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class PersonInformationActionClickListener implements View.OnClickListener {
    PersonInformationActionClickListener(PersonInformationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void onClick(View view) {
        if (activity.entryType == 1)
            ActivityStack.getInstance().finishTop();
        else
            ActivityStack.getInstance().finishTopActivities(2);
    }

    final PersonInformationActivity activity;
}
