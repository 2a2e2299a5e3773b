/*
 * Switches playback between earpiece and speaker from proximity readings while RecordManager's
 * list playback has this listener registered. A near reading turns the speaker off, moves audio
 * into a call mode, restarts the clip and holds the screen-off wake lock. A far reading restores
 * the speaker and normal mode and releases the lock. Each switch posts EARPIECE_MODE_CHANGED, and
 * nothing happens while a wired headset is plugged in.
 */
package dalnemex.android.chat;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

import app.notify.NotificationCenter;

/*package*/class ProximitySensorListener implements SensorEventListener {

	final RecordManager recordManager;

	ProximitySensorListener(RecordManager recordManager) {
		this.recordManager = recordManager;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		if (values != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			if (!this.recordManager.audioManager.isWiredHeadsetOn()) {
				float value = values[0];
				// Near means below 5 and not the sensor's maximum, so a reading of 0 on a sensor
				// with maximum 5 is near, while a reading of 5 or 8 is far.
				boolean speakerphoneOn = value < 5.0f && value != this.recordManager.proximitySensor.getMaximumRange();

				// 判断是否是听筒模式
				if (speakerphoneOn) {
					this.recordManager.audioManager.setSpeakerphoneOn(false);
					NotificationCenter.getInstance().postNotification(NotificationCenter.EARPIECE_MODE_CHANGED, new Object[]{true});
					int mode = this.recordManager.audioManager.getMode();
					this.recordManager.audioManager
					.setMode(AudioManager.MODE_IN_CALL);
					// If the device stays in its old mode after MODE_IN_CALL,
					// MODE_IN_COMMUNICATION is tried instead.
					if (this.recordManager.audioManager.getMode() == mode) {
						this.recordManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
					}
					this.recordManager.player.seekTo(0);

					if (!this.recordManager.wakeLock.isHeld()) {
						this.recordManager.wakeLock.acquire();
					}
				} else {
					// 判断是否是扬声器模式
					this.recordManager.audioManager.setSpeakerphoneOn(true);
					NotificationCenter.getInstance().postNotification(NotificationCenter.EARPIECE_MODE_CHANGED, new Object[]{false});
					this.recordManager.audioManager.setMode(AudioManager.MODE_NORMAL);
					if (this.recordManager.wakeLock.isHeld()) {
						// With reference counting off, this one release drops the lock however
						// often it was acquired.
						this.recordManager.wakeLock.setReferenceCounted(false);
						this.recordManager.wakeLock.release();
					}
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
