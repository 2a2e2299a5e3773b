/*
 * Checks LevelFormatter's level names against the app's string resources. Level 1 formats to
 * levelN, level 4's name is levelM, and levels 2 and 3 give different texts. Levels 0 and 5 give
 * the empty string through format and through getLevelName.
 */
package dalnemex.android.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import dalnemex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Friend (intimacy) levels 1-4 have their own names; other levels show none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LevelFormatterTest {

    @Test
    public void levelNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.levelN), LevelFormatter.format(context, 1));
        assertEquals(context.getString(R.string.levelM), LevelFormatter.getLevelName(context, 4));
        // Only asserts that the two differ, not which strings they are.
        assertNotEquals(LevelFormatter.format(context, 2), LevelFormatter.format(context, 3));
        assertEquals("", LevelFormatter.format(context, 0));
        assertEquals("", LevelFormatter.getLevelName(context, 5));
    }
}
