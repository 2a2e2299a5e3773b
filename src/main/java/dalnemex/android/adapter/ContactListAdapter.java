/*
 * Lists ContactItem objects, each with a name, an optional level name and an avatar. The items are
 * kept both in display order and in a map keyed by getObjectId. The add, remove and clear methods
 * update both collections together; none of them calls notifyDataSetChanged. getView recycles rows
 * through a ContactHolder2 tag and leaves the avatar to loadAvatar, which picks a resource, a
 * local sample file or a load by photo id.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.os.Build;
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
import java.util.HashMap;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.item.ContactItem;
import dalnemex.android.tool.ImageOptions;

import wv.common.unit.HR;

public class ContactListAdapter extends BaseAdapter{

	private Context context;
	private ArrayList contacts = new ArrayList();
	/**
	 * Keyed by getObjectId; when two contacts share an id, the map keeps only the later one while
	 * both stay in the list.
	 */
	private HashMap contactsById = new HashMap();
	/**
	 * A single HR instance is shared by every getSamplePhotoFile call in loadAvatar.
	 */
	private HR fileHelper;

	public ContactListAdapter(Context context, ArrayList contacts){
		this.context = context;
		this.fileHelper = new HR();
		for(ContactItem contact : (ArrayList<ContactItem>) contacts){
			this.contacts.add(contact);
			this.contactsById.put(contact.getObjectId(), contact);
		}
	}

	/**
	 * Returns null for an id that is not in the map.
	 */
	public ContactItem getContactById(long id){
		return (ContactItem) contactsById.get(id);
	}

	public void addContacts(ArrayList contacts){
		for(ContactItem contact : (ArrayList<ContactItem>) contacts){
			this.contacts.add(contact);
			this.contactsById.put(contact.getObjectId(), contact);
		}
	}

	/**
	 * The list removes by equals and the map removes by the contact's id; an argument that is not
	 * a ContactItem throws ClassCastException after the list removal has already happened.
	 */
	public void removeContact(Object contact){
		this.contacts.remove(contact);
		this.contactsById.remove(((ContactItem) contact).getObjectId());
	}

	public void clearContacts(){
		this.contacts.clear();
		this.contactsById.clear();
	}

	/**
	 * Returns the live internal list, so changes made through it do not update contactsById.
	 */
	public ArrayList getContacts() {
		return contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactHolder2 holder;
		if(convertView == null){
			holder = new ContactHolder2(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with a null parent, so the layout parameters of the XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.chat_member_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.username);
			holder.subText = (TextView) convertView.findViewById(R.id.title);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
			if(Build.VERSION.SDK_INT >= 14){
				holder.avatar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			convertView.setTag(holder);
		}else{
			holder = (ContactHolder2) convertView.getTag();
		}
		holder.nameText.setText(((ContactItem) contacts.get(position)).getDisplayName());
		// Contact type 0 shows the level name in parentheses, for example "Admin" gives "(Admin)".
		// Other types hide the subtitle. Both branches set visibility, so recycled rows stay
		// correct.
		if(((ContactItem) contacts.get(position)).getContact().getContactType() == 0){
			holder.subText.setVisibility(View.VISIBLE);
			holder.subText.setText("("+((ContactItem) contacts.get(position)).getLevelName()+")");
		}else{
			holder.subText.setVisibility(View.GONE);
		}
		loadAvatar((ContactItem) contacts.get(position), holder);
		return convertView;
	}
	private void loadAvatar(ContactItem contact, ContactHolder2 holder){
		int defaultId = ImageOptions.defaultAvatar;
		DisplayImageOptions options = ImageOptions.getInstance().getDefaultOptions();
		// Group contacts use the selected avatar resource and options instead of the defaults.
		if(contact.isGroup()){
			defaultId = ImageOptions.selectedAvatar;
			options = ImageOptions.getInstance().getSelectedOptions();
		}
		long url = contact.getContact().getHeadPhoto();
		// A head photo of 0 sets the fallback resource directly, without ImageLoader.
		if(url == 0){
			holder.avatar.setImageResource(defaultId);
		}else{
			File sampleFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(url, fileHelper);
			File sourceFile = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(url, ImageType.MIDDLE);
			// An existing sample file is shown from disk. Otherwise the photo is fetched by id,
			// and ContactAvatarLoadingListener receives both file locations.
			if(sampleFile.exists()){
				ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(sampleFile.getAbsolutePath()), 
						holder.avatar, false, true, 0, ImageType.MIDDLE,0);
			}else{
				ImageLoader.getInstance().displayImage(url, Scheme.FILE.wrap(String.valueOf(defaultId)), 
						new ImageViewAware(holder.avatar), options, new ContactAvatarLoadingListener(this, sampleFile, holder, sourceFile), false, false, 
						0, ImageType.MIDDLE,0);
			}
		}
	}
}
