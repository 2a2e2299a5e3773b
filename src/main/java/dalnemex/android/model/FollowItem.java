package dalnemex.android.model;

/**
 * A followed or blacklisted user in a list: name, head photo, a line of text and the user id.
 */
public class FollowItem {

    private final String name;
    private final long headPhoto;
    private final String label;
    private final long id;

    public FollowItem(String name, long headPhoto, String label, long id) {
        this.name = name;
        this.headPhoto = headPhoto;
        this.label = label;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public long getHeadPhoto() {
        return headPhoto;
    }

    public String getLabel() {
        return label;
    }

    public long getId() {
        return id;
    }
}
