/*
 * Applies the reply of an UpdateConfigTask. On status 200 it takes the settings returned in the
 * response data and writes them into the user-detail row of the uid captured when the request was
 * built.
 */
package ft.core.task.user;

import ft.bean.user.UserDataBean;
import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class UpdateConfigTask$Callback extends TaskCallback {
    private FtDbCenter dbCenter;

    public UpdateConfigTask$Callback(FtDbCenter dbCenter) {
        this.dbCenter = dbCenter;
    }

    @Override
    public void onResult(JsonHttpTask ftTask) {
        onResult((UpdateConfigTask) ftTask);
    }

    @Override
    public void onError(JsonHttpTask ftTask, Exception ex) {
        onError((UpdateConfigTask) ftTask, ex);
    }

    public void onResult(UpdateConfigTask task) {
        if (task.resp.getStatus() == 200) {
            UserDataBean data = task.resp.getData();
            // Only the last four arguments carry values, and they come from the reply's data
            // rather than from the task's own fields.
            dbCenter.updateUd(task.uid, null, null,
                    null, null, null,
                    null, null, null,
                    data.getFollowAble(), data.getEnterAble(), data.getAppendAble(), data.getTopicLevel());
        }
    }

    public void onError(UpdateConfigTask task, Exception ex) {

    }
}
