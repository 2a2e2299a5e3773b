package dalnemex.android.activity;

import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
    final AddFriendByLocationClickListener handler;

    DialogDismissClickListener2(AddFriendByLocationClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Closes the delete dialog first, then registers the activity's observers.
        this.handler.activity.confirmDialog.dismiss();
        this.handler.activity.registerNotifications();
    }
}
