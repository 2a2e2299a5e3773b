/*
 * Signs the user in with an account and password, and opens MessageCodeActivity for the code-based
 * flows. On open it finishes every activity below itself, listens for LOGIN_RESULT, and may show a
 * notice chosen from the "other" or "wrongType" extras. attemptLogin checks the network and the
 * input, then startLogin starts a password login task. The result arrives as a LOGIN_RESULT
 * notification; on success the guide preference is handled and MainActivity is started. onDestroy
 * interrupts a pending login task and stops listening.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.core.task.login.PwLoginTask;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.activity2.AppInfo;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.LoadingButton;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.ConfirmDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.tool.PhoneValidator;
import dalnemex.android.tool.TimeFormatter;
import dalnemex.android.tool.ToastHelper;

import org.apache.http.HttpStatus;

public class SignInActivity extends BaseActivity implements
		NotificationListener, View.OnClickListener {

	@SuppressWarnings("unused")
	private final String TAG = "SignInActivity";
	EditText accountEdit;
	EditText passwordEdit;
	LoadingButton loginButton;
	private Button otherButton;
	private TextView firstLinkView;
	private TextView secondLinkView;
	ConfirmDialog otherLoginDialog;
	private PwLoginTask loginTask;
	TwoButtonDialog messageDialog;
	TwoButtonDialog errorDialog;

	private boolean firstResume = true;
	/**
	 * Time of the last back press that did not exit, in milliseconds; starting at 0 means the
	 * first press always just records the time.
	 */
	protected long lastBackTime = 0;

	Handler handler = new SignInHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_signin, SignInActivity.this);
		// Finishes every activity below this one, so the sign-in screen starts as the only entry
		// in the stack.
		ActivityStack.getInstance().finishBelowTop();
		registerObserver();
		initTitle();
		initView();

	}

	private void registerObserver() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOGIN_RESULT);
	}

	@Override
	public void onClick(View v) {
		// One intent is shared by all cases. "flag" picks the MessageCodeActivity mode: 2 for
		// forgot password, 1 for register, 0 for the other button (sign in by SMS code).
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.login_button:
			attemptLogin();
			break;
		case R.id.forget_password:
			intent.setClass(SignInActivity.this, MessageCodeActivity.class);
			intent.putExtra("flag", 2);
			startActivity(intent);

			break;
		case R.id.register:
			intent.setClass(SignInActivity.this, MessageCodeActivity.class);
			intent.putExtra("flag", 1);
			startActivity(intent);

			break;
		case R.id.other_button:
			intent.setClass(SignInActivity.this, MessageCodeActivity.class);
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		}
	}

	final void attemptLogin() {
		int ipMode = ServerAddresses.getNetworkMode(SignInActivity.this);
		// A mode of -1 counts as a failed connection: the failure text goes to the handler as
		// message 2, and no login is attempted.
		if (ipMode == -1) {
			Message message = Message.obtain();
			message.what = 2;
			message.obj = getResources().getString(
					R.string.ft_network_connect_fail);
			handler.sendMessage(message);
		} else {
			String account = accountEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// The account passes as either a phone number or generally valid input, while the
			// password must pass isValidInput; a bad account is reported before the password is
			// checked.
			if (PhoneValidator.isPhoneNumber(account)
					|| PhoneValidator.isValidInput(account)) {
				if (PhoneValidator.isValidInput(password)) {
					loginButton.setLoading("登录中...");
					startLogin(account, password);
				} else {
					messageDialog.show();
					messageDialog.hideButtons();
					messageDialog.setTitle(getResources().getString(
							R.string.ft_notice_error_passowrd));
				}
			} else {
				messageDialog.show();
				messageDialog.hideButtons();
				messageDialog.setTitle(getResources().getString(
						R.string.ft_notice_error_account));
			}
		}
	}

	private void startLogin(String account, String password) {
		loginTask = FtCenterController
				.getInstance()
				.center
				.getTaskCenter()
				.login()
				.pwLogin(
						account,
						password,
						DeviceInfo
								.computeDeviceHash(),
						new PwLoginCallback(SignInActivity.this));
	}

	final void resetLoginButton() {
		loginButton.stopLoading(getResources().getString(R.string.login_btn));
		// The button is disabled only when both fields are empty; otherwise its enabled state is
		// left as stopLoading leaves it.
		if (accountEdit.getText().length() == 0
				&& passwordEdit.getText().length() == 0) {
			loginButton.setEnabled(false);
		}
	}

	@Override
	protected void initView() {
		// The "other" extra takes priority: when it is true, the wrongType extra is not examined.
		boolean isOtherLogin = getIntent().getBooleanExtra("other", false);
		if (isOtherLogin) {
			if (otherLoginDialog == null) {
				otherLoginDialog = new ConfirmDialog(this,
						R.style.loading_holo_light);
			}
			otherLoginDialog.show();
			otherLoginDialog.setTitle(getResources().getString(
					R.string.ft_exter_noti));
			// The message is formatted with the current hour and minute, taken when the notice is
			// shown.
			otherLoginDialog.setMessage(String.format(
					getResources().getString(R.string.ft_tip_exterlogin),
					TimeFormatter.currentHourMinute()));
			otherLoginDialog
					.setOnCancelClickListener(new SignInDismissListener(this));
		} else if (getIntent().getIntExtra("wrongType", -1) != -1) {
			// handleWrongType runs before the fields and messageDialog below are assigned, so its
			// cases only show toasts or post to the handler.
			handleWrongType();
		}

		accountEdit = (EditText) findViewById(R.id.account_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		loginButton = (LoadingButton) findViewById(R.id.login_button);
		otherButton = (Button) findViewById(R.id.other_button);
		firstLinkView = (TextView) findViewById(R.id.forget_password);
		secondLinkView = (TextView) findViewById(R.id.register);
		messageDialog = new TwoButtonDialog(this, R.style.loading_holo_light);

		// 监听事件
		loginButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		firstLinkView.setOnClickListener(this);
		secondLinkView.setOnClickListener(this);
		accountEdit.addTextChangedListener(new PhoneInputWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordInputWatcher(this));
		passwordEdit.setOnEditorActionListener(new SignInEditorActionListener(
				this));
	}

	private void handleWrongType() {
		int wrongType = getIntent().getIntExtra("wrongType", -1);
		switch (wrongType) {
		// Codes 402 and 404 each show a toast, 30202 becomes empty message 3 on the handler, and
		// any other code shows nothing.
		case 402:
			ToastHelper toast = new ToastHelper(getApplicationContext(),
					getResources().getString(R.string.ft_net_timeout));
			toast.show();
			break;
		case HttpStatus.SC_NOT_FOUND:
			ToastHelper toHelper = new ToastHelper(getApplicationContext(),
					getResources().getString(R.string.ft_response_404));
			toHelper.show();
			break;
		case 30202:
			handler.sendEmptyMessage(3);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit: a press at 10000 ms records the time, a second one at
		// 11500 ms (1500 apart) calls finishAll, and one at 12500 ms (2500 apart) just records
		// again.
		if (System.currentTimeMillis() - lastBackTime > 2000) {
			lastBackTime = System.currentTimeMillis();
		} else {
			ActivityStack.getInstance().finishAll();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The task is removed from the center only when interrupt() reports true.
		if (loginTask != null && loginTask.interrupt()) {
			FtCenterController.getInstance().center.removeTask(loginTask);
		}
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LOGIN_RESULT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume comes right after creation and is skipped; every later return to this
		// screen calls resetCenter.
		if (firstResume) {
			firstResume = false;
		} else {
			FtCenterController.getInstance().resetCenter();
		}
	}

	@Override
	protected void initTitle() {
		titlebar_title.setVisibility(View.GONE);
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.LOGIN_RESULT) {
			// args[0] must be an Integer status: 0 means success, and any other value is ignored
			// here.
			int flag = (Integer) args[0];
			
			if (flag == 0) { // 登录成功
				long objectId = FtCenterController.getInstance().getTokenBean().getUid();
				//处理引导
				SharedPrefs sharedPrefs = PrefsCache.getInstance().getPrefs("info", 0, this);
				// When a value exists under "guide_" plus the version name, the per-user key (uid,
				// "_", version name) is saved as null, and the value is written back under the
				// same "guide_" key.
				String oldKey = "guide_" + AppInfo.versionName;
				String guides = sharedPrefs.getString(oldKey, null);
				if (guides!=null) {
					oldKey = objectId +"_" +AppInfo.versionName;
					sharedPrefs.saveString(oldKey, null);
					oldKey = "guide_" + AppInfo.versionName;
					sharedPrefs.saveString(oldKey, guides);
				}
				
				Intent intent = new Intent(SignInActivity.this,MainActivity.class);
				startActivity(intent);
			}
		}
	}

}
