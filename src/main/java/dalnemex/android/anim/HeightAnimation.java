/*
 * Animates a view's layout height between zero and a target, shrinking from the target when
 * reverse is true, by setting the height and requesting layout on each frame.
 */
package dalnemex.android.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation
{
	private View view;
	private int targetHeight;
	private Boolean reverse;
	public HeightAnimation(View view,int height,Boolean reverse)
	{
		this.view = view;
		this.targetHeight  = height;
		this.reverse = reverse;
	}
	@Override
	public boolean isInitialized()
	{
		return super.isInitialized();
	}

	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		super.applyTransformation(interpolatedTime, t);
		int newHeifht = 0;
		if(reverse)
		{
			// With target 200 at time 0.25, reverse gives 150 and forward gives 50; the int cast
			// truncates.
			newHeifht = (int)(targetHeight * (1 - interpolatedTime));
		}
		else
		{
			newHeifht = (int)(targetHeight * (interpolatedTime));
		}
		view.getLayoutParams().height=newHeifht;
		view.requestLayout();
	}
}
