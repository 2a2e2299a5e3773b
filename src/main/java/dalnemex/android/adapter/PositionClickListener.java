/*
 * Reports a tap to the listener of the message at a fixed position in owner.messages. The message
 * is read from the list at tap time, and nothing happens when it has no listener.
 */
package dalnemex.android.adapter;

import android.view.View;

class PositionClickListener implements
        android.view.View.OnClickListener {

    final ChatMessageAdapter owner;

    private final int position;

    PositionClickListener(ChatMessageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.messages
                .get(position).getListener() != null) {
            owner.messages.get(position).getListener()
                    .onUserSelected(owner.messages.get(position));
        }
    }

}
