/*
 * Converts a SendTopicTask to and from a JSONObject, so a pending topic send can be stored and
 * rebuilt. Common fields are written and read first, then a switch on content_type handles only
 * that type's media. Image lists are stored as a JSONArray of paths, and the video preview is
 * stored under v_image.
 */
package ft.core.task.tribe;

import ft.core.task.JsonHttpTask;
import ft.core.task.JsonHttpTask$ITaskBuilder;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTopicTask$PersistBuilder implements JsonHttpTask$ITaskBuilder {

	@Override
	public JsonHttpTask build(JSONObject json) throws JSONException {
		SendTopicTask task = new SendTopicTask();
		task.localId = json.optLong("local_id", -10000);
		task.tribeId = json.optLong("tribe_id", -10000);
		task.photoId = json.optLong("photo_id", -10000);
		task.photoPackageId = json.optLong("photo_package_id", -10000);
		task.isAnonymous = json.optInt("is_anonymous", -10000);
		task.title = json.optString("title", null);
		task.relateUids = json.optString("relate_uid", null);
		// A missing content_type falls back to -10000, which hits the default case and restores no
		// media fields.
		task.contentType = json.optInt("content_type", -10000);
		task.text = json.optString("text", null);

		// content-specific fields by content type
		switch (task.contentType) {
		case 2:
			// For type 2 the image array must exist, otherwise getJSONArray throws JSONException;
			// an empty array gives an empty list.
			JSONArray array = json.getJSONArray("image");
			task.images = new LinkedList();
			// size is read once, and the paths become File objects in their stored order.
			for (int i = 0, size = array.length(); i < size; i++) {
				task.images.add(new File(array.getString(i)));
			}

			break;

		case 3:
			task.audio = new File(json.getString("audio"));
			task.mediaLength = json.optInt("media_length", -10000);

			break;

		case 4:
			task.vedio = new File(json.getString("vedio"));
			// The preview goes into vedioImage here, where the post builder reuses its image
			// field.
			task.vedioImage = new File(json.getString("v_image"));
			task.mediaLength = json.optInt("media_length", -10000);
			break;

		case 7:
			// Types 6 and 7 read data with optString, so a missing key leaves it null instead of
			// throwing.
			task.data = json.optString("data", null);
			task.musicType = json.optInt("music_type", -10000);
			task.mediaLength = json.optInt("media_length", -10000);

			break;

		case 6:
			task.data = json.optString("data", null);
			task.mediaLength = json.optInt("media_length", -10000);

			break;

		default:
			break;
		}

		return task;
	}



	@Override
	public JSONObject toJson(JsonHttpTask t) throws JSONException {
		SendTopicTask task = (SendTopicTask) t;
		JSONObject json = new JSONObject();
		json.put("local_id", task.localId);
		json.put("tribe_id", task.tribeId);
		json.put("title", task.title);
		json.put("photo_id", task.photoId);
		json.put("photo_package_id", task.photoPackageId);
		json.put("is_anonymous", task.isAnonymous);
		json.put("relate_uid", task.relateUids);
		json.put("content_type", task.contentType);
		json.put("text", task.text);

		switch (task.contentType) {
		case 2:
			JSONArray array = new JSONArray();
			// The raw list is cast to List<File>, so any other element type fails with
			// ClassCastException while iterating.
			for (File f : (List<File>) task.images) {
				array.put(f.getPath());
			}
			json.put("image", array);

			break;

		case 3:
			json.put("audio", task.audio.getPath());
			json.put("media_length", task.mediaLength);

			break;

		case 4:
			json.put("vedio", task.vedio.getPath());
			json.put("media_length", task.mediaLength);
			json.put("v_image", task.vedioImage.getPath());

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
