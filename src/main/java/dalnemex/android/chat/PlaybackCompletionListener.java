/*
 * Handles the end of a clip during RecordManager's list playback: it stops the progress ticks,
 * then either plays the next entry of recordList or, after the last entry, clears that item and
 * runs the shared stop handling.
 */
package dalnemex.android.chat;

import android.media.MediaPlayer;

import dalnemex.android.component.ChatRecordItem;

/*package*/class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final RecordManager recordManager;

	PlaybackCompletionListener(RecordManager recordManager) {
		this.recordManager = recordManager;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		this.recordManager.stopProgressTimer();
		// With 3 items and playIndex 1, 2 > 1 so the next clip plays, but at playIndex 2 the list
		// is finished.
		if (this.recordManager.recordList.size() - 1 > this.recordManager.playIndex) {
			this.recordManager.playNext();
		} else {
			ChatRecordItem item = (ChatRecordItem) this.recordManager.recordList.valueAt(this.recordManager.playIndex);
			item.setSelected(false);
			item.setState(0);
			this.recordManager.onPlaybackStopped(0);
			this.recordManager.audioManager.abandonAudioFocus(this.recordManager.focusListener);
		}
	}
}
