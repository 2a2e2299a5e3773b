package dalnemex.android.activity;

import static dalnemex.android.activity.FeedbackJobsTest.signedIn;
import static dalnemex.android.activity.FeedbackJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.component.SearchInputView;

/** Jobs G2, G6: editing my profile from the "me" tab reaches the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PersonalJobsTest {

    /** G2: the nickname typed in the editor is shown in its row and saved on the server. */
    @Test
    public void nicknameEditedFromTheMeTabIsSaved() throws Exception {
        long me = signedIn("13900000301")[0];
        Activity main = openMeTab();
        main.findViewById(R.id.personal_setting_nickname).performClick();
        Intent editIntent = AppDriver.nextStarted(3000);
        assertEquals(EditNickNameActivity.class.getName(), editIntent.getComponent().getClassName());
        EditNickNameActivity edit = (EditNickNameActivity) AppDriver.open(editIntent);
        ((SearchInputView) edit.findViewById(R.id.searchinputview)).setText("Little Fish");
        ((View) edit.titlebar_title.getRightMaps().get(edit.getString(R.string.finish))).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        waitFor(() -> "Little Fish".equals(StandInRecord.user(StandInApp.server, me).optString("nickname")), 10000);
        assertTrue(AppDriver.visibleTexts(main).contains("Little Fish"));
    }

    /**
     * G6: a TaTa number is set once, after the "only once" confirmation; an invalid one is refused
     * before anything is sent. The row is then locked.
     */
    @Test
    public void tataNumberIsSetOnceAfterConfirming() throws Exception {
        long me = signedIn("13900000302")[0];
        Activity main = openMeTab();
        main.findViewById(R.id.personal_setting_ta_number).performClick();
        Intent editIntent = AppDriver.nextStarted(3000);
        EditTaTaNumberActivity edit = (EditTaTaNumberActivity) AppDriver.open(editIntent);
        SearchInputView input = (SearchInputView) edit.findViewById(R.id.searchinputview);
        View finish = (View) edit.titlebar_title.getRightMaps().get(edit.getString(R.string.finish));

        input.setText("ab");
        finish.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppDriver.settle(300);
        assertFalse(edit.isFinishing());
        assertEquals("", StandInRecord.user(StandInApp.server, me).optString("username"));

        input.setText("fish2024");
        finish.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(edit::isFinishing, 10000);
        assertEquals("fish2024", StandInRecord.user(StandInApp.server, me).optString("username"));
        shadowOf(main).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertFalse(main.findViewById(R.id.personal_setting_ta_number).isEnabled());
    }

    /**
     * G10: the privacy switch "others may not enter my tribe" starts off for a new user; turned on,
     * it closes my tribe on the server when the screen is left.
     */
    @Test
    public void closingMyTribeIsSavedWhenLeavingThePrivacyScreen() throws Exception {
        long me = signedIn("13900000303")[0];
        org.robolectric.android.controller.ActivityController<AuthorityActivity> controller =
                org.robolectric.Robolectric.buildActivity(AuthorityActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), AuthorityActivity.class)).setup();
        dalnemex.android.component.SimpleSettingView item =
                (dalnemex.android.component.SimpleSettingView) controller.get().findViewById(R.id.authority_item_enter_able);
        assertFalse(item.getState());
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof dalnemex.android.component.SwitchView) {
                item.getChildAt(i).performClick();
            }
        }
        assertTrue(item.getState());
        controller.pause().stop();
        waitFor(() -> StandInRecord.user(StandInApp.server, me).optInt("enter_able") == 0, 10000);
    }

    /** Opens the main screen and taps the "me" tab. */
    static Activity openMeTab() throws Exception {
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.personalTab).performClick();
        AppDriver.settle(300);
        return main;
    }
}
