/*
 * Saves and restores an UpdateBackgroundImgTask as JSON with the keys id and background_img,
 * storing the image as its path.
 */
package ft.core.task.chat;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持久化序列化和反序列化
 */
public class UpdateBackgroundImgTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {

	@Override
	public JsonHttpTask build(JSONObject jsonTask) throws JSONException {
		UpdateBackgroundImgTask task = new UpdateBackgroundImgTask();
		
		task.objectId = jsonTask.optLong("id", -10000L);
		// background_img is required: getString throws JSONException when it is absent.
		task.backgroundImg = new File(jsonTask.getString("background_img"));
		return task;
	}
	
	@Override
	public JSONObject toJson(JsonHttpTask jsonTask) throws JSONException {
		UpdateBackgroundImgTask task = (UpdateBackgroundImgTask)jsonTask;
		
		JSONObject json = new JSONObject();					
		json.put("id", task.objectId);
		// backgroundImg must be set, since getPath is called on it.
		json.put("background_img", task.backgroundImg.getPath());			
		return json;
	}
	
}// end of PersistBuilder
