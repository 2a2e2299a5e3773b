/*
 * Forwards a ready file to the chat as message type 3, sent by its absolute path.
 */
package dalnemex.android.activity;

import java.io.File;

import dalnemex.android.component.FileCallback;

class ChatActivityFileSelectListener implements FileCallback {
    final ChatActivity activity;

    ChatActivityFileSelectListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileReady(File file) {
        this.activity.sendMessage(file.getAbsolutePath(), 3);
    }

}
