/*
 * Receives the outcome of the add-by-mobile request started by
 * FriendInfoController.addFriendByMobile2. Both outcomes cast the generic task to
 * AddFriendByMobileTask. Status 200 goes to onMobileFriendsAdded, while any other status, or an
 * exception, sends the task's response message to notifyMobileFriendError.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.friend.AddFriendByMobileTask;

class AddFriendByMobileCallback extends TaskCallback {
    final FriendInfoController controller;

    AddFriendByMobileCallback(FriendInfoController controller) {
        this.controller = controller;
    }

    public void onError(JsonHttpTask task, Exception ex) {
        handleMobileFriendError((AddFriendByMobileTask) task, ex);
    }

    public void onResult(JsonHttpTask task) {
        handleMobileFriendResult((AddFriendByMobileTask) task);
    }

    public void handleMobileFriendResult(AddFriendByMobileTask task) {
        String message;
        // Only exactly 200 counts as success; any other status, including other 2xx codes, takes
        // the error path.
        if (task.getRespStatus() == 200) {
            controller.onMobileFriendsAdded(task);
        } else {
            message = task.getRespMsg();
            controller.notifyMobileFriendError(message);
        }
    }

    public void handleMobileFriendError(AddFriendByMobileTask task, Exception ex) {
        String message = task.getRespMsg();
        controller.notifyMobileFriendError(message);
    }
}
