/*
 * Schema step that runs when the stored version is below getVersion.
 */
package dalnemex.android.db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseUpgrade {
    int getVersion();

    void upgrade(SQLiteDatabase db);
}
