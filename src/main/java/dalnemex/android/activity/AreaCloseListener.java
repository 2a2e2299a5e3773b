/*
 * On click, finishes the top activity of the shared ActivityStack, which closes the area screen
 * when that screen is on top.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

class AreaCloseListener implements View.OnClickListener {
    final AreaActivity activity;

    AreaCloseListener(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishTop();
    }
}
