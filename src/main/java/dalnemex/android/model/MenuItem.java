package dalnemex.android.model;

/**
 * One item on the right of a TitleBar: its title (also its key), background, type (0 text,
 * 1 image, 2 layout) and the image or layout resource.
 */
public class MenuItem {

    private final String title;
    private final int backgroundRes;
    private final int type;
    private final int resId;

    public MenuItem(String title, int backgroundRes, int type, int resId) {
        this.title = title;
        this.backgroundRes = backgroundRes;
        this.type = type;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getType() {
        return type;
    }

    public int getResId() {
        return resId;
    }
}
