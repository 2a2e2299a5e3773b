/*
 * Signs in a new account for each test with FeedbackJobsTest.signedIn and opens MainActivity's
 * personal tab with openMeTab. Each test then edits a setting as a user would: the nickname, the
 * TaTa number, the avatar, the region or the tribe privacy. A child screen's result is not
 * delivered on its own here, so the test relays it by hand. It either feeds the child's result
 * intent to the main activity's shadow, or calls onActivityResult on the PersonalFragment found in
 * the support fragment manager. Each check then polls the user's record on StandInApp.server
 * through StandInRecord.user until the saved field shows up.
 */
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

/** Editing my profile from the "me" tab and my privacy reach the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PersonalJobsTest {

    /** The nickname typed in the editor is shown in its row and saved on the server. */
    @Test
    public void nicknameEditedFromTheMeTabIsSaved() throws Exception {
        // The first element returned by signedIn is used as this account's id for the server
        // lookups.
        long me = signedIn("13900000301")[0];
        Activity main = openMeTab();
        main.findViewById(R.id.personal_setting_nickname).performClick();
        // The tap only starts EditNickNameActivity. The started intent is captured so the test can
        // open that screen itself.
        Intent editIntent = AppDriver.nextStarted(3000);
        assertEquals(EditNickNameActivity.class.getName(), editIntent.getComponent().getClassName());
        EditNickNameActivity edit = (EditNickNameActivity) AppDriver.open(editIntent);
        ((SearchInputView) edit.findViewById(R.id.searchinputview)).setText("Little Fish");
        ((View) edit.titlebar_title.getRightMaps().get(edit.getString(R.string.finish))).performClick();
        // The editor finishes right after the finish button, which shows it accepted the text and
        // set its result.
        assertTrue(edit.isFinishing());
        // Handing the editor's result intent to the main activity's shadow runs its
        // onActivityResult with the same request, which lets the personal tab send the new
        // nickname.
        shadowOf(main).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // Polled rather than read once, because the nickname reaches the server only after the
        // relayed result is handled.
        waitFor(() -> "Little Fish".equals(StandInRecord.user(StandInApp.server, me).optString("nickname")), 10000);
        // The personal tab's row also shows the new nickname.
        assertTrue(AppDriver.visibleTexts(main).contains("Little Fish"));
    }

    /**
     * A TaTa number is set once, after the "only once" confirmation; an invalid one is refused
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
        // The finish button is looked up in the title bar's right-hand map by its label string.
        View finish = (View) edit.titlebar_title.getRightMaps().get(edit.getString(R.string.finish));

        // A two-character value is refused. The confirmation dialog still appears and is accepted,
        // yet the editor stays open and the server record gets no username.
        input.setText("ab");
        finish.performClick();
        // The confirmation dialog shows for both inputs, so the refusal of the short value comes
        // after OK is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Lets queued work run before the assertions check that nothing changed.
        AppDriver.settle(300);
        assertFalse(edit.isFinishing());
        assertEquals("", StandInRecord.user(StandInApp.server, me).optString("username"));

        // A valid value goes through the same confirm step. This time the editor finishes, and by
        // then the server record holds the username.
        input.setText("fish2024");
        finish.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(edit::isFinishing, 10000);
        assertEquals("fish2024", StandInRecord.user(StandInApp.server, me).optString("username"));
        shadowOf(main).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // After the result is relayed, the TaTa number row is disabled, so the number can only be
        // set once.
        assertFalse(main.findViewById(R.id.personal_setting_ta_number).isEnabled());
    }

    /** The cropped photo handed back to the "me" tab becomes my avatar on the server. */
    @Test
    public void croppedPhotoBecomesMyAvatar() throws Exception {
        long me = signedIn("13900000305")[0];
        Activity main = openMeTab();
        // Tapping the avatar only offers a PhotoPickDialog. It is dismissed, and the crop step's
        // output is made directly below.
        main.findViewById(R.id.personal_setting_avatar).performClick();
        assertTrue("camera or album", ShadowDialog.getLatestDialog() instanceof dalnemex.android.dialog.PhotoPickDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // A 60 by 60 PNG written to the cache directory serves as the cropped file.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "cut.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the crop screen hands back (its "result" is the cropped file).
        dalnemex.android.fragment.PersonalFragment tab = null;
        // Searches the main activity's support fragments for the personal tab; if more than one
        // matches, the last one wins.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof dalnemex.android.fragment.PersonalFragment) {
                tab = (dalnemex.android.fragment.PersonalFragment) f;
            }
        }
        // Calls the fragment directly with PHOTO_CUT and the file path under "result", the same
        // path a crop screen's result takes.
        tab.onActivityResult(dalnemex.android.tool.RequestCodes.PHOTO_CUT, Activity.RESULT_OK,
                new Intent().putExtra("result", photo.getPath()));
        // head_photo turns nonzero once the server has stored the avatar. Its id is then compared
        // with the locally cached user info, to check the app picked up the same photo.
        waitFor(() -> StandInRecord.user(StandInApp.server, me).optLong("head_photo") != 0, 10000);
        long photoId = StandInRecord.user(StandInApp.server, me).optLong("head_photo");
        waitFor(() -> dalnemex.android.chat.FtCenterController.getInstance().getFtInfo().getHeadPhoto() == photoId, 5000);
    }

    /** A province, then one of its cities, picked from the "me" tab becomes my region. */
    @Test
    public void regionPickedByProvinceAndCityIsSaved() throws Exception {
        long me = signedIn("13900000304")[0];
        Activity main = openMeTab();
        main.findViewById(R.id.personal_setting_area).performClick();
        // Captures the intent for AreaActivity that the row tap starts, then opens it as the
        // province list.
        Intent provincesIntent = FeedbackJobsTest.started(AreaActivity.class, 3000);
        AreaActivity provinces = (AreaActivity) AppDriver.open(provincesIntent);
        android.widget.ListView list = (android.widget.ListView) provinces.findViewById(R.id.area_list);
        // The title is read from adapter item 1, while the click goes to list position 2. The
        // final check expects this same province, so the list runs one position ahead of the
        // adapter.
        String province = ((dalnemex.android.model.IndexedTitle) provinces.areaAdapter.getItem(1)).getTitle();
        list.performItemClick(null, 2, 0);
        Intent citiesIntent = FeedbackJobsTest.started(AreaActivity.class, 3000);
        AreaActivity cities = (AreaActivity) AppDriver.open(citiesIntent);
        // For the city list, adapter item 0 and list position 0 are taken as the same row.
        String city = ((dalnemex.android.model.IndexedTitle) cities.areaAdapter.getItem(0)).getTitle();
        ((android.widget.ListView) cities.findViewById(R.id.area_list)).performItemClick(null, 0, 0);
        // The city screen's result goes to the province screen, which then finishes and sets the
        // result that is passed on below.
        shadowOf(provinces).receiveResult(citiesIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(provinces.isFinishing());
        // Handed to the "me" tab directly: Robolectric keys pending requests by intent filter, so
        // the city screen's request (same component) has replaced this one.
        for (android.support.v4.app.Fragment tab : ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments()) {
            if (tab instanceof dalnemex.android.fragment.PersonalFragment) {
                // Every PersonalFragment found gets the AREA request with the province screen's
                // result intent.
                tab.onActivityResult(dalnemex.android.tool.RequestCodes.AREA, Activity.RESULT_OK,
                        shadowOf(provinces).getResultIntent());
            }
        }

        // The saved place is expected to be the province and the city joined by a single space.
        waitFor(() -> (province + " " + city).equals(StandInRecord.user(StandInApp.server, me).optString("place")), 10000);
    }

    /**
     * The privacy switch "others may not enter my tribe" starts off for a new user; turned on,
     * it closes my tribe on the server when the screen is left.
     */
    @Test
    public void closingMyTribeIsSavedWhenLeavingThePrivacyScreen() throws Exception {
        long me = signedIn("13900000303")[0];
        // setup() takes the privacy screen through create, start and resume on its own, without
        // MainActivity.
        org.robolectric.android.controller.ActivityController<AuthorityActivity> controller =
                org.robolectric.Robolectric.buildActivity(AuthorityActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), AuthorityActivity.class)).setup();
        dalnemex.android.component.SimpleSettingView item =
                (dalnemex.android.component.SimpleSettingView) controller.get().findViewById(R.id.authority_item_enter_able);
        // A new user starts with the switch off.
        assertFalse(item.getState());
        // Clicks each SwitchView child of the setting row; the state check that follows confirms
        // the toggle took effect.
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof dalnemex.android.component.SwitchView) {
                item.getChildAt(i).performClick();
            }
        }
        assertTrue(item.getState());
        // The value is expected to be saved only on leaving, so the screen is paused and stopped
        // before the server is polled.
        controller.pause().stop();
        // Switch on is expected to be stored as enter_able 0, since the switch means others may
        // not enter.
        waitFor(() -> StandInRecord.user(StandInApp.server, me).optInt("enter_able") == 0, 10000);
    }

    /** Opens the main screen and taps the "me" tab. */
    static Activity openMeTab() throws Exception {
        // Opens MainActivity, taps the personal tab and settles 300, so the tab's rows exist
        // before callers look them up.
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.personalTab).performClick();
        AppDriver.settle(300);
        return main;
    }
}
