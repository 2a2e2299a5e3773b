package dalnemex.android.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast with a message: {@code new ToastHelper(context, text).show()}.
 */
public class ToastHelper {

    private final Toast toast;

    public ToastHelper(Context context, String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }

    /** Same as {@link #show()}; some callers use this name. */
    public void showToast() {
        show();
    }

    /** Same as {@link #show()}; some callers use this name. */
    public void a() {
        show();
    }
}
