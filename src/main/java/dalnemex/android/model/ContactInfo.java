/*
 * Holds a phone contact with a pinyin string derived from its name, and converts lists of contacts
 * to and from a JSON array. Only setName computes the pinyin, so fromJson, which calls setName,
 * recomputes it rather than reading it from the JSON.
 */
package dalnemex.android.model;

import android.os.Build;

import java.util.ArrayList;

import dalnemex.android.tool.HanziToPinyin;
import dalnemex.android.tool.PinyinToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfo {

	private String name;
	private String pinyin =  "";
	private String phone;
	private int id;
	private char sortKey;
	private boolean selected  = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Null leaves both name and pinyin unchanged; an empty name clears the name but keeps the
		// previous pinyin.
		if(name == null){
			return;
		}else if(name.isEmpty()){
			this.name = "";
			return;
		}
		this.name = name;
		// From API 18 the name is split by length. Names longer than 4 characters, or of exactly
		// 1, are transliterated whole with false. Four-character names send the first two
		// characters with true and the rest with false. Two- or three-character names send the
		// first character with true. Example: a 3-character name becomes transliterate(first char,
		// true) + transliterate(last two, false).
		if (Build.VERSION.SDK_INT >= 18) {
			if (name.length() > 4) {
					pinyin = HanziToPinyin.getInstance().transliterate(
							name, false);
			} else if (name.length() == 4) {

				pinyin = HanziToPinyin.getInstance().transliterate(
						name.substring(0, 2), true)
						+ HanziToPinyin.getInstance().transliterate(
								name.substring(2), false);
			} else if (name.length() == 1) {

				pinyin = HanziToPinyin.getInstance().transliterate(name,
						false);

			} else {

				pinyin = HanziToPinyin.getInstance().transliterate(
						name.substring(0, 1), true)
						+ HanziToPinyin.getInstance().transliterate(
								name.substring(1), false);
			}

		} else {
			// Below API 18 the tokens' pinyin values are concatenated. If there are no tokens, the
			// name is stored but pinyin keeps its old value.
			ArrayList<PinyinToken> pys = HanziToPinyin.getInstance().get(
					name);
			StringBuilder sb = new StringBuilder();
			if (pys != null && pys.size() > 0) {
				for (PinyinToken t : pys) {
					sb.append(t.pinyin);
				}
			}else{
				return;
			}
			pinyin = sb.toString();
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public char getSortKey() {
		return sortKey;
	}

	public void setSortKey(char sortKey) {
		this.sortKey = sortKey;
	}

	private int level;
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getPinyin() {
		return pinyin;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public static String toJson(ArrayList<ContactInfo> list) throws JSONException {
		// A null list gives null; pinyin and selected are not written.
		if (list != (null)) {
			JSONArray array = new JSONArray();

			for (ContactInfo contact : list) {

				JSONObject obj = new JSONObject();
				obj.put("id", contact.getId());
				obj.put("name", contact.getName());
				obj.put("phone", contact.getPhone());
				obj.put("sortKey", contact.getSortKey());
				obj.put("level", contact.getLevel());
				array.put(obj);
			}

			return array.toString();
		}

		return null;

	}
	
	public static ArrayList<ContactInfo> fromJson(String json) throws JSONException{
		ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
		// getInt and getString throw JSONException when a key is missing, so every entry needs all
		// five keys. sortKey is read as an int and cast to char.
		JSONArray ja = new JSONArray(json);
		
		for(int i=0;i< ja.length(); i++){
			JSONObject obj=ja.getJSONObject(i); 
			ContactInfo contact = new ContactInfo();
			contact.setId(obj.getInt("id"));
			contact.setName(obj.getString("name"));
			contact.setPhone(obj.getString("phone"));
			contact.setSortKey((char) obj.getInt("sortKey"));
			contact.setLevel(obj.getInt("level"));
			contacts.add(contact);
		}
		
		return contacts;
		
	}
	
	

}
