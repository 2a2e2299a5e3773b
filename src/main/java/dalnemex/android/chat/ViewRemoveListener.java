package dalnemex.android.chat;

import android.view.View;

/**
 * Removes a faded-out view from the stack once its animation has finished.
 */
class ViewRemoveListener
  implements com.a.a.b_2
{
  final ViewStack owner;
  private final View view;
  
  ViewRemoveListener(ViewStack paramViewStack, View paramView)
  {
    this.owner = paramViewStack;
    this.view = paramView;
  }
  
  @Override
  public void b(com.a.a.a_2 paramA) {}
  
  @Override
  public void d(com.a.a.a_2 paramA) {}
  
  @Override
  public void a(com.a.a.a_2 paramA)
  {
    // Both the layout and the list must drop the view. Otherwise views and mFrameLayout fall out
    // of step and pop picks the wrong top view.
    this.owner.mFrameLayout.removeView(this.view);
    this.owner.views.remove(this.view);
  }
  
  @Override
  public void c(com.a.a.a_2 paramA) {}
}
