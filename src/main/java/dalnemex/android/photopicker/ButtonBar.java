/*
 * Builds a panel, on a caller-given background, with a cancel button and a commit button side by
 * side near its bottom edge. The constructor runs buildViews once, so both buttons exist before
 * setCommitClick or setCancelClick can be called, and each setter just hands a listener to its
 * button. Every size, margin and text size is a design value that goes through
 * ImageUtils.scaleWidth or scaleHeight before use.
 */
package dalnemex.android.photopicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dalnemex.android.R;
import dalnemex.android.tool.ImageUtils;

public class ButtonBar extends RelativeLayout {

	private Context context;
	private String commitText, cancelText;
	private Button commitButton, cancelButton;
	private int backgroundRes;
	private LinearLayout buttonLayout;

	/**
	 * Design values, never used raw: widths, the gap and text size are scaled with scaleWidth, and
	 * heights and the bottom gap with scaleHeight.
	 */
	private int buttonWidth = 256;
	private int buttonHeight = 80;
	private int bottomMargin = 80;
	private int leftMargin = 60;
	private int textSize = 36;

	public ButtonBar(Context context, String commitText, String cancelText,
			int backgroundRes) {
		super(context);
		this.context = context;
		this.commitText = commitText;
		this.cancelText = cancelText;
		this.backgroundRes = backgroundRes;
		buildViews();
	}

	private void buildViews() {
		setBackgroundResource(backgroundRes);
		buttonLayout = new LinearLayout(context);
		commitButton = new Button(context);
		cancelButton = new Button(context);
		// The row spans the bar's width and sits against the bottom, raised by the scaled
		// bottomMargin. Its CENTER_HORIZONTAL gravity then centres the two buttons inside it.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.bottomMargin = ImageUtils.scaleHeight(bottomMargin);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonLayout.setLayoutParams(params);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
				ImageUtils.scaleWidth(buttonWidth),
				ImageUtils.scaleHeight(buttonHeight));
		cancelButton.setLayoutParams(p1);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
				ImageUtils.scaleWidth(buttonWidth),
				ImageUtils.scaleHeight(buttonHeight));
		// Only the commit button gets a left margin, so the scaled leftMargin is the gap between
		// the two buttons.
		p2.leftMargin = ImageUtils.scaleWidth(leftMargin);
		commitButton.setLayoutParams(p2);
		commitButton.setBackgroundResource(R.drawable.chat_bg);
		cancelButton.setBackgroundResource(R.drawable.chat_bg);
		commitButton.setTextColor(getResources().getColor(R.color.white));
		commitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ImageUtils.scaleWidth(textSize));
		cancelButton.setTextColor(getResources().getColor(R.color.white));
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ImageUtils.scaleWidth(textSize));

		// A null text leaves that button's text unset rather than failing.
		if (commitText != null) {
			commitButton.setText(commitText);
		}
		if (cancelText != null) {
			cancelButton.setText(cancelText);
		}
		// Adding cancel first puts it on the left and commit on the right.
		buttonLayout.addView(cancelButton);
		buttonLayout.addView(commitButton);
		addView(buttonLayout);
	}

	public void setCommitClick(OnClickListener click) {
		commitButton.setOnClickListener(click);
	}

	public void setCancelClick(OnClickListener click) {
		cancelButton.setOnClickListener(click);
	}
}
