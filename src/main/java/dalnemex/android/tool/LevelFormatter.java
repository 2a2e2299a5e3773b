/*
 * Maps a friend level to a localized name from a fixed table of four string resources; level 1
 * reads the first entry, and any level outside 1..4 gives an empty string.
 */
package dalnemex.android.tool;

import android.content.Context;

import dalnemex.android.R;

/**
 * Name of a friend (intimacy) level 1-4; other levels have no name ("").
 */
public final class LevelFormatter {

    private static final int[] NAMES = {R.string.levelN, R.string.levelG, R.string.levelC, R.string.levelM};

    private LevelFormatter() {
    }

    public static String getLevelName(Context context, int level) {
        // Bounds the array index; e.g. level 0 or 5 returns "" before NAMES is read.
        if (level < 1 || level > NAMES.length) {
            return "";
        }
        return context.getString(NAMES[level - 1]);
    }

    public static String format(Context context, int level) {
        return getLevelName(context, level);
    }
}
