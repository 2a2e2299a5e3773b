/*
 * A button-like layout with a progress spinner and a label, inflated from a layout resource. XML
 * attributes set the label text, the text colour, the spinner drawable, the text size and the
 * starting enabled state. setLoading disables the button and shows the spinner, and stopLoading
 * enables it again and hides the spinner. Each of them replaces the label text. setEnabled is
 * mirrored onto the label, so a ColorStateList text colour follows the button's enabled state.
 */
package dalnemex.android.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalnemex.android.R;

import dalnemex.android.device.DeviceInfo;

public class LoadingButton extends RelativeLayout {

	private ProgressBar progressBar;
	private TextView textView;

	public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, context.obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, defStyleRes));
	}

	public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, context.obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, 0));
	}

	public LoadingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, context.obtainStyledAttributes(attrs, R.styleable.LoadingButton));
	}

	public LoadingButton(Context context) {
		super(context);
		initAttributes(context, null);
	}

	/**
	 * In the layout editor the array is recycled and nothing is inflated. When a is null, the
	 * label keeps its layout defaults.
	 */
	private void initAttributes(Context context, TypedArray a) {

		if (isInEditMode()) {
			if (a != null) {
				a.recycle();
			}
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(context);

		inflater.inflate(R.layout.view_loading, this, true);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		textView = (TextView) findViewById(R.id.textView);

		if(a != null) {
			String text = a.getString(R.styleable.LoadingButton_lbButtonText);
			ColorStateList textColor = ColorStateList.valueOf(Color.BLACK);
			ColorStateList textColorEnabled = a.getColorStateList(R.styleable.LoadingButton_lbButtonTextColorEnabled);
			Drawable indeterminateDrawable = a.getDrawable(R.styleable.LoadingButton_lbIndeterminateDrawable);
			if(indeterminateDrawable!=null) {
				progressBar.setIndeterminateDrawable(indeterminateDrawable);
			}
			// The size is read as pixels, with a default of 16 px. It is passed through
			// DeviceInfo.px2dp and applied as an sp size.
			float textSize = DeviceInfo.px2dp((int) a.getDimensionPixelOffset(R.styleable.LoadingButton_lbButtonTextSize, 16));
			boolean enabled = a.getBoolean(R.styleable.LoadingButton_lbButtonEnabled, true);
			a.recycle();

			if(text!=null) {
				textView.setText(text);
			}
			// Overridden by setEnabled(enabled) below, so the final enabled state comes from the
			// attribute.
			textView.setEnabled(false);
			textView.setTextColor(textColorEnabled != null ? textColorEnabled : textColor);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

			this.setEnabled(enabled);
		}
	}

	public void setLoading(String text) {
		this.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		textView.setText(text);
	}

	public void stopLoading(String text) {
		this.setEnabled(true);
		progressBar.setVisibility(View.GONE);
		textView.setText(text);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public ProgressBar getProgressBar_loading() {
		return progressBar;
	}

	public TextView getTextView_text() {
		return textView;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		textView.setEnabled(enabled);
	}
}
