/*
 * Wraps a MenuEntry with a display name and list position for a selectable list; the selected flag
 * starts false and is changed through setSelected.
 */
package dalnemex.android.model;

public class SelectableEntry
{
    private boolean selected= false;
    private String name;
    private MenuEntry item;
    private int position;
    
    public SelectableEntry(String name, MenuEntry item, int position)
    {
        this.name=name;
        this.item=item;
        this.position=position;
    }

    public void setSelected(boolean selected)
    {
        this.selected=selected;
    }

    public String getName()
    {
        return name;
    }

    public MenuEntry getItem()
    {
        return item;
    }

    public int getPosition()
    {
        return position;
    }

}
