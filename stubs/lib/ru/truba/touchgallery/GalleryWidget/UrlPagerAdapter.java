/*
 * Stand-in for TouchGallery's UrlPagerAdapter (ru.truba.touchgallery, not served): pages the app's
 * media items, each shown from its URL. In an editable gallery each page has a delete control: the
 * item is noted as removed and the remove listener is told its index; a tap on the picture tells
 * the finish callback.
 */
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.model.MediaItem;
import ru.truba.touchgallery.TouchView.UrlTouchImageView;

public class UrlPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List items;
	private final boolean isEdit;
	private final ArrayList<UrlTouchImageView> views = new ArrayList<>();
	private final List removed = new ArrayList();
	private RemoveListener removeListener;
	private FinishCallback finishCallback;

	public UrlPagerAdapter(Context context, List items, boolean isEdit) {
		this.context = context;
		this.items = items;
		this.isEdit = isEdit;
	}

	/** Sets the listener told of each deleted picture. */
	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	/** Sets the callback told when the user taps a picture to leave. */
	public void setFinishCallback(FinishCallback finishCallback) {
		this.finishCallback = finishCallback;
	}

	/** The page views that are live now. */
	public ArrayList<UrlTouchImageView> getViews() {
		return views;
	}

	/** The items the user deleted, in order. */
	public List getRemoved() {
		return removed;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final Object item = items.get(position);
		UrlTouchImageView page = new UrlTouchImageView(context);
		page.setUrl(((MediaItem) item).getTitle());
		if (isEdit) {
			page.getImageView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (finishCallback != null) {
						finishCallback.onFinish();
					}
				}
			});
			TextView delete = new TextView(context);
			delete.setText("删除");
			delete.setTextColor(Color.WHITE);
			int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
			delete.setPadding(pad, pad, pad, pad);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = items.indexOf(item);
					if (index < 0) {
						return;
					}
					removed.add(item);
					if (removeListener != null) {
						removeListener.onRemove(index);
					}
				}
			});
			page.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		}
		container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		views.add(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		views.remove(object);
	}

	/** Pages are rebuilt after a change, so a deleted picture's page goes. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
