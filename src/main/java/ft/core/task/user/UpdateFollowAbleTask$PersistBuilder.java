/*
 * Stores an UpdateFollowAbleTask as a JSON object holding only its follow-able value, and rebuilds
 * the task from such an object. A task of any other type gives null.
 */
package ft.core.task.user;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFollowAbleTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
    @Override
    public JsonHttpTask build(JSONObject data) {
        UpdateFollowAbleTask task = new UpdateFollowAbleTask();
        // A missing key yields -10000, the task's initial value. The uid is not stored and is
        // filled in again by build.
        task.followAble = data.optInt("follow_able", -10000);
        return task;
    }

    @Override
    public JSONObject toJson(JsonHttpTask taskObj) throws JSONException {
        JSONObject data = null;
        if (taskObj instanceof UpdateFollowAbleTask) {
            UpdateFollowAbleTask task = (UpdateFollowAbleTask) taskObj;
            data = new JSONObject();
            data.put("follow_able", task.followAble);
        }
        return data;
    }
}
