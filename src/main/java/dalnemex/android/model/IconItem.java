package dalnemex.android.model;

/**
 * An option of the chat attach menu shown as a list row: its name and icon.
 */
public class IconItem {

    private final String name;
    private final int iconResId;

    public IconItem(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
