/*
 * A centered dialog that shows the dialog_picture layout in a square window whose side is the
 * valuable_area_size dimension. Touches outside the window do not cancel it.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import dalnemex.android.R;

public class SquareDialog extends Dialog {
    private Activity activity;
    private Window window = null;

    public SquareDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture);
    }

    public void show() {
        super.show();
        this.window = getWindow();
        this.window.setBackgroundDrawableResource(17170445);
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 17;
        windowParams.height = this.activity.getResources().getDimensionPixelOffset(R.dimen.valuable_area_size);
        // Copies the height into the width so that the window is square, for example 300 by 300
        // px.
        windowParams.width = windowParams.height;
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(windowParams);
    }
}
