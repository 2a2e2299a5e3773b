/*
 * A centered dialog with one message line and two buttons that both dismiss it by default. The
 * views are found only in onCreate, which runs on the first show, so setTitle, setConfirmText,
 * hideButtons and the listener setters need the dialog to have been shown first. show centers the
 * window and enables outside-touch cancel, but leaves its size as the window's existing attributes
 * set it.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dalnemex.android.R;

public class TwoButtonDialog extends Dialog {
    Activity activity;
    private View buttonBar;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    Window window;

    public TwoButtonDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_twobutton);
        this.titleView = (TextView) findViewById(R.id.message);
        this.confirmButton = (TextView) findViewById(R.id.cancel);
        this.cancelButton = (TextView) findViewById(R.id.ok);
        this.buttonBar = findViewById(R.id.seperator);
        this.confirmButton.setOnClickListener(new TwoButtonConfirmDismissListener(this));
        this.cancelButton.setOnClickListener(new TwoButtonCancelDismissListener(this));
    }

    /**
     * Replaces the default dismiss action, so the new listener must dismiss the dialog itself if
     * the dialog should close.
     */
    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        this.confirmButton.setOnClickListener(onClickListener);
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.cancelButton.setOnClickListener(onClickListener);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setConfirmText(String title) {
        this.confirmButton.setText(title);
    }

    /**
     * Hides the separator and the view held as confirmButton, so they take no space; the other
     * button stays visible.
     */
    public void hideButtons() {
        this.buttonBar.setVisibility(8);
        this.confirmButton.setVisibility(8);
    }

    public void show() {
        super.show();
        this.window = getWindow();
        this.window.setBackgroundDrawableResource(17170445);
        this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 17;
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(windowParams);
    }
}
