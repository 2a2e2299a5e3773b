/*
 * Builds a title bar from an inflated layout with a left image or text button, a centred title and
 * a row of right-side menu views, all sized from one square icon dimension. setRighClick fills the
 * right row from MenuItem objects and records each view under its title in rightMaps.
 * setOnRightListener then attaches a click listener to every recorded view, so it has to run after
 * the row is built. addRightText appends one text item while keeping the existing ones, and
 * setBackgroundAlpha fades only the background view.
 */
package dalnemex.android.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import dalnemex.android.R;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.model.MenuItem;

public class TitleBar extends RelativeLayout {
	private Context context;
	private View bgView;
	private View shadowView;
	private TextView titleView;
	private ImageView leftImage;
	private TextView leftText;
	private LinearLayout rightContainer;
	/**
	 * Pixel size of the square icon slot, read once in init; it sets the bar parts' height and the
	 * width of short buttons.
	 */
	double iconSize;
	/**
	 * Maps each right item's title to its view; filled by setRighClick and read by
	 * setOnRightListener and getRightView.
	 */
	private HashMap rightMaps = new HashMap();
	/**
	 * Last callback passed to setOnRightListener, kept so addRightText can bind it to the rebuilt
	 * row.
	 */
	private KeyCallback rightListener;
	/**
	 * Badge view of the most recent type-2 right item; null until setRighClick has added one, so
	 * setCount and getCount need such an item first.
	 */
	private TextView countView;
	private RelativeLayout contentLayout;
	/**
	 * Holds an id passed to setBackground while contentLayout is null; init applies it when
	 * nonzero.
	 */
	private int backgroundRes;

	public TitleBar(Context context, AttributeSet atts, int defStyle) {
		super(context, atts, defStyle);
		init(context);
	}

	public TitleBar(Context context, AttributeSet atts) {
		super(context, atts);
		init(context);
	}

	public TitleBar(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		// In the layout editor nothing is inflated, so every view field stays null.
		if (isInEditMode()) {
			return;
		}
		this.context = context;
		iconSize = context.getResources().getDimensionPixelOffset(
				R.dimen.actionbar_menu_icon_size);
		LayoutInflater.from(context).inflate(R.layout.component_titlebar, this,
				true);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		bgView = findViewById(R.id.bgview);
		shadowView = findViewById(R.id.shadowview);
		if (backgroundRes != 0) {
			contentLayout.setBackgroundResource(backgroundRes);
		}
		titleView = (TextView) findViewById(R.id.titlebar_title);
		leftImage = (ImageView) findViewById(R.id.titlebar_left);
		leftText = (TextView) findViewById(R.id.titlebar_left_text);
		rightContainer = (LinearLayout) findViewById(R.id.titlebar_right_container);

		ViewGroup.LayoutParams titleBarParams = titleView
				.getLayoutParams();
		LinearLayout.LayoutParams leftImageParams = (LinearLayout.LayoutParams) leftImage
				.getLayoutParams();
		ViewGroup.LayoutParams bgParams = bgView
				.getLayoutParams();
		bgParams.height = (int) iconSize;
		bgView.setLayoutParams(bgParams);

		titleBarParams.height = (int) iconSize;
		// The title leaves one icon slot on each side: on a 720 px screen with a 96 px icon it
		// gets 528 px.
		titleBarParams.width = (int) (DeviceInfo.screenWidth - iconSize * 2);

		leftImageParams.height = (int) iconSize;
		leftImageParams.width = (int) iconSize;
		titleView.setLayoutParams(titleBarParams);
		leftImage.setLayoutParams(leftImageParams);
		leftImage.setVisibility(View.INVISIBLE);
	}

	public ImageView getImageView_left() {
		return leftImage;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTextSize(int textSize) {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	/**
	 * 设置左边平钮图片
	 * @param id
	 */
	public void setLeftSrc(int id) {
		leftImage.setImageResource(id);
	}

	/**
	 * Shows the image button and hides the text one; setLeftText does the reverse, so the left
	 * slot shows one of the two.
	 */
	public void setLeftClick(OnClickListener leftClick) {
		leftImage.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.GONE);
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setOnClickListener(leftClick);
	}

	public void setLeftText(OnClickListener leftTextClick, String leftTitle) {
		leftImage.setVisibility(View.GONE);
		leftText.setVisibility(View.VISIBLE);
		leftText.setText(leftTitle);
		leftText.setOnClickListener(leftTextClick);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) leftText.getLayoutParams();
		int padding = context.getResources().getDimensionPixelOffset(R.dimen.right_menu_text_padding);
		// 规定字数，如果没超过的话就按照图标。
		if (leftTitle.length() < 4) {
			// Titles under four characters get the square slot, e.g. "OK"; "Back" has four and
			// takes wrap-content width plus side padding.
			p.width = (int) iconSize;
			p.height = (int) iconSize;
			leftText.setLayoutParams(p);
		} else {
			p.width = p.WRAP_CONTENT;
			p.height = (int) iconSize;
			leftText.setPadding(padding, 0, padding, 0);
			leftText.setLayoutParams(p);
		}
		leftText.setBackgroundResource(R.color.btn_menu);

	}

	/**
	 * 设置右边菜单按钮
	 * @param menu_list
	 */
	public void setRighClick(ArrayList menu_list) {
		// Rebuilds the row from scratch: old views and map entries go first, and a null or empty
		// list leaves the row empty.
		rightContainer.removeAllViews();
		rightMaps.clear();
		if (menu_list == null || menu_list.size() == 0) {
			return;
		}
		TextView menuText;
		// One square params object and one wrap-content one, both iconSize tall, shared by every
		// view made in this call.
		RelativeLayout.LayoutParams p_icon = new RelativeLayout.LayoutParams(
				(int) iconSize, (int) iconSize);
		RelativeLayout.LayoutParams p_character = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, (int) iconSize);
		Iterator menulist_iterator = menu_list.iterator();
		int menuIconPadding = context.getResources().getDimensionPixelOffset(
				R.dimen.right_menu_icon_padding);
		int menuTextPadding = context.getResources().getDimensionPixelOffset(
				R.dimen.right_menu_text_padding);
		while (menulist_iterator.hasNext()) {
			// Types 0, 1 and 2 build text, image and inflated-layout items; any other type adds
			// nothing.
			MenuItem menuItem = (MenuItem) menulist_iterator.next();
			switch (menuItem.getType()) {
			//文字类
			case 0:
				menuText = new TextView(context);
				menuText.setGravity(Gravity.CENTER);
				menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					menuText.setTextColor(context.getResources()
							.getColorStateList(
									R.drawable.component_text_selector));
					// 按规定字数分
				if (menuItem.getTitle().length() < 4) {
					menuText.setLayoutParams(p_icon);
				} else {
					menuText.setPadding(menuTextPadding, 0, menuTextPadding, 0);
					menuText.setLayoutParams(p_character);
				}
				if (menuItem.getBackgroundRes() != 0) {
					menuText.setBackgroundResource(menuItem.getBackgroundRes());
				}
				menuText.setText(menuItem.getTitle());
				// Keyed by title: a later item with the same title replaces this one in the map,
				// though both views stay in the row.
				rightMaps.put(menuItem.getTitle(), menuText);
				rightContainer.addView(menuText);
				break;
			//图片类
			case 1:
				// An image item without a resource id is skipped and gets no map entry.
				if (menuItem.getResId() != 0) {
					ImageView menuImg = new ImageView(context);
					menuImg.setLayoutParams(p_icon);
					menuImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					menuImg.setPadding(menuIconPadding, menuIconPadding,
							menuIconPadding, menuIconPadding);
					if (menuItem.getBackgroundRes() != 0) {
						menuImg.setBackgroundResource(menuItem.getBackgroundRes());
					}
					menuImg.setImageResource(menuItem.getResId());
					rightMaps.put(menuItem.getTitle(), menuImg);
					rightContainer.addView(menuImg);
				}
				break;
			//自定义布局文件布局
			case 2:
				// The inflated layout must contain titlebar_right and count_view, both looked up
				// below.
				View conversation_top_right = LayoutInflater.from(context)
						.inflate(menuItem.getResId(), null);
				if (menuItem.getBackgroundRes() != 0) {
					conversation_top_right.setBackgroundResource(menuItem
							.getBackgroundRes());
				}
				ImageView image_right = (ImageView) conversation_top_right
						.findViewById(R.id.titlebar_right);
				image_right.setLayoutParams(p_icon);
				image_right.setPadding(menuIconPadding, menuIconPadding,
						menuIconPadding, menuIconPadding);
				countView = (TextView) conversation_top_right
						.findViewById(R.id.count_view);
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) countView
						.getLayoutParams();
				// The badge is half the padded icon area: iconSize 96 and padding 16 give (96 -
				// 32) / 2 = 32 px, with top and right margins equal to the padding.
				p.width = (int) ((iconSize - menuIconPadding * 2) / 2);
				p.height = (int) ((iconSize - menuIconPadding * 2) / 2);
				p.setMargins(0, menuIconPadding, menuIconPadding, 0);
				countView.setLayoutParams(p);
				rightMaps.put(menuItem.getTitle(), conversation_top_right);
				rightContainer.addView(conversation_top_right);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 设置titleBar的背景图
	 * @param background_resid
	 */
	public void setBackground(int background_resid) {
		if (contentLayout != null) {
			contentLayout.setBackgroundResource(background_resid);

		} else {
			backgroundRes = background_resid;
		}
	}

	public void setCount(int count) {
		// Positive counts show the number in the badge; zero or negative hides it.
		if (count > 0) {
			countView.setText(String.valueOf(count));
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setVisibility(View.GONE);
		}
	}

	public CharSequence getCount() {
		return countView.getText();
	}

	public void setOnRightListener(KeyCallback callback) {
		this.rightListener = callback;
		// One TitleItemClickListener per map entry, given that entry, so only views recorded
		// before this call get the callback.
		Set entrySet = this.rightMaps.entrySet();
		Map.Entry entry;
		for (Iterator entryIterator = entrySet.iterator(); entryIterator
				.hasNext();) {
			entry = (Map.Entry) entryIterator.next();
			View view = (View) entry.getValue();
			view.setOnClickListener(new TitleItemClickListener(this, callback,
					entry));
		}
	}

	public void setBackgroundAlpha(float alpha) {
		// View.setAlpha exists from Honeycomb; older platforms go through NineOldAndroids'
		// ViewHelper.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The bar as a whole is kept at full alpha and only bgView takes the given value.
			this.setAlpha(1.0f);
			bgView.setAlpha(alpha);
		} else {
			ViewHelper.setAlpha(this, 1.0f);
			ViewHelper.setAlpha(bgView, alpha);
		}
		// The shadow shows from alpha 0.5 up, e.g. hidden at 0.3 and shown at 0.5.
		if (alpha < 0.5) {
			shadowView.setVisibility(View.GONE);
		} else {
			shadowView.setVisibility(View.VISIBLE);
		}
		
		
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Clicks on the bar go to the inflated contentLayout rather than to this outer view.
		contentLayout.setOnClickListener(l);
	}

	public HashMap getRightMaps() {
		return rightMaps;
	}

	/**
	 * Puts a text item (its key is the text) on the right after the items already there, binds the
	 * right listener to it too, and returns its view.
	 */
	public View addRightText(String text) {
		// setRighClick clears the row and the map, so the current views and entries are saved
		// first.
		ArrayList<View> kept = new ArrayList<View>();
		for (int i = 0; i < rightContainer.getChildCount(); i++) {
			kept.add(rightContainer.getChildAt(i));
		}
		HashMap keptMaps = new HashMap(rightMaps);
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		items.add(new MenuItem(text, 0, 0, 0));
		setRighClick(items);
		// Re-adding the saved views at indices 0..n-1 puts them ahead of the new item: two old
		// items end as [old1, old2, new].
		for (int i = 0; i < kept.size(); i++) {
			rightContainer.addView(kept.get(i), i);
		}
		rightMaps.putAll(keptMaps);
		setOnRightListener(rightListener);
		return getRightView(text);
	}

	public View getRightView(String title) {
		// Returns null when no item has this title.
		return (View) rightMaps.get(title);
	}

}
