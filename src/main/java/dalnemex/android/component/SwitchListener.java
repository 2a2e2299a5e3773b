/*
 * Two-method callback for a switch being closed or opened.
 */
package dalnemex.android.component;

public interface SwitchListener {
    void onClose();

    void onOpen();
}
