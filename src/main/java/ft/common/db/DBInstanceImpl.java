/*
 * Ties a DBConfig to an opened database. On construction it runs the config's script once if the
 * database version is still 0, then stamps version 1 so later opens skip the script.
 */
package ft.common.db;

import android.database.sqlite.SQLiteDatabase;

public class DBInstanceImpl extends DBInstance {
	private DBConfig config = null;

	public DBInstanceImpl(DBConfig config, SQLiteDatabase sqliteDB) {
		super(sqliteDB);
		this.config = config;
		checkDB();
	}

	private void checkDB() {
		if (sqliteDB.getVersion() == 0) {
			config.createDB(sqliteDB);
		}
		// TODO 这里可能要处理版本更新导致数据库改动的问题
		sqliteDB.setVersion(1);
	}

	public String getDBName() {
		return config.getDBName();
	}

	public int getMode() {
		return config.getMode();
	}

}
