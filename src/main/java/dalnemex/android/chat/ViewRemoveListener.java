package dalnemex.android.chat;

import android.view.View;

/**
 * Removes a faded-out view from the stack once its animation has finished.
 */
class ViewRemoveListener
  implements com.nineoldandroids.animation.Animator.AnimatorListener
{
  final ViewStack owner;
  private final View view;
  
  ViewRemoveListener(ViewStack paramViewStack, View paramView)
  {
    this.owner = paramViewStack;
    this.view = paramView;
  }
  
  @Override
  public void onAnimationStart(com.nineoldandroids.animation.Animator paramA) {}
  
  @Override
  public void onAnimationRepeat(com.nineoldandroids.animation.Animator paramA) {}
  
  @Override
  public void onAnimationEnd(com.nineoldandroids.animation.Animator paramA)
  {
    // Both the layout and the list must drop the view. Otherwise views and mFrameLayout fall out
    // of step and pop picks the wrong top view.
    this.owner.mFrameLayout.removeView(this.view);
    this.owner.views.remove(this.view);
  }
  
  @Override
  public void onAnimationCancel(com.nineoldandroids.animation.Animator paramA) {}
}
