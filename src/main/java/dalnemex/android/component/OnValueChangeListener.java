/*
 * A callback that takes one int; SelectConfirmListener passes it the chosen level's value.
 */
package dalnemex.android.component;

public interface OnValueChangeListener {
    void onValueChanged(int i);
}
