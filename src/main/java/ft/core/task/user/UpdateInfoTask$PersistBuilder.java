/*
 * Converts UpdateInfoTask to and from JSON so a pending update can be stored and rebuilt; toJson
 * and build use the same keys and defaults, and toJson returns null for any other task type.
 */
package ft.core.task.user;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
	@Override
	public JsonHttpTask build(JSONObject json) {
		UpdateInfoTask task = new UpdateInfoTask();
		task.uid = json.optLong("uid", -10000L);
		task.birthdayDate = json
				.optInt("birthday_date", -10000);
		task.sex = json.optInt("sex", -10000);
		task.nickname = json.optString("nickname", null);
		task.place = json.optString("place", null);
		task.userSign = json.optString("user_sign", null);
		return task;
	}

	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException {
		if (!(task instanceof UpdateInfoTask))
			return null;
		UpdateInfoTask task0 = (UpdateInfoTask) task;
		JSONObject json = new JSONObject();

		json.put("uid", task0.uid);
		json.put("birthday_date", task0.birthdayDate);
		json.put("sex", task0.sex);
		// A null value makes JSONObject.put drop the key, and build reads a missing key back as
		// null.
		json.put("nickname", task0.nickname);
		json.put("place", task0.place);
		json.put("user_sign", task0.userSign);

		return json;
	}
}
