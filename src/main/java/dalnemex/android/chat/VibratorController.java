/*
 * Singleton that runs one vibration pattern at a time and tracks it with state (0 idle, 1 waiting
 * on a delay, 2 vibrating) and a token. Delayed starts and timed stops travel as messages to
 * VibratorHandler, which acts only when both the token and the state it expects still match, so a
 * message from a cancelled or replaced request does nothing. With withTimer set, a 20 ms timer
 * reports progress toward the 5 s limit in place of the stop message.
 */
package dalnemex.android.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import java.util.Timer;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;

/**
 * 振动控制
 *
 */
public class VibratorController {

    /* 单例对象 */
    private static volatile VibratorController instance = null;

    /* 振动器 */
    private Vibrator vibrator;
    /* 目标聊天对象 */
    long targetId;
    /* 记录振动计时 */
    private Timer timer;
    /* 振动起始时间 */
    long startTime;
    /* 振动时长限制 */
    private final float vibrateLimit = 5000F;
    /* 振动标示 */
    int token;
    /* 对象的标签 */
    private final String tag = "VibratorController";
    /* 对象内部锁 */
    private final Object lock = new Object();
    /* 振动消息处理对象 */
    Handler messageHandler;
    /* 振动器状态  0：空闲 1：延迟振动，还未开始  2：振动中 */
    int state;

    public VibratorController() {
        this.targetId = 0L;
        this.startTime = 0L;
        this.token = 0;
        this.state = 0;
        // The no-argument Handler binds to the calling thread's Looper, so the first getInstance
        // call must run on a thread that has one, such as the main thread.
        this.messageHandler = new VibratorHandler(this);
        this.vibrator = (Vibrator) MyApplication.appContext.getSystemService(
            Context.VIBRATOR_SERVICE);
    }

    public static VibratorController getInstance() {
        if (VibratorController.instance == null) {
            synchronized (VibratorController.class) {
                if (VibratorController.instance == null) {
                    VibratorController.instance = new VibratorController();
                }
            }
        }
        return VibratorController.instance;
    }

    /**
     * Starts at once only when idle and returns true, or returns false with no effect when busy.
     * limit is the repeat index for Vibrator.vibrate, so -1 plays the pattern once.
     */
    public boolean vibrateNow(long senderId, long[] model, int limit, boolean withTimer) {
        if (this.state == 0) {
        	this.targetId = senderId;
        	this.state = 2;
            this.vibrator.vibrate(model, limit);
            advanceToken();
            // advanceToken wraps MAX_VALUE to 0 before this increment, so tokens stay in
            // 1..Integer.MAX_VALUE and never overflow.
            this.token = this.token + 1;
            if (withTimer) {
                startTimer();
            } else {
	            Message message = Message.obtain();
	            message.what = 1;
	            message.obj = new VibrationMessage(this, senderId, model, limit, this.token, withTimer);
	            // This stop message reuses the 5000 ms limit and ends the vibration only if no
	            // newer request has moved the token on.
	            messageHandler.sendMessageDelayed(message, (long) this.vibrateLimit);
            }
            return true;
        }
        return false;
    }
    
    /**
     * When idle, it enters state 1, takes a new token and queues the start for delay ms.
     * VibratorHandler then resets the state to idle and calls vibrateNow with the same arguments.
     * Returns false if busy.
     */
    public boolean vibrateDelayed(long senderId, long[] model, int limit, long delay, boolean withTimer) {
        if (this.state == 0) {
            this.state = 1;
        	Message message = Message.obtain();
            message.what = 0;
            advanceToken();
            this.token = this.token + 1;
            message.obj = new VibrationMessage(this, senderId, model, limit, this.token, withTimer);
            messageHandler.sendMessageDelayed(message, delay);
            return true;
        }
        return false;    
    }
    
    private void advanceToken() {
        if (this.token == Integer.MAX_VALUE) {
            this.token = 0;
        }
    }

    public long getTargetId() {
        return this.targetId;
    }

    public boolean isBusy() {
    	return this.state != 0;
    }
    
    /**
     * The order matters: stopTimer posts the final progress while targetId is still set, and only
     * after that is the target cleared.
     */
    public void cancelVibration() {
        try {
        	this.state = 0;
            if (this.vibrator.hasVibrator()) {
                this.vibrator.cancel();
            }
            
            stopTimer();
            
            this.targetId = 0L;
        } catch (Exception e) {
        }
    }
    
    /**
     * 启动振动时长计时器
     */
    private void startTimer() {
        synchronized (this.lock) {
        	this.startTime = System.currentTimeMillis();
            this.timer = new Timer();
            this.timer.schedule(new VibrationTimerTask(this), 0, 20);
        }
    }
    
    /**
     * 停止振动时长计时器
     */
    final void stopTimer() {
        // Does nothing when no timer runs, so the final value is posted only once; stopping at
        // 2500 ms posts 2500 / 5000 = 0.5 with true.
        synchronized (this.lock) {
            if (this.timer != null) {
                try {
                    long vibrationTime = System.currentTimeMillis() - this.startTime;
                    this.startTime = 0;
                    this.timer.cancel();
                    this.timer = null;

                    if (this.targetId != 0) {
                        NotificationCenter.getInstance()
                            .postNotification(NotificationCenter.VIBRATION_PROGRESS, this.targetId,
                                vibrationTime / this.vibrateLimit, true);
                    }
                } catch (Exception e) {
                    Log.e(this.tag, e.toString(), e);
                }
            }
        }
    }
}
