/*
 * Thin wrapper over one SharedPreferences file, opened in the constructor with the given name and
 * mode; the getters return the default when a key is absent.
 */
package dalnemex.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefs {

	private SharedPreferences prefs = null;

	public SharedPrefs(String key, int sharetype, Context context) {
		this.prefs = context.getSharedPreferences(key, sharetype);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * An existing key is updated with apply, which does not wait for the disk write. A new key
	 * goes through saveString, whose commit writes synchronously. The given value is returned
	 * either way.
	 */
	public String setString(String key, String value) {
		if (prefs.contains(key)) {
			Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.apply();
		} else {
			saveString(key, value);
		}
		return value;
	}

	/**
	 * Same split as setString: apply for existing keys, and a blocking commit through saveBoolean
	 * for new ones.
	 */
	public boolean setBoolean(String key, boolean value) {
		if (prefs.contains(key)) {
			Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.apply();
		} else {
			saveBoolean(key, value);
		}
		return value;
	}

	/**
	 * 保存 String数据
	 * 
	 * @param key
	 * @param value
	 */
	public void saveString(String key, String value) {
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 保存 int数据
	 * 
	 * @param key
	 * @param value
	 */
	public void saveInt(String key, int value) {
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 保存 Boolean数据
	 * 
	 * @param key
	 * @param value
	 */
	public void saveBoolean(String key, boolean value) {
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
