/*
 * Click handler that finishes the top activity on ActivityStack, which closes the background
 * picker when the picker is on top.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class BackgroundSelectCloseListener implements View.OnClickListener {
    final BackgroundSelectActivity activity;


    BackgroundSelectCloseListener(BackgroundSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }

}
