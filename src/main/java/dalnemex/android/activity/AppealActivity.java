/*
 * Appeal form with title, contact and content inputs. initView binds a text watcher to each input
 * and a listener to the submit button. submitAppeal passes the three strings to the task center's
 * userAppeal call, and AppealTaskCallback receives the outcome. Unlike the other pages, initView
 * runs directly in onCreate without a token check.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;

public class AppealActivity extends BaseActivity {

    EditText titleInput;
    EditText contactInput;
    EditText contentInput;
    Button submitButton;

    SquareDialog loadingDialog;

    /**
     * Handler bound to this activity, created with the instance.
     */
    Handler handler = new AppealHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_appeal, this);
        initTitle();
        initView();
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.appeal_title));
        titlebar_title.setLeftClick(new AppealCancelListener(AppealActivity.this));
    }

    /**
     * Returns as soon as the request is handed to the task center; the result arrives through the
     * callback.
     */
    protected void submitAppeal(final String title, final String contact, final String content) {
        FtCenterController.getInstance().center.getTaskCenter().opinion().userAppeal(title, contact, content, new AppealTaskCallback(AppealActivity.this));
    }

    @Override
    protected void initView() {
        titleInput = (EditText) findViewById(R.id.appeal_title);
        contactInput = (EditText) findViewById(R.id.appeal_contact);
        contentInput = (EditText) findViewById(R.id.appeal_content);
        submitButton = (Button) findViewById(R.id.appeal_submit);
        bindTextWatchers();
    }

    private void bindTextWatchers() {
        titleInput.addTextChangedListener(new AppealTitleTextWatcher(AppealActivity.this));
        contactInput.addTextChangedListener(new AppealContactTextWatcher(AppealActivity.this));
        contentInput.addTextChangedListener(new AppealContentTextWatcher(AppealActivity.this));
        submitButton.setOnClickListener(new AppealSubmitListener(AppealActivity.this));
    }
}
