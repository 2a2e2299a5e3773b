/*
 * Wraps a ContactEntity for a contact list. The constructor works out the level name, object id,
 * group flag and display name once, so a later setContact leaves these four as they were.
 */
package dalnemex.android.item;

import android.app.Activity;

import ft.bean.base.IdType;
import ft.core.entity.base.ContactEntity;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.LevelFormatter;

public class ContactItem {
	
	private Activity activity;
	private ContactEntity contact;
	/**
	 * The -1 default is always replaced in the constructor by the contact's object id.
	 */
	private long objectId = -1;
	private boolean isGroup = false ;
	private String levelName;
	
	public ContactItem(Activity activity, ContactEntity contact, boolean hasLetter) {
		super();
		this.activity = activity;
		this.contact = contact;
		levelName = LevelFormatter.format(activity, contact.getLevel());
		this.objectId = contact.getObjectId();
		
		// id type 1 marks a group
		if(IdType.getType(objectId) == 1) {
			this.isGroup = true;		
		}	
		
		//check the name
		displayName = ImageUtils.getDisplayName(contact);
	}	
	
	
	public ContactEntity getContact() {
		return contact;
	}
	public void setContact(ContactEntity contact) {
		this.contact = contact;
	}
	public long getObjectId() {
		return objectId;
	}

	public boolean isGroup() {
		return isGroup;
	}
	
	public String getLevelName() {
		return levelName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
	
	private String displayName;
}
