package dalnemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import dalnemex.android.net.ServerAddresses;
import ft.common.Constant;
import ft.common.HttpApiUrl;
import wv.common.coder.Md5Coder;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Session jobs: the account signed in on another device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SessionJobsTest {

    @Before
    public void pointAtStandIn() {
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }

    /** A form post to the stand-in's login API, as another device's app sends it. */
    private static JSONObject post(String name, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "utf8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(StandInApp.server.getHttpAddress()
                + "/KOProj_v2/login/" + name + ".do").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The account signs in on another device: this one goes to sign-in with the "logged in elsewhere" dialog. */
    @Test
    public void signInElsewhereSendsThisDeviceToSignIn() throws Exception {
        String phone = "13900000111";
        AccountJobsTest.newUser(phone);
        AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The app runs a while (its TCP channel connects and signs on), then the other device signs in.
        AppDriver.settle(1500);

        String t = String.valueOf(System.currentTimeMillis() / 1000);
        post("reqSms", "name", phone, "unittime", t, "req_sign", Md5Coder.md5Str(phone + "&" + Constant.SMS_KEY + "&" + t));
        String code = StandInApp.server.lastSmsCode(phone);
        assertEquals(200, post("smsLogin", "name", phone, "unittime", t, "machine_num", "other",
                "sms_sign", Md5Coder.md5Str(phone + "&" + code + "&" + t)).getInt("s"));

        // Told on its TCP channel (onForceClose), or refused when it signs on again (onAuthFail).
        Intent next = FeedbackJobsTest.started(SignInActivity.class, 30000);
        AccountJobsTest.assertScreen(SignInActivity.class, next);
        assertTrue(next.getBooleanExtra("other", false));
        SignInActivity signIn = (SignInActivity) AppDriver.open(next);
        assertTrue(signIn.otherLoginDialog.isShowing());
    }
}
