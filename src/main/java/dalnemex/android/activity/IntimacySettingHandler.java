/*
 * Dispatches the intimacy settings messages on the handler's thread. what 0 hands a loaded detail
 * task to the activity, 1 toasts the text in obj, 2 confirms a grade change, and 3 reports a
 * failed one. Any other value is ignored.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.os.Handler;
import android.os.Message;

import app.notify.NotificationCenter;

import ft.core.task.friend.GetGradeDetailTask;

import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.LevelFormatter;
import dalnemex.android.tool.ToastHelper;

class IntimacySettingHandler extends Handler {
	final IntimacySettingActivity activity;

	IntimacySettingHandler(IntimacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.onGradeDetailLoaded((GetGradeDetailTask) msg.obj);
			break;
		case 1:
			String toastMsg = (String) msg.obj;
			new ToastHelper(activity.getApplicationContext(), toastMsg).show();
			break;
		case 2:
			// On success the intimacy view animates to its current value, INTIMACY_CHANGED is
			// posted with the updated contact, and the level text names the contact.
			activity.myIntimacyView.animateToCurrent();
			NotificationCenter.getInstance().post(
					NotificationCenter.INTIMACY_CHANGED,
					new Object[] { activity.contact });
			String name = ImageUtils.getDisplayName(activity.contact);
			// Names longer than five characters are cut to five plus "...", so "Alexander" becomes
			// "Alexa...".
			if (name.length() > 5) {
				name = name.substring(0, 5) + "...";
			}
			activity.levelText.setText(String.format(activity.getResources()
					.getString(R.string.set_grade_success), name,
					LevelFormatter.format(activity,
							activity.contact.getLevel())));

			break;
		case 3:
			new ToastHelper(activity.getApplicationContext(),
					activity.getResources().getString(R.string.init_fail))
					.show();
			// On failure the view calls animateToTarget rather than the animateToCurrent used on
			// success.
			activity.myIntimacyView.animateToTarget();
			break;
		default:
			break;
		}
	}
}
