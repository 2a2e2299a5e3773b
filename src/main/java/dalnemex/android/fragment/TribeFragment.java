package dalnemex.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.activity.TribeDetailActivity;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.prefs.PrefsCache;

/**
 * Tribe tab. It shows the topic and message entries, the banners for failed posts and replies, and
 * a dot when there are unread items.
 */
public class TribeFragment extends BaseFragment implements NotificationListener, View.OnClickListener {
	
	private SimpleSettingView 	  topicSetting;
	private SimpleSettingView     messageSetting;
	private View 				  contentView;
	private RelativeLayout  	  postFailLayout;
	private TextView              postFailCount;
	private RelativeLayout        replyFailLayout;
	private TextView              replyFailCount;
	private TextView              unreadBadge;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation. Before it is returned again it must be
		// detached from its old parent, because a view with a parent cannot be added to another
		// one.
		if (contentView != null) {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		} else {
			contentView = inflater.inflate(R.layout.fragment_tribe, null);
			topicSetting = (SimpleSettingView) contentView.findViewById(R.id.topiclist_setting);
			messageSetting = (SimpleSettingView) contentView.findViewById(R.id.messagelist_setting);
			replyFailLayout = (RelativeLayout) contentView.findViewById(R.id.reply_fail_layout);
			replyFailCount = (TextView) contentView.findViewById(R.id.reply_fail_count);
			postFailLayout = (RelativeLayout) contentView.findViewById(R.id.publish_fail_layout);
			postFailCount = (TextView) contentView.findViewById(R.id.publish_fail_count);
			unreadBadge    =  (TextView) contentView.findViewById(R.id.unread_badge);
			topicSetting.setOnClickListener(this);
			messageSetting.setOnClickListener(this);
			// loadData does nothing until this flag is set, because it touches views that only
			// exist after inflation.
			initialized = true;
			
			refreshMessageSign();
		}

		return contentView;
	}

	/**
	 * Observers are added here and removed in onDestroy. Notifications can therefore arrive while
	 * no view exists, so the handler checks its views for null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerObservers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.EVENT_UNREAD_CLEARED);
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.EVENT_DYNAMIC_UNREAD_CHANGED);
	}

	private void registerObservers() {
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.EVENT_UNREAD_CLEARED);
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.EVENT_DYNAMIC_UNREAD_CHANGED);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The failure banners are rebuilt on every resume, so they pick up posts or replies that
		// failed while the tab was hidden.
		refreshFailEntries();
		MobclickAgent.onPageStart("TribeFragment");
	}

	/**
	 * 刷新错误提示条目
	 */
	private void refreshFailEntries() {

		// A failed reply from mailDb shows the reply banner. A failed topic from topicDb shows the
		// post banner.
		List posts = FtCenterController.getInstance().center
				.getDbCenter().mailDb().searchFailPost();

		if (FtCenterController.getInstance().center.getDbCenter().topicDb()
				.searchFailTopics().size() > 0) {
			// The underline and click listener are set only when the banner is not already shown.
			// Repeated resumes do not redo them.
			if(!postFailLayout.isShown()){
				postFailCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				postFailCount.getPaint().setAntiAlias(true);
				postFailLayout.setVisibility(View.VISIBLE);
				postFailLayout.setOnClickListener(new PostFailClickListener(this));
			}
			
		} else {
			postFailLayout.setVisibility(View.GONE);
		}

		
		if (posts.size() > 0) {
			if(!replyFailLayout.isShown()){
				replyFailCount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				replyFailCount.getPaint().setAntiAlias(true);
				replyFailLayout.setVisibility(View.VISIBLE);
				replyFailLayout.setOnClickListener(new ReplyFailClickListener(this));
			}
		} else {
			replyFailLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loadData() {
		if (initialized) {
			refreshMessageSign();
			// The badge is shown whenever the application is not idle, and hidden when it is.
			MyApplication app = (MyApplication) getActivity().getApplication();
			if(app.isIdle()){
				unreadBadge.setVisibility(View.GONE);
			}else{
				unreadBadge.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * The sign is updated only while the "tribalMessage" preference is on, which it is by default.
	 * When the preference is off, the sign keeps whatever state it had.
	 */
	private void refreshMessageSign() {
		boolean tribalMessage = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, 
				this.getActivity()).getBoolean("tribalMessage", true);
		if (tribalMessage) {
			if (FtCenterController.getInstance().center.getDbCenter().getInfo()
					.getDynamicUnReadCount() > 0) {
				messageSetting.setSign(true);
			} else {
				messageSetting.setSign(false);
			}
		}
	}

	@Override
	protected void unloadData() {

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Both entries open TribeDetailActivity. "page" selects the tab: 0 for topics, 1 for
		// messages.
		switch (v.getId()) {
		case R.id.topiclist_setting:
			intent.setClass(getActivity(), TribeDetailActivity.class);
			bundle.putInt("page", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.messagelist_setting:
			// Mail unread is cleared before the message page opens.
			TribeManager.clearMailUnread();
			intent.setClass(getActivity(), TribeDetailActivity.class);
			bundle.putInt("page", 1);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TribeFragment");
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.EVENT_UNREAD_CLEARED) {
			if(unreadBadge != null  ){
				 unreadBadge.setVisibility(View.GONE);
				}
		}else if(id == NotificationCenter.EVENT_DYNAMIC_UNREAD_CHANGED){
			if(messageSetting == null){
				 return;
			}
			// Same preference rule as refreshMessageSign. Here the count comes from the
			// notification instead of the database.
			boolean tribalMessage = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, 
					this.getActivity()).getBoolean("tribalMessage", true);
			if (tribalMessage) {
				// The sender must pass the unread count as an Integer in args[0].
				int unreadCount = (Integer) args[0];
				if(unreadCount>0){
					messageSetting.setSign(true);
				}else{
					messageSetting.setSign(false);
				}
			}
		}
	}

}
