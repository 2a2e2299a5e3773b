/*
 * Builds one row of a person list. The constructor stores the title, image resource id, subtitle
 * and target class, then inflates the user_item layout and looks up its name, status, avatar and
 * divider views. getView copies the stored values into those views and returns the same inflated
 * view on every call.
 */
package dalnemex.android.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.tool.ImageOptions;

public class PersonItemView extends BaseItemView {
	protected CircleImageView avatarView;
	protected TextView nameView;
	protected TextView valueView;
	/**
	 * Kept as a long but cast to int in getView, so it must fit in an int resource id.
	 */
	protected long imageResId = 0;
	private int layoutType = 0;
	private View divider;
	private String currentUserId;

	public PersonItemView(Activity activity, String title, long imageResId, String subtitle, Class targetClass,int lType) {
		super();
		this.activity = activity;
		this.title = title;
		this.imageResId = imageResId;
		this.subtitle = subtitle;
		this.targetClass = targetClass;
		if (lType == 0) {
			// the default is read but not stored; layoutType stays 0
			int defaultLayoutType = ImageOptions.defaultLayoutType;
		} else {
			this.layoutType = lType;
		}
		
		// initViews runs last, once title, subtitle and image id are already set; a subclass
		// override runs before that subclass's own field initialisers.
		initViews();
	}

	protected void initViews() {
		// Inflated with no parent, so the root is not attached anywhere until the caller adds the
		// returned view.
		super.view = LayoutInflater.from(activity).inflate(R.layout.user_item, null);
		
		currentUserId = ((MyApplication)(activity.getApplication())).getTempCachePath();
		
		nameView = (TextView) super.view.findViewById(R.id.img_name);
		valueView = (TextView) super.view.findViewById(R.id.img_status);
		avatarView = (CircleImageView) super.view.findViewById(R.id.img_head);
		// The avatar is drawn without circular clipping.
		avatarView.setCircle(false);
		divider = super.view.findViewById(R.id.divider);
		// set UIL display options
		displayOptions = ImageOptions.getInstance().toDisplayOptions();		
	}

	protected String subtitle = "";

	/**
	 * The texts and the image are set again on every call. The divider is only ever made
	 * invisible, never shown again, so a row once passed isLast true stays without a divider.
	 */
	public View getView(boolean isLast) {		
		nameView.setText(title);
		valueView.setText(subtitle);
		avatarView.setImageResource((int)imageResId);
		if (isLast) {
			divider.setVisibility(View.INVISIBLE);
		}; 

		return super.view;
	}
}
