/*
 * Click handler that finishes the top activity on ActivityStack, which closes the blacklist screen
 * when that screen is on top.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class BlackListCloseListener implements View.OnClickListener {
    final BlackListActivity activity;


    BlackListCloseListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }

}
