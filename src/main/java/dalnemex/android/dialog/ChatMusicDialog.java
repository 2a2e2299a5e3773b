/*
 * Records a short tune in a full-screen dialog. While the dialog is shown it listens for music
 * notifications, each carrying a note and a type, and adds them to the edit view. The first note
 * added to an empty list fixes startTime and starts a 20 ms Timer. The Timer's PlayProgressTask
 * posts redraw messages to RefreshHandler on the dialog's thread, and stopTimer records the
 * elapsed milliseconds. The listener classes call stopTimer before they reset, send or dismiss,
 * and dismiss also unregisters the observer that show registered.
 */
package dalnemex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.common.ALog;

import java.util.Timer;

import dalnemex.android.component.ChatMusicEditView;
import dalnemex.android.component.ChatMusicView;
import dalnemex.android.tool.ImageUtils;

public class ChatMusicDialog extends Dialog implements NotificationListener {
	ChatMusicView musicView;
	ChatMusicEditView editView;
	private RelativeLayout rootLayout;
	private Window window;
	private Context context;
	private ImageView deleteImage;
	/**
	 * Wall-clock start of the take in ms; set by the first note and cleared to 0 by stopTimer.
	 */
	long startTime = 0L;
	/**
	 * Take length in ms, computed by stopTimer; e.g. a start of 1000 and a stop at 4500 give 3500.
	 * It is zeroed when a new timer starts.
	 */
	int elapsed = 0;
	private Timer timer = null;
	/**
	 * Guards timer and elapsed, because stopTimer runs both on the UI thread and on the timer
	 * thread through PlayProgressTask.
	 */
	private final Object lock = new Object();
	/**
	 * Created during construction, so its messages are handled on the thread that builds the
	 * dialog.
	 */
	Handler handler = new RefreshHandler(this);

	public ChatMusicDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = new RelativeLayout(context);
		ViewGroup.LayoutParams rLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rLayoutParams);
		// createViews builds, lays out and wires every child before the root becomes the content
		// view.
		createViews();
		setContentView(rootLayout);

	}

	private void createViews() {
		musicView = new ChatMusicView(context);
		// The id is needed so the edit area can be placed ABOVE this view.
		musicView.setId(dalnemex.android.R.id.music);
		editView = new ChatMusicEditView(context);
		deleteImage = new ImageView(context);
		deleteImage.setImageResource(dalnemex.android.R.drawable.icon_delete2);
		layoutViews();

	}

	private void layoutViews() {

		// Music view is full width, 420 scaled pixels high and pinned to the bottom.
		RelativeLayout.LayoutParams musicParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.scaleHeight(420));
		musicParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		musicView.setLayoutParams(musicParams);

		// Edit area fills the space left above the music view and holds the note view and the
		// close icon.
		RelativeLayout editAreaView = new RelativeLayout(context);
		RelativeLayout.LayoutParams editAreaParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		editAreaParams.addRule(RelativeLayout.ABOVE, dalnemex.android.R.id.music);
		editAreaView.setLayoutParams(editAreaParams);

		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ImageUtils.scaleHeight(130));
		// Note view is 130 scaled pixels high, centred vertically in the edit area.
		editParams.addRule(RelativeLayout.CENTER_VERTICAL);
		editView.setLayoutParams(editParams);
		editAreaView.addView(editView);

		RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Close icon sits bottom-right, padded 32 scaled pixels from the right and 40 from the
		// bottom.
		deleteParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		deleteImage.setLayoutParams(deleteParams);
		deleteImage.setPadding(0, 0, ImageUtils.scaleWidth(32),
				ImageUtils.scaleHeight(40));
		editAreaView.addView(deleteImage);

		rootLayout.addView(musicView);
		rootLayout.addView(editAreaView);
		bindListeners();

	}

	private void bindListeners() {
		// The icon closes the dialog; the music view's delete and send actions reset or send the
		// take.
		deleteImage.setOnClickListener(new CloseClickListener(this));
		musicView.setDeleteListener(new DeleteClickListener(this));
		musicView.setSendListener(new SendClickListener(this));
	}

	public void reset() {
		musicView.reset();
		editView.reset();

	}

	@Override
	public void dismiss() {
		// The timer is stopped first so no refresh messages are posted for a dismissed dialog;
		// notes stop arriving once the observer is removed.
		stopTimer();
		super.dismiss();
		NotificationCenter.getInstance().removeObserver(this,NotificationCenter.musicNotifyId);

	}

	@Override
	public void show() {
		super.show();
		// Window attributes are set after super.show so the window exists; it is made full screen
		// and ignores taps outside.
		window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		setCanceledOnTouchOutside(false);
		getWindow().setAttributes(params);

		// Notes are only received between show and dismiss.
		NotificationCenter.getInstance().addObserver(this,NotificationCenter.musicNotifyId);

	}

	private void startTimer() {
		synchronized (lock) {
			// Any earlier timer is cancelled so only one task runs, and elapsed restarts for the
			// new take.
			if (timer != null) {
				try {
					timer.cancel();
					timer = null;
				} catch (Exception e) {
					ALog.log("ChatMusicDialog", e.toString(), e);
				}
			}
			elapsed = 0;
			timer = new Timer();
			// First run happens at once, then every 20 ms.
			timer.schedule(new PlayProgressTask(this), 0, 20);
		}
	}

	public void stopTimer() {
		synchronized (lock) {
			if (timer != null) {
				try {
					// Elapsed is read before startTime is cleared, because it is measured from it.
					elapsed = (int)(System.currentTimeMillis() - startTime);
					timer.cancel();
					timer = null;
					startTime = 0;
				} catch (Exception e) {
					ALog.log("ChatMusicDialog", e.toString(), e);
				}
			}
		}
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		// Other ids, and notes that arrive while hidden, are ignored. args[0] is the note and
		// args[1] its type; both must be Integers or the cast throws.
		if (id == NotificationCenter.musicNotifyId && isShowing()) {
			int note = (Integer)args[0];
			int type = (Integer)args[1];
			// An empty list means this note starts the take: the same startTime goes to the edit
			// and music views before the timer starts.
			if (editView.getList().size() == 0) {
				startTime = System.currentTimeMillis();
				editView.setStartTime(startTime);
				editView.addNote(note,type);
				musicView.show(startTime);


				startTimer();

			} else {

				// Later notes are kept only while the timer runs, so after stopTimer, including
				// the three-minute cut-off, they are dropped while the list is not empty.
				if(timer != null){

					editView.addNote(note,type);
				}
			}

		}

	}
}
