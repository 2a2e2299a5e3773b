/*
 * Handles a tap on a voice-message row by either starting a new playback queue or stopping
 * playback. On a tap on an unselected item it selects the item and swaps its icon for a pause
 * drawable. It then builds a queue keyed by local id and hands it to RecordManager. If the row
 * still showed its unread dot, the record is marked read in memory and in the chat database, and
 * later unread records of content type 3 join the queue. A tap on an already selected item only
 * stops playback.
 */
package dalnemex.android.adapter;

import android.util.LongSparseArray;
import android.view.View;

import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.chat.ChatMusicController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.component.ChatRecordItem;
import dalnemex.android.R;

class ChatReadClickListener implements
        android.view.View.OnClickListener {

    final ChatAdapter owner;

    private final ChatRecordItem item;

    private final AudioViewHolder holder;

    /**
     * Index of the tapped row in owner.items, fixed when the listener is built; the queue scan
     * below starts from it.
     */
    private final int position;

    private final ChatRecordEntity entity;

    ChatReadClickListener(ChatAdapter owner, ChatRecordItem item, AudioViewHolder holder,
            int position, ChatRecordEntity entity) {

        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.position = position;
        this.entity = entity;

    }

    @Override
    public void onClick(View v) {
        // Vibration and music are silenced before either branch, so voice playback never overlaps
        // them.
        VibratorController.getInstance().cancelVibration();
        ChatMusicController.getInstance().stop();
        if (!item.isSelected()) {
            item.setSelected(true);
            // Any nonzero getIsMy picks a "me" pause drawable whose variant depends on isOutgoing;
            // zero picks the drawable for others.
            if (item.getRecord().getIsMy() != 0) {
                if (item.isOutgoing()) {
                    holder.voiceIcon.setImageDrawable(owner.context.getResources()
                            .getDrawable(R.drawable.chat_voice_pause_me));
                } else {
                    holder.voiceIcon.setImageDrawable(owner.context.getResources()
                            .getDrawable(R.drawable.chat_voice_pause_me_white));

                }
            } else {
                holder.voiceIcon.setImageDrawable(owner.context.getResources()
                        .getDrawable(R.drawable.chat_voice_pause_others));
            }

            // A record that is still playing is stopped before the new queue replaces it.
            if (RecordManager.getInstance().isPlaying()) {
                RecordManager.getInstance().stopPlayback();
            } 
            // Keyed by local id, so a record put twice overwrites its own entry; LongSparseArray
            // keeps keys sorted, so the queue follows ascending local id rather than list order.
            LongSparseArray<ChatRecordItem> list = new LongSparseArray<ChatRecordItem>();
            list.put(owner.items.get(position).getRecord().getLocalId(),
                    owner.items.get(position));
            // Only a row whose dot is visible is marked read and extends the queue; for a read
            // record the queue holds just the tapped item.
            if (holder.unreadDot.isShown()) {
                entity.setIsRead(1);
                holder.unreadDot.setVisibility(View.GONE);
                FtCenterController.getInstance().center.getDbCenter().chatDb()
                        .updateChatReadCId(entity.getChatId(), 1);
                        // queue the following unread audio records for playback
                        for (int i = position; i < owner.items.size(); i++) {

                            if (owner.items.get(i).getRecord()
                                    .getContentType() == 3
                                    && owner.items.get(i).getRecord()
                                            .getIsRead() == 0) {
                                list.put(owner.items.get(i).getRecord().getLocalId(),
                                        owner.items.get(i));

                            }

                        }

            } 
            RecordManager.getInstance().setRecordList(list);
        } else {
            // A tap on a selected item stops playback; the selection flag is not cleared here.
            RecordManager.getInstance().stopPlayback();
        }
        
    }

}
