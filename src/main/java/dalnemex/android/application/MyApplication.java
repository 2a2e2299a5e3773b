/*
 * Sets the static appContext first in onCreate, then brings up crash handling, device info,
 * analytics, the map SDK, crash reporting and the app's singletons, then settles storage paths and
 * configures the image loader. The order matters: appContext must exist before code that reads it,
 * such as DatabaseHelper.executeScript and getMainHandler, and DeviceInfo paths get internal
 * fallbacks before initDirectories and the image caches use them. It sets the device Wi-Fi sleep
 * policy to never on create and back to default on terminate. Under memory pressure it clears the
 * image loader's memory cache. The remaining members hold state for other code.
 */
package dalnemex.android.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedSizeDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LargestLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.activity2.AppInfo;
import dalnemex.android.broadcast.BroadcastManager;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.crash.CrashHandler;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.model.AppConfig;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.tool.EmojiManager;

public class MyApplication extends Application {

    private final String tag = "MyApplication";

    private static Handler mainHandler;
    /**
     * Volatile, so the write in onCreate is visible to other threads that read it.
     */
    public static volatile Context appContext;

    public String imageDir = "";
    public static boolean debugMode = false;
    private boolean ready = false;
    private int count = 0;
    private boolean running = false;
    private AppConfig appManager;
    private File foreverCacheFile;
    private File tempCacheFile;
    private File backgroundDir;
    private boolean idle = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other initialization so that code called below which reads the static
        // context finds it.
        appContext = getApplicationContext();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        DeviceInfo.init(this);
        MobclickAgent.openActivityDurationTrack(false);
        appManager = new AppConfig(this);
        // Result discarded; these getInstance calls only create the singletons now, on the main
        // thread.
        EmojiManager.getInstance();
        // Changes a device-wide setting rather than an app one; onTerminate puts back the default.
        keepWifiAwake();
        SDKInitializer.initialize(this);
        // Crash reports go to the log service of the server setting, not to a host of their own.
        CrashReport.setServerUrl(ServerAddresses.logAddress + "/rqd/async");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        PrefsCache.getInstance();
        AppInfo.init(this, "utf-8");
        ActivityStack.getInstance();
        VibratorController.getInstance();
        RecordManager.getInstance();
        ChatController.getInstance();
        FriendInfoController.getInstance();
        BroadcastManager.getInstance(this);
        // Falls back to the internal cache directory when DeviceInfo found no external path, so
        // the image caches below still get a location.
        if (DeviceInfo.externalCachePath == null) {
            DeviceInfo.externalCachePath = getCacheDir().getAbsolutePath();
        }

        // Falls back to the internal files directory, which backgroundDir is then built from.
        if (DeviceInfo.externalFilesPath == null) {
            DeviceInfo.externalFilesPath = getFilesDir()
                    .getAbsolutePath();
        }

        // Must run after the fallbacks, because it builds backgroundDir from externalFilesPath.
        initDirectories();

        foreverCacheFile = new File(DeviceInfo.externalCachePath,
                "ImageLoaderforever");
        tempCacheFile = new File(DeviceInfo.externalCachePath,
                "ImageLoaderTemp");
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
                this);
        // The size limit is computed as a long: 500 × 1024 × 1024 = 524,288,000 bytes.
        configBuilder.discCache(new LimitedSizeDiskCache(tempCacheFile,
                500L * 1024 * 1024, foreverCacheFile));
        // Three loader threads at NORM_PRIORITY minus 2, which is priority 3.
        configBuilder.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size per image in the memory cache.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // The most recently requested image loads first.
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        // When the limit from DeviceInfo.maxMemory is exceeded, this cache evicts its largest
        // bitmaps first.
        configBuilder.memoryCache(new LargestLimitedMemoryCache(DeviceInfo.maxMemory));
        configBuilder.writeDebugLogs();

        // Must run before other code uses ImageLoader, which refuses to work unconfigured.
        ImageLoader.getInstance().init(configBuilder.build());
    }

    /**
     * Creates the main-looper Handler on first use; it reads appContext, so it can only run once
     * onCreate has set it.
     */
    public static Handler getMainHandler() {
        Handler handler;
        if (mainHandler != null) {
            handler = mainHandler;
        } else {
            mainHandler = new Handler(appContext.getMainLooper());
            handler = mainHandler;
        }
        return handler;
    }

    /**
     * Creates neno/image and neno/camera under DeviceInfo.sdcardPath and background under
     * externalFilesPath; mkdirs results are ignored, so the paths are published even if a
     * directory could not be made.
     */
    public void initDirectories() {
        File nenoFile = new File(DeviceInfo.sdcardPath, "neno");
        if (!nenoFile.exists()) {
            nenoFile.mkdirs();
        }

        File imageFile = new File(nenoFile, "image");
        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }

        File cameraFile = new File(nenoFile, "camera");
        if (!cameraFile.exists()) {
            cameraFile.mkdirs();
        }
        DeviceInfo.cameraPath = cameraFile.getAbsolutePath();
        imageDir = imageFile.getPath();
        backgroundDir = new File(DeviceInfo.externalFilesPath, "background");
        if (!backgroundDir.exists()) {
            backgroundDir.mkdirs();
        }
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so this restore may never run.
        allowWifiSleep();
    }

    private void keepWifiAwake() {
        Settings.System.putInt(getContentResolver(), android.provider.Settings.System.WIFI_SLEEP_POLICY, android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER);
    }

    private void allowWifiSleep() {
        Settings.System.putInt(getContentResolver(), android.provider.Settings.System.WIFI_SLEEP_POLICY, android.provider.Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops decoded bitmaps from memory only; the disk caches stay.
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_MODERATE clears the cache; every other level does nothing here.
        switch (level) {
            case TRIM_MEMORY_MODERATE:
                ImageLoader.getInstance().clearMemoryCache();
                break;
        }
    }

    public String getForeverCachePath() {
        // The cache files are set in onCreate, so this and getTempCachePath only work after it.
        return foreverCacheFile.getPath();
    }

    public String getTempCachePath() {
        return tempCacheFile.getPath();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public AppConfig getAppManager() {
        return appManager;
    }

    public File getBackgroundDir() {
        return backgroundDir;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }
}
