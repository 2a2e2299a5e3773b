/*
 * Record of a chat item with an id, timestamp, text content and duration; the no-argument
 * constructor leaves all fields zero or null.
 */
package dalnemex.android.model;

public class ChatRecord {

    private long id;
    private long timestamp;
    private String content;
    private long duration;


    public ChatRecord() {
    }

    public ChatRecord(long id, long timestamp, String content, long duration) {
        this.id = id;
        this.timestamp = timestamp;
        this.content = content;
        this.duration = duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }

    public long getDuration() {
        return duration;
    }
}
