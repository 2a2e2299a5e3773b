/*
 * Handles a tap on the like control of the post detail screen. The first tap marks the post liked
 * and plays a half-second pulse on the tapped view while the tip text floats up and fades. It
 * sends the praise through TribeManager with the activity's local, topic and tribe ids.
 * PostDetailAnimatorListener sets the view's final state when the set ends.
 */
package dalnemex.android.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import dalnemex.android.chat.TribeManager;

class PostDetailClickListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // liked is never reset here, so only the first tap animates and sends the praise.
        if (!activity.liked) {
            activity.liked = true;
            activity.tipText.setVisibility(View.VISIBLE);
            // Scale and alpha go 1 to 0.5 and back to 1 over 500 ms, while the tip rises 50 px and
            // fades to transparent.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.5f, 1.0f);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.5f, 1.0f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.5f, 1.0f);
            ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(activity.tipText, "translationY", 0.0f,
                    -50.0f);
            ObjectAnimator alphaOutAnimator = ObjectAnimator.ofFloat(activity.tipText, "alpha", 1.0f, 0.0f);
            AnimatorSet set = new AnimatorSet();
            set.play(animatorY).with(animatorX).with(alphaAnimator).with(translateYAnimator).with(alphaOutAnimator);
            set.setDuration(500);
            set.start();
            set.addListener(new PostDetailAnimatorListener(this, v));
            // The praise request goes out at once rather than after the animation.
            TribeManager.instance().praise(activity.localId, activity.topicId, activity.tribeId);
        }
    }
}
