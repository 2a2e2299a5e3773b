/*
 * SQLiteOpenHelper that builds a new database by running a named SQL asset script and upgrades an
 * existing one by running registered DatabaseUpgrade steps. A static initializer fills the two
 * step lists before any instance exists. onUpgrade runs, in registration order, each step of the
 * initial list and then of the extra list whose version is above the stored one. Scripts are read
 * from assets under assetDir, one statement per line.
 */
package dalnemex.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;

import dalnemex.android.application.MyApplication;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Package-private so BaseScriptUpgrade can pass it to executeScript.
     */
    static String baseScript = "base_v2.1_to_2.2.sql";
    public static String assetDir = "database";
    private Context context;
    private String scriptName;
    /**
     * Static, so every helper instance shares the same lists; the static block fills them once.
     */
    private static LinkedList initialUpgrades;
    private static LinkedList upgrades;

    private static void registerExtraUpgrades() {
    }

    private static void registerInitialUpgrades() {
        initialUpgrades.add(new BaseScriptUpgrade());
    }

    /**
     * version is the target that SQLiteOpenHelper compares with the stored one when the database
     * is first opened, choosing onCreate or onUpgrade.
     */
    public DatabaseHelper(Context context, String name, String script, int version) {
        super(context, name, (CursorFactory) null, version);
        this.context = context;
        scriptName = script;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        executeScript(db, scriptName);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are compared with oldVersion only, not newVersion: going from 1 to 5 runs a
        // version-2 step, and so would going from 1 to 2.
        if (newVersion > oldVersion) {
            Iterator iterator = initialUpgrades.iterator();

            while (iterator.hasNext()) {
                DatabaseUpgrade upgrade = (DatabaseUpgrade) iterator.next();
                // Strictly less than, so a database already at 2 skips the version-2 step.
                if (oldVersion < upgrade.getVersion()) {
                    upgrade.upgrade(db);
                }
            }

            // Extra upgrades always run after all initial ones, whatever their versions.
            iterator = upgrades.iterator();

            while (iterator.hasNext()) {
                DatabaseUpgrade upgrade1 = (DatabaseUpgrade) iterator.next();
                if (oldVersion < upgrade1.getVersion()) {
                    upgrade1.upgrade(db);
                }
            }
        }

    }

    // Runs each non-empty line of the asset script as one SQL statement.
    static void executeScript(SQLiteDatabase db, String scriptName) {
        String line;
        BufferedReader reader = null;

        try {
            // Every statement must fit on one line of the asset. The first failing line is logged
            // and stops the rest of the script; the error is passed on to the caller so the open
            // helper rolls back and keeps the old version. Needs MyApplication.appContext to be set.
            reader = new BufferedReader(new InputStreamReader(
                    MyApplication.appContext.getAssets().open(assetDir + "/" + scriptName)));

            while ((line = reader.readLine()) != null) {
                // Trimming turns whitespace-only lines into empty ones, which are skipped.
                line = line.trim();
                if (line.length() > 0) {
                    db.execSQL(line);
                }
            }
        } catch (Exception e) {
            Log.e("db-error", e.toString(), e);
            throw new RuntimeException(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException closeError) {
                // A failure to close is only logged, so it cannot replace an exception already
                // thrown from the try.
                Log.e("db-error", closeError.toString());
            }

        }
    }

    static {
        // The lists must exist before the register methods add to them.
        initialUpgrades = new LinkedList();
        upgrades = new LinkedList();
        registerInitialUpgrades();
        registerExtraUpgrades();
    }


}
