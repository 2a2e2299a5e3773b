/*
 * Converts a SendChatTask to and from JSON so that a pending send can be stored and rebuilt. Both
 * directions handle the common fields first, then switch on content_type to handle only the fields
 * that type uses, so the key sets in toJson and build must stay in step. File fields are stored as
 * paths and rebuilt as File objects.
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
public class SendChatTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {

	@Override
	public JsonHttpTask build(JSONObject jsonTask) throws JSONException {
		SendChatTask task = new SendChatTask();
		
		// Missing keys fall back to -10000, the same sentinel the task's fields start with.
		task.localId = jsonTask.optLong("local_id", -10000L); 
		task.toUid = jsonTask.optLong("to_uid", -10000L); 
		task.photoPackageId = jsonTask.optLong("photo_package_id", -10000L);
		task.photoId = jsonTask.optLong("photo_id", -10000L);
		task.contentType = jsonTask.optInt("content_type", -10000);
		switch (task.contentType) {
		case 1: {
			// toJson writes these with org.json, which drops a key whose value is null, so a null
			// text reads back here as null.
			task.relateUids = jsonTask.optString("relate_uid", null);
			task.text = jsonTask.optString("text", null);
			break;
		}
		case 2: {
			// getString throws JSONException when the key is absent, so types 2, 3, 4 and 51 need
			// their file paths in the stored JSON.
			task.image = new File(jsonTask.getString("image"));
			task.imageId =jsonTask.optLong("image_id", -10000L);   
			break;
		}
		case 3: {
			task.audio = new File(jsonTask.getString("audio"));
			task.mediaLength = jsonTask.optInt("media_length", -10000);	 
			break;
		}
		case 4: {
			task.image = new File(jsonTask.getString("image"));
			task.vedio = new File(jsonTask.getString("vedio"));
			task.mediaLength = jsonTask.optInt("media_length", -10000);	 
			break;
		}
		case 5: {
			task.imageId =jsonTask.optLong("image_id", -10000L);
			task.packageId = jsonTask.optLong("package_id", -10000L);  
			break;
		}
		case 6: {
			task.data = jsonTask.optString("data", null);
			task.mediaLength = jsonTask.optInt("media_length", -10000);	 
			break;
		}
		case 7: {
			task.data= jsonTask.optString("data", null);
			task.mediaLength = jsonTask.optInt("media_length", -10000);	 
			task.musicType = jsonTask.optInt("music_type", -10000);
			break;
		}
		case 51: {
			// Location messages require text, lat and lng; a missing one throws JSONException.
			task.text = jsonTask.getString("text");
			task.lat = jsonTask.getDouble("lat");
			task.lng = jsonTask.getDouble("lng");
			task.image = new File(jsonTask.getString("image"));
			break;
		}	
		}			
		// An unlisted content type yields a task with only the common fields restored.
		return task;
	}
	
	@Override
	public JSONObject toJson(JsonHttpTask jsonTask) throws JSONException {
		// Throws ClassCastException for any other task type.
		SendChatTask task = (SendChatTask)jsonTask;
		
		JSONObject json = new JSONObject();	

		json.put("local_id", task.localId); 
		json.put("to_uid", task.toUid); 
		json.put("photo_package_id", task.photoPackageId);
		json.put("photo_id", task.photoId);
		json.put("content_type", task.contentType);
		switch (task.contentType) {
		case 1: {
			json.put("relate_uid", task.relateUids);
			json.put("text", task.text);
			break;
		}
		case 2: {
			// Null files are left out rather than written as a path.
			if (task.image != null)
				json.put("image", task.image.getPath());  
			json.put("image_id", task.imageId);   		 				
			break;
		}
		case 3: {
			if (task.audio != null)
				json.put("audio", task.audio.getPath());
			json.put("media_length", task.mediaLength);
			
			break;
		}
		case 4: {
			if (task.image != null)
				json.put("image", task.image.getPath());
			if (task.vedio != null)
				json.put("vedio", task.vedio.getPath());
			json.put("media_length", task.mediaLength);
			break;
		}
		case 5: {
			json.put("image_id", task.imageId);
			json.put("package_id", task.packageId);
			break;
		}
		case 6: {
			json.put("data", task.data);
			json.put("media_length", task.mediaLength);
			break;
		}
		case 7: {
			json.put("data", task.data);
			json.put("media_length", task.mediaLength);	 
			json.put("music_type", task.musicType);
			break;
		}
		case 51: {
			json.put("text", task.text);
			if (task.image != null)
				json.put("image", task.image.getPath());
			// org.json rejects NaN or infinite doubles with a JSONException.
			json.put("lat", task.lat);
			json.put("lng", task.lng);
			break;
		}	
		}			
		return json;
	}
	
}// end of PersistBuilder
