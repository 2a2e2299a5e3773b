package dalnemex.android.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast with a message, shown as soon as it is made: many callers only write
 * {@code new ToastHelper(context, text);}. The show methods show the same toast again.
 */
public class ToastHelper {

    private final Toast toast;

    public ToastHelper(Context context, String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void show() {
        toast.show();
    }

    /** Same as {@link #show()}; some callers use this name. */
    public void showToast() {
        show();
    }
}
