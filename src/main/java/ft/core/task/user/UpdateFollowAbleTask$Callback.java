/*
 * Finishes an UpdateFollowAbleTask. On status 200 it writes the task's follow-able value into the
 * user-detail row for the task's uid. On a non-200 status, or on an error, it copies the stored
 * follow-able value from that row back into the info values.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.UserDetailEntity;
import ft.core.task.JsonHttpTask;

public class UpdateFollowAbleTask$Callback extends TaskCallback {
    private FtDbCenter dbCenter;

    public UpdateFollowAbleTask$Callback(FtDbCenter dbCenter) {
        this.dbCenter = dbCenter;
    }

    @Override
    public void onResult(JsonHttpTask ftTask) {
        onResult((UpdateFollowAbleTask) ftTask);
    }

    @Override
    public void onError(JsonHttpTask ftTask, Exception ex) {
        onError((UpdateFollowAbleTask) ftTask, ex);
    }

    public void onResult(UpdateFollowAbleTask task) {
        if (task.resp.getStatus() != 200) {
            rollbackVar(task.uid);
        } else {
            // Unlike the config callback, this saves the value the task sent, not one read from
            // the reply.
            dbCenter.updateUd(task.uid, null, null,
                    null, null, null,
                    null, null, null,
                    task.followAble, null, null, null);
        }
    }

    public void onError(UpdateFollowAbleTask task, Exception ex) {
        rollbackVar(task.uid);
    }

    /**
     * Without a user-detail row for uid, nothing is restored.
     */
    protected void rollbackVar(long uid) {
        UserDetailEntity ud = dbCenter.searchUd(uid);
        if (ud != null) {
            dbCenter.updateInfo("follow_able", ud.getFollowAble());
        }
    }
}
