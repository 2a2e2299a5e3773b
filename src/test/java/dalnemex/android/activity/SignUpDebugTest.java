package dalnemex.android.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.content.Intent;
import android.widget.EditText;
import dalnemex.android.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SignUpDebugTest {
    @Test
    public void debug() throws Exception {
        Intent register = new Intent(RuntimeEnvironment.getApplication(), MessageCodeActivity.class);
        register.putExtra("flag", 1);
        MessageCodeActivity screen = (MessageCodeActivity) AppDriver.open(register);
        ((EditText) screen.findViewById(R.id.phone)).setText("13900000002");
        System.out.println("send enabled " + screen.findViewById(R.id.send_code).isEnabled());
        screen.findViewById(R.id.send_code).performClick();
        System.out.println("dialog " + ShadowDialog.getLatestDialog() + " toast " + ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppDriver.settle(3000);
        System.out.println("hash " + screen.expectedHash + " code " + StandInApp.server.lastSmsCode("13900000002") + " toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.code)).setText(StandInApp.server.lastSmsCode("13900000002"));
        System.out.println("submit enabled " + screen.findViewById(R.id.submit_button).isEnabled());
        screen.findViewById(R.id.submit_button).performClick();
        Intent next = AppDriver.nextStarted(8000);
        System.out.println("next " + next + " toast " + ShadowToast.getTextOfLatestToast() + " token " + dalnemex.android.chat.FtCenterController.getInstance().getTokenBean());
    }
}
