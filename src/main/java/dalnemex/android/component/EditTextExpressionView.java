/*
 * Provides an expression picker panel: a horizontal strip of group tabs above a ViewPager of emoji
 * pages with a dot indicator, sized to the saved keyboard height. Two tab sets share the same
 * strip and pager. The expression groups are held per instance, while the head tabs use static
 * lists shared by every instance. The EmojiPanelFactory singleton builds all page content. Each
 * load creates a new ExpressionPageAdapter, stores it on its group and attaches it to the pager.
 * Tab clicks go through listener objects that are handed this view, and grid clicks reach the
 * caller's callbacks through forwarders registered on the factory.
 */
package dalnemex.android.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.external.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.adapter.ExpressionPageAdapter;
import dalnemex.android.adapter.SelectableImageAdapter;
import dalnemex.android.adapter.SelectableTextAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.model.ExpressionGroup;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.Notice;
import dalnemex.android.model.ViewAdapterPair;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.tool.SpaceItemDecoration;

public class EditTextExpressionView extends LinearLayout {
	CirclePageIndicator pageIndicator;
	ViewPager viewPager;
	private RelativeLayout container;
	private RecyclerView recyclerView;

	int keyboardHeight;
	private int minHeight;
	private ImageView expressionIcon;
	private SelectableImageAdapter groupAdapter;
	/**
	 * The list is never cleared: each call to initGroups or reloadGroups appends two more groups.
	 * Only positions 0 and 1 are read.
	 */
	ArrayList<ExpressionGroup> groups = new ArrayList<ExpressionGroup>();
	private ArrayList groupItems = new ArrayList();
	Context context;
	private boolean shouldShow = true;
	ExpressionSelectCallback itemListener;
	ExpressionSelectListener headListener;
	List pages;
	// header tab
	static ArrayList<ExpressionGroup> headGroups = new ArrayList<ExpressionGroup>();
	private static ArrayList headItems = new ArrayList();
	private SelectableTextAdapter headAdapter;
	private SpaceItemDecoration spaceDecoration;

	public EditTextExpressionView(Context context) {
		super(context);
		init(context, null);
	}

	public EditTextExpressionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, null);
	}

	public EditTextExpressionView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context, null);
	}

	public EditTextExpressionView(Context context, AttributeSet attrs,
			int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context, null);
	}

	private void init(Context context, Object data) {
		// In edit mode nothing is inflated, and every view field stays null.
		if (!isInEditMode()) {
			this.context = context;
			LayoutInflater.from(context).inflate(R.layout.edittext_expression_view, this, true);
			expressionIcon = (ImageView) findViewById(R.id.expression_view);
			container = (RelativeLayout) findViewById(R.id.attache_container);
			recyclerView = ((RecyclerView) findViewById(R.id.expression_category));
			LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(
					context);
			localLinearLayoutManager
					.setOrientation(LinearLayoutManager.HORIZONTAL);
			recyclerView.setLayoutManager(localLinearLayoutManager);
			// The decoration adds the dimension-defined spacing between the tab icons in the
			// strip.
			spaceDecoration = new SpaceItemDecoration(context,
					0,
					getResources().getDimensionPixelOffset(
							R.dimen.chat_expression_category_icon_spacing));
			recyclerView.addItemDecoration(spaceDecoration);
			pageIndicator = (CirclePageIndicator) findViewById(R.id.attach_pager_indicator);
			viewPager = (ViewPager) findViewById(R.id.attach_view_page);
			keyboardHeight = PrefsCache
					.getInstance()
					.getPrefs("info", Context.MODE_PRIVATE,
							MyApplication.appContext).getInt("keyboard",
							context.getResources().getDimensionPixelOffset(
									R.dimen.edittext_add_default_height));
			// The height restored here is the lowest height setKeyboardHeight will accept.
			minHeight = keyboardHeight;
			// fresh = true forces the container to be sized and the height saved, even though it
			// already equals keyboardHeight. groups is still empty, so no spacing refresh runs.
			setKeyboardHeight(keyboardHeight, true);
		}
	}

	public void initGroups() {
		ArrayList localList = new ArrayList();
		ExpressionGroup iGroup1 = new ExpressionGroup(
				-1, null,
				"drawable://"
						+ R.drawable.btn_bg_activity_detail_voice_normal,
				"default");
		ExpressionGroup iGroup2 = new ExpressionGroup(0,
				null,
				"drawable://" + R.drawable.btn_bg_activity_detail_voice_low,
				"my");
		localList.add(iGroup1);
		localList.add(iGroup2);
		// Each group gets a MenuEntry built from its key, appended in step. Tab position i
		// therefore matches groups.get(i) on the first call.
		Iterator localIterator = localList.iterator();
		while (localIterator.hasNext()) {
			ExpressionGroup iGroup = (ExpressionGroup) localIterator.next();
			groups.add(iGroup);
			groupItems.add(new MenuEntry(0L, iGroup.getKey()));
		}

		groupAdapter = new SelectableImageAdapter(context, groupItems);
		recyclerView.setAdapter(groupAdapter);
		groupAdapter.setOnItemClickListener(new ExpressionPageListener(this));

		pages = EmojiPanelFactory.getInstance().buildLocalPages(context,
				keyboardHeight);
		ExpressionPageAdapter localPageAdapter = new ExpressionPageAdapter(
				pages);
		((ExpressionGroup) groups.get(0)).setAdapter(localPageAdapter);
		viewPager.setAdapter(localPageAdapter);
		pageIndicator.setViewPager(viewPager);
		// The indicator is INVISIBLE for a single page, so the layout does not move.
		if (pages.size() <= 1) {
			pageIndicator.setVisibility(View.INVISIBLE);
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
		}
	}

	public void reloadGroups() {
		ArrayList localList = new ArrayList();
		ExpressionGroup iGroup1 = new ExpressionGroup(
				-1, null,
				"drawable://"
						+ R.drawable.btn_bg_activity_detail_voice_normal,
				"default");
		ExpressionGroup iGroup2 = new ExpressionGroup(0,
				null,
				"drawable://" + R.drawable.btn_bg_activity_detail_voice_low,
				"my");
		localList.add(iGroup1);
		localList.add(iGroup2);
		Iterator localIterator = localList.iterator();
		while (localIterator.hasNext()) {
			ExpressionGroup iGroup = (ExpressionGroup) localIterator.next();
			groups.add(iGroup);
			groupItems.add(new MenuEntry(0L, iGroup.getKey()));
		}

		// The rebuilt strip shows only the first tab entry. Unlike initGroups, no click listener
		// is attached to this adapter.
		ArrayList localArrayList = new ArrayList();
		localArrayList.add((MenuEntry) groupItems.get(0));
		LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(
				this.context);
		localLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(localLinearLayoutManager);
		// The old decoration is removed before the new one is added, so the tab spacing is not
		// applied twice.
		recyclerView.removeItemDecoration(spaceDecoration);
		spaceDecoration = new SpaceItemDecoration(this.context,
				0, getResources()
						.getDimensionPixelOffset(
								R.dimen.chat_expression_category_icon_spacing));
		recyclerView.addItemDecoration(spaceDecoration);
		groupAdapter = new SelectableImageAdapter(context, localArrayList);
		recyclerView.setAdapter(groupAdapter);
		pages = EmojiPanelFactory.getInstance().buildLocalPages(context,
				keyboardHeight);
		ExpressionPageAdapter localPageAdapter = new ExpressionPageAdapter(
				pages);
		((ExpressionGroup) groups.get(0)).setAdapter(localPageAdapter);
		viewPager.setAdapter(localPageAdapter);
		pageIndicator.setViewPager(viewPager);
		if (pages.size() <= 1) {
			pageIndicator.setVisibility(View.INVISIBLE);
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null listener is ignored and the previous one stays. The forwarder is registered on the
	 * shared factory, so the most recent caller receives emoji grid clicks.
	 */
	public void setOnItemListener(ExpressionSelectCallback listener) {
		if (listener != null) {
			itemListener = listener;
			EmojiPanelFactory.getInstance().setListener(
					new ExpressionClickForwarder(this));
		}
	}

	/**
	 * As with setOnItemListener, a null listener is ignored, and the forwarder set on the shared
	 * factory replaces whatever was registered before.
	 */
	public void setOnItemHeadListener(ExpressionSelectListener listener) {
		if (listener != null) {
			headListener = listener;
			EmojiPanelFactory.getInstance().setPageListener(
					new ExpressionPickForwarder(this));
		}
	}

	public void loadGroup(int index, boolean fresh, int targetPage) {
		// Index 1 builds the emoji pages, and any other index builds a single placeholder page
		// showing that group's icon. The adapter read here is then replaced by a fresh one.
		ExpressionGroup group = (ExpressionGroup) groups.get(index);
		ExpressionPageAdapter adapter = group.getAdapter();
		if (index == 1) {
			pages = EmojiPanelFactory.getInstance().buildEmojiPages(context,
					keyboardHeight);
		} else {
			pages = EmojiPanelFactory.getInstance().createEmptyPage(
					keyboardHeight,
					((ExpressionGroup) groups.get(index)).getIconPath());
		}
		adapter = new ExpressionPageAdapter(pages);
		group.setAdapter(adapter);
		viewPager.setAdapter(adapter);
		pageIndicator.setViewPager(viewPager);
		if (adapter.getCount() <= 1) {
			pageIndicator.setVisibility(View.INVISIBLE);
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
		}
		// When fresh, the first two items of the first page get setEndTime with a drawable id, so
		// that page must hold at least two items. Every page's adapter is then notified.
		if (fresh) {
			for (int i = 0; i < pages.size(); i++) {
				if (i == 0) {
					((Notice) ((ViewAdapterPair) pages.get(i)).getAdapter()
							.getItems().get(0))
							.setEndTime(R.drawable.btn_bg_activity_detail_score_normal);
					((Notice) ((ViewAdapterPair) pages.get(i)).getAdapter()
							.getItems().get(1))
							.setEndTime(R.drawable.btn_bg_activity_detail_score_normal);
				}
				((ViewAdapterPair) pages.get(i)).getAdapter()
						.notifyDataSetChanged();
			}
		}
		// The target page is applied only if it exists. For example, with 3 pages a target of 2 is
		// set, but a target of 3 is not.
		if (pages.size() - 1 >= targetPage) {
			viewPager.setCurrentItem(targetPage);
		}
	}

	public void loadHeadGroup(int index, boolean fresh, int targetPage) {
		// This mirrors loadGroup but reads the static headGroups and builds flag pages instead.
		ExpressionGroup group = (ExpressionGroup) headGroups.get(index);
		ExpressionPageAdapter adapter = group.getAdapter();
		if (index == 1) {
			pages = EmojiPanelFactory.getInstance().buildFlagPages(context,
					keyboardHeight);
		} else {
			pages = EmojiPanelFactory.getInstance().createEmptyFlagPage(
					keyboardHeight,
					((ExpressionGroup) headGroups.get(index)).getIconPath());
		}
		adapter = new ExpressionPageAdapter(pages);
		group.setAdapter(adapter);
		viewPager.setAdapter(adapter);
		pageIndicator.setViewPager(viewPager);
		if (adapter.getCount() <= 1) {
			pageIndicator.setVisibility(View.INVISIBLE);
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
		}
		if (fresh) {
			for (int i = 0; i < pages.size(); i++) {
				if (i == 0) {
					((Notice) ((ViewAdapterPair) pages.get(i)).getAdapter()
							.getItems().get(0))
							.setEndTime(R.drawable.btn_bg_activity_detail_score_normal);
					((Notice) ((ViewAdapterPair) pages.get(i)).getAdapter()
							.getItems().get(1))
							.setEndTime(R.drawable.btn_bg_activity_detail_score_normal);
				}
				((ViewAdapterPair) pages.get(i)).getAdapter()
						.notifyDataSetChanged();
			}
		}
		if (pages.size() - 1 >= targetPage) {
			viewPager.setCurrentItem(targetPage);
		}
	}

	public void initHeadTabs() {
		// Only the first call across all instances fills the shared lists. Each tab's title
		// becomes its MenuEntry description, which the text adapter uses.
		if (headGroups.size() == 0 && headItems.size() == 0) {
			ArrayList localList = new ArrayList();
			ExpressionGroup iGroup1 = new ExpressionGroup(-1, null,
					"drawable://" + R.drawable.btn_bg_dialog_selector_right,
					"系统头像");
			ExpressionGroup iGroup2 = new ExpressionGroup(
					0, null,
					"drawable://" + R.drawable.btn_bg_dialog_selector_right,
					"自定义头像");
			localList.add(iGroup1);
			localList.add(iGroup2);
			Iterator localIterator = localList.iterator();
			while (localIterator.hasNext()) {
				ExpressionGroup iGroup = (ExpressionGroup) localIterator.next();
				headGroups.add(iGroup);
				MenuEntry entry = new MenuEntry(0L, iGroup.getKey());
				entry.setDescription(iGroup.getTitle());
				headItems.add(entry);
			}
		}
		// headAdapter belongs to the instance. Once it exists, later calls clear its selection,
		// reattach it and restore the adapter currently stored on head group 0.
		if (headAdapter != null) {
			headAdapter.clearSelection();
			recyclerView.setAdapter(headAdapter);
			ExpressionPageAdapter localPageAdapter = ((ExpressionGroup) headGroups
					.get(0)).getAdapter();
			viewPager.setAdapter(localPageAdapter);
			pageIndicator.setViewPager(viewPager);
			if (localPageAdapter.getCount() <= 1) {
				pageIndicator.setVisibility(View.INVISIBLE);
			} else {
				pageIndicator.setVisibility(View.VISIBLE);
			}
		} else {
			headAdapter = new SelectableTextAdapter(context, headItems);
			recyclerView.setAdapter(headAdapter);
			headAdapter.setOnItemClickListener(new ExpressionTabSelectListener(
					this));
			List headPages = EmojiPanelFactory.getInstance().buildDrawablePages(context,
					keyboardHeight);
			// pages now points at the head pages, so later code that reads pages sees them.
			pages = headPages;
			ExpressionPageAdapter localPageAdapter = new ExpressionPageAdapter(
					headPages);
			((ExpressionGroup) headGroups.get(0)).setAdapter(localPageAdapter);
			viewPager.setAdapter(localPageAdapter);
			pageIndicator.setViewPager(viewPager);
			if (headPages.size() <= 1) {
				pageIndicator.setVisibility(View.INVISIBLE);
			} else {
				pageIndicator.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * For example, with minHeight and keyboardHeight both 600, setKeyboardHeight(500, false)
	 * clamps to 600, finds nothing has changed and does nothing.
	 */
	public void setKeyboardHeight(int height, boolean fresh) {
		ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		if (height < minHeight) {
			height = minHeight;
		}
		if (keyboardHeight != height || fresh) {
			keyboardHeight = height;
			layoutParams.height = height;
			container.setLayoutParams(layoutParams);
			PrefsCache
					.getInstance()
					.getPrefs("info", Context.MODE_PRIVATE,
							MyApplication.appContext).saveInt("keyboard",
							height);
			// The spacing refresh needs group 0's adapter, which is set only after initGroups or
			// reloadGroups has run.
			if (groups.size() != 0)
				EmojiPanelFactory.getInstance().refreshSpacing(
						((ExpressionGroup) groups.get(0)).getAdapter()
								.getItems(), context, keyboardHeight);
		}
	}

	/**
	 * This requires initGroups or reloadGroups to have run already. It returns the strip and pager
	 * to the first group with no tab selected.
	 */
	public void refreshGroups() {
		groupAdapter.clearSelection();
		recyclerView.setAdapter(groupAdapter);
		ExpressionPageAdapter localPageAdapter = ((ExpressionGroup) groups
				.get(0)).getAdapter();
		viewPager.setAdapter(localPageAdapter);
		pageIndicator.setViewPager(viewPager);
		if (localPageAdapter.getCount() <= 1) {
			pageIndicator.setVisibility(View.INVISIBLE);
		} else {
			pageIndicator.setVisibility(View.VISIBLE);
		}
	}
}
