/*
 * Converts an UpdateTribeInfoTask to and from JSON so it can be saved and rebuilt later. Only
 * tribe_id, image_id and the image path are kept, not the response or the stored tribe.
 */
package ft.core.task.tribe;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTribeInfoTask$PersistBuilder implements JsonHttpTask$ITaskBuilder
{

	@Override
	public JsonHttpTask build(JSONObject jo)
	{
		UpdateTribeInfoTask task = new UpdateTribeInfoTask();
		// Missing keys fall back to -10000L, the same value the task fields start with, so a round
		// trip keeps unset ids unset.
		task.tribeId = jo.optLong("tribe_id", -10000L);
		task.imageId = jo.optLong("image_id", -10000L);
		// The null default means an absent image key leaves task.image null.
		String image = jo.optString("image", null);
		if (image != null)
			task.image = new File(image);
		
		return task;
	}

	@Override
	public JSONObject toJson(JsonHttpTask task) throws JSONException
	{
		UpdateTribeInfoTask updateTribeInfoTask = (UpdateTribeInfoTask)task;
		
		JSONObject jo = new JSONObject();
		jo.put("tribe_id", updateTribeInfoTask.tribeId);
		jo.put("image_id", updateTribeInfoTask.imageId);
		if (updateTribeInfoTask.image != null)
			jo.put("image", updateTribeInfoTask.image.getPath());
		
		return jo;
	}

}
