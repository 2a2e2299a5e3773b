/*
 * Describes a user in a selection list: name, nickname, head photo id, id, a selected flag, a
 * status and an optional listener. toJson writes the values of a map as a JSON array of id, name,
 * nickName and headPhotoId objects, and fromJson reads such an array back into a list. Selection,
 * status and listener are not carried through JSON.
 */
package dalnemex.android.item;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private String name;
	private long headPhotoId;
	private boolean isSelected = false;
	private String nickName;

	/**
	 * nickName stays null and status 0.
	 */
	public UserInfo(String name, long headPhotoId1, long id) {
		super();
		this.name = name;
		this.headPhotoId = headPhotoId1;
		this.id = id;
	}

	private UserSelectListener listener;

	private int status;
	/**
	 * getId and getUserId both return this field; it stays -1 until it is set.
	 */
	private long id = -1;

	public void setListener(UserSelectListener listener) {
		this.listener = listener;
	}

	public UserSelectListener getListener() {
		return listener;
	}

	public long getId() {
		return id;
	}

	/**
	 * Writes name, not nickName, whatever the parameter is called.
	 */
	public void setName(String nickName) {
		this.name = nickName;
	}

	public String getName() {
		return name;
	}

	public void setHeadPhotoId(long headPhotoId) {
		this.headPhotoId = headPhotoId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * The activity is not kept. Name stays null, headPhotoId 0 and id -1 until the setters run.
	 */
	public UserInfo(Activity activity) {
		super();
	}

	public void setId(long uid) {
		this.id = uid;
	}

	public long getUserId() {
		return id;
	}
	
	public long getHeadPhotoId() {
		return headPhotoId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * A null map returns null and an empty one "[]". Keys are ignored and every value must be a
	 * UserInfo, or a ClassCastException is thrown. Array order follows the map's iteration order.
	 */
	public static String toJson(HashMap<?, ?> beans) throws JSONException {
		String jsonStr = null;
				
		if(beans != null) {
			JSONArray jsonItemArray = new JSONArray();
			for(Map.Entry<?, ?> entry : beans.entrySet()) {
				UserInfo bean = (UserInfo) entry.getValue();
				JSONObject jsonItem = new JSONObject();
				jsonItem.put("id", bean.getUserId());
				// With org.json, putting a null value leaves the key out, and fromJson then reads
				// it back as null.
				jsonItem.put("name", bean.getName());
				jsonItem.put("nickName", bean.getNickName());
				jsonItem.put("headPhotoId", bean.getHeadPhotoId());
				jsonItemArray.put(jsonItem);
			}
			jsonStr = jsonItemArray.toString();
		}		
		return jsonStr;
	}
	
	/**
	 * Reads what toJson writes. Every item needs id and headPhotoId or JSONException is thrown (a
	 * missing name or nickName reads as null), and context must be an Activity.
	 */
	public static ArrayList<UserInfo> fromJson(String jsonStr, Context context) throws JSONException {
		ArrayList<UserInfo> beans = new ArrayList<UserInfo>();
		// Text that is not a JSON array throws JSONException.
		JSONArray jsonBeans = new JSONArray(jsonStr);
		for (int i=0; i<jsonBeans.length();i++) {
			JSONObject jsonItem = jsonBeans.getJSONObject(i);			
			UserInfo bean = new UserInfo((Activity) context);
			long uid = jsonItem.getLong("id");
			String name = jsonItem.isNull("name") ? null : jsonItem.getString("name");
			String nickName = jsonItem.isNull("nickName") ? null : jsonItem.getString("nickName");
			long headPhotoId = jsonItem.getLong("headPhotoId");
			bean.setId(uid);
			bean.setName(name);
			bean.setNickName(nickName);
			bean.setHeadPhotoId(headPhotoId);
			beans.add(bean);
		}
		return beans;
	}
}
