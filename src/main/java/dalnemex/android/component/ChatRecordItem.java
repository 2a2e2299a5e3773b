/*
 * Wraps one chat record for a list row. The constructor stores the timestamp and outgoing flag and
 * keeps the record produced by ChatBuilder.build. Setters hold per-row UI state: selection,
 * highlight, an integer state, display text, a formatted SpannableString and two callbacks. Local
 * id, create time and status are read from or written to that built record.
 */
package dalnemex.android.component;

import android.content.Context;
import android.text.SpannableString;

import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;

public class ChatRecordItem {
    private boolean hidden;
    private boolean highlighted;
    private ChatRecordEntity record;
    private RecordCallback recordListener;
    private boolean selected;
    private boolean outgoing;
    private boolean pending;
    private SpannableString spannable;
    private int state;
    private String text;
    private long timestamp;
    private TimeCallback timeListener;

    public ChatRecordItem(Context context, ChatRecordEntity object, long time, boolean outgoing) {
        // State starts at 0 and every flag starts false, so a new item is unselected, not
        // highlighted, not pending and not hidden; only the timestamp and outgoing flag come from
        // the caller.
        this.state = 0;
        this.selected = false;
        this.outgoing = false;
        this.highlighted = false;
        this.pending = false;
        this.hidden = false;
        this.timestamp = time;
        this.outgoing = outgoing;
        // The ChatBuilder.build result is what getRecord returns and what setRecordStatus changes.
        this.record = ChatBuilder.build(object);
    }

    public void setTimeListener(TimeCallback listener) {
        this.timeListener = listener;
    }

    public TimeCallback getTimeListener() {
        return this.timeListener;
    }

    public void setRecordListener(RecordCallback listener) {
        this.recordListener = listener;
    }

    public RecordCallback getRecordListener() {
        return this.recordListener;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ChatRecordEntity getRecord() {
        return this.record;
    }

    public void setRecordStatus(int status) {
        this.record.setStatus(status);
    }

    public long getLocalId() {
        return this.record.getLocalId();
    }

    /**
     * The timestamp given to the constructor is kept apart from the record's create time, so these
     * two getters can return different values.
     */
    public long getTimestamp() {
        return this.timestamp;
    }

    public long getCreateTime() {
        return this.record.getCreateUtime();
    }

    public boolean isOutgoing() {
        return this.outgoing;
    }

    public SpannableString getSpannable() {
        return this.spannable;
    }

    public void setSpannable(SpannableString spannable) {
        this.spannable = spannable;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
