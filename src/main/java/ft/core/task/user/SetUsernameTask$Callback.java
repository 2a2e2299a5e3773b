/*
 * Handles the reply of a SetUsernameTask. On status 200 it copies the requested username into the
 * stored info and marks the username as set; non-200 replies and errors leave stored data
 * unchanged.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class SetUsernameTask$Callback extends TaskCallback {
    private FtDbCenter dbCenter;

    public SetUsernameTask$Callback(FtDbCenter dbCenter) {
        this.dbCenter = dbCenter;
    }

    @Override
    public void onResult(JsonHttpTask ftTask) {
        onResult((SetUsernameTask) ftTask);
    }

    @Override
    public void onError(JsonHttpTask ftTask, Exception ex) {
        onError((SetUsernameTask) ftTask, ex);
    }

    public void onResult(SetUsernameTask task) {
        if (task.resp.getStatus() == 200) {
            // The name written is the one the task sent, not a value read back from the reply.
            dbCenter.updateInfo("username", task.username);
            dbCenter.updateInfo("is_set_un", 1);
        }
    }

    public void onError(SetUsernameTask task, Exception ex) {

    }
}
