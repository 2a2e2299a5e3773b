package dalnemex.android.model;

/**
 * A head photo of the history: who set it, its image id, the setter's name and when.
 */
public class AvatarItem {

    private final long uid;
    private final long id;
    private final String name;
    private final long time;

    public AvatarItem(long uid, long id, String name, long time) {
        this.uid = uid;
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public long getUid() {
        return uid;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }
}
