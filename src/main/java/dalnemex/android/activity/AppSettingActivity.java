/*
 * Shows the app settings menu and runs the actions behind it. Plain items open other activities.
 * Clearing the cache, checking for updates and logging out first show one shared TwoButtonDialog,
 * whose cancel-click listener is swapped to the matching action listener each time it opens. Those
 * listeners are created in initView, which runs in onCreate when a token exists or later on the
 * centerReady notification. Background work runs behind a loading dialog, which closes on the
 * cacheCleared notification.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.AppConfig;
import dalnemex.android.service.UploadService;
import dalnemex.android.tool.ToastHelper;

public class AppSettingActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

    private SimpleSettingView accountItem;
    private SimpleSettingView messageItem;
    private SimpleSettingView secretItem;
    private SimpleSettingView clearCacheItem;
    private SimpleSettingView checkUpdateItem;
    private SimpleSettingView aboutItem;
    private Button logoutButton;

    /**
     * One dialog instance serves all three confirmations; its title and listener are set again on
     * each click.
     */
    TwoButtonDialog confirmDialog;
    SquareDialog loadingDialog;

    private View.OnClickListener checkUpdateListener;
    private View.OnClickListener clearCacheListener;
    private View.OnClickListener logoutListener;

    /**
     * clearCache and refreshAccount start work only while their flag is false; the cacheCleared
     * notification sets clearing back to false.
     */
    boolean clearing = false;
    boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_app_setting, this);
        initTitle();
        // Registered before the token check so that centerReady can still build the view later;
        // onDestroy removes both observers.
        registerNotifications();
        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        }
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.app_setting_title));
        titlebar_title.setLeftClick(new AppSettingCancelListener(AppSettingActivity.this));
    }

    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.centerReady);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.cacheCleared);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.centerReady);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.cacheCleared);
    }

    @Override
    protected void initView() {
        accountItem = (SimpleSettingView) findViewById(R.id.app_setting_item_account);
        messageItem = (SimpleSettingView) findViewById(R.id.app_setting_item_message_notification);
        secretItem = (SimpleSettingView) findViewById(R.id.app_setting_item_secret);
        clearCacheItem = (SimpleSettingView) findViewById(R.id.app_setting_item_clear_cache);
        checkUpdateItem = (SimpleSettingView) findViewById(R.id.app_setting_item_check_update);
        aboutItem = (SimpleSettingView) findViewById(R.id.app_setting_item_about);
        logoutButton = (Button) findViewById(R.id.app_setting_logout);
        accountItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        secretItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        checkUpdateItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        confirmDialog = new TwoButtonDialog(AppSettingActivity.this, R.style.TwoButtonDialog);
        // Each listener receives this activity and carries out one confirmed action when attached
        // to the shared dialog.
        checkUpdateListener = new AppSettingFirstOptionListener(AppSettingActivity.this);
        clearCacheListener = new AppSettingSecondOptionListener(AppSettingActivity.this);
        logoutListener = new AppSettingThirdOptionListener(AppSettingActivity.this);
    }

    /**
     * Handler bound to this activity, created with the instance.
     */
    Handler handler = new AppSettingHandler(AppSettingActivity.this);

    /**
     * Shows the shared loading dialog, created on first use, and starts AppSettingLogoutRunnable
     * on a new thread. The dialog stays up until the cacheCleared notification.
     */
    protected void clearCache() {
        if (!clearing) {
            if (loadingDialog == null) {
                loadingDialog = new SquareDialog(AppSettingActivity.this, R.style.SquareDialog);
            }
            loadingDialog.show();
            new Thread(new AppSettingLogoutRunnable(AppSettingActivity.this)).start();
        }
    }

    /**
     * 检查更新, as on the about page: versioncontrol 1 or 2 downloads the new apk with progress, 4
     * opens the extension URL, anything else tells that this is the newest version.
     */
    protected void checkUpdate() {
        AppConfig appConfig = ((MyApplication) getApplication()).getAppManager();
        // The version control codes are read from the application's AppConfig.
        if (appConfig.getVersionControl() == 1 || appConfig.getVersionControl() == 2) {
            Intent intent = new Intent(this, UploadService.class);
            intent.putExtra("path", appConfig.getApkUrl());
            intent.putExtra("isProgress", true);
            startService(intent);
        } else if (appConfig.getVersionControl() == 4) {
            // A null or empty extension URL makes this branch do nothing.
            if (appConfig.getExtensionUrl() != null && !appConfig.getExtensionUrl().isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appConfig.getExtensionUrl())));
            }
        } else {
            new ToastHelper(this, getResources().getString(R.string.setting_current_newest_version)).show();
        }
    }

    /**
     * While refreshing is false, shows the loading dialog, created on first use, and starts
     * ClearCacheRunnable on a new thread.
     */
    protected void refreshAccount() {
        if (!refreshing) {
            if (loadingDialog == null) {
                loadingDialog = new SquareDialog(this, R.style.SquareDialog);
            }

            loadingDialog.show();
            new Thread(new ClearCacheRunnable(AppSettingActivity.this)).start();
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused; only the branch taken sets its target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_attention:
                intent.setClass(this, MyAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.black_list:
                intent.setClass(this, BlackListActivity.class);
                startActivity(intent);
                break;
            case R.id.app_setting_item_account:
                intent.setClass(this, AcountAndSaveActivity.class);
                startActivity(intent);
                break;
            case R.id.app_setting_item_message_notification:
                intent.setClass(this, NewMessageNotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.app_setting_item_secret:
                intent.setClass(this, SecretActivity.class);
                startActivity(intent);
                break;
            case R.id.app_setting_item_clear_cache:
                // The dialog is shown first, then given its listener and title. The listener left
                // from the previous confirmation is replaced here.
                confirmDialog.show();
                confirmDialog.setOnCancelClickListener(clearCacheListener);
                confirmDialog.setTitle(getResources().getString(R.string.clear_dialog_title));
                break;
            case R.id.app_setting_item_check_update:
                confirmDialog.show();
                confirmDialog.setOnCancelClickListener(checkUpdateListener);
                confirmDialog.setTitle(getResources().getString(R.string.update_confirm_title));
                break;
            case R.id.app_setting_item_about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.app_setting_logout:
                confirmDialog.show();
                confirmDialog.setOnCancelClickListener(logoutListener);
                confirmDialog.setTitle(getResources().getString(R.string.logout_confirm));
                break;
        }
    }

    /**
     * Resets the center, clears the unread state and opens the sign-in page.
     */
    final void logout() {
        FtCenterController.getInstance().resetCenter();
        ChatController.getInstance().clearUnreadState();
        Intent intent = new Intent(AppSettingActivity.this, SignInActivity.class);
        startActivity(intent);
    }

    @Override
    public void didReceivedNotification(int key, Object... args) {
        if (key == NotificationCenter.centerReady) {
            initView();
        }
        // Ends a cache clear: closes the loading dialog if it is showing and allows another clear.
        if (key == NotificationCenter.cacheCleared) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            clearing = false;
        }
    }
}
