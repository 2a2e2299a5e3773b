/*
 * Toggles a friend's selection on tap and keeps three stores in step: the count in index, the
 * selectedMembers entries shown by memberAdapter, and selectedMap keyed by user id. The confirm
 * button then shows buttonText alone and disabled at zero, or buttonText followed by the count,
 * such as "(3)".
 */
package dalnemex.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import dalnemex.android.item.UserInfo;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageOptions;

class MemberSelectorItemClickListener implements
		AdapterView.OnItemClickListener {
	final MemberSelectorActivity activity;

	MemberSelectorItemClickListener(MemberSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		final UserInfo info = (UserInfo) activity.friendAdapter
				.getItem(position);
		// Only items with status 0 can be toggled; other items ignore the tap.
		if (info.getStatus() == 0) {
			if (info.isSelected()) {
				activity.index--;
				info.setSelected(false);
				// Removes the first entry whose getStartTime() equals this user's id, then stops
				// scanning.
				for (int i = 0; i < activity.selectedMembers.size(); i++) {
					if (activity.selectedMembers.get(i).getStartTime() == info
							.getUserId()) {
						activity.selectedMembers.remove(i);
						activity.memberAdapter.notifyDataSetChanged();
						break;
					}
				}
				activity.selectedMap.remove(info.getUserId());
			} else {
				activity.index++;
				info.setSelected(true);
				// The entry holds the user id, the head photo id, and the default avatar wrapped
				// as a drawable-scheme URI, with name and nickname set below.
				MenuEntry menuEntry = new MenuEntry(info.getUserId(),
						info.getHeadPhotoId(),
						ImageDownloader.Scheme.DRAWABLE
								.wrap(String.valueOf(ImageOptions.DEFAULT_AVATAR)));
				menuEntry.setDescription(info.getName());
				menuEntry.setGroupName(info.getNickName());
				activity.selectedMembers.add(menuEntry);
				activity.memberAdapter.notifyDataSetChanged();
				// The button is enabled on the first selection and disabled again below when index
				// returns to 0.
				if (!activity.confirmButton.isEnabled()) {
					activity.confirmButton.setEnabled(true);
				}
				activity.selectedMap.put(info.getUserId(), info);
			}
			if (activity.index == 0) {
				activity.confirmButton.setText(activity.buttonText);
				activity.confirmButton.setEnabled(false);
			} else {
				activity.confirmButton.setText(activity.buttonText + "("
						+ activity.index + ")");
			}
			// Redraws the friend list so the item's new selected state shows.
			activity.friendAdapter.notifyDataSetChanged();
		}
	}
}
