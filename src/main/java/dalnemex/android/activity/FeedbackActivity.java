/*
 * Collects feedback text and submits it through the task center's opinion().userOpinion call. The
 * call passes null, 0, 0 and the text, with a FeedbackTaskCallback bound to this activity. The
 * input and submit button are bound in onCreate when a token is present, otherwise when DB_READY
 * arrives. While a submission runs, the progress dialog is shown and the submit button is
 * disabled.
 */
package dalnemex.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;

/*
 * 反馈
 */
public class FeedbackActivity extends BaseActivity implements NotificationListener {
	private final String TAG = "FeedbackActivity";

	/**
	 * Bound by initView; null before then.
	 */
	private EditText contentInput;
	Button submitButton;
	/**
	 * Created on the first submission and reused afterwards.
	 */
	SquareDialog progressDialog;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setView(R.layout.feedback_layout,this);

		initTitle();

		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		} else {
			registerObservers();
		}
	}

	private void registerObservers() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.DB_READY);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DB_READY);
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.feedback_front_page));
		titlebar_title.setLeftClick(new FeedbackCloseListener(this));
	}

	/*
	 * 提交反馈
	 */
	protected void submitFeedback() {
		String inputContent = contentInput.getText().toString();
		// Empty text is ignored without a message.
		if (inputContent == null || inputContent.isEmpty()) {
			return;
		}

		if (progressDialog == null) {
			progressDialog = new SquareDialog(this,
					R.style.SquareProgressDialog);
		}
		// The dialog is shown and the button disabled before the request, so further taps on the
		// button cannot send the text again while it runs.
		progressDialog.show();
		submitButton.setEnabled(false);

		FtCenterController
				.getInstance()
				.center
				.getTaskCenter()
				.opinion()
				.userOpinion(null, 0, 0, inputContent,
						new FeedbackTaskCallback(this));
	}

	@Override
	protected void initView() {
		contentInput = (EditText) findViewById(R.id.et_input_feedback);
		submitButton = (Button) findViewById(R.id.btn_submit_feedback);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		contentInput.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.DB_READY) {
			// Completes the view setup for a start without a token.
			initView();
		}
	}

	/**
	 * Field initialisers run when the object is built, so the handler exists before onCreate.
	 */
	Handler handler = new FeedbackHandler(this);
}
