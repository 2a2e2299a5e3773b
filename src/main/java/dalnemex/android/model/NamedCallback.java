/*
 * Pairs a display name with an ActionCallback. The no-argument constructor leaves both null, so
 * getCallback can return null.
 */
package dalnemex.android.model;

public class NamedCallback
{
    private String name;
    private ActionCallback callback;

    public NamedCallback (String name, ActionCallback cllback)
    {
        this.name = name;
        this.callback = cllback;
    }

    public NamedCallback()
    {

    }

    public String getName()
    {
        return name;
    }

    public ActionCallback getCallback()
    {
        return callback;
    }

}
