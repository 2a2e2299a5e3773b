/*
 * One-shot layout listener. On the first global layout it unregisters itself. If the content
 * editor's bottom runs past the top of the bottom bar, it shrinks the editor to end at that bar.
 */
package dalnemex.android.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import ft.common.ALog;

class PostLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostActivity activity;

    PostLayoutListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16; older versions need the deprecated
        // removeGlobalOnLayoutListener.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            activity.bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.bottomLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (activity.contentEdit.getBottom() > activity.bottomLayout.getTop()) {
            ViewGroup.LayoutParams layoutParams = activity.contentEdit.getLayoutParams();
            // E.g. an editor top of 200 and a bar top of 900 give a height of 700. A result of
            // zero or less leaves the editor unchanged.
            int height = activity.bottomLayout.getTop() - activity.contentEdit.getTop();
            if (height > 0) {
                layoutParams.height = height;
                ALog.log(2, "postEcHeight", height + "");
                ALog.log(2, "postLBottomTop", activity.bottomLayout.getTop() + "");
                ALog.log(2, "postEBottom", activity.contentEdit.getBottom() + "");
                activity.contentEdit.setLayoutParams(layoutParams);
            }
        }
    }
}
