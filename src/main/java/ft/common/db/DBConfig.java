/*
 * Collects an ordered list of SQL statements, from a script or from addSql and putTableSql, along
 * with a database name and an open mode. createDB then runs them in that order on a given
 * SQLiteDatabase. Script input is read whole and split into trimmed non-blank lines, and each line
 * is taken as one statement.
 */
package ft.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DBConfig {
	private String dbName = null;
	private List sqls = null;
	private int mode = Context.MODE_PRIVATE;

	public DBConfig(String dbName) {
		this.dbName = dbName;
		sqls = new LinkedList();
	}

	public DBConfig(String dbName, String configFilePath, boolean resource) throws IOException {

		this(dbName);
		InputStream is;
		// A classpath lookup returns null instead of throwing, hence the null check below.
		if (resource) {
			is = getClass().getResourceAsStream(configFilePath);
		} else {
			is = new FileInputStream(configFilePath);
		}
		if (is == null) {
			throw new FileNotFoundException();
		}
		try {
			readFile(is);
		} finally {
			is.close();
		}
	}

	/**
	 * The caller keeps the stream: it is read to the end but not closed here.
	 */
	public DBConfig(String dbName, InputStream is) throws IOException {
		this(dbName);
		readFile(is);
	}

	private void readFile(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream(512);

		byte[] data = new byte[128];
		int len;
		while ((len = is.read(data)) != -1) {
			out.write(data, 0, len);
		}
		String script = new String(out.toByteArray());
		explainScript(script);
	}

	private void explainScript(String script) {
		// A statement must fit on one line; blank lines are dropped.
		String[] sqls = script.split("\n");
		for (String sql : sqls) {
			sql = sql.trim();
			if (sql.length() > 0) {
				this.sqls.add(sql);
			}
		}
	}

	public String getDBName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public void putTableSql(String table, String sql) {
		// The DROP is queued first, so createDB replaces an existing table.
		sqls.add("DROP TABLE IF EXISTS " + table);
		sqls.add(sql);
	}

	public void addSql(String sql) {
		sqls.add(sql);

	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void createDB(SQLiteDatabase sqliteDB) {
		for (Iterator it = sqls.iterator(); it.hasNext();) {
			String sql = (String) it.next();
			sqliteDB.execSQL(sql);
		}
	}

}
