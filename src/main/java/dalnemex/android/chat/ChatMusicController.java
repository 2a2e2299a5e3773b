package dalnemex.android.chat;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.SparseIntArray;

import app.notify.NotificationCenter;
import ft.common.ALog;

import java.util.LinkedList;
import java.util.Timer;

import dalnemex.android.model.PlayRecord;
import dalnemex.android.R;

/**
 * 聊天音乐控制器
 * Chat music controller
 */
public class ChatMusicController implements SoundPool.OnLoadCompleteListener {
    LinkedList playList = new LinkedList();//播放列表
    /**
     * start2 acts only from state 0, and PlayHandler only moves state 1 to 2; stop and the end of
     * the list return to 0.
     */
    int state = 0; // 0/暂停/表情播放完毕 1/准备播放 2/正在播放
    int playIndex = 0;//播放序号

    long startTime = 0;//开始播放时间
    long chatId = 0;
    long maxDuration;//最大播放时间

    private int streamId = 0;//流id
    private boolean loaded = false;

    private int playMode = 2;//播放模式

    private Timer timer = null;//定时器
    private final Object lock = new Object();//锁
    Handler handler = new PlayHandler(this);

    Runnable playTask =new PlayStepRunnable(this);
    SoundPool soundPool;//声音池
    SparseIntArray soundIds;
    /**
     * The index in this array is the key in soundIds, and playCurrent and playSound map (type,
     * key) onto these indices, so reordering changes which sound plays.
     */
    static int[] resourceIds = {R.raw.c3, R.raw.d3, R.raw.e3, R.raw.f3, R.raw.g3, R.raw.a3, R.raw.b3,
            R.raw.c4, R.raw.d4, R.raw.e4, R.raw.f4, R.raw.g4, R.raw.a4, R.raw.b4, R.raw.c5, R.raw.d5,
            R.raw.e5, R.raw.f5, R.raw.g5, R.raw.a5, R.raw.b5};
    public static ChatMusicController instance;

    /**
     * 构造方法, 初始化声音池并开始加载声音
     * Creates the sound pool and starts loading the sounds
     */
    public ChatMusicController(){
        // At most 7 streams play at once on the music stream; the last argument is the sample-rate
        // quality.
        soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);//声音池初始化
        soundPool.setOnLoadCompleteListener(this);//加载完成监听
        loadSounds();//加载音乐
    }

    /**
     * 获取实例
     * Get instance
     * @return 实例
     *          Instance
     */
    public static ChatMusicController getInstance(){
        // Creates one shared controller on first use; release() clears it, so the next call builds
        // a new pool.
        if(instance == null){
            synchronized (ChatMusicController.class){
                if(instance == null){
                    instance = new ChatMusicController();
                }

            }
        }
        return instance;
    }

    /**
     * 当前播放,从播放列表中抽出
     * Play the current, extracted from the play list
     */
    protected void playCurrent() {
        int key = ((PlayRecord)playList.get(playIndex)).getKey();//取键值
        // Type 0 maps key 1 to index 7, type 1 maps key 1 to index 14, and type 2 maps key 1 to
        // index 0. Other types leave the key unchanged.
        switch (((PlayRecord)playList.get(playIndex)).getType()){//按类型换算声音序号
            case 0:
                key += 7 - 1;//6
                break;
            case 1:
                key += 14 - 1;//13
                break;
            case 2:
                key -= 1;
                break;
        }
        // Plays at 0.8 volume on both channels, priority 1, no loop and normal rate. The stream id
        // is kept so that stopTimer can stop it.
        streamId = soundPool.play(soundIds.get(key), 0.8f, 0.8f, 1, 0, 1);//播放
    }

    /**
     * 播放
     * Play
     * @param ll 播放列表
     *           Playlist
     * @param duration 总播放时间
     *                 Total playback duration
     * @param chatId 会话id
     *               Chat  id
     */
    public void start2(LinkedList ll, long duration, long chatId) {
        // Ignored unless idle, so a call during playback does not replace the list. If sounds are
        // still loading, the list is only stored, and onLoadComplete calls this again.
        if(state == 0){
            this.playList = ll;//播放列表
            this.maxDuration = duration;//总时间
            this.chatId = chatId;//会话id
            playIndex = 0;//播放序列

            if (loaded) {//如果已加载完成,则直接播放
                state = 1;//播放状态
                NotificationCenter.getInstance().post(NotificationCenter.MUSIC_STATE, chatId, state);//首次为1, 通知开始, 状态改变
                // Message 0 reaches PlayHandler after 200 ms, which then moves state from 1 to 2.
                handler.sendEmptyMessageDelayed(0, 200);
            }
        }
    }

    /**
     * 开启进度条定时器
     * Start progress bar timer
     */
    final void startTimer() {
        synchronized (lock) {
            // Any running timer is cancelled first, so only one progress task runs at a time.
            if (timer != null) {
                try {
                    timer.cancel();
                    timer = null;
                } catch (Exception e) {
                    ALog.log("ChatMusicController", e.toString(), e);
                }
            }
            timer = new Timer();//定时器回调
            // Progress ticks start at once and repeat every 400 ms.
            timer.schedule(new ProgressTimerTask(this), 0, 400);
        }
    }

    /**
     * 停止定时器
     * stop progress bar timer
     */
    public void stopTimer() {
        synchronized (lock) {
            if (timer != null) {
                try {
                    timer.cancel();
                    timer = null;
                    startTime = 0;
                    maxDuration = 0;
                    soundPool.stop(streamId);
                } catch (Exception e) {
                    ALog.log("ChatMusicController", e.toString(), e);
                }
            }
        }
    }

    /**
     * 释放内存
     * release memory
     */
    public void release() {
        // After release the pool cannot play; clearing instance makes getInstance build a fresh
        // controller.
        this.soundPool.release();
        instance = null;
    }

    /**
     * 播放声音
     * Play sound
     * @param key 索引
     *            Index
     * @param type 类型 (0, 1, 2)
     *             Type
     */
    public void playSound(int key, int type) {
        // Same type-to-index mapping as playCurrent: type 1 with key 2 plays index 15. It plays at
        // full volume, and the stream id is not kept.
        switch (type){
            case 0:
                key += 7 - 1;
                break;
            case 1:
                key += 14 - 1;
                break;
            case 2:
                key -= 1;
                break;
            default:
                break;
        }
        soundPool.play(soundIds.get(key), 1, 1, 1, 0, 1);
    }

    /**
     * 各种声音预加载
     * The various sounds preloading
     */
    public void loadSounds() {
        // soundIds is recreated before loading starts, and the loader then fills index i with the
        // sample id for resourceIds[i].
        soundIds = new SparseIntArray();
        if(playMode != 2){
            NotificationCenter.getInstance().post(NotificationCenter.SOUND_STATE_CHANGED);
        }
        // Loading runs on a new thread; loaded stays false until onLoadComplete sees the sample at
        // the highest index.
        new Thread(new SoundLoadRunnable(this)).start();
    }

    /**
     * 判断是否已经加载完成
     * Whether the sounds have finished loading
     * @return 是否已经加载完成
     *         Whether the sounds have finished loading
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 设置播放模式
     * Sets the play mode
     * @param mode 模式
     *             Mode
     */
    public void setPlayMode(int mode) {
        playMode = mode;
        NotificationCenter.getInstance().post(NotificationCenter.SOUND_STATE_CHANGED);
    }

    /**
     * 声音加载完成
     * After the sound is loaded, call method
     * @param soundPool 声音池
     *                  Sound pool
     * @param sampleId 声音id
     *                 Sample id
     * @param status 状态码
     *               Status code
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Only the sample stored at the highest index marks loading as done; status is not
        // checked, and callbacks for earlier samples change nothing.
        if (soundIds.size()>0 && sampleId == soundIds.get(soundIds.size()-1)){//最后一个声音加载完成
            loaded = true;//加载完成
            if(playMode != 2){
                NotificationCenter.getInstance().post(NotificationCenter.PLAY_MODE_CHANGED, playMode);//界面状态
            }else{
                playMode = 2;
            }
            // Starts a list that start2 stored while loading was still in progress.
            if(playList != null && playList.size() != 0){
                start2(playList, maxDuration, chatId);//播放
            }
        }
    }

    /**
     * 停止播放
     * Stop play
     */
    public void stop() {
        try {
            // state is set to 0 first, so a pending PlayHandler message finds no queued start and
            // does nothing.
            state = 0;
            handler.removeCallbacks(playTask);//移除播放任务
            stopTimer();//停止定时器
            NotificationCenter.getInstance().post(NotificationCenter.MUSIC_STATE, chatId, state);//状态
        } catch (Exception e) {}
    }

    /**
     * 获取会话id
     * Getting a session id
     * @return 会话  id
     *          Session  id
     */
    public long getChatId() {
        return chatId;
    }

    public int getState() {
        return state;
    }

    public long getElapsed() {
        // Milliseconds since playback started; after stopTimer resets startTime to 0 this is the
        // plain current time.
        return System.currentTimeMillis() - startTime;
    }
}
