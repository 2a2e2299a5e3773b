/*
 * A centered dialog that inserts one string into the distance_message resource template and shows
 * it with a close icon that dismisses the dialog. The message is fixed at construction and applied
 * in onCreate. show sizes the window to its content and lets outside touches cancel it.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import dalnemex.android.R;

public class MessageDialog extends Dialog {
    private Activity activity;
    private ImageView closeButton;
    private String message;
    private TextView messageView;
    Window window;

    public MessageDialog(Activity activity, int theme, String message) {
        super(activity, theme);
        this.activity = activity;
        this.message = message;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        this.messageView = (TextView) findViewById(R.id.distance);
        // The message goes in through String.format, so the resource string needs a matching
        // format specifier.
        this.messageView.setText(String.format(this.activity.getResources().getString(R.string.distance_message), this.message));
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.closeButton.setOnClickListener(new MessageDismissListener(this));
    }

    public void show() {
        super.show();
        this.window = getWindow();
        this.window.setWindowAnimations(R.style.BottomActivityStyle);
        this.window.setBackgroundDrawableResource(17170445);
        this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 17;
        windowParams.height = -2;
        // Both dimensions at -2 make the window only as large as its content.
        windowParams.width = -2;
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(windowParams);
    }
}
