package dalnemex.android.activity;

import backend.StandInServer;

import org.robolectric.shadows.ShadowChoreographer;

import ft.common.HttpApiUrl;

import dalnemex.android.application.MyApplication;
import dalnemex.android.net.ServerAddresses;

/**
 * The app's Application for tests and the start command: MyApplication, with the stand-in server of
 * stubs/server started in-process on free loopback ports (once per test sandbox) and the app's
 * ServerAddresses setting (and HttpApiUrl, as the launcher sets it) pointed at it before MyApplication
 * reads it.
 */
public class StandInApp extends MyApplication {
    static StandInServer server;

    @Override
    public void onCreate() {
        // ServerAddresses reads its asset through appContext, which MyApplication sets only later.
        appContext = this;
        // Frames come as the looper's clock advances, as on a device: an animation that never ends (a
        // list scrolling to a row past its end) otherwise keeps the looper's idle() running forever.
        ShadowChoreographer.setPaused(true);
        try {
            pointAtStandIn();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        super.onCreate();
    }

    static synchronized void pointAtStandIn() throws java.io.IOException {
        if (server == null) {
            server = new StandInServer();
            server.start(0, 0);
        }
        String http = server.getHttpAddress();
        ServerAddresses.serverAddress = http;
        ServerAddresses.logAddress = http;
        ServerAddresses.configAddress = http;
        ServerAddresses.customServiceAddress = "127.0.0.1:" + server.getHttpPort();
        ServerAddresses.tcpHost = "127.0.0.1";
        ServerAddresses.tcpPort = server.getTcpPort();
        // Handed on as WelcomeActivity does, so a test that opens another screen first reaches the
        // stand-in too, not HttpApiUrl's built-in addresses.
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
    }
}
