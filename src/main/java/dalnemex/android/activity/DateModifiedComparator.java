/*
 * Orders photo entries by their sort order value, largest first. The loader stores each file's
 * last-modified time there, so sorting puts the newest photos first.
 */
package dalnemex.android.activity;

import java.util.Comparator;

import dalnemex.android.model.MenuEntry;

class DateModifiedComparator implements Comparator {
	final PhotoSelectActivity activity;

	@Override
	public int compare(Object lhs, Object rhs) {
		MenuEntry mediaItem1 = (MenuEntry) lhs;
		MenuEntry mediaItem2 = (MenuEntry) rhs;
		return compareDates(mediaItem1, mediaItem2);
	}

	DateModifiedComparator(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	// newest first
	public int compareDates(MenuEntry mediaItem1, MenuEntry mediaItem2) {
		// Compares instead of subtracting, so long values cannot overflow an int; e.g. 5 against 9
		// returns 1, placing 9 first.
		if (mediaItem1.getSortOrder() < mediaItem2.getSortOrder())
			return 1;
		if (mediaItem1.getSortOrder() > mediaItem2.getSortOrder())
			return -1;
		return 0;
	}
}
