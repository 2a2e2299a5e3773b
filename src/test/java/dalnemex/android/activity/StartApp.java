package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dalnemex.android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): starts the app under Robolectric from its launcher, WelcomeActivity,
 * through its Application (MyApplication, here with the stand-in server of stubs/server running
 * in-process, see StandInApp), and prints each screen it reaches and the texts it shows. A fresh
 * install goes on to the guide; the button of the guide's last page leads to the sign-in screen.
 * Run: {@code mvn -o -q test -Dtest=StartApp}; the report is in
 * target/surefire-reports/dalnemex.android.activity.StartApp-output.txt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInApp.server.getHttpAddress() + " (tcp port "
                + StandInApp.server.getTcpPort() + ")");
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        report(screen);
        Intent next = AppDriver.nextStarted(20000);
        while (next != null) {
            screen = AppDriver.open(next);
            report(screen);
            next = screen instanceof GuideActivity ? leaveGuide(screen) : AppDriver.nextStarted(3000);
        }
    }

    /** Taps the button that the guide shows on its last page; returns the screen it starts. */
    static Intent leaveGuide(Activity guide) throws InterruptedException {
        List<View> buttons = AppDriver.shownViews(guide, R.id.experience);
        if (buttons.isEmpty()) {
            return null;
        }
        System.out.println("  tap: " + buttons.get(0).getClass().getSimpleName() + " \"experience\"");
        buttons.get(0).performClick();
        return AppDriver.nextStarted(3000);
    }

    private static void report(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : AppDriver.visibleTexts(screen)) {
            System.out.println("  shows: " + text);
        }
    }
}
