/*
 * Animator listener held against an IntimacyView; all four lifecycle callbacks are empty, so
 * attaching it has no effect on the animation or the view.
 */
package dalnemex.android.component;

class IntimacyAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

	final IntimacyView intimacyView;

	IntimacyAnimationListener(IntimacyView intimacyView) {
		this.intimacyView = intimacyView;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
	}

}
