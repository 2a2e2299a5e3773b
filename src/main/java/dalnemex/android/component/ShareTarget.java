/*
 * An empty marker interface that declares no methods for implementers to provide.
 */
package dalnemex.android.component;

public interface ShareTarget {
}
