/*
 * Seek bar callbacks for one audio chat record. Touch start sets the item's highlighted flag.
 * While that flag is set, each progress change rewrites the title label with the time at the
 * thumb. Touch stop clears the flag and, unless recording playback is running, stores the chosen
 * offset with setState. Records with a nonzero getIsMy count time from the far end of the bar.
 */
package dalnemex.android.adapter;

import android.widget.SeekBar;

import ft.core.entity.chat.ChatRecordEntity;

import dalnemex.android.chat.RecordManager;
import dalnemex.android.component.ChatRecordItem;

class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ChatAdapter owner;

    private final ChatRecordItem item;

    private final ChatRecordEntity entity;

    private final int duration;

    private final AudioViewHolder holder;

    AudioSeekBarListener(ChatAdapter owner, ChatRecordItem item, ChatRecordEntity entity, int duration, AudioViewHolder holder){
        this.owner = owner;
        this.item = item;
        this.entity = entity;
        this.duration = duration;
        this.holder = holder;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (item.isHighlighted()) {
            item.setHighlighted(false);
            int progress = seekBar.getProgress();
            if (!RecordManager.getInstance().isPlaying()) {
                if (entity.getIsMy() != 0) {

                    // The multiply comes before the divide to keep integer precision: with max
                    // 100, progress 25 and duration 60 this stores (100 - 25) * 60 / 100 = 45.
                    item.setState((seekBar.getMax() - progress) * duration
                            / seekBar.getMax());
                } else {
                    item.setState(progress * duration / seekBar.getMax());
                }
            }
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!item.isHighlighted()) {
            item.setHighlighted(true);
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        if (item.isHighlighted()) {
            // This uses the same scale as on release: duration 60, progress 25 and max 100 give
            // dist 15, so records with nonzero getIsMy show 45.
            int dist = duration * progress / seekBar.getMax();
            if (entity.getIsMy() != 0)
                owner.formatAudioDuration(duration - dist, holder.title);
            else
                owner.formatAudioDuration(dist, holder.title);

        }

    }
}
