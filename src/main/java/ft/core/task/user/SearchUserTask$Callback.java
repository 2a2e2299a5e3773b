/*
 * Receives the outcome of a SearchUserTask. When the server reports status 200, it stores the
 * returned user through FtDbCenter as both a contact and a user-detail record, and leaves the
 * resulting entities on the task for its getters.
 */
package ft.core.task.user;

import ft.core.TaskCallback;
import ft.core.db.FtDbCenter;
import ft.core.task.JsonHttpTask;

public class SearchUserTask$Callback extends TaskCallback {
    private FtDbCenter dbCenter;

    public SearchUserTask$Callback(FtDbCenter dbCenter) {
        this.dbCenter = dbCenter;
    }

    @Override
    public void onResult(JsonHttpTask ftTask) {
        // The generic hook casts to the typed overload, so a task of any other class fails here
        // with ClassCastException.
        onResult((SearchUserTask) ftTask);
    }

    @Override
    public void onError(JsonHttpTask ftTask, Exception ex) {
        onError((SearchUserTask) ftTask, ex);
    }

    public void onResult(SearchUserTask task) {
        if (task.resp.getStatus() == 200) {
            task.contact = dbCenter.upsertContact(task.resp.getUser());
            task.user = dbCenter.upsertUd(task.resp.getUser());
        }
    }

    public void onError(SearchUserTask task, Exception ex) {

    }
}
