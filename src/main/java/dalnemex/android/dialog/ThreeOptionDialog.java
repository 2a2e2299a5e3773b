/*
 * Bottom sheet with a first option, an optional second option and a cancel button; tapping an
 * option calls its listener, if one is set, and then dismisses. hideExtras removes the second
 * option and its divider. It may be called before or after the views exist: before onCreate it
 * only sets extrasHidden, which onCreate then applies.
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

public class ThreeOptionDialog extends Dialog implements View.OnClickListener {
	Window window;
	private TextView firstButton, secondButton, cancelButton;
	private OnSecondOptionListener secondListener;
	private OnFirstOptionListener firstListener;
	private Activity activity;
	/**
	 * Records a hideExtras call made before onCreate inflated the views.
	 */
	private boolean extrasHidden = false;
	private View divider;

	public ThreeOptionDialog(Activity context, int theme) {
		super(context, theme);
		this.activity = context;

	}

	public void setSecondListener(OnSecondOptionListener listener) {
		this.secondListener = listener;
	}

	public void setFirstListener(OnFirstOptionListener listener) {
		this.firstListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_three_option);

		firstButton = (TextView) findViewById(R.id.tvFirstOption);
		secondButton = (TextView) findViewById(R.id.tvSecondOption);
		cancelButton = (TextView) findViewById(R.id.tvCancel);
		divider = (View) findViewById(R.id.vDivider3);

		firstButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);

		// Applies a pending hideExtras; without this check, a call made before the first show
		// would have no effect.
		if (extrasHidden) {
			secondButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancel:
			this.dismiss();
			break;
		case R.id.tvFirstOption:
			// The listener runs before dismiss, while the sheet is still visible; with a null
			// listener the option only closes the sheet.
			if (firstListener != null) {
				firstListener.onSelect();
			}
			this.dismiss();
			break;
		case R.id.tvSecondOption:
			if (secondListener != null) {
				secondListener.onSelect();
			}
			this.dismiss();
			break;
		default:
			break;
		}
	}

	public void hideExtras() {
		// The views are null until onCreate runs on the first show, so the request is deferred
		// through extrasHidden.
		if (secondButton == null || divider == null) {
			extrasHidden = true;
		} else {
			secondButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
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
		// Bottom gravity, the display width in pixels and a wrapped height make a full-width sheet
		// along the screen's bottom edge.
		layoutParams.width = display.getWidth();

		this.setCanceledOnTouchOutside(true);
		this.getWindow().setAttributes(layoutParams);
	}

}
