/*
 * Wraps a SQLiteDatabase with helpers that compile a statement, bind every argument as text or
 * NULL, execute it and close it in a finally block. It also has query helpers that return open
 * cursors, and batch helpers that run several statements in one transaction.
 */
package ft.common.db;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

public class DBInstance {
	protected SQLiteDatabase sqliteDB = null;

	public DBInstance(SQLiteDatabase sqliteDB) {
		this.sqliteDB = sqliteDB;
	}

	public int getVersion() {
		return sqliteDB.getVersion();
	}

	public void destory() {
		sqliteDB.close();
	}

	public SQLiteDatabase getSqliteDB() {
		return sqliteDB;
	}

	public long exeInsert(final String sql) {
		SQLiteStatement stmt = sqliteDB.compileStatement(sql);
		try {
			return stmt.executeInsert();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Parameters bind by 1-based position, so vals[0] fills the first placeholder. A null element
	 * binds SQL NULL and any other is bound as its toString text. Returns the new row id.
	 */
	public long exeInsert(final String sql, final Object... vals) {
		SQLiteStatement stmt = sqliteDB.compileStatement(sql);
		for (int i = 0; i < vals.length; ++i) {
			if (vals[i] != null) {
				stmt.bindString((i + 1), vals[i].toString());
			} else {
				stmt.bindNull((i + 1));
			}
		}
		try {
			return stmt.executeInsert();
		} finally {
			stmt.close();
		}
	}

	@SuppressLint("NewApi")
	public int exeSql(final String sql) {
		SQLiteStatement stmt = sqliteDB.compileStatement(sql);
		try {
			return stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	@SuppressLint("NewApi")
	public int exeSql(final String sql, final Object... vals) {
		SQLiteStatement stmt = sqliteDB.compileStatement(sql);
		for (int i = 0; i < vals.length; ++i) {
			if (vals[i] != null) {
				stmt.bindString((i + 1), vals[i].toString());
			} else {
				stmt.bindNull((i + 1));
			}
		}
		try {
			return stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Binds only the first count elements, so vals must hold at least count entries; with count 2
	 * and vals of length 5, elements 2 to 4 are ignored. Returns the number of rows changed.
	 */
	@SuppressLint("NewApi")
	public int exeSql(final String sql, int count, final Object[] vals) {
		SQLiteStatement stmt = sqliteDB.compileStatement(sql);
		for (int i = 0; i < count; ++i) {
			if (vals[i] != null) {
				stmt.bindString((i + 1), vals[i].toString());
			} else {
				stmt.bindNull((i + 1));
			}
		}
		try {
			return stmt.executeUpdateDelete();
		} finally {
			stmt.close();
		}
	}

	public Cursor exeQuery(final String sql) {
		return sqliteDB.rawQuery(sql, null);
	}

	/**
	 * The returned cursor stays open and the caller must close it.
	 */
	public Cursor exeQuery(final String sql, final Object... vals) {
		String[] args = new String[vals.length];
		for (int i = 0; i < vals.length; ++i) {
			if (vals[i] != null) {
				args[i] = vals[i].toString();
			} else {
				args[i] = null;
			}
		}
		Cursor cursor = sqliteDB.rawQuery(sql, args);
		return cursor;
	}

	/**
	 * Does nothing for an empty list. Otherwise an exception from any statement skips
	 * setTransactionSuccessful, so endTransaction rolls back every statement in the batch.
	 */
	public void exeSqls(final List sqls) {
		if (sqls.size() < 1) {
			return;
		}

		sqliteDB.beginTransaction();
		try {
			for (final Iterator it = sqls.iterator(); it.hasNext();) {
				String sql = (String) it.next();
				sqliteDB.execSQL(sql);
			}
			sqliteDB.setTransactionSuccessful();
		} finally {
			sqliteDB.endTransaction();
		}
	}

	public void exeSqls(String... sqls) {
		if (sqls.length < 1) {
			return;
		}

		sqliteDB.beginTransaction();
		try {
			for (String sql : sqls) {
				sqliteDB.execSQL(sql);
			}
			sqliteDB.setTransactionSuccessful();
		} finally {
			sqliteDB.endTransaction();
		}
	}

}
