/*
 * Completes the like animation that PostDetailClickListener starts. When the set ends, it sets the
 * tapped view's background to R.drawable.lish_popular and hides the detail screen's tip text. The
 * start, cancel and repeat hooks are empty.
 */
package dalnemex.android.activity;

import android.animation.Animator;
import android.view.View;

import dalnemex.android.R;

class PostDetailAnimatorListener implements Animator.AnimatorListener {
    final PostDetailClickListener outer;
    private final View animView;

    PostDetailAnimatorListener(PostDetailClickListener outer, View animView) {
        this.outer = outer;
        this.animView = animView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animView.setBackgroundResource(R.drawable.lish_popular);
        outer.activity.tipText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
