package dalnemex.android.activity;

import dalnemex.android.component.TextCallback;

/**
 * Contact list index listener for jumping to specified contact name
 */
class AddFriendByLocationIndexListener implements TextCallback {
	final AddFriendByLocationActivity activity;

	AddFriendByLocationIndexListener(AddFriendByLocationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Locate contact list to the first item with index character matches the
	 * text
	 */
	@Override
	public void onTextSelected(String text) {
		// text must not be empty; only its first character picks the section.
		int position = activity.contactAdapter.getPositionForSection(text
				.charAt(0));
		// -1 means no section matches and the list stays where it is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
	}
}
