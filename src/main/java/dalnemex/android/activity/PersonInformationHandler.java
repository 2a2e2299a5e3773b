/*
 * Applies results for the person-information screen on this handler's looper thread; the task
 * callbacks in this package post the codes. Every message first closes the progress dialog and
 * clears the tribeRequested flag. what 0 reveals the info layout and refreshes the tribe and the
 * buttons, and what 1 shows the text in obj as a toast. what 4 shows the contact's tribe from the
 * local database along with its most recent topic.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import ft.core.entity.base.TribeEntity;
import ft.core.entity.tribe.TopicEntity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ToastHelper;

import java.util.List;

class PersonInformationHandler extends Handler {
    PersonInformationHandler(PersonInformationActivity outerInstance) {
        activity = outerInstance;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The flag is cleared for every message code, errors included.
        if (activity.tribeRequested) {
            activity.tribeRequested = false;
        }
        switch (message.what) {
            case 0:
                if (!activity.infoLayout.isShown()) {
                    activity.infoLayout.setVisibility(View.VISIBLE);
                }
                activity.refreshTribe();
                // The buttons follow the contact's level as it stands when the message is handled.
                activity.updateButtons(activity.contact.getLevel());
                break;

            case 1:
                String text = (String) message.obj;
                new ToastHelper(activity.getApplicationContext(), text).show();
                break;

            case 4:
                TribeEntity tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb()
                        .searchTribe(activity.contact.getObjectId());
                // The content view is hidden and the title switched to the recent-topic label
                // before the tribe lookup is checked. This therefore happens even when no tribe
                // row exists.
                activity.contentView.setVisibility(View.GONE);
                activity.titleView.setVisibility(View.VISIBLE);
                activity.titleView.setText(activity.getResources().getString(R.string.person_recent_topic));
                if (tribe != null) {
                    if (tribe.getHasLord() != 1) {
                        activity.lordIcon.setVisibility(View.VISIBLE);
                        activity.lordLabel.setVisibility(View.VISIBLE);
                    }
                    // Long.MAX_VALUE and 1 are passed along with the contact's id. Only the first
                    // returned topic is shown, and an empty result shows none.
                    List topics = FtCenterController.getInstance().center.getDbCenter().topicDb()
                            .searchTopicsTrId(activity.contact.getObjectId(), 0x7fffffffffffffffL, 1);
                    if (topics.size() != 0) {
                        TopicEntity topic = (TopicEntity) topics.get(0);
                        activity.showTopic(topic);
                    }
                }
                break;

            default:
                break;
        }
    }

    final PersonInformationActivity activity;
}
