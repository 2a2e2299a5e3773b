/*
 * Single-method callback that receives an integer key type.
 */
package dalnemex.android.component;

public interface KeyTypeListener {
    void onKeyType(int i);
}
