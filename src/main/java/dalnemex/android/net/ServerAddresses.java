package dalnemex.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.util.Properties;

import dalnemex.android.application.MyApplication;

/**
 * The server addresses the app talks to, read from the asset server.properties (host, http_port,
 * tcp_port), and the network probes the screens check before they call a server. The config
 * service (AppConfig) may replace the addresses at start-up; WelcomeActivity then hands them to
 * HttpApiUrl. Tests may assign the fields directly.
 */
public final class ServerAddresses {
    /** "http://host:port" of the HTTP API, the log service and the config service. */
    public static String serverAddress;
    public static String logAddress;
    public static String configAddress;
    /** "host:port" of the customer service, as the config service gives it. */
    public static String customServiceAddress;
    public static String tcpHost;
    public static int tcpPort;

    static {
        Properties p = new Properties();
        try (InputStream in = MyApplication.appContext.getAssets().open("server.properties")) {
            p.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String host = p.getProperty("host");
        String http = host + ":" + p.getProperty("http_port");
        serverAddress = logAddress = configAddress = "http://" + http;
        customServiceAddress = http;
        tcpHost = host;
        tcpPort = Integer.parseInt(p.getProperty("tcp_port", "0"));
    }

    private ServerAddresses() {
    }

    /** The type of the active network (ConnectivityManager.TYPE_*), or -1 when none is connected. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    public static int getNetworkMode(Context context) {
        return getNetworkType(context);
    }

    public static int getSignState(Context context) {
        return getNetworkType(context);
    }
}
