/*
 * Turns messages posted to the add-friend screen into UI actions: what 0 opens the
 * person-information screen for the ContactEntity carried in obj, and what 1 shows the String in
 * obj as a toast.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import ft.core.entity.base.ContactEntity;

import dalnemex.android.tool.ToastHelper;

class AddFriendHandler extends Handler{
	private final AddFriendActivity activity;
	
	AddFriendHandler(AddFriendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what value does nothing, and obj must have the type the case expects or the
		// cast throws.
		switch (msg.what) {
		case 0:
			Intent intent = new Intent(activity, PersonInformationActivity.class);
			intent.putExtra("contact", (ContactEntity) msg.obj);
			intent.putExtra("type", 2);
			activity.startActivity(intent);
			break;

		case 1:
			String error = (String) msg.obj;
			ToastHelper toastHelper = new ToastHelper(activity, error);
			toastHelper.show();
			break;
		}
	}
}
