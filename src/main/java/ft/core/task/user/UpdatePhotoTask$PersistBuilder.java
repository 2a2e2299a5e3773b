/*
 * Persists UpdatePhotoTask as JSON holding the uid plus either the local image path or an image
 * id, never both, and rebuilds it from the same keys.
 */
package ft.core.task.user;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改属性保存持久化任务
 * 
 */
public class UpdatePhotoTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {
	@Override
	public JsonHttpTask build(JSONObject json) throws JSONException {
		UpdatePhotoTask task = new UpdatePhotoTask();
		task.uid = json.optLong("uid", -10000L);
		String imagePath = json.optString("image", null);
		if (imagePath != null) {
			task.image = new File(imagePath);
		} else {
			// Without an image path the id is required; getLong throws JSONException if it is
			// absent.
			task.imageId = json.getLong("image_id");
		}
		return task;
	}

	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException {
		// Returns null for any other task type.
		if (!(task instanceof UpdatePhotoTask))
			return null;
		UpdatePhotoTask task0 = (UpdatePhotoTask) task;
		JSONObject json = new JSONObject();

		json.put("uid", task0.uid);
		if (task0.image != null) {
			json.put("image", task0.image.getPath());
		} else {
			json.put("image_id", task0.imageId);
		}
		return json;
	}
}
