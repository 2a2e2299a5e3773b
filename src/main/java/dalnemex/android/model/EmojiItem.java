package dalnemex.android.model;

/**
 * An expression in an editor grid: its image id (0 for an empty built-in slot), its package type
 * and the index of its built-in slot.
 */
public class EmojiItem {

    private long imageId;
    private final long type;

    public EmojiItem(long imageId, long type, int index) {
        this.imageId = imageId;
        this.type = type;
    }

    public long getId() {
        return imageId;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public long getType() {
        return type;
    }
}
