/*
 * Hosts the pattern recorder: a VibratorProgressBar on top and, below it, a hint panel whose image
 * takes touches, plus three buttons that replace the hint when setHintVisible(false) is called.
 * While attached it listens on NotificationCenter for new points and progress updates, mirroring
 * each point into its own list and the bar's. startVibration turns the recorded points into delays
 * for VibratorController and starts a timer task at the 20 ms poll interval. reset and
 * onDetachedFromWindow cancel timers, and reset also clears the points.
 */
package dalnemex.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Timer;

import dalnemex.android.R;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.tool.ImageUtils;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;

public class VibratorView extends RelativeLayout implements NotificationListener{

	private Context context;
	
	private final String tag = "VibratorView";
	
	ImageView centerButton;
	ImageView leftButton;
	ImageView rightButton;
	VibratorProgressBar progressBar;
	
	/**
	 * container
	 */
	RelativeLayout container;
	
	/**
	 * 提示文字和声纹部分的layout
	 */
	LinearLayout hintLayout;
	
	/**
	 * 声音
	 */
	ImageView centerImage;
	/**
	 * 提示文字
	 */
	TextView hintText;
	
	//坐标系
	private int centerWidth = 200;
	private int centerHeight = 200;
	private int sideWidth = 120;
	private int sideHeight = 120;
	private int sideMargin = 64;
	private int progressHeight = 28;
	/**
	 * Applied as sp directly, not through ImageUtils.
	 */
	private int hintTextSize = 12;
	
	//启动一个Timer驱动进度条
	private final long pollInterval = 20;
	/**
	 * Same 5000 ms span the progress bar maps across its width, so millis / maxDuration is the
	 * cursor fraction: 2500 ms gives 0.5.
	 */
	private final float maxDuration = 5000.0F;
	private Timer vibrateTimer;
	Timer progressTimer;
	boolean ready = false;
	/**
	 * Set by startVibration; reset checks it to decide whether to stop the progress timer and
	 * vibration.
	 */
	boolean vibrating = false;
	long elapsedTime = 0;
	long startTime = 0;
	
	//标志点的位置
	LinkedList<Long> vibratorPoints = new LinkedList<Long>();
	
	public VibratorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public VibratorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VibratorView(Context context, int defStyle) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		
		progressBar = new VibratorProgressBar(context);
		// The id lets initProgressLayout place the container BELOW the bar.
		progressBar.setId(R.id.VibratorProgressBar_id_1);
		
		container = new RelativeLayout(context);
		centerImage = new ImageView(context);
		centerImage.setId(R.id.VibratorProgressBar_id_2);
		hintText = new TextView(context);
		hintLayout = new LinearLayout(context);
		centerButton = new ImageView(context);
		// The side buttons are positioned LEFT_OF and RIGHT_OF this id.
		centerButton.setId(R.id.VibratorProgressBar_id_3);
		leftButton = new ImageView(context);
		rightButton = new ImageView(context);
		
		initProgressLayout();
	}
	
	private void initProgressLayout(){
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, ImageUtils.scaleHeight(progressHeight));
		int top = getResources().getDimensionPixelOffset(R.dimen.vibrator_progress_margin_top);
		int left_right = getResources().getDimensionPixelOffset(R.dimen.vibrator_progress_margin_left_right);
		p.setMargins(left_right, top, left_right, 0);
		
		LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		containerParams.addRule(RelativeLayout.BELOW, R.id.VibratorProgressBar_id_1);
		
		progressBar.setLayoutParams(p);
		container.setLayoutParams(containerParams);
		
		// The bar and container are added first, then the panel and buttons are placed inside the
		// container.
		this.addView(progressBar);
		this.addView(container);
		//初始化中间panel
		this.initCenterPanel();
		//初始化两侧的按钮
		this.initSideButtons();
	}
	
	private void initCenterPanel(){
		LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout.LayoutParams imageParams = new LayoutParams(ImageUtils.scaleWidth(centerWidth), ImageUtils.scaleHeight(centerHeight));
		RelativeLayout.LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		centerImage.setLayoutParams(imageParams);
		centerImage.setImageResource(R.drawable.biz_act_btn_038);
		
		hintLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		hintLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		hintLayout.setLayoutParams(containerParams);
		
		hintText.setLayoutParams(textParams);
		hintText.setText(context.getString(R.string.sound_hint));
		hintText.setTextColor(context.getResources().getColor(R.color.vibrator_hint_color));
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
		hintText.setPadding(0, ImageUtils.scaleHeight(12), 0, 0);
		
		container.addView(hintLayout);
		hintLayout.addView(centerImage);
		hintLayout.addView(hintText);
		
		centerImage.setOnTouchListener(new VibratorTouchListener(this));
	}
	
	
	private void initSideButtons(){
		LayoutParams centerButtonParams = new LayoutParams(ImageUtils.scaleWidth(centerWidth), ImageUtils.scaleHeight(centerHeight));
		centerButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		int hMargin = ImageUtils.scaleWidth(sideMargin);
		// These side margins on the centre button set the gap to the side buttons placed beside
		// it.
		centerButtonParams.setMargins(hMargin, 0, hMargin, 0);
		
		LayoutParams rightButtonParams = new LayoutParams(ImageUtils.scaleWidth(sideWidth), ImageUtils.scaleHeight(sideHeight));
		rightButtonParams.addRule(RelativeLayout.RIGHT_OF, R.id.VibratorProgressBar_id_3);
		rightButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		LayoutParams leftButtonParams = new LayoutParams(ImageUtils.scaleWidth(sideWidth), ImageUtils.scaleHeight(sideHeight));
		leftButtonParams.addRule(RelativeLayout.LEFT_OF, R.id.VibratorProgressBar_id_3);
		leftButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		centerButton.setLayoutParams(centerButtonParams);
		rightButton.setLayoutParams(rightButtonParams);
		leftButton.setLayoutParams(leftButtonParams);
		
		centerButton.setImageResource(R.drawable.biz_act_btn_040);
		rightButton.setImageResource(R.drawable.biz_act_btn_043);
		leftButton.setImageResource(R.drawable.biz_act_btn_041);
		
		container.addView(centerButton);
		container.addView(rightButton);
		container.addView(leftButton);
		
		//默认隐藏这三个按钮
		centerButton.setVisibility(GONE);
		rightButton.setVisibility(GONE);
		leftButton.setVisibility(GONE);
		
		bindClickListeners();
	}
	
	private void bindClickListeners(){
		centerButton.setOnClickListener(new VibratorPatternClickListener(this));
		rightButton.setOnClickListener(new VibratorToggleListener(this));
		leftButton.setOnClickListener(new VibratorResetListener(this));
	}
	
	protected void startVibration(){
		// With no recorded points nothing plays and no timer starts.
		if(vibratorPoints == null || vibratorPoints.size() == 0){
			return;
		}
		
		//开始播放声音，并且启动进度条
		vibrating = true;
		startTime = System.currentTimeMillis();
		progressBar.setCurrent(0);
		progressBar.refresh();
		
		// Delays are gaps between consecutive points: [0,100,450,600] gives [0,100,350,150].
		long[] delay = new long[vibratorPoints.size()];
		delay[0] = 0;
		for(int i=1; i<vibratorPoints.size(); i++){
			delay[i] = vibratorPoints.get(i) - vibratorPoints.get(i-1);
		}
		// Any running pattern is cancelled before the new one is handed to VibratorController.
		VibratorController.getInstance().cancelVibration();
		VibratorController.getInstance().vibrateNow(0, delay, -1, false);
		
		startProgressTimer();
	}

	public void setHintVisible(boolean visible){
		// Hint and buttons are exclusive: true shows the hint and hides all three buttons, false
		// the reverse.
		if(visible){
			hintLayout.setVisibility(VISIBLE);
			
			//隐藏按钮
			centerButton.setVisibility(GONE);
			rightButton.setVisibility(GONE);
			leftButton.setVisibility(GONE);
		}else{
			hintLayout.setVisibility(GONE);
			
			//显示按钮
			centerButton.setVisibility(VISIBLE);
			rightButton.setVisibility(VISIBLE);
			leftButton.setVisibility(VISIBLE);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Observers exist only while attached; onDetachedFromWindow removes them and also stops
		// both timers.
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.vibratorPointAdded);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.vibratorProgressChanged);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.vibratorPointAdded);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.vibratorProgressChanged);
		this.stopProgressTimer();
		this.stopVibrateTimer();
	}
	
	
	/**
	 * Guards both timer fields, which are created and cancelled only inside blocks on this lock.
	 */
	private final Object lock =new Object();
	
	private void startProgressTimer(){
		synchronized (lock) {
			progressTimer = new Timer();
			// VibratorTickTask runs at once and then every 20 ms until stopProgressTimer cancels
			// it.
			progressTimer.schedule(new VibratorTickTask(this), 0, pollInterval);
		}
	}
	/**
	 * 驱动声音
	 */
	final void startVibrateTimer() {
		
		synchronized (lock) {
			vibrateTimer = new Timer();
			// Runs every 19 ms (pollInterval - 1).
			vibrateTimer.schedule(new VibratorProgressTask(this), 0, pollInterval-1);
		}
	}

	/**
	 * 关闭驱动
	 */
	final void stopVibrateTimer() {
		// The device vibration is cancelled even when no vibrate timer exists.
		VibratorController.getInstance().cancelVibration();
		synchronized (lock) {
			if (vibrateTimer != null) {
				try {
					elapsedTime = 0;
					vibrateTimer.cancel();
					vibrateTimer = null;
				} catch (Exception e) {
					Log.e(tag, e.toString(), e);
				}
			}
		}
	}
	
	final void stopProgressTimer(){
		// Also restores the right button's initial image.
		this.rightButton.setImageResource(R.drawable.biz_act_btn_043);
		synchronized (lock) {
			if(progressTimer != null){
				try {
					elapsedTime = 0;
					progressTimer.cancel();
					progressTimer = null;
				} catch (Exception e) {
					Log.e(tag, e.toString(), e);
				}
			}
		}
	}

	/**
	 * Stops playback when vibrating and always cancels the vibrate timer. It then clears both
	 * point lists and brings the hint back with the buttons hidden.
	 */
	public void reset() {
		//如果正在播放，清空计时器
		if(vibrating){
			this.stopProgressTimer();
			VibratorController.getInstance().cancelVibration();
		}
		//如果驱动已经开启，删除驱动
		this.stopVibrateTimer();
		
		//初始化一些数据
		progressBar.reset();
		vibratorPoints.clear();
		this.setHintVisible(true);
	}

	@Override
	public void didReceivedNotification(int notifyId, Object... args) {
		// args are (Boolean start, Long millis); the cursor moves to the new point before the
		// point is added to both lists.
		if(notifyId == NotificationCenter.vibratorPointAdded){
			boolean start = (Boolean) args[0];
			long duration = (Long)args[1];
			this.progressBar.setCurrent(duration/maxDuration);
			this.progressBar.addVibratorPoint(duration, start);
			this.addVibratorPoint(duration, start);
		}
		if(notifyId == NotificationCenter.vibratorProgressChanged){
			// Here args[0] is the Long elapsed millis, and only the cursor moves.
			long duration = (Long)args[0];
			this.progressBar.setCurrent(duration/maxDuration);
			this.progressBar.refresh();
		}
	}
	
	/**
	 * Same rule as VibratorProgressBar.addVibratorPoint, so this list and the bar's match as long
	 * as both get the same calls; unlike the bar's version it does not redraw.
	 */
	private void addVibratorPoint(long millis, boolean start){
		int size = vibratorPoints.size();
		if(size == 0){
			vibratorPoints.add(0l);
			vibratorPoints.add(millis);
		}else if(size%2 == 0 && !start){//need to add
			vibratorPoints.add(millis);
		}else if(size%2 != 0 && start){//need to add
			vibratorPoints.add(millis);
		}else{
			vibratorPoints.set(vibratorPoints.size()-1, millis);
		}
	}
}
