/*
 * Shows a bottom-anchored, full-width confirmation sheet with a confirm button and a cancel
 * button. Either button closes it, and confirm first calls the registered
 * OnAlternateConfirmListener. The buttons are bound in onCreate, which the platform runs when the
 * dialog is first shown. show() then restyles the window that now exists.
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

public class AlternateConfirmDialog extends Dialog implements View.OnClickListener {
    private Window window;
    private TextView confirmButton,
            cancelButton;
    /**
     * Optional; when it is null, confirming only dismisses the dialog.
     */
    private OnAlternateConfirmListener listener;
    /**
     * Kept so show() can read the display width from the activity's window manager.
     */
    private Activity activity;

    public void setListener(OnAlternateConfirmListener listener) {
        this.listener = listener;
    }

    public AlternateConfirmDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_alternate);

        confirmButton = (TextView) findViewById(R.id.tvAlternateConfirm);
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
            case R.id.tvAlternateConfirm:
                // The listener runs before dismiss(), so it executes while the dialog is still
                // showing.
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
        // The window attributes below are changed after super.show(), so they act on the window as
        // it is shown.
        super.show();
        window = getWindow();
        window.setWindowAnimations(R.style.pop_animation);
        // A transparent window background leaves only the layout's own drawing visible around the
        // sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width equals the full display width in pixels, e.g. 1080 on a 1080-pixel-wide
        // screen, and the height wraps the content.
        layoutParams.width = display.getWidth();

        this.setCanceledOnTouchOutside(true);
        this.getWindow().setAttributes(layoutParams);
    }

}
