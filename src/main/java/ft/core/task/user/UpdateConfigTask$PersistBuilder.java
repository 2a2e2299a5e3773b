/*
 * Converts an UpdateConfigTask to and from a JSONObject holding its four setting fields, so the
 * task can be stored and rebuilt later. The keys match the request parameter names.
 */
package ft.core.task.user;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateConfigTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
    @Override
    public JsonHttpTask build(JSONObject data) {
        UpdateConfigTask task = new UpdateConfigTask();
        // optInt falls back to -10000, the value the task fields start with, so a key missing from
        // the stored JSON leaves that setting at its initial value.
        task.appendAble = data.optInt("append_able", -10000);
        task.enterAble = data.optInt("enter_able", -10000);
        task.searchAble = data.optInt("search_able", -10000);
        task.topicLevel = data.optInt("topic_level", -10000);
        return task;
    }

    @Override
    public JSONObject toJson(JsonHttpTask taskObj) throws JSONException {
        JSONObject data = null;
        // Any other task type yields null instead of a JSON object.
        if (taskObj instanceof UpdateConfigTask) {
            UpdateConfigTask task = (UpdateConfigTask) taskObj;
            data = new JSONObject();
            data.put("append_able", task.appendAble);
            data.put("enter_able", task.enterAble);
            data.put("search_able", task.searchAble);
            data.put("topic_level", task.topicLevel);
        }
        return data;
    }
}
