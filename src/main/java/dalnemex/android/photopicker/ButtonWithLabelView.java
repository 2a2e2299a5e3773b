/*
 * Builds a panel, on a caller-given background, with one button centred near the bottom. A text
 * label centred in the panel is added only when a non-empty label is given. The button is created
 * in the constructor, so setOnClick can be called any time after construction. Sizes are design
 * values scaled through ImageUtils before use.
 */
package dalnemex.android.photopicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalnemex.android.R;
import dalnemex.android.tool.ImageUtils;

public class ButtonWithLabelView extends RelativeLayout {

	private Context context;
	private String text, label;
	private Button button;
	private TextView labelView;
	private int backgroundRes;

	private int buttonWidth = 256;
	private int buttonHeight = 80;
	private int bottomMargin = 80;
	private int textSize = 36;
	private int labelTextSize = 32;
	private int labelMaxWidth = 528;

	public ButtonWithLabelView(Context context, String text, String label, int backgroundRes) {
		super(context);
		this.context = context;
		this.label = label;
		this.text = text;
		this.backgroundRes = backgroundRes;
		buildViews();
	}

	private void buildViews() {
		setBackgroundResource(backgroundRes);
		button = new Button(context);
		// The button gets a fixed scaled size, is centred horizontally, and is lifted off the
		// bottom edge by the scaled bottomMargin.
		LayoutParams params = new LayoutParams(ImageUtils.scaleWidth(buttonWidth),
				ImageUtils.scaleHeight(buttonHeight));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = ImageUtils.scaleHeight(bottomMargin);
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.chat_bg);
		if (text != null) {
			button.setText(text);
		}
		button.setTextColor(getResources().getColor(R.color.white));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImageUtils.scaleWidth(textSize));
		addView(button);

		// With a null or empty label no TextView is made and labelView stays null.
		if (label != null && !label.isEmpty()) {
			labelView = new TextView(context);
			LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params1.addRule(RelativeLayout.CENTER_IN_PARENT);
			labelView.setLayoutParams(params1);
			// The capped width makes long labels wrap, and CENTER_HORIZONTAL gravity centres each
			// wrapped line.
			labelView.setMaxWidth(ImageUtils.scaleWidth(labelMaxWidth));
			labelView.setGravity(Gravity.CENTER_HORIZONTAL);
			labelView.setTextColor(getResources().getColor(R.color.white));
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImageUtils
					.scaleWidth(labelTextSize));
			labelView.setText(label);
			addView(labelView);
		}
	}

	public void setOnClick(OnClickListener click) {
		button.setOnClickListener(click);
	}

}
