/*
 * Orders contact items by display name using a Collator for the default locale, comparing
 * collation keys rather than raw strings.
 */
package dalnemex.android.activity;

import java.text.Collator;
import java.util.Comparator;

import dalnemex.android.item.ContactItem;

class ContactNameComparator2 implements Comparator {
    ContactNameComparator2(NorFriendListActivity outerInstance) {
        activity = outerInstance;
        collator = Collator.getInstance();
    }

    @Override
    public int compare(Object obj, Object obj1) {
        // The raw Comparator overload casts both arguments, so any element that is not a
        // ContactItem throws ClassCastException.
        return compare((ContactItem) obj, (ContactItem) obj1);
    }

    public int compare(ContactItem item, ContactItem item1) {
        return collator.getCollationKey(item.getDisplayName()).compareTo(collator.getCollationKey(item1.getDisplayName()));
    }

    final NorFriendListActivity activity;
    private Collator collator;
}
