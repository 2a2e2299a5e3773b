package dalnemex.android.model;

/**
 * A row of the praise list (praise id, giver uid): the giver's name and head photo, and when
 * (seconds).
 */
public class FileItem {

    private final String name;
    private final long time;
    private final long photoId;

    public FileItem(long id, long uid, String name, long time, long photoId) {
        this.name = name;
        this.time = time;
        this.photoId = photoId;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public long getPhotoId() {
        return photoId;
    }
}
