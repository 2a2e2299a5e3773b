/*
 * Hold-to-record voice input view. VoiceRecordTouchListener starts recording, tracks
 * cancel-by-drag in cancelled, and asks the shared handler to stop. When RECORD_FINISHED arrives,
 * this view dismisses the popup and either deletes the file or hands it to the FileCallback.
 * RECORD_FINISHED and RECORD_REQUEST_STOP are observed only between attach and detach.
 */
package dalnemex.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.dialog.RecordTimerPopup;
import dalnemex.android.tool.ToastHelper;

public class VoiceRecordView extends LinearLayout implements
		NotificationListener {

	RelativeLayout touchArea;
	ImageView changeImage;
	private Context context;
	RecordTimerPopup recordDialog;
	File recordFile;
	private FileCallback completeListener;
	float touchY;
	float touchX;
	int touchSlop;
	/**
	 * Shared with the touch listener and VoiceRecordHandler: message 1 stops recording, and
	 * message 0 re-enables touchArea.
	 */
	Handler handler = new VoiceRecordHandler(this);
	/**
	 * Becomes true once a drag passes touchSlop or the gesture is cancelled; it is checked on
	 * RECORD_FINISHED to discard the file.
	 */
	boolean cancelled = false;
	private int recordTime = 0;// 单位:毫秒

	public VoiceRecordView(Context context) {
		super(context);
		initView(context, null);
	}

	public VoiceRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, null);
	}

	public VoiceRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, null);
	}

	public VoiceRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context, null);
	}

	public void setOnComplete(FileCallback listener) {
		this.completeListener = listener;
	}

	// 初始化View
	private void initView(Context context, Object object) {
		// In the layout editor nothing is inflated, so changeImage, touchArea and recordDialog
		// stay null.
		if (isInEditMode()) {
			return;
		}
		this.context = context;
		touchSlop = context.getResources().getDimensionPixelOffset(
				R.dimen.record_touch_slop);
		if (!isInEditMode()) {
			LayoutInflater.from(context).inflate(R.layout.layout_voicerecordview,
					this, true);
			changeImage = (ImageView) findViewById(R.id.change_input);

			touchArea = (RelativeLayout) findViewById(R.id.chat_record_touch);
			touchArea.setOnTouchListener(new VoiceRecordTouchListener(this, context));
			recordDialog = new RecordTimerPopup(context);
		}
	}

	public File getFile() {
		return recordFile;
	}

	/**
	 * Needs the inflated layout, so it must not be called on a view shown in the layout editor.
	 */
	public void setChangeClick(View.OnClickListener listener) {
		changeImage.setOnClickListener(listener);
	}

	/**
	 * Returns milliseconds from the last RECORD_FINISHED that was not cancelled, including takes
	 * too short to keep; it is 0 before any.
	 */
	public int getTime() {
		return recordTime;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.RECORD_FINISHED);
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.RECORD_REQUEST_STOP);

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.RECORD_FINISHED);
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.RECORD_REQUEST_STOP);
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.RECORD_FINISHED) {
			recordDialog.dismiss();
			if (cancelled) {
				if (recordFile.exists()) {
					recordFile.delete();
				}
			} else {
				// For example, 800 ms gives 800 / 1000 = 0, so the take is rejected as too short
				// and deleted; 1500 ms gives 1 and is kept.
				recordTime = (int) (long) (Long) args[0];
				if ((Long) args[0] / 1000 < 1) {
					ToastHelper toast = new ToastHelper(context,
							context.getResources().getString(
									R.string.tipTimeless));
					toast.show();
					if (recordFile.exists()) {
						recordFile.delete();
					}
				} else {
					// The file reaches the callback only when a listener is set and the file
					// exists and is non-empty; an empty file shows tipCheckRecord instead.
					if (completeListener != null && recordFile != null
							&& recordFile.exists()) {
						if (recordFile.length() == 0) {
							ToastHelper toast = new ToastHelper(context,
									context.getResources().getString(
											R.string.tipCheckRecord));
							toast.show();
						} else {
							completeListener.onFileReady(recordFile);
						}
					}
				}
			}
		}
		// A stop request takes the same path as lifting the finger: message 1 after 500 ms.
		if (id == NotificationCenter.RECORD_REQUEST_STOP) {
			handler.sendEmptyMessageDelayed(1, 500);
		}
	}
}
