/*
 * Handles the reply of a SetPasswordTask. On status 200 it records through FtDbCenter that a
 * password is now set; other statuses and errors change nothing.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class SetPasswordTask$Callback extends TaskCallback {
    private FtDbCenter dbCenter;

    public SetPasswordTask$Callback(FtDbCenter dbCenter) {
        this.dbCenter = dbCenter;
    }

    @Override
    public void onResult(JsonHttpTask ftTask) {
        onResult((SetPasswordTask) ftTask);
    }

    @Override
    public void onError(JsonHttpTask ftTask, Exception ex) {
        onError((SetPasswordTask) ftTask, ex);
    }

    public void onResult(SetPasswordTask task) {
        if (task.resp.getStatus() == 200) {
            // Only the flag value 1 is stored here; the password itself is not written.
            dbCenter.updateInfo("is_set_pw", 1);
        }
    }

    public void onError(SetPasswordTask task, Exception ex) {

    }
}
