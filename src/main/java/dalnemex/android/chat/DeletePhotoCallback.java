/*
 * Receives the outcome of a photo delete started by FriendInfoController.deletePhoto2, which
 * supplies the contact's head photo id as it was before the request. Status 200 passes the user
 * id, that head id and the image id to notifyPhotoDeleted. Any other status, or an exception,
 * reports the response message with the image id.
 */
package dalnemex.android.chat;

import ft.core.TaskCallback;
import ft.core.task.JsonHttpTask;
import ft.core.task.user.DeletePhotoTask;

class DeletePhotoCallback extends TaskCallback {
    final FriendInfoController controller;
    private final long headPhotoId;

    DeletePhotoCallback(FriendInfoController controller, long headPhotoId) {
        this.controller = controller;
        this.headPhotoId = headPhotoId;
    }

    public void onError(JsonHttpTask task, Exception ex) {
        handleDeletePhotoError((DeletePhotoTask) task, ex);
    }

    public void onResult(JsonHttpTask task) {
        handleDeletePhotoResult((DeletePhotoTask) task);
    }

    public void handleDeletePhotoError(DeletePhotoTask task, Exception ex) {
        String message = task.getRespMsg();
        controller.notifyPhotoDeleteError(message, task.getImageId());
    }

    public void handleDeletePhotoResult(DeletePhotoTask task) {
        int status = task.getRespStatus();
        if (status == 200) {
            // Argument order is user id, head id, image id; notifyPhotoDeleted names its first and
            // last parameters the other way round.
            controller.notifyPhotoDeleted(task.getUid(), headPhotoId, task.getImageId());
        } else {
            controller.notifyPhotoDeleteError(task.getRespMsg(), task.getImageId());
        }
    }
}
