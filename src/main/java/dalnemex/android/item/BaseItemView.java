/*
 * Holds what item views share: the activity, a title, the inflated view, image display options and
 * the class that getTargetClass returns.
 */
package dalnemex.android.item;

import android.app.Activity;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public abstract class BaseItemView {
	protected Activity activity;
	protected String title = "";
	protected View view;
	protected DisplayImageOptions displayOptions;

	protected Class targetClass;

	public Class getTargetClass() {
		return targetClass;
	}
}
