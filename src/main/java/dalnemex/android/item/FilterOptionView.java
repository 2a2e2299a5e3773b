/*
 * Chip for one tag filter choice: kind selects the title text, and a checked flag chooses between
 * the selected style (selected background, blue text, visible icon) and the normal style (normal
 * background, white text, hidden icon). render applies the current state and title, while toggle
 * flips the flag and restyles the already inflated view in place.
 */
package dalnemex.android.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalnemex.android.R;

public class FilterOptionView {
	private Context context;
	private View rootView;
	/**
	 * Values 0 to 4 each pick a title string; any other value leaves the layout's own title text.
	 */
	private int kind;
	private RelativeLayout container;
	private TextView titleView;
	private ImageView iconView;
	private boolean checked = false;

	public FilterOptionView(Context context, int kind) {
		this.context = context;
		this.kind = kind;
		initViews();
	}

	protected void initViews() {
		// With a null context no views are inflated, so render and toggle need a non-null context.
		if (context != null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.tag_filter_item, null);
			container = (RelativeLayout) rootView.findViewById(R.id.rl_tag_filter_item_bg);
			titleView = (TextView) rootView.findViewById(R.id.tv_tag_filter_item_title);
			iconView = (ImageView) rootView.findViewById(R.id.iv_tag_filter_item_icon);
		}
	}

	public View render() {
		if (checked) {
			container.setBackgroundResource(R.drawable.bg_tag_filter_item_selected);
			titleView.setTextColor(context.getResources().getColor(R.color.fontBlue));
			iconView.setVisibility(View.VISIBLE);
		} else {
			container.setBackgroundResource(R.drawable.bg_tag_filter_item_normal);
			titleView.setTextColor(context.getResources().getColor(R.color.white));
			iconView.setVisibility(View.GONE);
		}
		switch (kind) {
		case 0:
			titleView.setText(context.getString(R.string.tag_filter_title_all));
			break;
		case 1:
			titleView.setText(context.getString(R.string.tag_filter_title_audio));
			break;
		case 2:
			titleView.setText(context.getString(R.string.tag_filter_title_person));
			break;
		case 3:
			titleView.setText(context.getString(R.string.tag_filter_title_recall));
			break;
		case 4:
			titleView.setText(context.getString(R.string.tag_filter_title_we_ate_here));
			break;
		}
		return rootView;
	}

	/**
	 * toggle the background then return the current state{checked/unChecked}
	 */
	public boolean toggle(){
		// Example: a new view starts unchecked, so the first toggle returns true and shows the
		// icon.
		checked = !checked;
		if (checked) {
			container.setBackgroundResource(R.drawable.bg_tag_filter_item_selected);
			titleView.setTextColor(context.getResources().getColor(R.color.fontBlue));
			iconView.setVisibility(View.VISIBLE);
		} else {
			container.setBackgroundResource(R.drawable.bg_tag_filter_item_normal);
			titleView.setTextColor(context.getResources().getColor(R.color.white));
			iconView.setVisibility(View.GONE);
		}
		return checked;
	}
}
