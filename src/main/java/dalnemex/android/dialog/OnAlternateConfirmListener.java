/*
 * Callback that AlternateConfirmDialog runs when its confirm button is tapped, before dismissing.
 */
package dalnemex.android.dialog;

public interface OnAlternateConfirmListener {
    public void onConfirm();
}
