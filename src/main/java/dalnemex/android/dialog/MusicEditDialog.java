/*
 * Small centred dialog with one masked text field plus a confirm and a cancel button, built from a
 * layout resource in onCreate. Confirm only dismisses it. Callers read the text with getInputText
 * and attach their own cancel action with setCancelListener. show clears the field each time and
 * sizes the window.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

public class MusicEditDialog extends Dialog {

	private EditText inputField;
	private TextView confirmButton;
	Window window;
	Activity activity;
	private TextView cancelButton;

	public MusicEditDialog(Activity context, int theme) {
		super(context, theme);
		this.activity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(dalnemex.android.R.layout.dialog_edit);
		inputField = (EditText) findViewById(dalnemex.android.R.id.edit);
		confirmButton = (TextView) findViewById(dalnemex.android.R.id.but_confirm);
		cancelButton = (TextView) findViewById(dalnemex.android.R.id.but_cancel);
		// Input is one line, and its characters are shown masked as a password.
		inputField.setSingleLine();
		inputField.setGravity(Gravity.CENTER_VERTICAL);
		inputField.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmButton.setOnClickListener(new EditCancelListener(this));

	}

	public Editable getInputText() {
		return inputField.getText();
	}

	/**
	 * cancelButton is set in onCreate, so call this after the dialog has been created, e.g. after
	 * its first show.
	 */
	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);

	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show, which creates the views on the first show, so inputField is set
		// by now.
		inputField.setText("");
		window = getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Width is three quarters of the display; a 1080 px display gives 810 px.
		params.width = (int) (display.getWidth() * 0.75);
		setCanceledOnTouchOutside(true);
		getWindow().setAttributes(params);

	}
}
