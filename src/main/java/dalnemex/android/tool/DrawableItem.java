package dalnemex.android.tool;

/**
 * One emoji of EmojiManager's table: its code point, the emoji text and the drawable shown for it.
 */
public class DrawableItem {

    private final int codePoint;
    private final String name;
    private final int drawableRes;

    public DrawableItem(int codePoint, String name, int drawableRes) {
        this.codePoint = codePoint;
        this.name = name;
        this.drawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    /** The emoji text itself. */
    public String getName() {
        return name;
    }

    /** The drawable id as text, the form that the "drawable://" image scheme takes. */
    public String getFileName() {
        return String.valueOf(drawableRes);
    }
}
