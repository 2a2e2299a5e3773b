/*
 * Binds contact entities to selectable list rows with a name, an optional level label, a selected
 * or unselected icon and a circular avatar. getView reuses rows through a ContactViewHolder stored
 * as the view tag and hands each entity to loadAvatar. loadAvatar shows a placeholder resource
 * when no head photo is set, or a sample file when one exists locally; otherwise it starts a load
 * whose ContactAvatarCropListener crops and stores the result. Selection ids are only read here;
 * callers fill them through getSelectedIds.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.os.Build;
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
import ft.core.entity.base.ContactEntity;

import java.io.File;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.LevelFormatter;

import wv.common.unit.HR;

public class ContactAdapter extends BaseAdapter {

	private LinkedList<ContactEntity> items = new LinkedList<ContactEntity>();

	private Context context;

    private HR helper;

	/**
	 * Object ids drawn with the selected icon; getSelectedIds hands out this same instance.
	 */
	private LinkedList<Long> selectedIds = new LinkedList<Long>();

	public ContactAdapter(Context context, LinkedList<ContactEntity> entities) {
		this.context = context;
        this.helper = new HR();
		this.items.addAll(entities);
	}

	public LinkedList<Long> getSelectedIds() {
		return selectedIds;
	}

	/**
	 * 清空联系人列表数据
	 */
	public void clear() {
		// Does not call notifyDataSetChanged, and neither does addItems, so callers refresh the
		// list themselves.
		items.clear();
	}

	public void addItems(LinkedList<ContactEntity> entities) {
		items.addAll(entities);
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
		// Row ids are positions, not object ids, so they are not stable across clear and addItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ContactViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choose_contact, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_choice_name);
			viewHolder.levelView = (TextView) convertView.findViewById(R.id.item_choice_level);
			viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_choice_selected_icon);
			viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.item_choice_avatar);
			// Set once when the row is inflated, so recycled rows keep the software layer. Below
			// API 14 the avatar keeps its default layer type.
			if (Build.VERSION.SDK_INT >= 14) {
				viewHolder.avatarView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) convertView.getTag();
		}
		viewHolder.objectId = this.items.get(position).getObjectId();

		viewHolder.nameView.setText(ImageUtils.getDisplayName(this.items.get(position)));

		// Only contact type 0 shows the level, formatted inside parentheses. Other types hide it
		// so a recycled row does not keep an older label.
		if (this.items.get(position).getContactType() == 0){
			viewHolder.levelView.setVisibility(View.VISIBLE);
			viewHolder.levelView.setText("(" + LevelFormatter.format(context, this.items.get(position).getLevel()) + ")");
		}else{
			viewHolder.levelView.setVisibility(View.GONE);
		}

		if (selectedIds.contains(viewHolder.objectId)) {
			viewHolder.selectedIcon.setImageResource(R.drawable.selected);
		} else {
			viewHolder.selectedIcon.setImageResource(R.drawable.unselected);
		}

		loadAvatar(this.items.get(position), viewHolder);

		return convertView;
	}

	private void loadAvatar(ContactEntity contactEntity, ContactViewHolder holder) {
		int defaultId = ImageOptions.defaultHead;
		DisplayImageOptions options = ImageOptions.getInstance().getDefaultOptions();
		if (contactEntity.getContactType() == 1) {
			defaultId = ImageOptions.userHead;
			options = ImageOptions.getInstance().getUserOptions();
		}
		long contactId = contactEntity.getHeadPhoto();
		// A head photo of 0 sets the placeholder resource directly on the view instead of going
		// through the loader.
		if (contactId == 0) {
			holder.avatarView.setImageResource(defaultId);
		} else {
			File sampleFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(contactId, helper);
			File fullFile = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(contactId, ImageType.MIDDLE);
			// An existing sample is shown without a listener, so no crop and no copy to fullFile
			// happen.
			if (sampleFile.exists()) {
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(sampleFile.getAbsolutePath()),
						holder.avatarView, false, true, 0, ImageType.MIDDLE, 0);
			} else {
                // The load key is the head photo id. The listener shows the sample if it appears
                // meanwhile and, on completion, crops the image and copies the cached file.
                ImageLoader.getInstance().displayImage(contactId, ImageDownloader.Scheme.FILE.wrap("" + defaultId),
						 new ImageViewAware(holder.avatarView), options,
						new ContactAvatarCropListener(this, sampleFile, holder, fullFile), false, false, 0,
						ImageType.MIDDLE, 0);
			}
		}
	}
}
