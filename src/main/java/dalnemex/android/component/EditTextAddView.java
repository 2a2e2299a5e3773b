/*
 * Provides a height-adjustable attachment panel for a chat input. loadPages inflates the layout,
 * restores the saved keyboard height and fills a ViewPager with option pages from AttachMenu, with
 * a dot indicator when there is more than one page. While attached to a window, the panel listens
 * for SHOW_VIBRATOR notifications, which hide the pager behind a VibratorView; showPager switches
 * back. The constructors only store the context, so loadPages must run before setHeight, showPager
 * or a notification reaches the view fields.
 */
package dalnemex.android.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.external.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.adapter.EdittextPageAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.AttachMenu;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.dialog.ChatMusicDialog;
import dalnemex.android.prefs.PrefsCache;

public class EditTextAddView extends LinearLayout implements
		NotificationListener {
	private CirclePageIndicator pageIndicator;
	private ViewPager viewPager;
	private RelativeLayout container;
	private Context context;
	private EdittextPageAdapter pageAdapter;
	private VibratorView vibratorView;
	private int height;
	private int minHeight;
	private List pageList;
	private ChatMusicDialog loadingDialog;
	public EditTextAddView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context, null);
	}

	public EditTextAddView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, null);
	}

	public EditTextAddView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, null);
	}

	public EditTextAddView(Context context) {
		super(context);

		init(context, null);
	}

	private void init(Context context, Object data) {
		// In edit mode the context stays null, and all later view building depends on it.
		if (!isInEditMode()) {
			this.context = context;
		}

	}

	public void loadPages(int[] options) {
		AttachMenu.getInstance().setVisibleOptions(options);
		// With attachToRoot set to true, the layout's views become children of this LinearLayout,
		// which is why findViewById on this view finds them.
		LayoutInflater.from(context).inflate(R.layout.edittext_add_view, this,true);
		container = (RelativeLayout) findViewById(R.id.attache_container);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.attach_pager_indicator);
		viewPager = (ViewPager) findViewById(R.id.attach_view_page);
		// The default dimension applies only when no height has been saved under "keyboard".
		height = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE,MyApplication.appContext).getInt("keyboard", context.getResources().getDimensionPixelOffset(R.dimen.edittext_add_default_height));
		// The height loaded here becomes the floor. For example, with a saved height of 600,
		// setHeight(500) still gives 600.
		minHeight = height;
		// pageList is still null at this point, so this call only sizes the container and saves
		// the height. The pages are then built with that height.
		setHeight(height);
		pageList = AttachMenu.getInstance().buildPages(context, height);
		pageAdapter = new EdittextPageAdapter(pageList);
		viewPager.setAdapter(pageAdapter);
		pageIndicator.setViewPager(viewPager);
		// INVISIBLE hides the dots but keeps their space, so the pager does not shift.
		if(pageList.size()<=1){
			pageIndicator.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showPager(){
		if(vibratorView!=null){
			vibratorView.setVisibility(GONE);
		}
		pageIndicator.setVisibility(pageList.size()<=1 ? View.INVISIBLE : View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
	}
	
	public void setHeight(int height) {
		ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		if (height < minHeight) {
			height = minHeight;
		}
		this.height = height;
		layoutParams.height = height;
		container.setLayoutParams(layoutParams);
		// Every call saves the height under the "keyboard" preference, which
		// EditTextExpressionView also reads and writes.
		PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE,MyApplication.appContext).saveInt("keyboard", height);
		if(pageList!=null){
			AttachMenu.getInstance().adjustGridSpacing(pageList, this.height);
		}
		
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This registration is paired with the removal in onDetachedFromWindow, so notifications
		// arrive only while the panel is attached.
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.SHOW_VIBRATOR);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.SHOW_VIBRATOR);
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if(NotificationCenter.SHOW_VIBRATOR==id){
			// The vibrator view is created on the first notification with the current height.
			// Later notifications reuse it, bring it to the front and reset it.
			if(vibratorView==null){
				vibratorView = new VibratorView(context, height);
				vibratorView.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				container.addView(vibratorView);
				container.bringChildToFront(vibratorView);
			}else{
				vibratorView.setVisibility(VISIBLE);
				container.bringChildToFront(vibratorView);
				vibratorView.reset();
			}
			// GONE here hides both pager views completely. showPager restores them.
			pageIndicator.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The dialog is created once and reset on later calls. Playback is stopped and vibration
	 * cancelled before it is shown.
	 */
	public void showLoadingDialog(){
		if(loadingDialog==null){
			loadingDialog = new ChatMusicDialog(context,R.style.wait_dialog );
		}else{
			loadingDialog.reset();
		}
		if(RecordManager.getInstance().isPlaying()){
			RecordManager.getInstance().stopPlayback();
		}
		VibratorController.getInstance().cancelVibration();
		loadingDialog.show();
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Hiding the whole panel also resets the vibrator view, if one exists.
		if(visibility==GONE && vibratorView!=null){
			vibratorView.reset();
		}
	}
	
	public void refreshVibrator(){
		if(vibratorView!=null)vibratorView.reset();
	}

}
