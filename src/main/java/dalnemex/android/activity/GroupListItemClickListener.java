/*
 * Handles taps in the group list. In selection mode it sends the activity's pending content to the
 * tapped group according to transmitType and then closes three activities. Otherwise it opens a
 * chat with that group.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.chat.ChatController;
import dalnemex.android.item.ContactItem;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.tool.ImageUtils;

class GroupListItemClickListener implements AdapterView.OnItemClickListener {
	private final GroupListActivity activity;

	GroupListItemClickListener(GroupListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tap position is used directly as the adapter index.
		ContactItem contact = (ContactItem) activity.groupAdapter.getItem(position);
		if (activity.isSelect) {
			// 1 sends activity.text as text, 2 sends the image at activity.path with a type
			// derived from activity.type, and 5 sends activity.text as emoji. Any other value
			// sends nothing.
			switch (activity.transmitType) {
			case 1:
				ChatController.getInstance().sendTextChat2(activity.text, contact.getObjectId());
				break;
			case 2:
				ChatController.getInstance().sendImageChat2(activity.path, ImageUtils.imageTypeOf(activity.type),
								contact.getObjectId());
				break;
			case 5:
				ChatController.getInstance().sendEmojiChat2(contact.getObjectId(), activity.text);
				break;
			}
			// Runs for every transmitType, including values that sent nothing.
			ActivityStack.getInstance().finishTopActivities(3);
		} else {
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.putExtra("contact", contact.getContact());
			activity.startActivity(intent);
		}
	}
}
