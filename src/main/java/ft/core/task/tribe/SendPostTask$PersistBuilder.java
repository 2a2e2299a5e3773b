/*
 * Converts a SendPostTask to and from a JSONObject, so a pending send can be stored and rebuilt
 * later. Both directions handle the common fields first, then switch on content_type to handle
 * only that type's media fields; any other type keeps just the common ones. Files are saved as
 * path strings and rebuilt with new File.
 */
package ft.core.task.tribe;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SendPostTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {

	@Override
	public JsonHttpTask build(JSONObject json) throws JSONException {
		SendPostTask task = new SendPostTask();

		// Missing numeric keys fall back to -10000, the same value the task's fields start with,
		// so a stored and rebuilt task keeps its unset fields unset.
		task.localId = json.optLong("local_id", -10000);
		task.tribeId = json.optLong("tribe_id", -10000);
		task.topicId = json.optLong("topic_id", -10000);
		task.toPostId = json.optLong("to_post_id", -10000);
		task.photoId = json.optLong("photo_id", -10000);
		task.photoPackageId = json.optLong("photo_package_id", -10000);
		task.isAnonymous = json.optInt("is_anonymous", -10000);
		task.relateUids = json.optString("relate_uid", null);
		// Unlike the other common keys, content_type is read with getInt, so a stored object
		// without it makes build throw JSONException.
		task.contentType = json.getInt("content_type");
		task.text = json.optString("text", null);

		// content-specific fields by content type
		switch (task.contentType) {
		case 2:
			String image = json.optString("image", null);
			if (image != null) {
				task.image = new File(image);
			}

			break;

		case 3:
			// Audio and its media_length are read with getString and getInt, so both must be
			// present for type 3 or build throws.
			task.audio = new File(json.getString("audio"));
			task.mediaLength = json.getInt("media_length");

			break;

		case 4:
			task.vedio = new File(json.getString("vedio"));
			// For type 4 the task's single image field holds the preview image that is stored
			// under v_image.
			task.image = new File(json.getString("v_image"));
			task.mediaLength = json.optInt("media_length", -10000);

			break;

		case 7:
			task.data = json.getString("data");
			task.musicType = json.optInt("music_type", -10000);
			task.mediaLength = json.optInt("media_length", -10000);

			break;

		case 6:
			task.data = json.getString("data");
			task.mediaLength = json.optInt("media_length", -10000);

			break;

		default:
			break;
		}

		return task;
	}



	@Override
	public JSONObject toJson(JsonHttpTask t) throws JSONException {
		SendPostTask task = (SendPostTask) t;
		JSONObject json = new JSONObject();

		json.put("local_id", task.localId);
		json.put("to_post_id", task.toPostId);
		json.put("topic_id", task.topicId);
		json.put("tribe_id", task.tribeId);
		json.put("photo_id", task.photoId);
		json.put("photo_package_id", task.photoPackageId);
		json.put("is_anonymous", task.isAnonymous);
		// org.json's put with a null value removes the key, so null strings such as relate_uid and
		// text are absent from the stored object and come back as null through optString.
		json.put("relate_uid", task.relateUids);
		json.put("content_type", task.contentType);
		json.put("text", task.text);

		switch (task.contentType) {
		case 2:
			if (task.image != null) {
				json.put("image", task.image.getPath());
			}

			break;

		case 3:
			json.put("audio", task.audio.getPath());
			json.put("media_length", task.mediaLength);

			break;

		case 4:
			json.put("vedio", task.vedio.getPath());
			json.put("media_length", task.mediaLength);
			json.put("v_image", task.image.getPath());

			break;

		case 7:
			json.put("data", task.data);
			json.put("music_type", task.musicType);
			json.put("media_length", task.mediaLength);

			break;
		case 6:
			json.put("data", task.data);
			json.put("media_length", task.mediaLength);

			break;

		default:
			break;
		}

		return json;
	}

}
