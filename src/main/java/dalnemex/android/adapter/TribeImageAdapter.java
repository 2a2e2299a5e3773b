/*
 * Shows a grid of tribe images from menu entries, each in a square cell of the size given at
 * construction. In lazy mode a cell is filled only while the grid lays out that child in order,
 * and the last cell shows a fixed drawable unless the add-button flag is set. Otherwise images
 * come from the file center's local sample files, or are downloaded and copied into the local
 * tribe file when none exists.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean;

import java.io.File;
import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageOptions;

import wv.common.unit.HR;

public class TribeImageAdapter extends BaseAdapter {

	/**
	 * A copy of the constructor's list; getItems hands out this live list.
	 */
	private ArrayList items = new ArrayList();
	private Context context;
	private DisplayImageOptions options;

	/**
	 * In lazy mode, false makes the last entry show a background resource instead of a loaded
	 * image.
	 */
	private boolean showAddButton = false;
	private int imageSize;
	private boolean useLazyLoad = false;

	public TribeImageAdapter(Context context, ArrayList items, int imageSize,
			DisplayImageOptions options, boolean useLazyLoad) {
		this.context = context;
		this.items.addAll(items);
		this.options = options;
		this.imageSize = imageSize;
		this.useLazyLoad = useLazyLoad;
	}

	public ArrayList getItems() {
		return items;
	}

	/**
	 * None of the mutators notify, so callers must call notifyDataSetChanged.
	 */
	public void addItem(MenuEntry item) {
		items.add(item);
	}

	public void insertItem(MenuEntry item, int position) {
		items.add(position, item);
	}

	public void removeItem(int position) {
		items.remove(position);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TribeImageViewHolder tribeImageViewHolder;
		if (convertView == null) {
			tribeImageViewHolder = new TribeImageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_item_tribe_image, null);
			tribeImageViewHolder.image = (ImageView) convertView
					.findViewById(R.id.image);
			if (Build.VERSION.SDK_INT >= 14)
				tribeImageViewHolder.image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			// The size is fixed only at inflation, because recycled cells keep their params.
			ViewGroup.LayoutParams params = tribeImageViewHolder.image.getLayoutParams();
			params.height = imageSize;
			params.width = imageSize;
			tribeImageViewHolder.image.setLayoutParams(params);
			convertView.setTag(tribeImageViewHolder);
		} else {
			tribeImageViewHolder = (TribeImageViewHolder) convertView.getTag();
		}

		if (useLazyLoad) {
			// Binds only when the position equals the parent's current child count, so a repeated
			// getView for a position already laid out changes nothing. For example, with 3
			// children attached, only position 3 loads.
			if (parent.getChildCount() == position) {
				// Clears any drawable left over from a recycled cell before the new one is set.
				tribeImageViewHolder.image.setBackgroundDrawable(null);
				tribeImageViewHolder.image.setImageDrawable(null);
				if ((position == (getCount() - 1)) && !showAddButton) {
					tribeImageViewHolder.image
							.setBackgroundResource((int) ((MenuEntry) items
									.get(position)).getEndTime());
				} else {
					ImageLoader.getInstance().displayImage(
							((MenuEntry) items.get(position)).getName(),
							tribeImageViewHolder.image,
							options,
							false,
							true,
							0,
							ImageBean.ImageType.MIDDLE,
							0);
				}
			}
		} else {
			loadTribeImage(position, tribeImageViewHolder);
		}

		return convertView;
	}

	/**
	 * Picks the image source from the tribe id held in the entry's title. If a sample file exists,
	 * it is shown from disk in both file branches, whatever type the rect reports. Only when no
	 * sample file exists is the entry's name downloaded, with its endTime passed along, and the
	 * cache listener copies the result to the middle-size tribe file.
	 */
	private void loadTribeImage(int position,
			TribeImageViewHolder tribeImageViewHolder) {
		String FCID = ((MenuEntry) items.get(position)).getTitle();

		// The rect goes to the sample lookup, and its obj is then compared with the small image
		// type.
		HR imageRect = new HR();
		File file = FtCenterController.getInstance().center.getFileCenter()
				.getSampleTribeImageFile(FCID, imageRect);
		File file2 = FtCenterController.getInstance().center.getFileCenter()
				.getTribeImageFile(FCID, ImageBean.ImageType.MIDDLE);
		if (file.exists() && (imageRect.obj != ImageBean.ImageType.SMALL)) {
			ImageLoader.getInstance().displayImage(
					Scheme.FILE.wrap(file.getPath()),
					tribeImageViewHolder.image,
					ImageOptions.getOptions().getDisplayOptions(),
					false,
					true,
					0,
					ImageBean.ImageType.MIDDLE,
					0);
		} else if(file.exists()) {
			ImageLoader.getInstance().displayImage(
					Scheme.FILE.wrap(file.getPath()),
					tribeImageViewHolder.image,
					ImageOptions.getOptions().getDisplayOptions(),
					false,
					true,
					0,
					ImageBean.ImageType.MIDDLE,
					0);
			
		} else {
			ImageLoader.getInstance().displayImage(
					((MenuEntry) items.get(position)).getEndTime(),
					((MenuEntry) items.get(position)).getName(),
					new ImageViewAware(tribeImageViewHolder.image),
					ImageOptions.getOptions().getDisplayOptions(),
					new TribeImageCacheListener(this, file2),
					false,
					false,
					0,
					ImageBean.ImageType.MIDDLE,
					0);
		}
	}

	public boolean isShowAddButton() {
		return showAddButton;
	}

	public void setShowAddButton(boolean showAddButton) {
		this.showAddButton = showAddButton;
	}

}
