/*
 * A lazily created, process-wide holder that hands out one SharedPrefs per preferences name. The
 * first call for a key fixes the sharetype and context; later calls with that key return the
 * cached object and ignore both.
 */
package dalnemex.android.prefs;

import android.content.Context;

import java.util.HashMap;

public class PrefsCache {

	private static PrefsCache instance;
	private HashMap cache = new HashMap();

	public static PrefsCache getInstance() {
		if (instance == null) {
			instance = new PrefsCache();
		}
		return instance;
	}

	public SharedPrefs getPrefs(String key, int sharetype, Context context) {
		SharedPrefs prefs = null;
		if (cache == null) {
			return null;
		}
		if (cache.containsKey(key)) {
			prefs = (SharedPrefs) cache.get(key);
		} else {
			prefs = new SharedPrefs(key, sharetype, context);
			cache.put(key, prefs);
		}
		return prefs;
	}
}
