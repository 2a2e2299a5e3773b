/*
 * Shows a bottom-anchored, full-width confirmation sheet with confirm and cancel buttons. Both
 * buttons dismiss it, and confirm first calls the optional OnConfirmListener. The views are bound
 * in onCreate on first show, and show() then sets the animation, a transparent background and the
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

public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
	Window window;
	private TextView confirmButton, cancelButton;
	/**
	 * When it is null, the confirm button behaves like cancel and only closes the sheet.
	 */
	private OnConfirmListener listener;
	private Activity activity;

	public void setListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	public ConfirmDialog2(Activity context, int theme) {
		super(context, theme);
		this.activity = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm2);

		confirmButton = (TextView) findViewById(R.id.tvConfirm);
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
		case R.id.tvConfirm:
			// The callback runs before dismiss(), while the sheet is still visible.
			if (listener != null) {
				listener.onConfirm();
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
		// Together with bottom gravity, the display width in pixels and a wrapped height pin the
		// sheet across the screen's bottom edge.
		layoutParams.width = display.getWidth();

		this.setCanceledOnTouchOutside(true);
		this.getWindow().setAttributes(layoutParams);
	}

}
