/*
 * Click handler that starts a 500 ms HeightAnimation on the chat activity's bottom layout from its
 * current height; ChatSlideInAnimationListener, given this handler, receives the animation's
 * events.
 */
package dalnemex.android.activity;

import android.view.View;

import dalnemex.android.anim.HeightAnimation;

/**
 * 底部布局高度动画
 */
class ChatSlideInClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatSlideInClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HeightAnimation ani = new HeightAnimation(activity.bottomLayout,
				activity.bottomLayout.getHeight(), true);
		ani.setDuration(500);
		ani.setAnimationListener(new ChatSlideInAnimationListener(this));
		activity.bottomLayout.startAnimation(ani);
	}
}
