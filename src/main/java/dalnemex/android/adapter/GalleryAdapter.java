/*
 * Shows ActionItem photos as square thumbnails in a five-column grid, with a delete button per
 * cell and some placeholder cells drawn from a resource. Items are kept both in display order and
 * in a map by id, so removeItemById can find an entry before removeItem drops it from both.
 * Thumbnails are looked up by each item's timestamp and handed to ImageUtils.loadImage4. Delete
 * clicks go through GalleryItemClickListener to the ItemClickCallback, and toggleEditMode redraws
 * the grid with delete buttons shown or hidden.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import ft.bean.file.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.model.ActionItem;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;

import wv.common.unit.HR;

public class GalleryAdapter extends BaseAdapter {
	LinkedList items = new LinkedList();
	/**
	 * Id-to-item index kept in step with items by the constructor and removeItem; a repeated id
	 * keeps only the last item put.
	 */
	private LongSparseArray itemsById = new LongSparseArray();
	private int thumbSize;
	/**
	 * True hides every delete button; it starts true, so buttons stay hidden until toggleEditMode
	 * is called.
	 */
	private boolean editMode = true;
	private Context context;
	ItemClickCallback callback;
	private String tempPath;

	public GalleryAdapter(Context c, DisplayImageOptions options,
			ArrayList<ActionItem> items) {
		context = c;
		tempPath = ((MyApplication) c.getApplicationContext()).getTempCachePath();
		// Five columns and six spacing gaps: with a 1080-pixel screen and 10-pixel spacing, (1080
		// - 60) / 5 gives a 204-pixel thumbnail.
		int columnWidth = (int) ((DeviceInfo.screenWidth - c.getResources()
				.getDimensionPixelOffset(R.dimen.gallery_spacing) * 6) / 5.0);
		thumbSize = columnWidth;

		for (ActionItem item : items) {
			this.items.add(item);
			itemsById.put(item.getId(), item);
		}
	}

	public void setCallback(ItemClickCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Removes from both collections but does not call notifyDataSetChanged, so the grid is not
	 * redrawn by this method.
	 */
	public void removeItem(Object d) {
		items.remove(d);
		if (d != null) {
			ActionItem item = (ActionItem) d;
			itemsById.remove(item.getId());
		}
	}

	public void removeItemById(long id) {
		ActionItem item = (ActionItem) itemsById.get(id);
		if (item != null) {
			removeItem(item);
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		GalleryHolder holder;
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			holder = new GalleryHolder(this);
			v = LayoutInflater.from(context).inflate(R.layout.gallery_photo,
					null);
			holder.photo = (CircleImageView) v.findViewById(R.id.photo_img);
			holder.caption = (TextView) v.findViewById(R.id.title);
			holder.deleteButton = (ImageView) v.findViewById(R.id.close);
			ViewGroup.LayoutParams imageParams = holder.photo.getLayoutParams();
			imageParams.height = thumbSize;
			imageParams.width = thumbSize;
			holder.photo.setLayoutParams(imageParams);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (GalleryHolder) v.getTag();
		}

		// A new listener is attached on every bind because a recycled cell's button must report
		// its current position.
		holder.deleteButton
				.setOnClickListener(new GalleryItemClickListener(this,
						position));

		// items with id 101 or sort order 102 are placeholders showing a drawable resource
		if (((ActionItem) items.get(position)).getId() == 101L
				|| ((ActionItem) items.get(position)).getSortOrder() == 102L) {
			holder.deleteButton.setVisibility(View.GONE);
			holder.photo.setImageDrawable(null);
			// For placeholders the timestamp holds a drawable resource id, cast to int.
			holder.photo.setBackgroundResource((int) ((ActionItem) items
					.get(position)).getTimestamp());
			holder.caption.setVisibility(View.INVISIBLE);
		} else {
			// The first cell never shows a delete button, whatever the edit mode.
			if (editMode || position == 0)
				holder.deleteButton.setVisibility(View.GONE);
			else {
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			// A fresh HR goes to getSamplePhotoFile together with the timestamp and is then passed
			// on to loadImage4 with the MIDDLE file and the sample file.
			HR imageRect = new HR();
			File sampleFile = FtCenterController.getInstance().center
					.getFileCenter().getSamplePhotoFile(
							((ActionItem) items.get(position)).getTimestamp(),
							imageRect);
			File file = FtCenterController.getInstance().center.getFileCenter()
					.getPhotoFile(
							((ActionItem) items.get(position)).getTimestamp(),
							ImageBean.ImageType.MIDDLE);

			ImageUtils.loadImage4(
					((ActionItem) items.get(position)).getTimestamp(),
					imageRect, file, sampleFile, holder.photo, tempPath,
					ImageOptions.defaultOptions, 0);
			holder.caption.setVisibility(View.VISIBLE);
		}
		holder.photo.setOnClickListener(((ActionItem) items.get(position))
				.getClickListener());
		// Set item label
		if (((ActionItem) items.get(position)).getLabel() != null) {
			holder.caption
					.setText(((ActionItem) items.get(position)).getLabel());
		} else {
			holder.caption.setText("");
		}

		return v;
	}

	public void toggleEditMode() {
		editMode = !editMode;
		notifyDataSetChanged();
	}

}
