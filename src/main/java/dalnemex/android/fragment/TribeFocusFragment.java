/*
 * Shows a feed of follow topics built from the local topic database and refreshed from the server
 * through pull-to-refresh. onCreateView inflates the view once, sets up a hidden title bar with
 * the unread mail count and a message menu, registers notifications and calls loadData. loadData
 * builds the adapter from one page of topics and starts a refresh. onRefresh asks the task center
 * for follow topics since the stored follow time, and TribeFocusFollowCallback receives the
 * result. Notifications patch the unread count and the praise and comment counts, both in the
 * adapter items and directly in the visible rows.
 */
package dalnemex.android.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import com.external.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.umeng.analytics.MobclickAgent;

import ft.bean.file.SimpleImageBean;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.entity.tribe.topic.TopicBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.activity.MessageListActivity;
import dalnemex.android.activity.TribeDetailActivity;
import dalnemex.android.adapter.TopicViewHolder;
import dalnemex.android.adapter.TribeFeedAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.TitleBar;
import dalnemex.android.dialog.FocusTipDialog;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;

public class TribeFocusFragment extends BaseFragment implements
		NotificationListener, com.external.maxwin.view.XListViewListener {

	private final String TAG = "TribeFocusFragment";
	private View rootView;

	ImageView hintIcon;
	private TextView messageLink;
	TribeFeedAdapter adapter;
	private final long refreshDelay = 800L;
	/**
	 * Number of rows requested from the topic database per page in loadTopics.
	 */
	private final int PAGE_SIZE = 10;

	XListView listView;

	TitleBar titleBar;

	RelativeLayout contentLayout;
	FocusTipDialog tipDialog;

	/**
	 * Raw list of the title bar's right-menu entries, cleared and rebuilt in setupTitleBar.
	 */
	private ArrayList menuItems;
	/**
	 * Taken from the host activity in onCreateView, which requires the host to be a
	 * TribeDetailActivity.
	 */
	private com.readystatesoftware.systembartint.SystemBarTintManager tintManager;

	/**
	 * Set through setTintEnabled, possibly before the view exists, and applied in onCreateView
	 * once the tint manager is available.
	 */
	private boolean tintPending = false;

	public TribeFocusFragment() {
		menuItems = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			// onDestroyView removed the observers, so a reused view has to register them again.
			registerObservers();
		} else {
			rootView = inflater.inflate(R.layout.fragment_tribe_focus,
					null);

			titleBar = (TitleBar) rootView
					.findViewById(R.id.tribe_focus_titlebar);
			hintIcon = (ImageView) rootView
					.findViewById(R.id.tribe_focus_hint);
			contentLayout = (RelativeLayout) rootView
					.findViewById(R.id.tribe_focus_content);
			messageLink = (TextView) rootView
					.findViewById(R.id.tribe_focus_msg_link);
			setupMessageLink();
			hintIcon.setVisibility(View.GONE);

			listView = (XListView) rootView
					.findViewById(R.id.tribe_focus_content_list);
			// Only pull-to-refresh is enabled; the id 1 given with the listener is passed back to
			// onRefresh and onLoadMore.
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(true);
			listView.resetState();
			listView.setXListViewListener(this, 1);

			// Must be set before loadData, which returns early otherwise.
			initialized = true;
			tintManager = ((TribeDetailActivity) getActivity()).getTintManager();
			if (tintPending && (tintManager != null)) {
				tintManager.setStatusBarAlpha(1.0f);
			}

			setupTitleBar();

			registerObservers();
			loadData();
		}
		return rootView;
	}

	/**
	 * Added each time the view is created and removed in onDestroyView.
	 */
	private void registerObservers() {
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.mailUnreadCountChanged);
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.topicPraised);
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.topicPostCountChanged);
	}

	/**
	 * Because registerObservers runs in both branches of onCreateView, removing the observers here
	 * leaves each view with exactly one registration.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.mailUnreadCountChanged);
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.topicPraised);
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.topicPostCountChanged);
	}

	public void setTintEnabled(boolean enabled) {
		tintPending = enabled;
	}

	private void setupMessageLink() {
		messageLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		messageLink.getPaint().setAntiAlias(true);
		String linkTitle = getActivity().getResources()
				.getString(R.string.tribe_focus_msg_link_title);
		messageLink.setText(linkTitle);
		messageLink.setOnClickListener(new TribeFocusClickListener(
				this));
	}

	/**
	 * Uses the create time of the last adapter item as the lower bound, or Long.MIN_VALUE when the
	 * adapter is empty, so every topic up to Long.MAX_VALUE is queried. Topics that toTopicItem
	 * cannot convert are dropped.
	 */
	final ArrayList collectNewTopics() {
		long lastTime = Long.MIN_VALUE;
		if (adapter.getCount() > 0) {
			TopicItem item = (TopicItem) adapter.getItem(adapter
					.getCount() - 1);
			lastTime = item.getCreateTime();
		}

		List topics = FtCenterController.getInstance().center
				.getDbCenter().topicDb()
				.searchFTopicsBetween(lastTime, Long.MAX_VALUE);
		ArrayList array = new ArrayList();
		for (TopicEntity entity : (List<TopicEntity>) topics) {
			TopicItem item = toTopicItem(entity);
			if (item != null) {
				array.add(item);
			}
		}
		return array;
	}

	/**
	 * Only takes effect on API level 19 or later.
	 */
	public void updateTint() {
		if (Build.VERSION.SDK_INT >= 19) {
			tintManager.setStatusBarAlpha(1f);
		}
	}

	public void stopRefresh() {
		if (refreshing) {
			listView.stopRefresh();
		}
	}

	@Override
	protected void loadData() {
		// The null-adapter check limits this to the first load; later loads come from refresh and
		// load-more.
		if (initialized && null == adapter) {
			loadTopics(Long.MAX_VALUE);
			listView.startRefresh();
		}
	}

	/**
	 * The title bar is set to GONE here, yet its insets, menu and unread count are still set up.
	 */
	protected void setupTitleBar() {
		String title = getResources().getString(R.string.tribe_focus);
		titleBar.setTitle(title);
		titleBar.setLeftClick(new TribeFocusMenuClickListener(this));
		menuItems.clear();
		menuItems.add(new MenuItem(
				"message",
				R.drawable.tip_message_bg, 2,
				R.layout.tribe_focus_right_menu));

		titleBar.setRighClick(menuItems);
		titleBar.setOnRightListener(new TribeFocusSelectListener(this));
		titleBar.setVisibility(View.GONE);

		int systemBarHeight = 0;
		// On API level 19 and later, the value of MyApplication's getCount() is used as the top
		// inset; below that the inset is 0.
		if (Build.VERSION.SDK_INT >= 19) {
			systemBarHeight = ((MyApplication) getActivity()
					.getApplication()).getCount();
		}
		applyTopInset(systemBarHeight);

		titleBar.setOnClickListener(new DoubleTapScrollListener(
				this));

		// The count comes from the local info database; later changes arrive through
		// mailUnreadCountChanged.
		updateUnreadCount();
	}

	private void updateUnreadCount() {
		int unreadNum = FtCenterController.getInstance().center
				.getDbCenter().getInfo().getMailUnReadCount();
		titleBar.setCount(unreadNum);
	}

	final void openMessageList() {
		Intent intent = new Intent(getActivity(),
				MessageListActivity.class);
		startActivity(intent);
	}

	/**
	 * Pushes the title bar down by insetTop and pads the list and the content by the bar height
	 * plus insetTop. For example, a 48px bar and a 25px inset give a 25px margin and 73px of
	 * padding. A zero inset leaves the margin as it is but still pads by the bar height.
	 */
	private void applyTopInset(int insetTop) {
		if (insetTop != 0) {
			FrameLayout.LayoutParams barLp = (FrameLayout.LayoutParams) titleBar
					.getLayoutParams();
			barLp.setMargins(0, insetTop, 0, 0);
			titleBar.setLayoutParams(barLp);
		}

		int threshold = getActivity().getResources()
				.getDimensionPixelOffset(R.dimen.titlebar_height)
				+ insetTop;
		listView.setPadding(0, threshold, 0, 0);
		contentLayout.setPadding(0, threshold, 0, 0);
	}

	/**
	 * The stored follow time is passed as the point to fetch from; the callback holds this
	 * fragment to apply the result.
	 */
	private void loadFollowTopics() {
		long lastUpdateTime = FtCenterController.getInstance().center
				.getDbCenter().getInfo().getFollowTime();
		FtCenterController.getInstance().center.getTaskCenter().tribe()
				.getFollowTopics(lastUpdateTime,
						new TribeFocusFollowCallback(this));
	}

	@Override
	protected void unloadData() {
	}

	// Pull-to-refresh callback of the list
	@Override
	public void onRefresh(int id) {
		// The flag lets stopRefresh know that the list is in its refreshing state.
		refreshing = true;
		listView.resetState();
		loadFollowTopics();
	}

	boolean refreshing = false;

	/**
	 * TribeFocusHandler is built with this fragment.
	 */
	Handler handler = new TribeFocusHandler(this);

	long lastTime = 0;

	// Load-more callback of the list
	@Override
	public void onLoadMore(int id) {
		// Continues from the create time of the last shown item; an empty adapter falls back to
		// Long.MAX_VALUE, the same key the first load uses.
		long beginTime = Long.MAX_VALUE;
		if (adapter.getCount() > 0) {
			TopicItem item = (TopicItem) adapter.getItem(adapter
					.getCount() - 1);
			beginTime = item.getCreateTime();
		}
		loadTopics(beginTime);
	}

	/**
	 * Requests PAGE_SIZE (10) rows keyed by nextTime and converts them. The first call creates the
	 * adapter with those items and sets the row click listener; later calls only notify the
	 * existing adapter.
	 */
	private void loadTopics(long nextTime) {
		ArrayList topicList = new ArrayList();
		List list = FtCenterController.getInstance().center
				.getDbCenter().topicDb()
				.searchFTopics(nextTime, PAGE_SIZE);
		for (TopicEntity entity : (List<TopicEntity>) list) {
			TopicItem item = toTopicItem(entity);
			if (item != null) {
				topicList.add(item);
			}
		}
		if (null == adapter) {
			adapter = new TribeFeedAdapter(getActivity(), topicList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new TribeFocusItemClickListener(
					this));
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only content type 2 yields an item; every other type returns null, and each caller skips
	 * nulls.
	 */
	private TopicItem toTopicItem(TopicEntity entity) {
		TopicItem topicItem = null;
		switch (entity.getContentType()) {
		case 2:
			ArrayList imgList = new ArrayList();
			ImageTopicEntity imageTopicEntity = (ImageTopicEntity) TopicBuilder
					.build(entity);
			// At most three images per topic are kept. Each one starts with the default drawable
			// as its image URI and a name from the file center by index, with the width stored as
			// the entry's type and the height as its count.
			for (int i = 0; i < imageTopicEntity.getImages().size()
					&& i < 3; i++) {
				SimpleImageBean imageEntity = (SimpleImageBean) imageTopicEntity
						.getImages().get(i);
				MenuEntry imgEntity = new MenuEntry(
						imageEntity.getImageId(),
						Scheme.DRAWABLE
								.wrap(String
										.valueOf(ImageOptions.defaultImage)));
				String displayName = FtCenterController.getInstance().center
						.getFileCenter().getTribeImageName(
								imageTopicEntity.getFileName(), i);
				imgEntity.setTitle(displayName);
				imgEntity.setType(imageEntity.getWidth());
				imgEntity.setCount(imageEntity.getHeight());
				imgList.add(imgEntity);
			}
			ContactEntity userDetailEntity = FtCenterController
					.getInstance().center.getDbCenter().contactDb()
					.searchContact(entity.getUid());
			Log.e("userDetailEntity", userDetailEntity + "");
			long userHeader = userDetailEntity == null ? 0
					: userDetailEntity.getHeadPhoto();
			String tribeName;
			int state;
			long tribeId;
			long tribeHeader;
			// State 0 uses the now-tribe when it differs from the tribe; state 2 uses the tribe
			// when it differs from the author uid; state 1 looks up no tribe. For example, tribe
			// 5, now-tribe 5 and uid 9 give state 2 with tribe 5 looked up.
			if (entity.getNowTribeId() != entity.getTribeId()) {
				tribeId = entity.getNowTribeId();
				state = 0;
			} else if (entity.getTribeId() != entity.getUid()) {
				tribeId = entity.getTribeId();
				state = 2;
			} else {
				tribeId = -1;
				state = 1;
			}

			if (tribeId != -1) {
				ContactEntity tribe = FtCenterController.getInstance().center
						.getDbCenter().contactDb().searchContact(tribeId);
				tribeHeader = tribe == null ? 0 : tribe.getHeadPhoto();
				tribeName = tribe == null ? null : ImageUtils.getDisplayName(tribe);
			} else {
				tribeHeader = 0;
				tribeName = null;
			}

			String userName = ImageUtils.getDisplayName(userDetailEntity);

			// The create time is divided by 1000, so 1500000 becomes 1500.
			topicItem = new TopicItem(getActivity(),
					entity.getLocalId(), entity.getTopicId(),
					entity.getUid(), userName,
					entity.getCreateTime() / 1000, userHeader,
					imageTopicEntity.getTitle(),
					imageTopicEntity.getText(), imgList, tribeName,
					tribeHeader, state,
					imageTopicEntity.getPraiseNum(),
					imageTopicEntity.getPostNum());
			topicItem.setNowTribeId(entity.getNowTribeId());
			topicItem.setPosition((imageTopicEntity.getStatus()));
			topicItem.setFromFocus(true);
			break;
		default:
			break;
		}
		return topicItem;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TribeFocusFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TribeFocusFragment");
	}

	/**
	 * For mailUnreadCountChanged the count is args[1]. For topicPraised, args[1] is the id matched
	 * against item ids and row topic ids, args[3] is the success flag and args[4] is the new
	 * praise count.
	 */
	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.mailUnreadCountChanged) {
			int count = (Integer) args[1];
			titleBar.setCount(count);
		}
		if (id == NotificationCenter.topicPraised) {
			long tribeId = (Long) args[1];
			boolean isSuccess = (Boolean) args[3];
			if (isSuccess) {
				LinkedList items = adapter
						.getItemsById(tribeId);
				int praiseCount = (Integer) args[4];
				if (items != null) {
					for (TopicItem item : (LinkedList<TopicItem>) items) {
						if (item != null) {
							item.setLikeCount(praiseCount);
						}
					}
				}
				// Visible rows are found through their TopicViewHolder tags and updated directly,
				// so the new count shows without rebinding the list.
				int childCount = listView.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = listView.getChildAt(i);
					Object obj = child.getTag();
					if (obj != null
							&& obj instanceof TopicViewHolder) {
						TopicViewHolder holder = (TopicViewHolder) obj;
						if (holder.topicId == tribeId) {
							holder.likeCountText.setText(String
									.valueOf(praiseCount));
						}
					}
				}
			}
		}
		if (id == NotificationCenter.topicPostCountChanged) {
			long topicId = (Long) args[1];
			LinkedList items = adapter
					.getItemsById(topicId);
			if (items != null) {
				int num = (Integer) args[2];
				for (TopicItem item : (LinkedList<TopicItem>) items) {
					if (item != null) {
						// If a matching item already holds this count, the method returns at once
						// and the visible rows are left unchanged.
						if (item.getCommentCount() != num) {
							item.setCommentCount(num);
						} else {
							return;
						}
					}
				}
				int childCount = listView.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View child = listView.getChildAt(i);
					Object obj = child.getTag();
					if (obj != null
							&& obj instanceof TopicViewHolder) {
						TopicViewHolder holder = (TopicViewHolder) obj;
						if (holder.topicId == topicId) {
							// The row shows one less than the notified count, so a num of 5 is
							// shown as 4.
							holder.commentCountText.setText(String.valueOf(num - 1));
						}

					}
				}
			}
		}
	}
}
