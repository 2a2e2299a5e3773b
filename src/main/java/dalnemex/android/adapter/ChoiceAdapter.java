/*
 * Shows FollowItem entries as rows with a label, a name and a circular avatar. The given users are
 * copied into this adapter's own list. getView reuses rows through a ChatViewHolder2 stored as the
 * view tag and sets the label background from the highlighted flag. It attaches a
 * RemoveClickListener that takes the row's item out of the list and passes it to the
 * ContactSelectListener. loadAvatar picks one of three sources: a default drawable, an existing
 * local sample file, or a load by photo id with a SamplePhotoLoadingListener.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.model.FollowItem;
import dalnemex.android.tool.ImageOptions;

import wv.common.unit.HR;

public class ChoiceAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-visible so RemoveClickListener can remove entries; it is a copy of the constructor
	 * list, so removals leave the caller's list untouched.
	 */
	ArrayList items = new ArrayList();
	ContactSelectListener listener;
	private DisplayImageOptions options;
	private boolean highlighted;
	public ChoiceAdapter(Context context, ArrayList users, boolean highlighted) {
		this.context = context;
		this.items.addAll(users);
		if (options == null)
			options = ImageOptions.getInstance().getDefaultOptions();
		this.highlighted = highlighted;
	}
	
	public void setListener(ContactSelectListener listener){
		this.listener = listener;
	}

	/**
	 * Removes by equals match and then refreshes; an item that is not present leaves the list
	 * unchanged but still triggers a refresh.
	 */
	public void removeItem(Object item) {
		items.remove(item);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder2 holder;
		// Inflates the row and looks up its child views only for a new row; a recycled row gets
		// its holder back from the tag.
		if (convertView == null) {
			holder = new ChatViewHolder2(this);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.new_chat_member_item,
					parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.single_message_item_date);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.username);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.avatar);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder2) convertView.getTag();
		}
		holder.nameView.setText(((FollowItem) items.get(position)).getLabel());
		// Both branches set a color, so a recycled row never keeps the previous row's highlight.
		if(highlighted){
			holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.user_img_bg));
		}else{
			holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		holder.detailView.setText(((FollowItem) items.get(position)).getName());
		loadAvatar(position, holder);
		// A fresh listener is made on each bind, so a click acts on the position this view now
		// shows.
		holder.nameView.setOnClickListener(new RemoveClickListener(this, position));
		return convertView;
	}

	private void loadAvatar(int position, ChatViewHolder2 holder) {
		// A head photo id of 0 gets the default avatar drawable without any file lookup.
		if (((FollowItem) items.get(position)).getHeadPhoto() == 0) {
			ImageLoader
					.getInstance()
					.displayImage(
							Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.defaultAvatar)),
							holder.avatarView, false, true, 0, ImageType.MIDDLE,0);
		} else {
			HR imageRect = new HR();
			File samllPhoto = FtCenterController.getInstance().center
					.getFileCenter().getSamplePhotoFile(
							((FollowItem) items.get(position)).getHeadPhoto(),
							imageRect);
			File sourcePhoto = FtCenterController.getInstance().center
					.getFileCenter().getPhotoFile(
							((FollowItem) items.get(position)).getHeadPhoto(),
							ImageType.MIDDLE);
			// Uses the sample file only when it exists and imageRect.obj is not ImageType.SMALL.
			// Otherwise it loads by photo id, with the wrapped default avatar as the file URI
			// argument and a listener that holds both files.
			if (samllPhoto.exists() && imageRect.obj != ImageType.SMALL) {
				ImageLoader.getInstance().displayImage(
						Scheme.FILE.wrap(samllPhoto.getAbsolutePath()),
						holder.avatarView, false, true, 0, ImageType.MIDDLE,0);
			} else { 
				ImageLoader
						.getInstance()
						.displayImage(
								((FollowItem) items.get(position)).getHeadPhoto(),
								Scheme.FILE.wrap(String.valueOf(ImageOptions.defaultAvatar)),
								new ImageViewAware(holder.avatarView),
								options,
								new SamplePhotoLoadingListener(this, samllPhoto,
										holder, sourcePhoto), false, false, 0, ImageType.MIDDLE,0);
			}
		}
	}

}
