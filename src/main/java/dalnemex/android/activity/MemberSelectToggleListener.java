/*
 * Toggles a user in or out of MemberSelectorActivity's selection. It keeps three shared pieces of
 * state in step: the index count, the selectedMembers list shown by memberAdapter, and selectedMap
 * keyed by user id. After each toggle, the confirm button label shows the count, and the button is
 * disabled when the count reaches zero.
 */
package dalnemex.android.activity;

import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import dalnemex.android.item.UserInfo;
import dalnemex.android.item.UserSelectListener;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageOptions;

class MemberSelectToggleListener implements UserSelectListener {
	final MemberSelectorActivity activity;

	MemberSelectToggleListener(MemberSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserSelected(UserInfo user) {
		if (user.isSelected()) {
			activity.index -= 1;
			user.setSelected(false);
			// Removes only the first entry whose start time equals the user's id, then stops
			// searching.
			for (int i = 0; i < activity.selectedMembers.size(); i++) {
				if (activity.selectedMembers.get(i).getStartTime() == user
						.getUserId()) {
					activity.selectedMembers.remove(i);
					activity.memberAdapter.notifyDataSetChanged();
					break;
				}
			}
			activity.selectedMap.remove(user.getUserId());
		} else {
			activity.index += 1;
			user.setSelected(true);
			// A new entry takes the user's id and head photo id, plus the default head image
			// wrapped as a drawable-scheme URI.
			MenuEntry entry = new MenuEntry(user.getUserId(),
					user.getHeadPhotoId(), Scheme.DRAWABLE.wrap(String
							.valueOf(ImageOptions.defaultHead)));
			entry.setDescription(user.getName());
			entry.setGroupName(user.getNickName());
			activity.selectedMembers.add(entry);
			activity.memberAdapter.notifyDataSetChanged();
			if (!activity.confirmButton.isEnabled()) {
				activity.confirmButton.setEnabled(true);
			}
			activity.selectedMap.put(user.getUserId(), user);

		}
		// With buttonText Confirm and an index of 2, for example, the label becomes Confirm(2).
		if (activity.index == 0) {
			activity.confirmButton
					.setText(activity.buttonText);
			activity.confirmButton.setEnabled(false);
		} else {
			activity.confirmButton.setText(activity.buttonText
					+ "(" + activity.index + ")");
		}
		activity.friendAdapter.notifyDataSetChanged();
	}
}
