package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import backend.StandInRecord;
import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.tool.RequestCodes;
import ft.common.HttpApiUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start and account jobs: passwords, signing out and in, SMS sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AccountJobsTest {

    /** As the start (WelcomeActivity.initServerAddresses) does: the app talks to the stand-in. */
    @Before
    public void pointAtStandIn() {
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /**
     * A new user registered from a signed-out app (the sign-in screen resets the center when the
     * user comes back to it, as after signing out); returns the user's uid.
     */
    static long newUser(String phone) throws Exception {
        AppDriver.signOut();
        // Signing out leaves only the sign-in screen (SignInActivity finishes the ones below it).
        ActivityStack.getInstance().finishAll();
        assertNotNull("registering " + phone + " failed", AppDriver.signUp(phone));
        forgetOtherStarts();
        return FtCenterController.getInstance().getTokenBean().getUid();
    }

    static void assertScreen(Class<?> expected, Intent intent) {
        assertNotNull("no screen opened, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Set a password, sign out, sign in with that password (after a wrong one). */
    @Test
    public void setPasswordThenSignOutAndSignInWithIt() throws Exception {
        newUser("13900000101");

        Activity account = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                AcountAndSaveActivity.class));
        account.findViewById(R.id.account_modifyPwd).performClick();
        Intent next = AppDriver.nextStarted(3000);
        assertScreen(ResetPasswordActivity.class, next);
        ResetPasswordActivity reset = (ResetPasswordActivity) AppDriver.open(next);
        ((EditText) reset.findViewById(R.id.password)).setText("secret77");
        reset.findViewById(R.id.button_submit).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!reset.isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertTrue("setting the password did not close the screen", reset.isFinishing());

        Activity settings = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                AppSettingActivity.class));
        settings.findViewById(R.id.app_setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        next = AppDriver.nextStarted(3000);
        assertScreen(SignInActivity.class, next);

        SignInActivity signIn = (SignInActivity) AppDriver.open(next);
        signIn.accountEdit.setText("13900000101");
        // A wrong password: the server's refusal is shown and the button can be pressed again.
        signIn.passwordEdit.setText("secret78");
        signIn.loginButton.performClick();
        assertNull(AppDriver.nextStarted(3000));
        assertEquals("password error", ShadowToast.getTextOfLatestToast());
        signIn.passwordEdit.setText("secret77");
        assertTrue(signIn.loginButton.isEnabled());
        signIn.loginButton.performClick();
        assertScreen(MainActivity.class, AppDriver.nextStarted(20000));
    }

    /**
     * The SMS-code screen in the given mode (0 sign in, 2 forgotten password) for a phone: asks
     * for a code, types the one the stand-in issued and submits; returns the next screen.
     */
    static Intent bySmsCode(int flag, String phone) throws Exception {
        forgetOtherStarts();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageCodeActivity.class);
        intent.putExtra("flag", flag);
        MessageCodeActivity screen = (MessageCodeActivity) AppDriver.open(intent);
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        screen.findViewById(R.id.send_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (screen.expectedHash == null && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        ((EditText) screen.findViewById(R.id.code)).setText(StandInApp.server.lastSmsCode(phone));
        screen.findViewById(R.id.submit_button).performClick();
        Intent next = AppDriver.nextStarted(20000);
        forgetOtherStarts();
        return next;
    }

    /** Screens the test left open (the app would have closed them) may start theirs too: forget those. */
    static void forgetOtherStarts() throws InterruptedException {
        AppDriver.settle(300);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Sign in with an SMS code after signing out. */
    @Test
    public void signInWithSmsCode() throws Exception {
        newUser("13900000102");
        AppDriver.signOut();
        assertScreen(MainActivity.class, bySmsCode(0, "13900000102"));
        assertEquals("13900000102", FtCenterController.getInstance().getFtInfo().getMobileNum());
    }

    /** A forgotten password: SMS code, then a new password, then the main screen. */
    @Test
    public void resetForgottenPassword() throws Exception {
        long uid = newUser("13900000103");
        AppDriver.signOut();
        Intent next = bySmsCode(2, "13900000103");
        assertScreen(ResetPasswordActivity.class, next);
        ResetPasswordActivity reset = (ResetPasswordActivity) AppDriver.open(next);
        ((EditText) reset.findViewById(R.id.password)).setText("newpass9");
        reset.findViewById(R.id.button_submit).performClick();
        assertScreen(MainActivity.class, AppDriver.nextStarted(20000));
        assertEquals("newpass9", StandInRecord.user(StandInApp.server, uid).optString("password"));
    }

    /** Registering leads to the profile set-up: the nickname reaches the server, then the guide. */
    @Test
    public void registerAndSetUpProfile() throws Exception {
        AppDriver.signOut();
        Intent next = AppDriver.signUp("13900000104");
        assertScreen(SettingPersonalInfoActivity.class, next);
        long uid = FtCenterController.getInstance().getTokenBean().getUid();
        forgetOtherStarts();
        ActivityController<SettingPersonalInfoActivity> screen = Robolectric.buildActivity(
                SettingPersonalInfoActivity.class, next).setup();
        SettingPersonalInfoActivity profile = screen.get();
        ((EditText) profile.findViewById(R.id.activity_nickname_input)).setText("Lin");
        profile.findViewById(R.id.activity_submit).performClick();
        assertScreen(GuidePlayActivity.class, AppDriver.nextStarted(10000));
        // Closed as the main screen closes the ones below it: it no longer hears photo updates.
        screen.pause().stop().destroy();
        long end = System.currentTimeMillis() + 10000;
        while (!"Lin".equals(StandInRecord.user(StandInApp.server, uid).optString("nickname"))
                && System.currentTimeMillis() < end) {
            AppDriver.settle(100);
        }
        assertEquals("Lin", StandInRecord.user(StandInApp.server, uid).optString("nickname"));
    }

    /** A photo lookup the server refuses after registering still leads on to the profile set-up. */
    @Test
    public void refusedPhotoLookupStillLeadsToProfileSetUp() throws Exception {
        newUser("13900000109");
        MessageCodeActivity screen = (MessageCodeActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), MessageCodeActivity.class).putExtra("flag", 1));
        // An id the stand-in does not know: it answers "user does not exist".
        FtCenterController.getInstance().center.getTaskCenter().user().getPhotos(-5, new GetPhotosCallback(screen));
        assertScreen(SettingPersonalInfoActivity.class, AppDriver.nextStarted(10000));
    }

    /** A failed photo upload in the guide: the button labelled "重新上传" sends the photos again. */
    @Test
    public void guideReuploadButtonSendsThePhotosAgain() throws Exception {
        newUser("13900000110");
        GuidePlayActivity guide = (GuidePlayActivity) AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                GuidePlayActivity.class).putExtra("type", GuidePlayActivity.TYPE_DONE));
        // What PhotoUploadCallback hands the screen when an upload fails.
        guide.handler.obtainMessage(0, new HashMap<Long, File>()).sendToTarget();
        AppDriver.settle(100);
        TextView reupload = (TextView) guide.messageDialog.findViewById(R.id.cancel);
        assertEquals(guide.getString(R.string.reupload), reupload.getText().toString());
        reupload.performClick();
        assertTrue("no upload started", guide.progressDialog != null && guide.progressDialog.isShowing());
    }

    /** Starting the app with a stored token: the token is checked, then the guide leads on to the main screen. */
    @Test
    public void launchWithStoredTokenReachesMainScreen() throws Exception {
        newUser("13900000105");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = AppDriver.nextStarted(20000);
        assertScreen(GuideActivity.class, next);
        next = StartApp.leaveGuide(AppDriver.open(next));
        assertScreen(MainActivity.class, next);
        // The start read the config, whose invitation switch is on: later registrations would need a code.
        ((MyApplication) RuntimeEnvironment.getApplication()).setRunning(false);
    }

    /** The login button waits for six characters in the account and in the password, typed in either order. */
    @Test
    public void loginButtonNeedsSixCharactersInBothFields() throws Exception {
        SignInActivity signIn = (SignInActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        signIn.passwordEdit.setText("secret77");
        signIn.accountEdit.setText("139");
        assertFalse(signIn.loginButton.isEnabled());
        signIn.accountEdit.setText("13900000106");
        assertTrue(signIn.loginButton.isEnabled());
        signIn.passwordEdit.setText("12345");
        assertFalse(signIn.loginButton.isEnabled());
    }

    /** The profile set-up with a photo: photo and nickname reach the server, then the guide. */
    @Test
    public void setUpProfileWithPhoto() throws Exception {
        AppDriver.signOut();
        Intent next = AppDriver.signUp("13900000107");
        long uid = FtCenterController.getInstance().getTokenBean().getUid();
        forgetOtherStarts();
        ActivityController<SettingPersonalInfoActivity> screen = Robolectric.buildActivity(
                SettingPersonalInfoActivity.class, next).setup();
        SettingPersonalInfoActivity profile = screen.get();
        profile.findViewById(R.id.activity_avatar).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the crop screen hands back.
        profile.onActivityResult(RequestCodes.REQUEST_PHOTO_CUT, Activity.RESULT_OK,
                new Intent().putExtra("result", photo.getPath()));
        ((EditText) profile.findViewById(R.id.activity_nickname_input)).setText("Mei");
        profile.findViewById(R.id.activity_submit).performClick();
        assertScreen(GuidePlayActivity.class, AppDriver.nextStarted(10000));
        assertTrue(AppDriver.until(() -> StandInRecord.user(StandInApp.server, uid).optLong("head_photo") != 0
                && "Mei".equals(StandInRecord.user(StandInApp.server, uid).optString("nickname")), 10000));
        screen.pause().stop().destroy();
    }

    /** Changing a set password: the old one in the dialog, "确定", then the new one (after a wrong old one). */
    @Test
    public void changePasswordAfterTypingTheOldOne() throws Exception {
        long uid = newUser("13900000108");
        Activity account = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                AcountAndSaveActivity.class));
        account.findViewById(R.id.account_modifyPwd).performClick();
        ResetPasswordActivity reset = (ResetPasswordActivity) AppDriver.open(AppDriver.nextStarted(3000));
        ((EditText) reset.findViewById(R.id.password)).setText("first123");
        reset.findViewById(R.id.button_submit).performClick();
        assertTrue(AppDriver.until(reset::isFinishing, 10000));

        for (String old : new String[] {"wrong123", "first123"}) {
            account.findViewById(R.id.account_modifyPwd).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit)).setText(old);
            TextView ok = null;
            for (int id : new int[] {R.id.but_cancel, R.id.but_confirm}) {
                if ("确定".equals(((TextView) dialog.findViewById(id)).getText().toString())) {
                    ok = (TextView) dialog.findViewById(id);
                }
            }
            ok.performClick();
            if (old.startsWith("wrong")) {
                assertNull(AppDriver.nextStarted(3000));
                assertEquals("password error", ShadowToast.getTextOfLatestToast());
            }
        }
        Intent next = AppDriver.nextStarted(10000);
        assertScreen(ResetPasswordActivity.class, next);
        reset = (ResetPasswordActivity) AppDriver.open(next);
        ((EditText) reset.findViewById(R.id.password)).setText("second12");
        reset.findViewById(R.id.button_submit).performClick();
        assertTrue(AppDriver.until(() -> "second12".equals(
                StandInRecord.user(StandInApp.server, uid).optString("password")), 10000));
    }

    /** The SMS-code screen shows the agreement (one link) only on register, no invitation field with the switch off. */
    @Test
    public void smsCodeScreenShowsOnlyItsFlagsFields() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setRunning(false);
        for (int flag = 0; flag < 3; flag++) {
            Activity screen = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                    MessageCodeActivity.class).putExtra("flag", flag));
            List<String> texts = AppDriver.visibleTexts(screen);
            assertFalse(texts.contains("[邀请码]"));
            assertEquals(flag == 1, texts.contains("注册即表示同意"));
            assertEquals(flag == 1 ? 1 : 0, AppDriver.shownViews(screen, R.id.agreement_link).size());
            if (flag == 1) {
                assertEquals("《服务协议》", ((TextView) screen.findViewById(R.id.agreement_link)).getText().toString());
            }
        }
    }

    /** An update offered with versioncontrol 4: "确定" opens the extension URL. */
    @Test
    public void updateWithVersionControl4OpensExtensionUrl() throws Exception {
        String url = StandInApp.server.getHttpAddress() + "/download/";
        System.setProperty("backend.versioncontrol", "4");
        // The start offers an update only when the config names a package.
        System.setProperty("backend.apkurl", url + "app.apk");
        System.setProperty("backend.extensionurl", url);
        ActivityController<WelcomeActivity> start = Robolectric.buildActivity(WelcomeActivity.class).setup();
        try {
            WelcomeActivity welcome = start.get();
            assertTrue("no update offered", AppDriver.until(() -> welcome.updateDialog != null, 10000));
            welcome.updateDialog.findViewById(R.id.ok).performClick();
        } finally {
            System.clearProperty("backend.versioncontrol");
            System.clearProperty("backend.apkurl");
            System.clearProperty("backend.extensionurl");
        }
        Intent view = AppDriver.nextStarted(3000);
        assertNotNull("nothing opened", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // The start stays at the offer; closed, it no longer hears a later start's sign-in.
        start.pause().stop().destroy();
    }
}
