/*
 * Builds a panel, on a caller-given background, with one button centred horizontally and lifted
 * off the bottom edge by the scaled bottomMargin. The button exists once the constructor returns,
 * and setOnClick hands a listener to it.
 */
package dalnemex.android.photopicker;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.RelativeLayout;

import dalnemex.android.R;
import dalnemex.android.tool.ImageUtils;

public class SingleButtonView extends RelativeLayout {

	private Context context;
	private String text;
	private Button button;
	private int backgroundRes;

	/**
	 * Design values: widths and text size go through scaleWidth, height and margin through
	 * scaleHeight.
	 */
	private int buttonWidth = 256;
	private int buttonHeight = 80;
	private int bottomMargin = 80;
	private int textSize = 36;

	public SingleButtonView(Context context, String text, int backgroundRes) {
		super(context);
		this.context = context;
		this.text = text;
		this.backgroundRes = backgroundRes;
		buildViews();
	}

	private void buildViews() {
		setBackgroundResource(backgroundRes);
		button = new Button(context);
		LayoutParams params = new LayoutParams(ImageUtils.scaleWidth(buttonWidth),
				ImageUtils.scaleHeight(buttonHeight));
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = ImageUtils.scaleHeight(bottomMargin);
		button.setLayoutParams(params);
		button.setBackgroundResource(R.drawable.chat_bg);
		// A null text leaves the button's text unset.
		if (text != null) {
			button.setText(text);
		}
		button.setTextColor(getResources().getColor(R.color.white));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImageUtils.scaleWidth(textSize));
		addView(button);
	}

	public void setOnClick(OnClickListener click) {
		button.setOnClickListener(click);
	}
}
