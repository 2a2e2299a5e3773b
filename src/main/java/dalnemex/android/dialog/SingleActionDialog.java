/*
 * Bottom-anchored, full-width sheet with one action button and a cancel button. Either button
 * closes it, and the action button first calls the optional OnSingleActionListener. The buttons
 * are bound in onCreate, which runs on the first show, and show() then sets the animation, a
 * transparent background and the layout on the live window.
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

public class SingleActionDialog extends Dialog implements View.OnClickListener {
	Window window;
	private TextView confirmButton, cancelButton;
	/**
	 * When it is null, the action button only dismisses the sheet.
	 */
	private OnSingleActionListener listener;
	private Activity activity;

	public void setListener(OnSingleActionListener listener) {
		this.listener = listener;
	}

	public SingleActionDialog(Activity context, int theme) {
		super(context, theme);
		this.activity = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_single_action);

		confirmButton = (TextView) findViewById(R.id.tvAction);
		cancelButton = (TextView) findViewById(R.id.tvCancel);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancel:
			this.dismiss();
			break;
		case R.id.tvAction:
			// The callback runs before dismiss(), while the sheet is still visible.
			if (listener != null) {
				listener.onConfirm();;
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
		super.show();
		window = getWindow();
		window.setWindowAnimations(R.style.pop_animation);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The width is the full display width in pixels, with the height wrapped to the buttons,
		// so the sheet spans the bottom edge.
		layoutParams.width = display.getWidth();

		this.setCanceledOnTouchOutside(true);
		this.getWindow().setAttributes(layoutParams);
	}
}
