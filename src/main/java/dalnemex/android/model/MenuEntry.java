/*
 * Holds one menu or list entry. Each constructor fills a different subset of fields, and any field
 * a constructor does not set stays 0, null or false until a setter changes it. name, startTime,
 * endTime, level and the click listener have no setters, so only constructors decide them.
 */
package dalnemex.android.model;

import android.view.View;

public class MenuEntry
{
    private String name;
    private String title;
    private String description;
    private String groupName;
    private View.OnClickListener clickListener;
    private int count;
    private int level;
    private long startTime;
    private long endTime;
    private long sortOrder;
    private int type;
    
    
    /**
     * New entries start disabled.
     */
    private boolean enabled=false;
    
    public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public MenuEntry ()
    {

    }
	
	public MenuEntry (int level,String description)
    {
		this.level = level;
		this.description = description;

    }
	
    /**
     * Times come first, then the name.
     */
    public MenuEntry (long startTime ,long endTime,  String name )
    {
		this.startTime = startTime;
		this.name = name;
		this.endTime = endTime;
    }
    
    /**
     * startTime stays 0 with this form.
     */
    public MenuEntry (long endTime, String name)
    {
        this.endTime = endTime;
        this.name = name;
    }

    /**
     * The only constructor that sets the click listener; getClickListener returns null for entries
     * built any other way.
     */
    public MenuEntry (String name, long endTime, View.OnClickListener clickListener)
    {
        this.name=name;
        this.endTime= endTime;
        this.clickListener=clickListener;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title=title;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type=type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count)
    {
        this.count=count;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description)
    {
        this.description=description;
    }
    
    public int getLevel(){
    	return this.level;
    }

    public long getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(long sortOrder)
    {
        this.sortOrder=sortOrder;
    }

    public String getName()
    {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
