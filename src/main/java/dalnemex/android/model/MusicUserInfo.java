/*
 * User entry with a name, a uid and two int timings, start and last, plus static helpers that
 * convert lists of entries to and from a JSON array with the keys uid, name, start and last.
 */
package dalnemex.android.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicUserInfo {

	private String name;
	private long uid;
	private int startTime;
	private int lastTime;

	public MusicUserInfo() {

	}

	public MusicUserInfo(String name, long uid) {

		this.name = name;
		this.uid = uid;

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public static LinkedList parseList(String jsonStr) throws JSONException {
		LinkedList<MusicUserInfo> list = new LinkedList<MusicUserInfo>();
		// Null or empty input gives an empty list; a missing key or a wrong type in any element
		// throws JSONException and no list is returned.
		if (jsonStr == null || jsonStr.isEmpty()) {
			return list;
		}
		JSONArray jsonArray = new JSONArray(jsonStr);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			long uid = jsonObject.getLong("uid");
			String name = jsonObject.getString("name");
			int startTime = jsonObject.getInt("start");
			int lastTime = jsonObject.getInt("last");
			MusicUserInfo info = new MusicUserInfo();
			info.setUid(uid);
			info.setName(name);
			info.setStartTime(startTime);
			info.setLastTime(lastTime);
			list.add(info);
		}
		return list;
	}

	public static String toJsonString(LinkedList list) throws JSONException {
		// Null stays null and an empty list becomes an empty string, which parseList reads back as
		// an empty list.
		if (list == null) {
			return null;
		}
		if (list.size() == 0) {
			return "";
		}

		JSONArray jsonArray = new JSONArray();
		// Every element must be a MusicUserInfo or the cast throws; one user with uid 5, start 0
		// and last 10 becomes a one-object array holding those values and the name.
		for (Object obj : list) {
			MusicUserInfo info = (MusicUserInfo) obj;
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("uid", info.getUid());
			jsonObject.put("name", info.getName());
			jsonObject.put("start", info.getStartTime());
			jsonObject.put("last", info.getLastTime());
			jsonArray.put(jsonObject);
		}

		return jsonArray.toString();
	}

}
