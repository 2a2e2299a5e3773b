/*
 * A single no-argument action to run, held by NamedCallback.
 */
package dalnemex.android.model;

public interface ActionCallback
{
    public void execute();
}
