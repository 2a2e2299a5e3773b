/*
 * Tests ActivityStack on plain activities that Robolectric builds and creates but never shows. The
 * first test pushes two Activity instances with a ListActivity between them and expects checkStack
 * to finish only the older instance of the top's class. The second test expects finishBelowTop to
 * finish everything under the top, and finishTop to finish the top itself.
 */
package dalnemex.android.activity2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screen stack: a chat opened again finishes its older copy, and the launcher and main screen
 * keep only themselves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    @Test
    public void checkStackFinishesOlderScreensOfTheTopsKind() {
        // "Kind" is the Java class here: both chats are Activity, and the middle screen is
        // ListActivity so that its class differs.
        ActivityStack stack = new ActivityStack();
        Activity oldChat = Robolectric.buildActivity(Activity.class).create().get();
        Activity info = Robolectric.buildActivity(ListActivity.class).create().get();
        Activity chat = Robolectric.buildActivity(Activity.class).create().get();
        stack.push(oldChat);
        stack.push(info);
        stack.push(chat);
        stack.checkStack();
        assertTrue(oldChat.isFinishing());
        assertFalse(info.isFinishing());
        assertFalse(chat.isFinishing());
        // finishTop takes chat off, which leaves info as the top.
        stack.finishTop();
        assertSame(info, stack.getTop());
    }

    @Test
    public void finishBelowTopKeepsOnlyTheTop() {
        ActivityStack stack = new ActivityStack();
        Activity below = Robolectric.buildActivity(Activity.class).create().get();
        Activity top = Robolectric.buildActivity(ListActivity.class).create().get();
        stack.push(below);
        stack.push(top);
        stack.finishBelowTop();
        assertTrue(below.isFinishing());
        assertFalse(top.isFinishing());
        stack.finishTop();
        assertTrue(top.isFinishing());
    }
}
