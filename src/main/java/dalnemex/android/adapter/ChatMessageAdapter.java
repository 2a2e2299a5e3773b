/*
 * List adapter for a contact-selection screen built from UserInfo rows. Each row shows a name, an
 * avatar, a status line and a checkbox whose look depends on the user's status code. Rows are
 * inflated once, and their child views are cached in a SelectableViewHolder kept as the view tag,
 * so recycled rows skip the lookups. Avatars come from local photo files through the image loader.
 * When the small photo is not yet on disk, a ThumbnailLoadListener is handed both file paths.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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
import dalnemex.android.item.UserInfo;
import dalnemex.android.tool.ImageOptions;

import wv.common.unit.HR;

public class ChatMessageAdapter extends BaseAdapter {

	private Context context;
	
	/**
	 * The caller's elements are added into messages, so later changes to the caller's list are not
	 * seen. Elements are cast to UserInfo in getView, so any other element type fails there.
	 */
	public ChatMessageAdapter(Context context, ArrayList messages) {
		super();
		this.context = context;
		this.messages.addAll(messages);
	}

	/**
	 * Field initialisers run before the constructor body, so this list already exists when the
	 * constructor calls addAll.
	 */
	ArrayList<UserInfo> messages = new ArrayList<UserInfo>();
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableViewHolder holder = null;
		// A null convertView means there is no row to recycle, so one is inflated and its views
		// cached; otherwise the holder comes back from the tag.
		if (convertView == null) {
			holder = new SelectableViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_contact_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.contacts_name);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.status_desc);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.contacts_avatar);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.select_checkbox);
			holder.rootView=convertView.findViewById(R.id.contacts_main_content);
			convertView.setTag(holder);
		} else {
			holder = (SelectableViewHolder) convertView.getTag();

		}
		
		final UserInfo user = (UserInfo) messages.get(position);
		holder.titleView.setText(user.getName());
		loadAvatar(user, holder);
			// The last row's content area is made INVISIBLE, which keeps its space. Every other
			// row is set VISIBLE explicitly because a recycled view may still carry the hidden
			// state.
			if((messages.size()-1)==position){
				holder.rootView.setVisibility(View.INVISIBLE);
			} else {
				holder.rootView.setVisibility(View.VISIBLE);
			}
		// Status 0 gives a live checkbox mirroring isSelected. Statuses 1 and 2 grey the texts and
		// hide the checkbox, each with its own subtitle. Status 3 shows a disabled, checked box.
		// Any other code changes nothing, so a recycled row keeps its previous styling.
		switch (user.getStatus()) {
			
			case 0:
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setEnabled(true);
				holder.checkBox.setChecked(user.isSelected());
				holder.subtitleView.setText(context.getResources().getString(
						R.string.status_seleteat));
				holder.subtitleView.setTextColor(context.getResources().getColor(R.color.status_selectableed));
				holder.titleView.setTextColor(context.getResources().getColor(R.color.text_gray_6a6a6a));
				// A new listener is made on each bind so that clicks use the current position,
				// since the holder's checkbox may be reused for another row.
				holder.checkBox.setOnClickListener(new PositionClickListener(this, position));
				break;
			case 1:
				holder.checkBox.setVisibility(View.INVISIBLE);
				holder.subtitleView.setTextColor(context.getResources()
						.getColor(R.color.text_gray_c8c8c8));
				holder.titleView.setTextColor(context.getResources()
						.getColor(R.color.text_gray_c8c8c8));
				holder.subtitleView.setText(context.getResources().getString(
						R.string.status_selected));
				break;
			case 2:
				holder.checkBox.setVisibility(View.INVISIBLE);
				holder.subtitleView.setTextColor(context.getResources()
						.getColor(R.color.text_gray_c8c8c8));
				holder.titleView.setTextColor(context.getResources()
						.getColor(R.color.text_gray_c8c8c8));
				holder.subtitleView.setText(context.getResources().getString(
						R.string.status_applyed));
				break;
			case 3:
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setEnabled(false);
				holder.checkBox.setChecked(true);
				holder.subtitleView.setTextColor(context.getResources()
						.getColor(R.color.text_gray_c8c8c8));
				holder.titleView.setTextColor(context.getResources()
						.getColor(R.color.text_gray_c8c8c8));
				holder.subtitleView.setText(context.getResources().getString(
						R.string.status_seleteat));
				break;
			default:
				break;
		}
		return convertView;
	}
	private void loadAvatar(UserInfo user, SelectableViewHolder holder)
	  {
		int iconResId = ImageOptions.defaultIconRes;
	    final CircleImageView imageViewFinal = holder.avatarView;
	    DisplayImageOptions options = ImageOptions.getInstance().getDisplayOptions();
	    // A head photo id of 0 means there is no photo, and the default icon is set directly
	    // without the loader.
	    long userId = user.getHeadPhotoId();
	    if (userId == 0L)
	    {
	      imageViewFinal.setImageResource(iconResId);
	    }
	    else
	    {

	    	HR rect = new HR(); 
	    	File smallPhoto = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(user.getHeadPhotoId(), rect);
	    	File photo = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(user.getHeadPhotoId(), ImageType.MIDDLE);
	    	
	    	// A small photo already on disk is displayed straight from its file. Otherwise the
	    	// loader gets the default icon's path and a listener holding the small and middle
	    	// photo files.
	    	if (smallPhoto.exists()) {
	    	
				ImageLoader.getInstance().displayImage(
						Scheme.FILE.wrap(smallPhoto
								.getAbsolutePath()), imageViewFinal, false, true, 0, ImageType.MIDDLE, 0);
	    		
	    	} else {
	    		
	    	      ImageLoader.getInstance().displayImage(userId, Scheme.FILE.wrap(String.valueOf(iconResId)), new ImageViewAware(imageViewFinal), options, new ThumbnailLoadListener(this, smallPhoto, holder, photo), false, false, 0, ImageType.MIDDLE, 0);

			}

	    }
	    
	    
	  }

}
