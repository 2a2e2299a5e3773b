package dalnemex.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app under Robolectric the way a user and the device would: runs the main looper while
 * the app's background threads talk to the stand-in server, follows the activities the app starts,
 * and reads what a screen shows.
 */
final class AppDriver {
    private AppDriver() {
    }

    /**
     * Runs the main looper (its clock advancing 100 ms a step, so delayed messages run) until the
     * app starts an activity or maxMs of real time pass; returns that activity's intent, or null.
     */
    static Intent nextStarted(long maxMs) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runStartedServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Runs the main looper for maxMs of real time while background threads finish their calls. */
    static void settle(long maxMs) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runStartedServices();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Signs out as the settings screen does, once the session's replies and syncs have reached the
     * main thread (it had nothing new to run for half a second, or 10 s passed): run after the
     * sign-out, they would find no signed-in center.
     */
    static void signOut() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (int calm = 0; calm < 5 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            calm = shadowOf(Looper.getMainLooper()).isIdle() ? calm + 1 : 0;
            settle(0);
        }
        FtCenterController.getInstance().resetCenter();
    }

    /**
     * Runs the main looper (as settle does) until the condition holds or maxMs of real time pass;
     * returns whether it holds.
     */
    static boolean until(BooleanSupplier condition, long maxMs) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(100);
        }
        return true;
    }

    /** Runs the services the app has started since the last call, as the device would. */
    @SuppressWarnings("unchecked")
    static void runStartedServices() {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(
                        service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates, starts, resumes and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // One frame (StandInApp's frames come with the clock): the screen is laid out and shown.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return activity;
    }

    /**
     * Starts the app from its launcher, signed out, and goes through the guide of a fresh install:
     * returns the sign-in screen (null when the app stops elsewhere).
     */
    static SignInActivity startToSignIn() throws Exception {
        if (FtCenterController.getInstance().getTokenBean() != null) {
            // Signed in by an earlier test in this sandbox: sign out, as the settings screen does.
            signOut();
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStarted(20000);
        if (next != null && next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
            next = StartApp.leaveGuide(open(next));
        }
        return next == null ? null : (SignInActivity) open(next);
    }

    /**
     * Registers a new account the way a user does, from the sign-in screen: "register", type the
     * phone number, send for a code and confirm, type the code the stand-in server issued, submit.
     * The app must have started (the launcher hands the server addresses on). Returns the intent
     * of the screen the app opens after registering.
     */
    static Intent signUp(String phone) throws Exception {
        if (FtCenterController.getInstance().getTokenBean() != null) {
            // Signed in: sign out first, as the settings screen does.
            signOut();
        }
        Activity signIn = open(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        signIn.findViewById(R.id.register).performClick();
        MessageCodeActivity screen = (MessageCodeActivity) open(nextStarted(3000));
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        screen.findViewById(R.id.send_code).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (screen.expectedHash == null && System.currentTimeMillis() < end) {
            settle(100);
        }
        ((EditText) screen.findViewById(R.id.code)).setText(StandInApp.server.lastSmsCode(phone));
        screen.findViewById(R.id.submit_button).performClick();
        return nextStarted(20000);
    }

    /** The texts of the shown text views (an empty field shows its hint, in brackets). */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text instanceof EditText && text.getHint() != null) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible views with the given id, in layout order. */
    static List<View> shownViews(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), id, found);
            }
        }
    }
}
