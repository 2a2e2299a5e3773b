/*
 * Holds the time and date views of a time header row, with its time value and owning adapter.
 */
package dalnemex.android.adapter;

import android.widget.TextView;

public class TimeHeaderViewHolder {

    TextView timeText;

    TextView dateText;

    long time;
    
    final ChatAdapter owner;

    public TimeHeaderViewHolder(ChatAdapter owner) {
        this.owner = owner;
    }
}
