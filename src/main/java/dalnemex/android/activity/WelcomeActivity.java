/*
 * Launch screen that decides where the app goes next: guide pages, sign-in or the main screen.
 * onCreate leaves this activity alone on the shared stack, sets up file logging and two preference
 * stores, shows a cached background image and asks AppConfig to fetch the remote config, reporting
 * to mainHandler. initServerAddresses sets the server endpoints and then runs checkUpgrade.
 * Depending on the APK URL and the version-control code, checkUpgrade starts a background upgrade,
 * shows an upgrade dialog, shows an upgrade-failed dialog or moves on to checkLoginState.
 * checkLoginState checks the stored token and the network, then either posts delayed messages to
 * mainHandler or verifies the token online. navigateNext builds the next intent from a guide
 * record stored per app version, and rewrites that record on each call.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import ft.bean.file.ImageBean;
import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.common.HttpApiUrl;
import ft.core.task.login.CheckTokenTask;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.activity2.AppInfo;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.model.AppConfig;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.service.UploadService;
import dalnemex.android.tool.ApkDownloader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动界面 判断跳转到主界面 引导界面 登录界面
 *
 * @see WelcomeHandler
 * @see WelcomeLaterClickListener
 * @see WelcomeUpdateClickListener
 * @see AppConfig
 * @see WelcomeProgressClickListener
 * @see WelcomeDismissClickListener
 * @see WelcomeRetryClickListener
 * @see WelcomeDownloadRunnable
 * @see WelcomeDownloadHandler
 * @see WelcomeLoadListener
 * @see WelcomeExitClickListener
 * @see WelcomeCancelListener
 * @see CheckTokenCallback
 */
public class WelcomeActivity extends Activity implements NotificationListener {

    private final String logTag = WelcomeActivity.class.getSimpleName();
    RelativeLayout contentLayout;
    LinearLayout rootLayout;
    TextView statusText;
    ProgressBar progressBar;
    /**
     * The application's shared AppConfig, set in initUpdateManager and read for guide pages,
     * version control and the APK URL.
     */
    AppConfig updateManager;
    ApkDownloader appFiles;
    /**
     * Loaded in checkLoginState; null means no login is stored, and the online token check is
     * skipped.
     */
    TokenPlusBean token;
    TwoButtonDialog updateDialog;
    /**
     * Gets the config fetch result and the delayed navigation messages: 1 when no token is stored
     * and 2 when the network state is -1.
     */
    Handler mainHandler = new WelcomeHandler(this);
    Handler checkHandler = new WelcomeDownloadHandler(this);
    int launchState = 0;
    /**
     * Set when handleUpgradeState throws during checkUpgrade. The next window focus change clears
     * it and runs the upgrade handling again.
     */
    private boolean pendingUpgrade = false;
    private SharedPrefs configStore;
    SharedPrefs infoStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ActivityStack.getInstance().push(this);
        // Pushed first, so finishBelowTop leaves this screen as the only activity on the stack.
        ActivityStack.getInstance().finishBelowTop();
        ALog.LogHandler.openFileLog();
        MobclickAgent.enableEncrypt(true);
        try {
            // If the log file cannot be opened, the IOException is printed and startup carries on
            // without file logging.
            ALog.LogHandler.addFileAppenderEqual(new File(DeviceInfo.externalFilesPath,
                    "/mobile/log.txt"), 1024 * 1024, 512, 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        rootLayout = (LinearLayout) findViewById(R.id.welcome_background);
        statusText = (TextView) findViewById(R.id.welcome_status);
        contentLayout = (RelativeLayout) findViewById(R.id.welcome_main);
        progressBar = (ProgressBar) findViewById(R.id.welcome_progress);
        // Both stores are app-private: configStore holds the background URL, and infoStore holds
        // the per-version guide records and the per-user records read after login.
        configStore = PrefsCache.getInstance().getPrefs("configure", Context.MODE_PRIVATE,
                this);
        infoStore = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE,
                this);
        // The observer is registered here, before the config fetch starts, so it is already in
        // place when a token check reports a login status change.
        registerNotifications();
        loadBackground();
        initUpdateManager();
    }

    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOGIN_STATUS_CHANGED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LOGIN_STATUS_CHANGED);
    }

    /**
     * 决定下一步跳转  主界面 登录 引导界面
     *
     * @param previous     the previous
     * @param verifyToken  the verify token
     * @param checkMessage the check message
     */
    protected void navigateNext(String previous, boolean verifyToken, Message checkMessage) {
        Intent intent = new Intent();
        JSONObject object;
        // previous is a stored JSON record with "url" and "isFirst"; null means no record was
        // found, and this branch goes to the guide screen.
        if (previous == null) {
            object = new JSONObject();
            try {
                // 默认单张引导页
                if (!updateManager.getSingleGuide()) {
                    LinkedList<String> pages = updateManager.getGuidePages();
                    StringBuffer buffer = new StringBuffer();
                    for (String url : pages) {
                        buffer.append(url).append(",");
                    }
                    // Drops the trailing comma. With an empty page list, the length is 0 and
                    // setLength(-1) throws, so the catch below stores the default record.
                    buffer.setLength(buffer.length() - 1);
                    object.put("url", buffer.toString());
                    object.put("isFirst", true);
                    updateManager.downloadGuideImages();
                } else {
                    object.put("url", "default");
                    object.put("isFirst", false);
                }
                infoStore.saveString("guide_" + AppInfo.versionName, object.toString());
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    object.put("url", "default");
                    object.put("isFirst", false);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                infoStore.saveString("guide_" + AppInfo.versionName, object.toString());
            }
            // On this path GuideActivity is started without the "urls" extra.
            intent.setClass(this, GuideActivity.class);
            startActivity(intent);
            ActivityStack.getInstance().finishTop();
        } else {
            try {
                // If the record cannot be parsed, the JSONException catch below only prints the
                // error, and no activity is started.
                JSONObject object1 = new JSONObject(previous);
                Boolean isFirst = object1.getBoolean("isFirst");
                String url = object1.getString("url");
                // Unseen guide pages take priority over login: isFirst true opens GuideActivity
                // with the comma-joined urls.
                if (isFirst) {
                    intent.setClass(this, GuideActivity.class);
                    intent.putExtra("urls", url);
                } else {
                    // 判断是否需要登录
                    if (verifyToken) {
                        intent.setClass(this, SignInActivity.class);
                        if (checkMessage.obj != null) {
                            intent.putExtra("wrongType", ((CheckTokenTask) (checkMessage.
                                    obj)).getRespStatus());
                        }
                    } else {
                        intent.setClass(this, MainActivity.class);
                    }
                }
                object = new JSONObject();
                // 更新版本的时候更新isFirst
                // An empty page list stores the default entry, as the first launch's catch does.
                if (!updateManager.getSingleGuide() && !updateManager.getGuidePages().isEmpty()) {
                    LinkedList<String> pages = updateManager.getGuidePages();
                    StringBuffer buffer = new StringBuffer();
                    for (String guideUrl : pages) {
                        buffer.append(guideUrl).append(",");
                    }
                    buffer.setLength(buffer.length() - 1);
                    object.put("url", buffer.toString());
                    if (buffer.toString().equals(url)) {
                        object.put("isFirst", false);
                    } else {
                        object.put("isFirst", true);
                        updateManager.downloadGuideImages();
                    }
                } else {
                    object.put("url", "default");
                    object.put("isFirst", false);
                }
                infoStore.saveString("guide_" + AppInfo.versionName, object.toString());
                // The record is saved before the next screen starts and this screen finishes.
                startActivity(intent);
                ActivityStack.getInstance().finishTop();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBackground() {
        // obtain background
        String backgroundUrl = configStore.getString("background", "default");
        // Only a background already cached on disk is shown: the file name is "back_", then the
        // hash-code name of the URL, then ".jpeg". Nothing is downloaded here.
        if (backgroundUrl != null && !backgroundUrl.equals("default")) {
            HashCodeFileNameGenerator fileNameGenerator = new HashCodeFileNameGenerator();
            String fileName = fileNameGenerator.generate(backgroundUrl);
            File backgroundDir = ((MyApplication) (getApplication())).getBackgroundDir();
            File backgroundFile = new File(backgroundDir, "back_" + fileName + ".jpeg");
            if (backgroundFile.exists()) {
                ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(
                        backgroundFile.getAbsolutePath()), new WelcomeLoadListener(this), false,
                        true, 2, ImageBean.ImageType.SOURCE, 0);
            }
        }
    }

    /**
     * 初始化服务器地址
     */
    protected void initServerAddresses() {
        // The endpoints are set before checkUpgrade runs, so any network work that follows uses
        // them.
        HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost, ServerAddresses.tcpPort);
        HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
        HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
        checkUpgrade();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (pendingUpgrade) {
            // The flag is cleared before the call, so the work is retried only once, and a second
            // failure is not caught here.
            pendingUpgrade = false;
            handleUpgradeState();
        }
    }

    private void checkUpgrade() {
        final AppConfig systemManager = ((MyApplication) (getApplication())).getAppManager();
        final Object url = systemManager.getApkUrl();
        // A null URL, the text "null" or an empty string means there is no update, so the flow
        // goes straight to the login check.
        if (url == null || url.toString().equals("null") || url.toString().isEmpty()) {
            checkLoginState();
        } else {
            try {
                handleUpgradeState();
            } catch (Exception e) {
                // Any exception defers the upgrade handling to the next window focus change
                // instead of stopping startup.
                pendingUpgrade = true;
            }
        }
    }

    /**
     * 处理版本更新信息
     *
     * @see dalnemex.android.activity.WelcomeProgressClickListener
     * @see dalnemex.android.activity.WelcomeDismissClickListener
     * @see dalnemex.android.activity.WelcomeUpdateClickListener
     * @see dalnemex.android.activity.WelcomeLaterClickListener
     */
    private void handleUpgradeState() {
        // 启动一个Service更新APK
        Intent intent = new Intent(this, UploadService.class);
        intent.putExtra("path", updateManager.getApkUrl());
        // Version-control codes: 1 starts the upgrade service without progress and carries on to
        // the login check. 2 and 4 show the upgrade dialog with different button handlers, 3 shows
        // the upgrade-failed dialog, and any other code carries on to the login check.
        switch (updateManager.getVersionControl()) {
            case 1:
                // 成功进入后开启后台升级任务
                intent.putExtra("isProgress", false);
                startService(intent);
                checkLoginState();
                break;
            case 2:
                // The dialog is created once and reused if this path runs again.
                if (updateDialog == null) {
                    updateDialog = new TwoButtonDialog(this, R.style.dialog);
                }
                updateDialog.show();
                updateDialog.setTitle(getResources().getString(R.string.upgrade_tip));
                //点击空白处无效
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setOnCancelClickListener(new WelcomeProgressClickListener(this, intent));
                updateDialog.setOnConfirmClickListener(new WelcomeDismissClickListener(this));
                break;
            case 3:
                installUpdate(updateManager.getApkUrl());
                break;
            case 4:
                if (updateDialog == null) {
                    updateDialog = new TwoButtonDialog(this, R.style.dialog);
                }
                updateDialog.show();
                updateDialog.setTitle(getResources().getString(R.string.upgrade_tip));
                //点击空白处无效
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setOnCancelClickListener(new WelcomeUpdateClickListener(this));
                updateDialog.setOnConfirmClickListener(new WelcomeLaterClickListener(this));
                break;
            default:
                checkLoginState();
                break;
        }
    }

    private void installUpdate(final String url) {
        File apkFile = new File(DeviceInfo.externalFilesPath + ApkDownloader.apkFileName);
        // Any APK file left from an earlier download is deleted before the dialog appears.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        TwoButtonDialog errorDialog = new TwoButtonDialog(this, R.style.dialog);
        errorDialog.show();
        errorDialog.setTitle(getResources().getString(R.string.upgrade_failed));
        // The retry button gets the URL so it can start the download again; exit and dialog
        // cancellation each have their own listener.
        errorDialog.setOnCancelClickListener(new WelcomeRetryClickListener(this, errorDialog, url));
        errorDialog.setOnConfirmClickListener(new WelcomeExitClickListener(this, errorDialog));
        errorDialog.setOnCancelListener(new WelcomeCancelListener(this));
        //点击空白处无效
        errorDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Install update.
     *
     * @param url the url
     */
    final void downloadPackage(final String url) {
        // The download runs on a new thread, off the UI thread.
        new Thread(new WelcomeDownloadRunnable(this, url)).start();
    }

    private void initUpdateManager() {
        updateManager = ((MyApplication) getApplication()).getAppManager();
        // The fetched config is reported to mainHandler.
        updateManager.fetchConfig(mainHandler);
    }

    /**
     * 检查Token是否存在，检查网络，并尝试登录服务器
     */
    final void checkLoginState() {
        token = FtCenterController.loadToken();
        if (token != null) {
            int networkState = ServerAddresses.getNetworkState(this);
            // A network state of -1 posts message 2 after 2000 ms instead of checking the token
            // online.
            if (networkState == -1) {
                mainHandler.sendEmptyMessageDelayed(2, 2000);
            } else {
                checkTokenOnline();
            }
        } else {
            // With no stored token, message 1 is posted after the same 2000 ms delay, which keeps
            // the welcome screen up for that time.
            mainHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }


    /**
     * 向服务器校验Token
     */
    private void checkTokenOnline() {
        // The server's answer comes back through CheckTokenCallback, which is given this activity.
        FtCenterController.getInstance().center.getTaskCenter().login().
                checkToken(token, new CheckTokenCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //友盟统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);        //友盟统计页面
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.LOGIN_STATUS_CHANGED) {
            // Only login status 4 is handled. args[0] must be an Integer, because the cast sits
            // outside the try.
            if (4 == (Integer) args[0]) {
                try {
                    long uid = FtCenterController.getInstance().getTokenBean().getUid();
                    // A record stored for this user and version takes priority. It is overwritten
                    // with null under the per-user key and copied to the shared guide key; for uid
                    // 42 the key is "42_" followed by the version name.
                    String previous = infoStore.getString(uid + "_" + AppInfo.versionName, null);
                    if (previous != null) {
                        infoStore.saveString(uid + "_" + AppInfo.versionName, null);
                        infoStore.saveString("guide_" + AppInfo.versionName, previous);
                    } else {
                        previous = infoStore.getString("guide_" + AppInfo.versionName, null);
                    }
                    // verifyToken is false, so this call ends on the guide screen or the main
                    // screen, never on sign-in.
                    navigateNext(previous, false, null);
                } catch (Exception e) {
                    // On any failure the error is reported, and navigation takes the no-record
                    // branch, which writes a fresh guide record and opens the guide.
                    MobclickAgent.reportError(MyApplication.appContext, e);
                    navigateNext(null, false, null);
                }
            }
        }
    }
}
