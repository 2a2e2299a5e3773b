/*
 * Shows the about page once a login token is available: with a token already present the title and
 * rows are built at once, otherwise the page waits for the tokenReady notification and builds them
 * then. Taps go through onClick to the feedback page, the update flow or a chat with a fixed
 * service contact. The update flow branches on the version-control value in the application's
 * AppConfig, and handleUpdate either installs a fully downloaded package or starts UploadService
 * to fetch it.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ft.core.entity.base.ContactEntity;

import java.io.File;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.activity2.AppInfo;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.AppConfig;
import dalnemex.android.service.UploadService;
import dalnemex.android.tool.ApkDownloader;
import dalnemex.android.tool.ToastHelper;

/**
 * About page: shows the current version, checks for updates,
 * opens feedback and the service contact chat.
 */
public class AboutActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

private TextView  versionText;
	
	
	 private SimpleSettingView  accountSetting ;
	 private SimpleSettingView notifySetting;
	 private SimpleSettingView feedbackSetting;
	 private SimpleSettingView updateSetting;
	 private SimpleSettingView contactSetting;
	 TwoButtonDialog progressDialog;
	
	
	 
	/**
	 * Fixed contact id looked up in the local contact database when the contact row is tapped; if
	 * no contact matches, the tap does nothing.
	 */
	private final long serviceContactId = 10485760010L;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setView(R.layout.frame_setting, this);

		
		
		// Without a token the views stay unbound and have no listeners until
		// didReceivedNotification calls setupPage.
		if (FtCenterController.getInstance().isTokenPresent()) {
			setupPage();
		}else {
			registerNotification();
		}
	
		
	}

	
	private void setupPage() {
		initTitle();
		initView();
		
	}


	private void registerNotification() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.tokenReady);
	}


	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs whether or not onCreate registered this observer.
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.tokenReady);
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.about_page_title));
		titlebar_title.setLeftClick(new AboutCloseListener(AboutActivity.this));
	}

	@Override
	protected void initView() {
		
		versionText = (TextView) findViewById(R.id.settingVersionText);
		
		accountSetting  = (SimpleSettingView) findViewById(R.id.settingAccount);
		notifySetting = (SimpleSettingView) findViewById(R.id.settingPush);
		feedbackSetting = (SimpleSettingView) findViewById(R.id.settingFeedBack);
		updateSetting = (SimpleSettingView) findViewById(R.id.settingUpdate);
		contactSetting = (SimpleSettingView) findViewById(R.id.settingContact);

		versionText.setText(getResources().getString(R.string.setting_current_version) + " " + AppInfo.versionName);
		
		feedbackSetting.setOnClickListener(this);
		contactSetting.setOnClickListener(this);
		updateSetting.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// One Intent serves the feedback and contact branches; the update branch builds its own.
		Intent intent = new Intent();
		switch (v.getId()) {
		
		
		case R.id.settingFeedBack:
			intent.setClass(this, FeedbackActivity.class);
			startActivity(intent);
			break;
			
			
		case R.id.settingUpdate:
			// Version-control values 1 and 2 offer the update dialog, 4 opens an external link,
			// and any other value reports that the app is current.
			AppConfig appConfig = ((MyApplication) getApplication()).getAppManager();
			if (appConfig.getVersionControl() == 1 ||
				appConfig.getVersionControl() == 2) {
				// The dialog is created on first use and reused; its title and cancel listener are
				// set again on every tap so they follow the current AppConfig.
				if(progressDialog == null) {
					progressDialog = new TwoButtonDialog(this, R.style.Background_Translucent);
				}
				progressDialog.show();		
				progressDialog.setTitle(String.format(getString(R.string.update_dialog_title),appConfig.getVersion()));
				progressDialog.setOnCancelClickListener(new AboutActivityDismissListener(AboutActivity.this, appConfig));
				
			} else if(appConfig.getVersionControl() == 4) {
				// An absent or empty link makes the tap do nothing, with no message.
				if(appConfig.getExtensionUrl() != null && !appConfig.getExtensionUrl().isEmpty()) {
					Intent it = new Intent();
					it.setAction(Intent.ACTION_VIEW);
					it.setData(Uri.parse(appConfig.getExtensionUrl()));
					startActivity(it);
				}
			}else {
				new ToastHelper(AboutActivity.this, getResources().getString(R.string.setting_current_newest_version)).show();
			}
			break;
			
			
		case R.id.settingContact:
			ContactEntity contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(serviceContactId);
			if(contact != null) {
				intent.setClass(this, ChatActivity.class);
				intent.putExtra("contact", contact);
				startActivity(intent);
			}
			break;
			
			
		default:
			break;
		}
	}
	
	
	
	/*
	 * installs the downloaded apk when it is complete, otherwise starts the download
	 */
	protected void handleUpdate(AppConfig appConfig) {
		
		// The path is a plain string concatenation. The package counts as complete only when its
		// byte length equals getLoadStep(): with loadStep 1000, a writable 1000-byte file is
		// installed, while a 600-byte one is deleted and fetched again.
		File file = new File(DeviceInfo.externalFilesPath + ApkDownloader.apkFileName);
		ApkDownloader downloadApk = new ApkDownloader();
		if (file.exists() && file.canWrite() && file.length() == appConfig.getLoadStep()) {
			downloadApk.installApk(file, AboutActivity.this);
		} else {
			if (file.exists()) {
				file.delete();
			}

			// The URL is rejected when null, empty or the literal text "null", and a
			// download-failed toast is shown instead of starting the service.
			if (appConfig.getApkUrl() != null && !appConfig.getApkUrl().toString().isEmpty()
					&& !appConfig.getApkUrl().toString().equals("null")) {
				Intent intent = new Intent();
				intent.setClass(AboutActivity.this, UploadService.class);
				intent.putExtra("path", appConfig.getApkUrl());
				intent.putExtra("isProgress", true);
				this.startService(intent);
			}else {
				new ToastHelper(AboutActivity.this, getResources().getString(R.string.download_failed)).show();
			}
		}
	}


	@Override
	public void didReceivedNotification(int id, Object... args) {
		
		// Other notification ids are ignored.
		if(id == NotificationCenter.tokenReady ) {
			setupPage();
		}
		
	} 
}
