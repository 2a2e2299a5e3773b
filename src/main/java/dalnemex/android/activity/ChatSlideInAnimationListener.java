package dalnemex.android.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 底部布局收起动画结束: the bar has shrunk to 0 and is then hidden.
 */
class ChatSlideInAnimationListener implements Animation.AnimationListener {
	final ChatSlideInClick click;

	ChatSlideInAnimationListener(ChatSlideInClick click) {
		this.click = click;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		click.activity.bottomLayout.setVisibility(View.GONE);
	}
}
