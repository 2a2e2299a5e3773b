package dalnemex.android.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.LinkedList;

import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.photopicker.PhotoSelectView;
import dalnemex.android.R;

/**
 * Views stacked in one FrameLayout. The last element of views is the top view.
 */
public class ViewStack
{
  private TwoButtonDialog dialog;
  LinkedList<View> views = new LinkedList<>();
  Context mContext;
  FrameLayout mFrameLayout;
  
  public ViewStack(Context paramContext, FrameLayout paramFrameLayout)
  {
    this.mContext = paramContext;
    this.mFrameLayout = paramFrameLayout;
  }
  
  public void push(View paramView)
  {
    // Without a layout there is nowhere to attach views, so push does nothing.
    if (this.mFrameLayout == null) {
      return;
    }
    // The first view is added without the alpha 0 to 1 step that later views get.
    if (this.views.size() == 0)
    {
      this.mFrameLayout.addView(paramView);
      this.views.add(paramView);
      return;
    }
    this.mFrameLayout.addView(paramView);
    this.views.add(paramView);
    new com.nineoldandroids.animation.ObjectAnimator();
    com.nineoldandroids.animation.ObjectAnimator localL = com.nineoldandroids.animation.ObjectAnimator.ofFloat(paramView, "alpha", new float[] { 0.0F, 1.0F });
    localL.setInterpolator(new DecelerateInterpolator());
    localL.setDuration(800L);
    localL.start();
  }
  
  public void pop()
  {
    if (this.mFrameLayout == null) {
      return;
    }
    // Popping the last remaining view, or uncovering a PhotoSelectView, shows the exit dialog
    // instead of removing anything.
    if (this.views.size() <= 1)
    {
      showExitDialog();
      return;
    }
    if ((this.views.get(this.views.size() - 2) instanceof PhotoSelectView))
    {
      showExitDialog();
      return;
    }
    // The top view leaves the list here, so a later pop acts on the view beneath it.
    // ViewRemoveListener drops it from the layout once the fade ends.
    View localView = (View)this.views.removeLast();
    new com.nineoldandroids.animation.ObjectAnimator();
    com.nineoldandroids.animation.ObjectAnimator localL = com.nineoldandroids.animation.ObjectAnimator.ofFloat(localView, "alpha", new float[] { 1.0F, 0.0F });
    localL.setInterpolator(new DecelerateInterpolator());
    localL.setDuration(800L);
    localL.start();
    localL.addListener(new ViewRemoveListener(this, localView));
    // Temporary files of a PhotoSelectView are deleted as soon as it is popped.
    if ((localView instanceof PhotoSelectView)) {
      ((PhotoSelectView)localView).deleteTempFiles();
    }
  }
  
  private void showExitDialog()
  {
    // The dialog is built once and reused on later exits.
    if (this.dialog == null) {
      this.dialog = new TwoButtonDialog((Activity)this.mContext, R.style.CommonDialog);
    }
    this.dialog.show();
    this.dialog.setTitle(this.mContext.getString(R.string.guideJump));
    this.dialog.setOnCancelClickListener(new SignUpClickListener(this));
  }
  
  public LinkedList<View> getViews()
  {
    return this.views;
  }
}
