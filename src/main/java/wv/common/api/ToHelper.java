package wv.common.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Converts between JSON arrays and lists of beans or longs. A null array gives an empty list,
 * since callers loop over the result without a null check.
 */
public class ToHelper {

	public static <T extends IToStruct> List<T> toList(Class<T> cls, JSONArray a) throws JSONException {
		List<T> list = new ArrayList<T>();
		if (a == null) {
			return list;
		}
		for (int i = 0; i < a.length(); i++) {
			T t;
			try {
				t = cls.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no usable no-arg constructor: " + cls, e);
			}
			t.toStruct(a.getJSONObject(i));
			list.add(t);
		}
		return list;
	}

	public static List<Long> toLongList(JSONArray a) throws JSONException {
		List<Long> list = new ArrayList<Long>();
		if (a == null) {
			return list;
		}
		for (int i = 0; i < a.length(); i++) {
			list.add(a.getLong(i));
		}
		return list;
	}

	/**
	 * IToJson elements go in as their toJson(); any other element goes in as it is.
	 */
	public static JSONArray toArray(List<?> list) throws JSONException {
		JSONArray a = new JSONArray();
		if (list == null) {
			return a;
		}
		for (Object o : list) {
			a.put(o instanceof IToJson ? ((IToJson) o).toJson() : o);
		}
		return a;
	}

	public static JSONArray toLongArray(List<Long> list) {
		JSONArray a = new JSONArray();
		if (list == null) {
			return a;
		}
		for (Long l : list) {
			a.put(l.longValue());
		}
		return a;
	}
}
