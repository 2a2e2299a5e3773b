/*
 * Switches the next message to the user's own head photo: it hides the keyboard layout and input
 * panel and sets senderType to 3.
 */
package dalnemex.android.activity;

import android.view.View;

class ChatActivityHeadClickListener2 implements View.OnClickListener {
    final ChatActivity activity;

    ChatActivityHeadClickListener2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.keyboardLayout.setVisibility(View.GONE);
        this.activity.setInputPanelVisible(false);
        this.activity.headPhotoId = this.activity.myInfo.getHeadPhoto();
        this.activity.senderType = 3L;
    }
}
