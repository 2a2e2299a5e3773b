/*
 * Focus-change callback that RecordManager passes when it requests and abandons audio focus; its
 * handler ignores every change.
 */
package dalnemex.android.chat;

import android.media.AudioManager;

/*package*/class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final RecordManager recorder;

	AudioFocusListener(RecordManager recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
	}
}
