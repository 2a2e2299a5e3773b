/*
 * Checks the invitation code screen for a signed-in account: the server's codes fill the container
 * as three rows, each marked usable, the shareable text includes them, and the share button opens
 * a grid of share choices.
 */
package dalnemex.android.activity;

import static dalnemex.android.activity.FeedbackJobsTest.signedIn;
import static dalnemex.android.activity.FeedbackJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dalnemex.android.R;
import dalnemex.android.dialog.GridDialog;

/** My invitation codes, as the server issued them, and sharing the usable ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class InvitationJobsTest {

    @Test
    public void myUnusedCodesAreShownAsUsableAndOfferedForSharing() throws Exception {
        signedIn("13900000401");
        MyInvitationCodeActivity screen = (MyInvitationCodeActivity) AppDriver.open(
                new Intent(RuntimeEnvironment.getApplication(), MyInvitationCodeActivity.class));
        LinearLayout codes = (LinearLayout) screen.findViewById(R.id.invitation_code_container_layout);
        // The rows arrive from the server after the screen opens, so the test waits up to 10 s for
        // exactly three children before reading them.
        waitFor(() -> codes.getChildCount() == 3, 10000);
        for (int i = 0; i < 3; i++) {
            TextView status = (TextView) codes.getChildAt(i).findViewById(R.id.status_text);
            assertEquals(screen.getString(R.string.invitation_code_usable), status.getText().toString());
        }
        // Only the first code is checked against the shared text.
        String shared = screen.getSelectedCodesText();
        String first = ((TextView) codes.getChildAt(0).findViewById(R.id.code_text)).getText().toString();
        assertTrue(shared, shared.contains(first));

        screen.findViewById(R.id.sharecode_btn).performClick();
        // A null dialog fails the instanceof check instead of throwing, so isShowing is only
        // reached on a GridDialog.
        assertTrue("share choices", screen.shareChoiceDialog instanceof GridDialog && screen.shareChoiceDialog.isShowing());
    }
}
