package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StandInRecord;
import dalnemex.android.R;

/** Feedback, appealing a ban and reporting a user reach the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FeedbackJobsTest {

    /** Typed feedback is sent as a user opinion; the screen thanks the user and closes. */
    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        signedIn("13900000101");
        int before = StandInRecord.opinions(StandInApp.server).size();
        FeedbackActivity screen = (FeedbackActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        assertFalse("nothing to send", screen.submitButton.isEnabled());
        ((EditText) screen.findViewById(R.id.et_input_feedback)).setText("the map is slow");
        assertTrue(screen.submitButton.isEnabled());
        screen.findViewById(R.id.btn_submit_feedback).performClick();
        waitFor(() -> screen.isFinishing(), 10000);
        List<JSONObject> opinions = StandInRecord.opinions(StandInApp.server);
        assertEquals(before + 1, opinions.size());
        assertEquals("the map is slow", opinions.get(before).optString("content"));
        assertEquals(screen.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A banned user's appeal goes out only with a valid phone number and contact name; then it
     * reaches the server and the screen closes.
     */
    @Test
    public void appealChecksThePhoneNumberThenIsSent() throws Exception {
        signedIn();
        int before = StandInRecord.opinions(StandInApp.server).size();
        AppealActivity screen = (AppealActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), AppealActivity.class));
        assertFalse(screen.submitButton.isEnabled());
        ((EditText) screen.findViewById(R.id.appeal_contact)).setText("Wang Fang");
        ((EditText) screen.findViewById(R.id.appeal_content)).setText("I was banned by mistake");
        ((EditText) screen.findViewById(R.id.appeal_title)).setText("12345");
        assertTrue("all three filled", screen.submitButton.isEnabled());
        screen.submitButton.performClick();
        AppDriver.settle(300);
        assertEquals(screen.getString(R.string.err_cellphone_format), ShadowToast.getTextOfLatestToast());
        assertFalse("the loading dialog still covers the screen", screen.loadingDialog.isShowing());
        assertEquals(before, StandInRecord.opinions(StandInApp.server).size());

        ((EditText) screen.findViewById(R.id.appeal_title)).setText("13912345678");
        screen.submitButton.performClick();
        waitFor(() -> screen.isFinishing(), 10000);
        JSONObject appeal = StandInRecord.opinions(StandInApp.server).get(before);
        assertEquals("13912345678", appeal.optString("username"));
        assertEquals("Wang Fang", appeal.optString("email"));
        assertEquals("I was banned by mistake", appeal.optString("content"));
    }

    /** Reporting a user sends the chosen reason (1-based) and the text about that user. */
    @Test
    public void reportSendsTheReasonAboutTheUser() throws Exception {
        long other = signedIn("13900000102", "13900000103")[0];
        int before = StandInRecord.opinions(StandInApp.server).size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("objectId", other);
        intent.putExtra("complainId", other);
        ReportActivity screen = (ReportActivity) AppDriver.open(intent);
        assertFalse("no reason, no text", screen.submitButton.isEnabled());
        android.widget.GridView grid = (android.widget.GridView) screen.findViewById(R.id.image_grid);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertTrue(screen.submitButton.isEnabled());
        ((EditText) screen.findViewById(R.id.info_input)).setText("spam");
        screen.submitButton.performClick();
        waitFor(() -> screen.isFinishing(), 10000);
        JSONObject report = StandInRecord.opinions(StandInApp.server).get(before);
        assertEquals(other, report.optLong("uid"));
        assertEquals(3, report.optInt("type"));
        assertEquals("spam", report.optString("content"));
    }

    /**
     * Starts the app from its launcher and registers new users with the phone numbers, in order:
     * returns their ids; the last one stays signed in.
     */
    static long[] signedIn(String... phones) throws Exception {
        // The launcher hands the server addresses on (and goes to the guide, sign-in or main screen).
        org.robolectric.Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppDriver.nextStarted(20000);
        long[] uids = new long[phones.length];
        for (int i = 0; i < phones.length; i++) {
            assertTrue("registered", AppDriver.signUp(phones[i]) != null);
            uids[i] = dalnemex.android.chat.FtCenterController.getInstance().getTokenBean().getUid();
        }
        // What the sign-ups started is left unopened.
        AppDriver.settle(200);
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return uids;
    }

    /**
     * The next activity of that class the app starts within maxMs, or null; screens left open by
     * the sign-ups may start others meanwhile, which are skipped.
     */
    static Intent started(Class<?> cls, long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        do {
            Intent next = AppDriver.nextStarted(Math.max(1, end - System.currentTimeMillis()));
            if (next != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds (fails after maxMs). */
    static void waitFor(Condition condition, long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppDriver.settle(100);
        }
    }
}
