/*
 * Holds process-wide static copies of package and application details, filled by init from the
 * context's PackageManager and ApplicationInfo and read directly by other code. Until init runs,
 * the fields keep their defaults: null, 0 and utf-8.
 */
package dalnemex.android.activity2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
    public static String externalDir = null;
    public static String imageDir = null;
    public static String logDir = null;
    public static int versionCode = 0;
    public static String versionName = null;
    public static String packageName = null;
    public static String dataDir = null;
    public static String className = null;
    public static String processName = null;
    public static String sourceDir = null;
    public static String charset = "utf-8";

    public AppInfo() {
    }

    public static void init(Context context, String characterEncoding) {
        PackageManager pm = context.getPackageManager();

        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // If this throws NameNotFoundException, the empty catch leaves every field as it was,
            // charset included.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = info.versionCode;
            versionName = info.versionName;
            packageName = info.packageName;
            dataDir = appInfo.dataDir;
            className = appInfo.className;
            processName = appInfo.processName;
            sourceDir = appInfo.sourceDir;
            // getExternalCacheDir returns null when external storage is unavailable; externalDir
            // then keeps its previous value, otherwise it is the cache directory's parent.
            if (context.getExternalCacheDir() != null) {
                externalDir = context.getExternalCacheDir().getParent();
            }

            // With a null externalDir, string concatenation yields the text "null/image".
            imageDir = externalDir + "/image";
            logDir = externalDir + "/log";
            charset = characterEncoding;
        } catch (PackageManager.NameNotFoundException e) {
        }

    }
}
