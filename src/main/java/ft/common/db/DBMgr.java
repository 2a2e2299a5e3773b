/*
 * Caches one DBInstanceImpl per database name, opening the database with the config's name and
 * mode on the first request. Instances are closed by name or all at once.
 */
package ft.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class DBMgr {
	private Context context = null;
	private Map map = null;

	public DBMgr(Context context) {
		if (context == null) {
			throw new NullPointerException();
		}
		this.map = new HashMap();
		this.context = context;
	}

	/**
	 * Lookup is by name only, so a later config with the same name gets the cached instance and
	 * its script is not run.
	 */
	public DBInstance getDB(DBConfig config) {
		String targetDB = config.getDBName();
		DBInstanceImpl db = (DBInstanceImpl) map.get(targetDB);
		if (db == null) {
			SQLiteDatabase sqliteDB = context.openOrCreateDatabase(config.getDBName(), config.getMode(), null);
			db = new DBInstanceImpl(config, sqliteDB);
			map.put(config.getDBName(), db);
		}
		return db;
	}

	public void closeDB(String dbName) {
		DBInstanceImpl db = (DBInstanceImpl) map.remove(dbName);
		if (db != null) {
			db.destory();
		}
	}

	public void closeDB(DBConfig config) {
		closeDB(config.getDBName());
	}

	/**
	 * After clearing, map is null, so a repeat call returns at once.
	 */
	public void destory() {
		if (map == null) {
			return;
		}
		Set s = map.entrySet();
		for (Iterator it = s.iterator(); it.hasNext();) {
			Entry e = (Entry) it.next();
			DBInstanceImpl db = (DBInstanceImpl) e.getValue();
			db.destory();
		}
		map.clear();
		map = null;
		context = null;
	}
}
