/*
 * Builds a grey panel for composing a short tune. A thin time strip sits at the top, a piano
 * keyboard at the bottom, and a control row fills the gap between them, with a progress bar
 * centred and delete and send buttons at either side. Whichever constructor runs creates and lays
 * out all children in code, and every size goes through ImageUtils scaling. The buttons start
 * hidden: show reveals them and starts the time strip, and reset hides them again and resets the
 * three child views. The host supplies the button actions through setDeleteListener and
 * setSendListener.
 */
package dalnemex.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.RelativeLayout;

import dalnemex.android.R;
import dalnemex.android.tool.ImageUtils;

public class ChatMusicView extends RelativeLayout {
	ChatMusicPianoView pianoView;
	/**
	 * Sizes are in design units, not pixels. Each one is converted with ImageUtils.scaleWidth or
	 * scaleHeight at the point of use.
	 */
	private final int pianoHeight = 164;
	private final int progressBarHeight = 88;
	private final int progressBarWidth = 320;
	private final int buttonWidth = 120;
	private final int buttonHeight = 72;
	private final int buttonMargin = 32;
	private final int timeProgressHeight = 8;
	private Context context;
	
	private Button deleteButton,sendButton;
	
	private TimeProgress timeProgress;
	private ChatMusicProgressBar progressBar;
	public ChatMusicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	public ChatMusicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	public ChatMusicView(Context context) {
		super(context);
		initViews(context);
	}
	private void initViews(Context context) {
		this.context = context;
		pianoView = new ChatMusicPianoView(context);
		// The id is required because layoutControls places its row BELOW the time strip and ABOVE
		// the piano by id. Without an id those RelativeLayout rules could not resolve. The
		// progress bar needs no id because no rule refers to it.
		pianoView.setId(R.id.music_piano_view);
		progressBar = new ChatMusicProgressBar(context);
		timeProgress = new TimeProgress(context);
		timeProgress.setId(R.id.music_time_progress);
		
		sendButton = new Button(context);
		sendButton.setText(context.getString(R.string.chat_music_send));
		sendButton.setBackground(context.getResources().getDrawable(R.drawable.circle_lineblue_background));
		// The size is given in raw pixels because scaleWidth already returns a pixel value.
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,ImageUtils.scaleWidth(28));
		sendButton.setTextColor(context.getResources().getColor(R.color.color_font_lineblue));
		
		deleteButton = new Button(context);
		deleteButton.setText(context.getString(R.string.chat_music_delete));
		deleteButton.setBackground(context.getResources().getDrawable(R.drawable.circle_linered_background));
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,ImageUtils.scaleWidth(28));
		deleteButton.setTextColor(context.getResources().getColor(R.color.color_font_linered));
		setupLayout();
	}
	/**
	 * timeProgress
	 * 
	 * timeProgressLayout
	 * 
	 *             progressLayout
	 * delete progressBar send
	 * 
	 * 
	 * 
	 * pianoView
	 * */
	private void setupLayout() {
		// The time strip and the piano must both be children of this layout, because the control
		// row positions itself relative to their ids as siblings.
		setBackgroundColor(context.getResources().getColor(R.color.color_background_grey));
		LayoutParams timeProgressParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, ImageUtils.scaleHeight(timeProgressHeight));
		timeProgressParams.addRule(ALIGN_PARENT_TOP);
		timeProgress.setLayoutParams(timeProgressParams);
		addView(timeProgress);
		
		layoutPianoView();
		layoutControls();
		
	}
	private void layoutControls() {
		RelativeLayout controlLayout = new RelativeLayout(context);
		// -1 is MATCH_PARENT. The BELOW and ABOVE rules then shrink it to the gap between the time
		// strip and the piano.
		LayoutParams layoutParams = new LayoutParams(-1, -1);
		layoutParams.addRule(BELOW, timeProgress.getId());
		layoutParams.addRule(ABOVE, pianoView.getId());
		controlLayout.setLayoutParams(layoutParams);
		
		//add progressBar
		LayoutParams progressParams = new LayoutParams(ImageUtils.scaleWidth(progressBarWidth), ImageUtils.scaleHeight(progressBarHeight));
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(progressParams);
		//add sendButton
		LayoutParams sendButtonParams = new LayoutParams(ImageUtils.scaleWidth(buttonWidth), ImageUtils.scaleHeight(buttonHeight));
		// The send and delete margins mirror each other: send stays buttonMargin from the right
		// edge, and delete stays the same distance from the left.
		sendButtonParams.setMargins(0, 0, ImageUtils.scaleWidth(buttonMargin), 0);
		sendButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sendButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		sendButton.setLayoutParams(sendButtonParams);
		//add deleteButton
		LayoutParams deleteButtonParams = new LayoutParams(ImageUtils.scaleWidth(buttonWidth), ImageUtils.scaleHeight(buttonHeight));
		deleteButtonParams.setMargins(ImageUtils.scaleWidth(buttonMargin), 0, 0, 0);
		deleteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		deleteButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		deleteButton.setLayoutParams(deleteButtonParams);
		
		controlLayout.addView(progressBar);
		controlLayout.addView(sendButton);
		controlLayout.addView(deleteButton);
		addView(controlLayout);
		
		// The buttons are added first and then hidden, so they stay in the hierarchy while
		// invisible. They appear only once show is called.
		deleteButton.setVisibility(GONE);
		sendButton.setVisibility(GONE);
		bindKeyChangeListener();
	}
	private void bindKeyChangeListener() {
		// The listener is handed this panel, which ties key type changes on the progress bar back
		// to it.
		progressBar.setKeyChangeListener(new ChatMusicKeyTypeListener(this));
	}
 
	private void layoutPianoView() {
		LayoutParams pianoParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, ImageUtils.scaleHeight(pianoHeight));
		pianoParams.addRule(ALIGN_PARENT_BOTTOM);
		pianoView.setLayoutParams(pianoParams);
		addView(pianoView);
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Returns the panel to its just-built state: all three children are reset and both buttons are
	 * hidden again.
	 */
	public void reset(){
		timeProgress.reset();
		progressBar.reset();
		pianoView.reset();
		deleteButton.setVisibility(GONE);
		sendButton.setVisibility(GONE);
	}
	/**
	 * The given start time goes to the time strip, which refresh then redraws.
	 */
	public void show(long startTime){
		deleteButton.setVisibility(VISIBLE);
		sendButton.setVisibility(VISIBLE);
		timeProgress.setStartTime(startTime);
	}
	public void refresh(){
		timeProgress.invalidate();
	}
	public void setDeleteListener(OnClickListener listener){
		deleteButton.setOnClickListener(listener);
	}
	public void setSendListener(OnClickListener listener){
		sendButton.setOnClickListener(listener);
	}
}
