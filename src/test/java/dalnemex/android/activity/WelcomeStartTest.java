/*
 * Drives the app's start screens under Robolectric with StandInApp as the application. The first
 * test follows a fresh install from WelcomeActivity to GuideActivity and on to SignInActivity,
 * checking that the sign-in fields and button are shown. The second test runs the welcome screen
 * twice, with the backend.guide property set to an empty value for the second run, and expects it
 * to go straight to sign-in. Each step reads the intent the last screen started through AppDriver
 * and opens it.
 */
package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dalnemex.android.activity2.AppInfo;
import dalnemex.android.prefs.PrefsCache;

/** The start: from a fresh install the launcher goes through the guide to the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class WelcomeStartTest {

    @Test
    public void freshInstallGoesThroughGuideToSignIn() throws Exception {
        // setup() takes the activity through create, start and resume, so the welcome screen's own
        // start logic runs before nextStarted looks for the intent it fired.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = AppDriver.nextStarted(20000);
        assertNotNull("the welcome screen went nowhere", next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = AppDriver.open(next);
        // leaveGuide works the guide's last page and returns the intent it started, or null, which
        // the assert below reports as having no way on.
        next = StartApp.leaveGuide(guide);
        assertNotNull("the guide's last page has no way on", next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());

        SignInActivity signIn = (SignInActivity) AppDriver.open(next);
        assertTrue(signIn.accountEdit.isShown());
        assertTrue(signIn.passwordEdit.isShown());
        assertTrue(signIn.loginButton.isShown());
    }

    /** A later start whose config lists no guide pages goes on to sign-in. */
    @Test
    public void anEmptyGuideListStillStarts() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // This first run makes the second run below a later start, not a fresh install; if it
        // started nothing, the test fails here.
        assertNotNull("the first start went nowhere", AppDriver.nextStarted(20000));
        System.setProperty("backend.guide", "");
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            Intent next = AppDriver.nextStarted(20000);
            assertNotNull("the welcome screen went nowhere", next);
            assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Cleared in finally so that a failed assert does not leave the empty guide list set
            // for later tests in the same JVM.
            System.clearProperty("backend.guide");
            // the next test starts as a fresh install
            PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, RuntimeEnvironment.getApplication())
                    .saveString("guide_" + AppInfo.versionName, null);
        }
    }
}
