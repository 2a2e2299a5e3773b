/*
 * Builds the account settings page once a login token exists, registering for tokenReady first so
 * a token that arrives later still triggers setupPage. Only the password row reacts to taps:
 * depending on whether the user already has a password it opens an input dialog or starts
 * ResetPasswordActivity. requestPasswordReset sends the dialog's text to the user task while a
 * progress dialog is shown.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.dialog.MusicEditDialog;
import dalnemex.android.dialog.SquareDialog;

/**
 * Account and security settings; the phone entry is hidden,
 * the password entry sets or resets the password.
 */
public class AcountAndSaveActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

	private SimpleSettingView phoneSetting;
	private SimpleSettingView passwordSetting;
	
	private MusicEditDialog passwordDialog;
	SquareDialog resetDialog;
	
	private final String tag = "AcountAndSaveActivity";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.frame_account, this);

			
		// Registration comes before the token check, so when the token is already present and
		// tokenReady still arrives, setupPage runs a second time and rebinds the views and
		// listeners.
		registerNotification();
		
		if (FtCenterController.getInstance().isTokenPresent()) {
			setupPage();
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
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.tokenReady);
	}

	
	@Override
	protected void initTitle() {
		
		titlebar_title.setTitle(getResources().getString(R.string.account_activity_title));
		titlebar_title.setLeftClick(new AccountDismissClick(this));
		
	}

	@Override
	protected void initView() {
		phoneSetting = (SimpleSettingView) findViewById(R.id.account_modifyPhone);
		passwordSetting = (SimpleSettingView) findViewById(R.id.account_modifyPwd);
		
		phoneSetting.setOnClickListener(this);
		passwordSetting.setOnClickListener(this);
		
		// The phone row gets a listener but is hidden, and onClick has no case for it.
		phoneSetting.setVisibility(View.GONE);
	}


	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		
		case R.id.account_modifyPwd:
			onPasswordClick();
			break;
			
		default:
			break;
		}

	}
	
	
	private void onPasswordClick() {
		// A getIsSetPw value of 0 opens ResetPasswordActivity with type 0; any other value opens
		// the input dialog.
		if(FtCenterController.getInstance().getFtInfo().getIsSetPw() != 0) {
			showPasswordDialog();			
		}else {
			Intent intent = new Intent(AcountAndSaveActivity.this, ResetPasswordActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
		}

	}
	
	private void showPasswordDialog() {
		if(passwordDialog ==null ) {
			passwordDialog = new MusicEditDialog(this, R.style.Background_Translucent);
		}
		passwordDialog.show();
		passwordDialog.setCancelListener(new AcountAndSaveClickListener(AcountAndSaveActivity.this));
	}
	
	
	/**
	 *  requests a password reset with the text entered in the dialog
	 */
	protected void requestPasswordReset() {
		
		// Needs passwordDialog to exist, which only showPasswordDialog creates; the text is read
		// before the dialog is dismissed below.
		String text = passwordDialog.getInputText().toString();
		
		if (resetDialog == null) {
			resetDialog = new SquareDialog(this, R.style.SquareProgressDialog);
		}
		resetDialog.show();	
		
		// The progress dialog is shown before the request is sent; ResetPasswordCallback is passed
		// as the request's callback.
		FtCenterController.getInstance().center.getTaskCenter().user().reqResetPw(text, new ResetPasswordCallback(AcountAndSaveActivity.this));
		
		passwordDialog.dismiss();
		
	}
	

	
	@Override
	public void didReceivedNotification(int id, Object... args) {
		if(id == NotificationCenter.tokenReady) {
			setupPage();
		}
	}
	
	
	
	Handler handler = new AccountHandler(AcountAndSaveActivity.this);

}
