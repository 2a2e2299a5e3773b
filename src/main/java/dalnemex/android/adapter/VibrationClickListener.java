/*
 * Click handler for a vibration message. It stops recording playback and music. On the first tap
 * it marks the record read in memory, in the view and in the chat database. It then starts or
 * cancels vibration through the adapter.
 */
package dalnemex.android.adapter;

import android.view.View;

import ft.core.entity.chat.content.VibrationChatEntity;

import dalnemex.android.chat.ChatMusicController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.component.ChatRecordItem;

class VibrationClickListener implements View.OnClickListener {

    final ChatAdapter owner;

    private final ChatRecordItem item;

    private final VibratorViewHolder holder;

    private final VibrationChatEntity entity;

    VibrationClickListener(ChatAdapter owner, ChatRecordItem item, VibratorViewHolder holder, VibrationChatEntity entity){
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.entity = entity;
    }

    public void onClick(View v) {
        if (RecordManager.getInstance().isPlaying())
            RecordManager.getInstance().stopPlayback();

        ChatMusicController.getInstance().stop();
        // An unread record (isRead 0) is marked read only once: the flag is set, the icon is
        // hidden with GONE (8), and the database row is updated by chat id.
        if (item.getRecord().getIsRead() == 0) {
            item.getRecord().setIsRead(1);
            holder.icon.setVisibility(8);
            FtCenterController.getInstance().center.getDbCenter().chatDb().updateChatReadCId(entity.getChatId(), 1);
        }

        // If another record is vibrating, that vibration is cancelled and this one is played with
        // 500L, versus 0L when the controller is idle. A tap on the record already vibrating only
        // cancels it.
        if (VibratorController.getInstance().isBusy()) {
            if (VibratorController.getInstance().getTargetId() != entity.getLocalId()) {
                VibratorController.getInstance().cancelVibration();
                owner.playVibration(entity, 500L);
            } else {
                VibratorController.getInstance().cancelVibration();
            }
        } else {
            owner.playVibration(entity, 0L);
        }
    }
}
