/*
 * Singleton that records voice clips to AMR files and plays saved clips, singly or as a list.
 * Recording runs a 200 ms amplitude timer, and playback runs a 17 ms progress timer plus a
 * completion listener that walks recordList by playIndex. Both paths take transient audio focus
 * with focusListener and give it up when they end. Fields are package-visible so the helper
 * classes can read and change them, and lock serialises starting and stopping.
 */
package dalnemex.android.chat;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.PowerManager;
import android.util.Log;
import android.util.LongSparseArray;

import dalnemex.android.R;

import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.content.AudioChatEntity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Timer;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.ChatRecordItem;

/**
 * 录音管理 用来录音和播放录音
 * 
 *
 */
public class RecordManager {

	/* 单例对象 */
	private static volatile RecordManager instance = null;
	/* 声音动画资源 */
	public static int[][] voiceResIds = null;
	/* 当前播放的聊天条目 */
	ChatRecordEntity currentRecord;

	/* 音量管理对象 */
	AudioManager audioManager;
	/* 传感器管理对象 */
	private SensorManager sensorManager;
	/* 接近传感器 */
	Sensor proximitySensor;

	/* 录音器 */
	MediaRecorder recorder;
	/* 录音开始时间 */
	long recordStartTime;
	/* 录音结束时间 */
	private long recordStopTime;
	/* 对象标签 */
	private final String tag = "RecordManager";
	private final int sampleLimit = 100;
	/* 录音定时器 */
	private Timer recordTimer = null;
	/* 播放定时器 */
	private Timer playTimer = null;
	/* 对象内部锁 */
	private final Object lock = new Object();
	/* 电源管理 */
	private PowerManager powerManager = null;
	/* 液晶开关 */
	PowerManager.WakeLock wakeLock = null;
	/* 录音采样分频 */
	int amplitudeDivisor = 600;
	/* 录音状态 */
	private int recordState = 0;
	/* 动画帧数 */
	int animationFrame = 0;
    /* 最大帧数 */
	private final int frameMax = 6;
	/* 音频播放索引 */
	int playIndex = 0;
	/* 批量播放的录音列表 */
	LongSparseArray recordList = new LongSparseArray();
	
	/* 媒体播放器 */
	MediaPlayer player = null;

	/**
	 * One listener object serves every request and abandon, because abandonAudioFocus matches the
	 * listener given to requestAudioFocus.
	 */
	AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);

	public RecordManager() {
		initVoiceResources();
		initSensors();
	}

	/**
	 * Double-checked lazy creation, where the volatile field lets other threads see a fully built
	 * instance without taking the lock.
	 */
	public static RecordManager getInstance() {
		if (instance == null) {
			synchronized (RecordManager.class) {
				if (instance == null) {
					instance = new RecordManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化声音动画资源
	 */
	private void initVoiceResources() {
		// The table is static, so only the first instance fills it.
		if (voiceResIds == null) {
			voiceResIds = new int[frameMax][frameMax];
			// Indices 1 to 6 match the drawables voice_1_1 to voice_6_6, stored at [i-1][j-1]; a
			// missing name leaves its slot at 0.
			for (int i = 1; i < frameMax + 1; i++) {
				for (int j = 1; j < frameMax + 1; j++) {
					try {
						Field field = R.drawable.class.getField("voice_" + i + "_" + j);
						int n = field.getInt(field.getName());
						voiceResIds[i - 1][j - 1] = n;
					} catch (NoSuchFieldException e1) {
						e1.printStackTrace();
					} catch (IllegalAccessException e1) {
						e1.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 开始录制AMR文件
	 * 
	 * @param recAudioFile
	 * @return true:开始录制成功 false:开始录制失败
	 */
	public boolean startRecording(File recAudioFile) {
		boolean isSuccess = true;
		synchronized (this.lock) {
			this.recordState = 0;
			// One recorder is reused and is recreated only after stopRecording has released and
			// nulled it.
			if (this.recorder == null) {
				this.recorder = new MediaRecorder();
			}
			try {
				// reset readies a reused recorder; then source, format, encoder and file must be
				// set in this order before prepare, or MediaRecorder throws IllegalStateException.
				this.recorder.reset();
				this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				this.recorder.setOutputFile(recAudioFile.getAbsolutePath());
				this.recorder.setMaxDuration(65000);
				this.recorder.prepare();
				this.recorder.start();
				// The start time is taken only after start succeeds, and AmplitudeRunnable
				// measures the 60 s limit from it while stopRecording measures the clip length.
				this.recordStartTime = System.currentTimeMillis();
				this.audioManager.requestAudioFocus(focusListener,
						AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
				startAmplitudeTimer();
			} catch (IllegalStateException ex) {
				isSuccess = false;
				Log.i(this.tag, "call startAmr(File mRecAudioFile) failed!" + ex.getMessage());
			} catch (IOException ex) {
				isSuccess = false;
				Log.i(this.tag, "call startAmr(File mRecAudioFile) failed!" + ex.getMessage());
			} catch (Exception ex) {
				isSuccess = false;
			}
		}
		return isSuccess;
	}

	/**
	 * 停止录制
	 */
	public void stopRecording() {
		synchronized (this.lock) {
			if (this.recorder != null) {

				// RECORD_FINISHED carries stop minus start in ms, e.g. 12500 - 2500 = 10000 for a
				// ten-second clip.
				this.recordStopTime = System.currentTimeMillis();

				try {
					this.recorder.setOnErrorListener(null);
					// stop throws a RuntimeException when no valid audio was captured, such as a
					// stop right after start, and control then passes to the catch below.
					this.recorder.stop();
					this.recorder.reset();
					this.recorder.release();
					this.recorder = null;
					stopAmplitudeTimer();
					this.audioManager.abandonAudioFocus(focusListener);
					NotificationCenter.getInstance().postNotification(NotificationCenter.RECORD_FINISHED, new Object[]{this.recordStopTime - this.recordStartTime});
				} catch (Exception ex) {
					// On failure the recorder is reset, released and dropped, sampling and focus
					// end, and no finished notification is posted.
					this.recorder.reset();
					this.recorder.release();
					this.recorder = null;
					stopAmplitudeTimer();
					this.audioManager.abandonAudioFocus(focusListener);
				}
			}
		}
	}

	/**
	 * 播放聊天记录
	 * 
	 * @param recordPath
	 */
	public boolean startPlaying(String recordPath) {
		synchronized (this.lock) {
			// Builds a new player on every call, releasing any previous one. The completion
			// listener is attached before start so the end of the clip is caught.
			if (this.player != null) {
				this.player.release();
			}
			this.player = new MediaPlayer();
			boolean isSuccess = true;
			try {
				// prepare is synchronous, so a missing file or unreadable format throws before
				// start and the call returns false with the new player unstarted.
				this.player.setDataSource(recordPath);
				this.player.prepare();
				this.player.setOnCompletionListener(new PlaybackCompletionListener(this));
				this.player.start();
				startProgressTimer();
				this.audioManager.requestAudioFocus(focusListener,
						AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			} catch (Exception e) {
				isSuccess = false;
				Log.e(this.tag, e.toString(), e);
			}
			return isSuccess;
		}
	}

	/**
	 * Moves list playback on by one: it deselects the finished item and clears its saved position,
	 * selects the next item, makes it currentRecord, posts PLAYBACK_STOPPED for the previous
	 * record, and plays the new file if it exists. playIndex + 1 must lie inside recordList.
	 */
	protected void playNext() {
		ChatRecordItem prevItem = (ChatRecordItem) this.recordList.valueAt(this.playIndex);
		prevItem.setSelected(false);
		prevItem.setState(0);
		this.playIndex++;
		ChatRecordItem item = (ChatRecordItem) this.recordList.valueAt(this.playIndex);
		item.setSelected(true);
		ChatRecordEntity entity = ChatBuilder.build(item.getRecord());
		long prevId = this.currentRecord.getLocalId();
		this.currentRecord = (AudioChatEntity) entity;

		NotificationCenter.getInstance()
				.postNotification(NotificationCenter.PLAYBACK_STOPPED, prevId, 0);

		File file = FtCenterController.getInstance().center.getFileCenter()
				.getChatAudioFile(entity.getFileName());
		// An item's state holds a position in ms saved by stopPlayback, so a clip stopped at 4200
		// resumes there, while 0 means play from the start.
		if (file.exists() && startPlaying(file.getAbsolutePath()) && item.getState() > 0) {
			seekPlayback(item.getState());
		}
	}

	/**
	 * 停止播放AMR
	 */
	protected void onPlaybackStopped(int position) {
		((ChatRecordItem) this.recordList.valueAt(this.playIndex)).setSelected(false);

		// Shared stop handling after the item is deselected: it removes the proximity listener,
		// releases the wake lock, puts audio back on the speaker in normal mode, and posts the
		// stopped record with its position and earpiece off.
		if (this.sensorManager != null) {
			if (this.proximitySensor != null) {
				this.sensorManager.unregisterListener(this.proximityListener);
			}
		}
		if (this.wakeLock != null && this.wakeLock.isHeld()) {
			this.wakeLock.release();
		}

		this.audioManager.setSpeakerphoneOn(true);
		this.audioManager.setMode(AudioManager.MODE_NORMAL);

		NotificationCenter.getInstance()
				.postNotification(NotificationCenter.PLAYBACK_STOPPED, this.currentRecord.getLocalId(), position);
		NotificationCenter.getInstance().postNotification(NotificationCenter.EARPIECE_MODE_CHANGED, new Object[]{false});
	}

	/**
	 * 设置批量播放的录音列表
	 * 
	 * @param recordList
	 */
	public void setRecordList(LongSparseArray recordList) {
		if (this.recordList != null) {
			this.recordList.clear();
		}
		this.recordList = recordList;
		// A non-empty list starts playback at index 0, selecting the first item and making it
		// currentRecord, and plays its file if it exists; an empty or null list only replaces the
		// field.
		if (recordList != null && recordList.size() != 0) {
			ChatRecordItem item = (ChatRecordItem) recordList.valueAt(0);
			item.setSelected(true);
			this.currentRecord = (AudioChatEntity) ChatBuilder.build(item
					.getRecord());
			this.playIndex = 0;

			File file = FtCenterController.getInstance().center.getFileCenter()
					.getChatAudioFile(this.currentRecord.getFileName());
			if (file.exists()) {
				// The proximity listener is registered only here, so earpiece switching covers
				// list playback, and onPlaybackStopped removes it.
				this.sensorManager.registerListener(
						this.proximityListener, this.proximitySensor, SensorManager.SENSOR_DELAY_UI);
				if (startPlaying(file.getAbsolutePath()) && item.getState() > 0) {
					seekPlayback(item.getState());
				}
			}
		}
	}

	private void initSensors() {
		this.audioManager = (AudioManager) MyApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
		this.sensorManager = (SensorManager) MyApplication.appContext.getSystemService(
				Context.SENSOR_SERVICE);
		this.proximitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		this.powerManager = (PowerManager) MyApplication.appContext.getSystemService(
				Context.POWER_SERVICE);
		// PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while the sensor reads near, and
		// ProximitySensorListener acquires and releases it.
		this.wakeLock = this.powerManager.newWakeLock(
				PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "chatAdapter");
		this.proximityListener = new ProximitySensorListener(this);
	}

	private SensorEventListener proximityListener;

	/**
	 * 开始录音定时响应
	 */
	private void startAmplitudeTimer() {
		// A running timer is cancelled first, so only one amplitude timer runs at a time.
		synchronized (this.lock) {
			if (this.recordTimer != null) {
				try {
					this.recordTimer.cancel();
					this.recordTimer = null;
				} catch (Exception ex) {
					Log.e("tmessages", ex.toString(), ex);
				}
			}

			this.recordTimer = new Timer();
			this.recordTimer.schedule(new AmplitudeTimerTask(this), 0, 200);
		}
	}

	/**
	 * 停止录音定时响应
	 */
	private void stopAmplitudeTimer() {
		synchronized (this.lock) {
			if (this.recordTimer != null) {
				try {
					this.recordTimer.cancel();
					this.recordTimer = null;
				} catch (Exception ex) {
					Log.e(this.tag, ex.toString(), ex);
				}
			}
		}
	}

	/**
	 * 开始播放定时响应
	 */
	private void startProgressTimer() {
		synchronized (this.lock) {
			if (this.playTimer != null) {
				try {
					this.playTimer.cancel();
					this.playTimer = null;
				} catch (Exception ex) {
					Log.e("tmessages", ex.toString(), ex);
				}
			}

			this.playTimer = new Timer();
			// The first tick runs at once, then one every 17 ms, about 59 updates a second.
			this.playTimer.schedule(new PlaybackProgressTimerTask(this), 0, 17);
		}
	}

	/**
	 * 停止播放定时响应
	 */
	final void stopProgressTimer() {
		synchronized (this.lock) {
			if (this.playTimer != null) {
				try {
					this.playTimer.cancel();
					this.playTimer = null;
				} catch (Exception ex) {
					Log.e(this.tag, ex.toString(), ex);
				}
			}
		}
	}

	/**
	 * 录音是否处于播放状态
	 * 
	 * @return true：正在播放 false：目前没有播放
	 */
	public boolean isPlaying() {
		return (this.player == null ? false : this.player.isPlaying());
	}

	public void seekPlayback(int millis) {
		if (this.player != null && this.player.isPlaying()) {
			this.player.seekTo(millis);
		}
	}

	public int getPlaybackPosition() {
		return (this.player != null && this.player.isPlaying() ? this.player
				.getCurrentPosition() : 0);
	}

	/**
	 * Ends playback and the list: the current item keeps its position in ms as state for a later
	 * resume, the shared stop handling runs, and the player is stopped, released and nulled.
	 * Returns false only when there is no player.
	 */
	public boolean stopPlayback() {
		synchronized (this.lock) {
			boolean isSuccess = false;
			if (this.player != null) {
				ChatRecordItem item = (ChatRecordItem) this.recordList
						.valueAt(this.playIndex);
				item.setSelected(false);
				item.setState(this.player.getCurrentPosition());
				onPlaybackStopped(this.player.getCurrentPosition());
				// The list is cleared in place, so the LongSparseArray the caller gave
				// setRecordList is emptied too.
				this.recordList.clear();
				this.player.stop();
				this.player.release();
				this.player = null;
				isSuccess = true;
				this.audioManager.abandonAudioFocus(focusListener);
			}
			return isSuccess;
		}
	}
}
