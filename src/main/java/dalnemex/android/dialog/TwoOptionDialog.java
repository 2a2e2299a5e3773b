/*
 * Bottom sheet with primary and secondary options and a cancel button. Each option calls its
 * listener, if one is set, and every button then dismisses the sheet. The views are bound in
 * onCreate on the first show, and show() then sets the animation, a transparent background and the
 * layout on the live window.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dalnemex.android.R;

public class TwoOptionDialog extends Dialog implements View.OnClickListener {
	Window window;
	private TextView firstButton, secondButton, cancelButton;
	/**
	 * Both listeners are optional; an option whose listener is null only dismisses the sheet.
	 */
	private OnPrimaryOptionListener firstListener;
	private OnSecondaryOptionListener secondListener;
	private Activity activity;

	public void setFirstListener(OnPrimaryOptionListener listener) {
		this.firstListener = listener;
	}

	public void setSecondListener(OnSecondaryOptionListener listener) {
		this.secondListener = listener;
	}

	public TwoOptionDialog(Activity context, int theme) {
		super(context, theme);
		this.activity = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_two_option);

		firstButton = (TextView) findViewById(R.id.tvPrimaryOption);
		secondButton = (TextView) findViewById(R.id.tvSecondaryOption);
		cancelButton = (TextView) findViewById(R.id.tvCancel);

		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancel:
			this.dismiss();
			break;
		case R.id.tvSecondaryOption:
			if (secondListener != null) {
				secondListener.onSelect();
			}
			this.dismiss();
			break;
		case R.id.tvPrimaryOption:
			// The callback runs before dismiss(), so the listener sees the dialog still showing.
			if (firstListener != null) {
				firstListener.onSelect();
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void show() {
		// Attributes are changed after super.show(), when the window exists; bottom gravity with
		// the display width gives a full-width sheet at the bottom of the screen.
		super.show();
		window = getWindow();
		window.setWindowAnimations(R.style.pop_animation);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = display.getWidth();

		// Touching outside the sheet cancels it like the cancel button, without calling either
		// listener.
		this.setCanceledOnTouchOutside(true);
		this.getWindow().setAttributes(layoutParams);
	}

}
