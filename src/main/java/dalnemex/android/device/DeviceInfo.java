/*
 * A static cache of display metrics, device identifiers, storage paths and runtime limits.
 * init(Context) fills it in, and callers then read the public static fields. Until init runs,
 * every field keeps its zero or null default, so dp2px returns 0. init builds deviceHash from
 * imei, androidId and macAddress, which it gathers just before, so computeDeviceHash depends on
 * those three being set. dp2px scales by density, and px2dp divides by scaledDensity.
 */
package dalnemex.android.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
    public static String androidId = null;
    public static int cpuCount = 0;
    public static String cachePath = null;
    public static String cameraPath = null;
    public static double density = 0.0d;
    public static double densityDpi = 0.0d;
    public static String deviceHash = null;
    public static String sdcardPath = null;
    public static String externalCachePath = null;
    public static String externalFilesPath = null;
    public static String imei = null;
    public static String macAddress = null;
    public static int maxMemory;
    public static double scaledDensity = 0.0d;
    public static double screenHeight = 0.0d;
    public static double screenWidth = 0.0d;
    public static String dataPath = null;

    /**
     * Holds the primary external storage path first, followed by each colon-separated entry of
     * SECONDARY_STORAGE.
     */
    public static String[] storagePaths = null;

    /**
     * Stays 0 when the platform has no status_bar_height dimension.
     */
    public static int statusBarHeight = 0;

    public static int sdkVersion = 0;
    public static String serial = null;
    public static double xdpi = 0.0d;
    public static double ydpi = 0.0d;

    // Upper-case MD5 hex of IMEI + Android ID + MAC address
    public static String computeDeviceHash() {
        // String.valueOf and append turn a null identifier into the text "null", so a hash is
        // still produced when, for example, imei could not be read.
        String str = new StringBuilder(String.valueOf(imei)).append(androidId).append(macAddress).toString();
        StringBuffer stringBuffer = new StringBuffer();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes(), 0, str.length());
            byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 255 makes the byte unsigned, so -1 becomes 255. Values up to 15 get
                // a leading zero so that each byte is exactly two hex digits: 10 becomes "0a" and
                // 171 becomes "ab".
                int i2 = digest[i] & 255;
                if (i2 <= 15) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(i2));
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the buffer stays empty and the method returns an empty
            // string.
            e.printStackTrace();
        }
        return stringBuffer.toString().toUpperCase();
    }

    public static int dp2px(int i) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.75, 10 dp
        // gives 27.5 + 0.5, which truncates to 28 px.
        return (int) (i * density + 0.5d);
    }

    /**
     * Must run before any field is read. A second call refreshes the values, but
     * externalCachePath, cameraPath, externalFilesPath and statusBarHeight keep their earlier
     * values when their source is missing.
     */
    public static void init(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        xdpi = displayMetrics.xdpi;
        ydpi = displayMetrics.ydpi;
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        scaledDensity = displayMetrics.scaledDensity;
        sdkVersion = Build.VERSION.SDK_INT;
        serial = Build.SERIAL;
        androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        macAddress = readMacAddress(context);
        try {
            // getDeviceId throws SecurityException without phone-state permission, and the catch
            // then leaves imei null.
            imei = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        } catch (SecurityException e) {
            imei = null;
        }
        // Must come after imei, androidId and macAddress are assigned, because the hash is built
        // from those three.
        deviceHash = computeDeviceHash();
        List paths = new ArrayList();
        sdcardPath = Environment.getExternalStorageDirectory().getPath();
        // getExternalCacheDir returns null when external storage is unavailable; in that case both
        // derived paths stay as they were.
        if (context.getExternalCacheDir() != null) {
            externalCachePath = context.getExternalCacheDir().getPath();
            // Points to a camera folder that sits beside the external cache directory, under the
            // same parent.
            cameraPath = new StringBuilder(String.valueOf(context.getExternalCacheDir().getParent())).append("/camera").toString();
        }
        if (context.getExternalFilesDir(null) != null) {
            // Unlike the other paths, this one keeps a trailing slash.
            externalFilesPath = context.getExternalFilesDir(null).getPath() + "/";
        }
        cachePath = context.getCacheDir().getPath();
        paths.add(sdcardPath);
        // The variable may hold several mount points separated by colons, so
        // "/storage/a:/storage/b" adds two entries after sdcardPath.
        String str = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(str)) {
            for (String path : str.split(":")) {
                paths.add(path);
            }
        }
        storagePaths = (String[]) paths.toArray(new String[paths.size()]);
        cpuCount = Runtime.getRuntime().availableProcessors();
        // Runtime.maxMemory returns a long count of bytes, and the narrowing cast keeps it intact
        // only up to Integer.MAX_VALUE; larger values wrap.
        maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Creates a NenoData folder beside the internal cache directory, inside the app's private
        // data directory, on the first init.
        File file = new File(context.getCacheDir().getParent(), "NenoData");
        if (!file.exists()) {
            file.mkdirs();
        }
        dataPath = file.getPath();
        // Looks up the platform dimension by name. getIdentifier returns 0 when the dimension does
        // not exist, and the > 0 check then skips it.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        }
    }

    /**
     * Returns null when there is no WifiManager, when there is no connection info, or when any
     * exception is thrown along the way.
     */
    private static String readMacAddress(Context context) {
        String str = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
            WifiInfo info;
            if (wifiManager == null) {
                info = null;
            } else {
                info = wifiManager.getConnectionInfo();
            }
            str = info != null ? info.getMacAddress() : null;
        } catch (Exception e) {
        }
        return str;
    }

    public static int px2dp(int i) {
        // Divides by scaledDensity, which includes the font scale, so it mirrors dp2px only when
        // that scale is 1. At 2.75, 55 px gives 20 + 0.5, which truncates to 20 dp.
        return (int) (i / scaledDensity + 0.5d);
    }
}
