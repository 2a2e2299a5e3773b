package dalnemex.android.model;

/**
 * A row of a popup menu: its title and icon (-1 for none).
 */
public class ListItem {

    private final String title;
    private final int iconResId;

    public ListItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
