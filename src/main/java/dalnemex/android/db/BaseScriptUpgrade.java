/*
 * Upgrade step that runs the base script asset, through DatabaseHelper.onUpgrade, for databases
 * stored below version 2.
 */
package dalnemex.android.db;

import android.database.sqlite.SQLiteDatabase;

class BaseScriptUpgrade implements DatabaseUpgrade {
    BaseScriptUpgrade() {
    }

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        DatabaseHelper.executeScript(db, DatabaseHelper.baseScript);
    }
}
