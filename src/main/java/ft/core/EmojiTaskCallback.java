/*
 * Reacts to an emoji-list fetch. On success it asks the sync center's file center to check the
 * emoji list, and errors take no action.
 */
package ft.core;

import ft.core.task.JsonHttpTask;
import ft.core.task.chat.GetEmojisTask;

class EmojiTaskCallback extends TaskCallback {
    final FtTcpSynCenter center;
    EmojiTaskCallback(FtTcpSynCenter center) {
        this.center = center;
    }

    @Override
    public void onError(JsonHttpTask obj, Exception e) {
        handleEmojiError((GetEmojisTask) obj, e);
    }

    public void handleEmojiError(GetEmojisTask obj, Exception e) {

    }

    @Override
    public void onResult(JsonHttpTask obj) {
        // The cast holds only when this callback is attached to a GetEmojisTask; any other task
        // type throws ClassCastException.
        checkEmojiList((GetEmojisTask) obj);
    }

    public void checkEmojiList(GetEmojisTask obj) {
        center.fileCenter.checkEmojiList();
    }
}
