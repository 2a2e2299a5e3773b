/*
 * Checks two actions end to end under Robolectric. Each test reaches sign-in through AppDriver,
 * signs up a fresh number and then opens the screen under test directly by intent. The
 * check-update test clicks the setting item, confirms the dialog and waits for a toast naming the
 * current version as the newest. The chat test signs up two numbers so that the first is a
 * stranger to the second. It then opens a chat with that stranger and clicks the bar's link,
 * expecting the bar to hide and the stored contact level to rise above 1.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ft.core.entity.base.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;

/**
 * Check update and the chat bar's "ask permission" link, whose listeners were bound to other
 * actions (deleting all chats, leaving a group).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WiringJobsTest {

    @Test
    public void checkUpdateInSettingsReportsTheVersion() throws Exception {
        assertNotNull(AppDriver.startToSignIn());
        assertNotNull(AppDriver.signUp("13900000401"));
        Activity settings = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AppSettingActivity.class));
        settings.findViewById(R.id.app_setting_item_check_update).performClick();
        // getLatestDialog returns the confirmation that the click opened, and clicking its ok
        // button starts the check.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The stand-in's config offers no newer version.
        String newest = settings.getString(R.string.setting_current_newest_version);
        // AppDriver.until is given the condition and 10000. If the toast never matched, the
        // assertEquals after it reports the toast that was actually shown.
        AppDriver.until(() -> newest.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(newest, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askPermissionInAStrangersChatSendsAFriendRequest() throws Exception {
        assertNotNull(AppDriver.startToSignIn());
        assertNotNull(AppDriver.signUp("13900000402"));
        // The uid is read while the first number is still the signed-in one, because the next
        // signUp replaces the token with the second number's.
        long stranger = FtCenterController.getInstance().getTokenBean().getUid();
        assertNotNull(AppDriver.signUp("13900000403"));
        // Only objectId and nickname are filled, and the chat screen receives this contact through
        // the "contact" extra.
        ContactEntity contact = new ContactEntity();
        contact.setObjectId(stranger);
        contact.setNickname("13900000402");

        Intent chat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        chat.putExtra("contact", contact);
        ChatActivity screen = (ChatActivity) AppDriver.open(chat);
        assertTrue(screen.bottomLayout.isShown());
        screen.findViewById(R.id.textView_chat_secondTextView).performClick();
        AppDriver.until(() -> screen.bottomLayout.getVisibility() == View.GONE, 10000);
        // The request made the stranger a friend: the bar that asks for it is gone.
        assertEquals(View.GONE, screen.bottomLayout.getVisibility());
        // Checks the local contact store as well as the view: the stranger's stored level must now
        // be above 1.
        assertTrue(FtCenterController.getInstance().center.getDbCenter().contactDb()
                .searchContact(stranger).getLevel() > 1);
    }
}
