/*
 * Binds chat detail entities to list rows showing a display name, a background picked from the
 * entity info's level, a selected or unselected icon and an avatar. getView reuses rows through a
 * ChatDetailViewHolder kept as the view tag. loadHeadPhoto then picks a placeholder and display
 * options from the contact type, and sends the head photo id to a drawable, a local sample file or
 * an asynchronous load finished by ChatPhotoLoadingListener. The adapter only reads selectedIds;
 * callers change it through getSelectedIds.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean.ImageType;
import ft.core.entity.chat.CChatDetailEntity;

import java.io.File;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;

import wv.common.unit.HR;

public class ChatDetailAdapter extends BaseAdapter {
	/**
	 * The adapter's own list: the constructor and addItems copy entries into it, so later changes
	 * to a caller's list do not reach the rows.
	 */
	private LinkedList<CChatDetailEntity> items = new LinkedList<CChatDetailEntity>();

	private Context context;
	
	private HR helper;

	private LinkedList<Long> selectedIds = new LinkedList<Long>();

	public ChatDetailAdapter(Context context, LinkedList<CChatDetailEntity> entities) {
		this.context = context;
		this.items.addAll(entities);
        this.helper = new HR();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift whenever clear or addItems changes the
		// list.
		return position;
	}

	/**
	 * Neither clear nor addItems calls notifyDataSetChanged, so the caller must do so for the list
	 * to redraw.
	 */
	public void clear() {
		items.clear();
	}

	public void addItems(LinkedList<CChatDetailEntity> entities) {
		items.addAll(entities);
	}

	/**
	 * Returns the field itself, so ids added or removed through it take effect on the next
	 * getView.
	 */
	public LinkedList<Long> getSelectedIds() {
		return selectedIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatDetailViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ChatDetailViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat_detail, null);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.item_choice_avatar);
			viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_choice_selected_icon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_choice_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChatDetailViewHolder) convertView.getTag();
		}
		viewHolder.objectId = this.items.get(position).getObjectId();

		// Levels above 1 get the white selector and every other level the gray one; for example, 2
		// is white and 1 is gray.
		if(this.items.get(position).getInfo().getLevel() > 1){
			convertView.setBackgroundResource(R.drawable.contact_item_selector_white);
		}else{
			convertView.setBackgroundResource(R.drawable.contact_item_selector_gray);
		}
		viewHolder.nameView.setText(ImageUtils.getDisplayName(this.items.get(position).getInfo()));

		if (selectedIds.contains(viewHolder.objectId)) {
			viewHolder.selectedIcon.setImageResource(R.drawable.selected);
		} else {
			viewHolder.selectedIcon.setImageResource(R.drawable.unselected);
		}

        loadHeadPhoto(this.items.get(position),viewHolder);

		return convertView;
	}

    private void loadHeadPhoto(CChatDetailEntity entity,ChatDetailViewHolder holder){
        int defaultId = ImageOptions.defaultHead;
        DisplayImageOptions options = ImageOptions.getInstance().getDefaultOptions();
        long headPhoto = entity.getInfo().getHeadPhoto();

        // Contact type 1 switches to the user placeholder and user options, and type 10 to the
        // deleted placeholder with default options. Every other type keeps the default head.
        if (entity.getContactType() == 1) {

            defaultId = ImageOptions.userHead;
            options = ImageOptions.getInstance().getUserOptions();

        } else if (entity.getContactType() == 10) {
            defaultId = ImageOptions.deletedHead;
        }

        // A head photo of 0 means none is set, so the chosen placeholder drawable is shown.
        if (headPhoto == 0) {
            ImageLoader.getInstance().displayImage(
                    ImageDownloader.Scheme.DRAWABLE.wrap("" + defaultId),
                    holder.avatarView, false, true, 0, ImageType.MIDDLE, 0);
        } else if (headPhoto == 1) {
            // A head photo of 1 always shows the deleted placeholder, whatever the contact type.
            ImageLoader.getInstance().displayImage(
                    ImageDownloader.Scheme.DRAWABLE.wrap("" + ImageOptions.deletedHead),
                    holder.avatarView,false, true, 0, ImageType.MIDDLE, 0);
        } else {
            File sampleFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(headPhoto, helper);
            File fullFile = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(headPhoto, ImageType.MIDDLE);
            // A sample already on disk is shown directly with no listener, so it is neither
            // cropped nor copied to fullFile.
            if (sampleFile.exists()) {
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(sampleFile.getAbsolutePath()),
                        holder.avatarView, false, true, 0, ImageType.MIDDLE, 0);
            } else {
                // Otherwise the photo is loaded by id. ChatPhotoLoadingListener swaps in the
                // sample if it appears, crops the result to a square and copies the cached file to
                // fullFile.
                ImageLoader.getInstance().displayImage(headPhoto, ImageDownloader.Scheme.FILE.wrap("" + defaultId),
                        new ImageViewAware(holder.avatarView), options,
                        new ChatPhotoLoadingListener(this,sampleFile, holder, fullFile), false, false, 0, ImageType.MIDDLE, 0);
            }
        }
    }
}
