package dalnemex.android.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.listener.PinyinTool;
import dalnemex.android.model.ContactInfo;

/**
 * Contacts sorted by their pinyin, and the index bar that jumps to a letter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideBarPinyinTest {

    @Test
    public void namesSortByPinyinWithSurnameReadings() {
        List<ContactInfo> contacts = new ArrayList<ContactInfo>();
        for (String name : new String[]{"张三", "曾志伟", "单田芳", "李四", "Bob", "阿明"}) {
            ContactInfo contact = new ContactInfo();
            contact.setName(name);
            contacts.add(contact);
        }
        contacts.sort((a, b) -> a.getPinyin().compareTo(b.getPinyin()));
        List<String> names = new ArrayList<String>();
        for (ContactInfo contact : contacts) {
            names.add(contact.getName());
        }
        // 单 and 曾 read as surnames (shan, zeng), not dan and ceng.
        assertEquals(Arrays.asList("阿明", "Bob", "李四", "单田芳", "曾志伟", "张三"), names);
        assertEquals("ZENGZHIWEI", contacts.get(4).getPinyin());
        // The contact store keeps full pinyin and initials for search.
        assertArrayEquals(new String[]{"ZHANGSANA", "ZSA"}, new PinyinTool().toPY("张三a"));
    }

    @Test
    public void touchingTheBarNamesTheLetterUnderTheFinger() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication(), null);
        TextView overlay = new TextView(RuntimeEnvironment.getApplication());
        List<String> letters = new ArrayList<String>();
        bar.setTextView(overlay);
        bar.setOnTouchingLetterChangedListener(letters::add);
        bar.layout(0, 0, 30, 270);
        long now = SystemClock.uptimeMillis();
        // 27 rows of 10 px: y 185 is row 18, "S"; sliding within it names it once; the end is "#".
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 185, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 189, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, 400, 0));
        assertEquals(Arrays.asList("S", "#"), letters);
        assertEquals("#", overlay.getText().toString());
    }
}
