/*
 * Lets the user set an account username. The title bar's finish button leads to saveUsername,
 * which checks the text with PhoneValidator.isValid. Valid text goes to the task center's
 * user().setUsername together with a callback holding this activity and the text; invalid text
 * brings up a notice dialog instead. The input view is bound in onCreate when a token is present,
 * otherwise when DB_READY arrives, and that later case is the only one that registers the
 * observer.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.PhoneValidator;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;

/**
 * 设置TaTa号
 */
public class EditTaTaNumberActivity extends BaseActivity implements
		NotificationListener {
	private final String TAG = "EditTaTaNumberActivity";

	/**
	 * Null until initView runs.
	 */
	private SearchInputView inputView;
	/**
	 * Not created in this class; saveUsername only dismisses it when it exists and is showing.
	 */
	SquareDialog progressDialog;
	/**
	 * Notice dialog, created on the first invalid input and reused afterwards.
	 */
	TwoButtonDialog dialog;
	TwoButtonDialog tipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.edit_tatanumber_layout, this);

		initTitle();

		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		} else {
			// Added only when initView could not run yet. onDestroy removes it in either case.
			registerObservers();
		}
	}

	private void registerObservers() {
		NotificationCenter.getInstance().addObserver(this,
				NotificationCenter.DB_READY);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this,
				NotificationCenter.DB_READY);
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(
				R.string.taTa_number_str));
		titlebar_title
				.setLeftClick(new EditTaTaNumberCloseListener(this));

		ArrayList<MenuItem> menus = new ArrayList<MenuItem>();
		menus.add(new MenuItem(getResources().getString(R.string.finish),// 完成
						R.color.primary_color_orange, 0, R.drawable.btn_orange));
		titlebar_title.setRighClick(menus);
		titlebar_title.setOnRightListener(new EditTaTaNumberInputListener(
				this));
	}

	@Override
	protected void initView() {
		inputView = (SearchInputView) findViewById(R.id.searchinputview);
	}

	/**
	 * 保存TaTa号设置
	 */
	final void saveUsername() {
		// inputView is null until initView has run.
		String input = inputView.getText().toString();
		// Empty input is ignored without any message.
		if (input == null || input.isEmpty()) {
			return;
		}

		// Only text that passes PhoneValidator.isValid is sent, and the callback is given the same
		// text.
		if (PhoneValidator.isValid(input)) {
			FtCenterController
					.getInstance()
					.center
					.getTaskCenter()
					.user()
					.setUsername(
							input,
							new EditTaTaNumberSetUsernameCallback(
									this, input));
		} else {
			// A progress dialog left showing is closed before the notice appears.
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			if (dialog == null) {
				dialog = new TwoButtonDialog(this,
						R.style.CommonDialog);
			}
			dialog.show();
			// The notice is shown without buttons and titled with the invalid-number text.
			dialog.hideButtons();
			dialog.setTitle(getResources().getString(
					R.string.tata_number_notification2));
		}
	}



	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.DB_READY) {
			// Binds the view once the database is ready, for a start without a token.
			initView();
		}
	}

	/**
	 * Field initialisers run when the object is built, so the handler is bound to this activity
	 * before onCreate.
	 */
	Handler handler = new EditTaTaNumberHandler(this);
}
