/*
 * Orders contact items by display name with the default locale's Collator, so sorting follows
 * locale rules instead of raw character codes.
 */
package dalnemex.android.activity;

import java.text.Collator;
import java.util.Comparator;

import dalnemex.android.item.ContactItem;

class ContactNameComparator implements Comparator{
	private final GroupListActivity activity;
	private Collator collator;	

	ContactNameComparator(GroupListActivity activity){
		this.activity = activity;
		this.collator = Collator.getInstance();
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		// This is a raw Comparator, so any element that is not a ContactItem throws
		// ClassCastException here.
		return compareItems((ContactItem) arg0, (ContactItem) arg1);
	}
	
	/**
	 * Builds a fresh collation key for both names on every comparison.
	 */
	public int compareItems(ContactItem item1, ContactItem item2) {
		return collator.getCollationKey(item1.getDisplayName()).compareTo
			(collator.getCollationKey(item2.getDisplayName()));
	}
}
