/*
 * Finishes an UpdateFeelTask. On status 200 it saves the new feel and the server's feel time in
 * the user-detail row. On any other status, or on an error, it copies the stored feel and feel
 * time from that row back into the info values.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.UserDetailEntity;
import ft.core.task.JsonHttpTask;

public class UpdateFeelTask$Callback extends TaskCallback {
    private FtDbCenter dbCenter;

    public UpdateFeelTask$Callback(FtDbCenter dbCenter) {
        this.dbCenter = dbCenter;
    }

    @Override
    public void onResult(JsonHttpTask ftTask) {
        onResult((UpdateFeelTask) ftTask);
    }

    @Override
    public void onError(JsonHttpTask ftTask, Exception ex) {
        onError((UpdateFeelTask) ftTask, ex);
    }

    public void onResult(UpdateFeelTask task) {
        if (task.resp.getStatus() != 200) {
            // A non-200 reply is treated like an error, and both take the rollback path.
            rollbackVar(task.uid);
        } else {
            dbCenter.updateUd(task.uid, null, null,
                    null, null, null,
                    null, task.feel, task.resp.getFeelUtime(),
                    null, null, null, null);
        }
    }

    public void onError(UpdateFeelTask task, Exception ex) {
        rollbackVar(task.uid);
    }

    /**
     * Restores info from the user-detail row of uid; if no row is found, nothing is changed.
     */
    protected void rollbackVar(long uid) {
        UserDetailEntity ud = dbCenter.searchUd(uid);
        if (ud != null) {
            dbCenter.updateInfo("feel", ud.getFeel());
            dbCenter.updateInfo("feel_utime", ud.getFeelUtime());
        }
    }
}
