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

/** Jobs M1-M3: feedback, appealing a ban and reporting a user reach the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FeedbackJobsTest {

    /** M1: typed feedback is sent as a user opinion; the screen thanks the user and closes. */
    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        AppDriver.signUp("13900000101");
        int before = StandInRecord.opinions(StandInApp.server).size();
        FeedbackActivity screen = (FeedbackActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        screen.findViewById(R.id.btn_submit_feedback).performClick();
        AppDriver.settle(300);
        assertEquals("empty feedback is not sent", before, StandInRecord.opinions(StandInApp.server).size());

        ((EditText) screen.findViewById(R.id.et_input_feedback)).setText("the map is slow");
        screen.findViewById(R.id.btn_submit_feedback).performClick();
        try { waitFor(() -> screen.isFinishing(), 10000); } finally { System.out.println("DBG " + StandInRecord.opinions(StandInApp.server) + " toast=" + ShadowToast.getTextOfLatestToast()+ " top=" + dalnemex.android.activity2.ActivityStack.getInstance().getTop()); }
        List<JSONObject> opinions = StandInRecord.opinions(StandInApp.server);
        assertEquals(before + 1, opinions.size());
        assertEquals("the map is slow", opinions.get(before).optString("content"));
        assertEquals(screen.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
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
