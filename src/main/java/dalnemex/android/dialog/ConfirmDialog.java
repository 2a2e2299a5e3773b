/*
 * A centered confirm dialog with a title, a message and two buttons, each of which dismisses the
 * dialog until a caller replaces its click listener. The views are looked up only in onCreate,
 * which Dialog runs on the first show. setTitle, setMessage and both listener setters therefore
 * need the dialog to have been shown first, because before that their fields are null.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dalnemex.android.R;

public class ConfirmDialog extends Dialog {
    Context context;
    private View buttonBar;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    private TextView titleView;
    Window window;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        this.titleView = (TextView) findViewById(R.id.title);
        this.messageView = (TextView) findViewById(R.id.message);
        this.confirmButton = (TextView) findViewById(R.id.cancel);
        this.cancelButton = (TextView) findViewById(R.id.ok);
        this.buttonBar = findViewById(R.id.seperator);
        // These default listeners only dismiss the dialog; the setters below swap them out.
        this.confirmButton.setOnClickListener(new ConfirmDialogDismissListener(this));
        this.cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Replaces the default dismiss listener, so the new listener must call dismiss itself if the
     * dialog should close.
     */
    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        this.cancelButton.setOnClickListener(onClickListener);
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        this.confirmButton.setOnClickListener(onClickListener);
    }

    public void setMessage(String title) {
        this.messageView.setText(title);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void show() {
        super.show();
        this.window = getWindow();
        this.window.setBackgroundDrawableResource(17170445);
        Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 17;
        windowParams.height = -2;
        // The width is three quarters of the display, so a 1080 px wide display gives 810 px; the
        // height wraps the content.
        windowParams.width = (int) (display.getWidth() * 0.75d);
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(windowParams);
    }
}
