/*
 * Lets the user set a first password or reset one, as chosen by the type intent extra. Without a
 * token, the views wait for the NOTIFY_ID notification. On submit, the text is checked with
 * PhoneValidator.isValid. A valid value puts the LoadingButton into its loading state and calls
 * setPassword or, for a reset, resetPw with the id and secret of the IcodeBean from the req extra.
 * An invalid value first turns the hint red and later shakes it, and a toggle switches the field
 * between plain and masked text while keeping the caret in place.
 */
package dalnemex.android.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.base.IcodeBean;

import dalnemex.android.R;
import dalnemex.android.component.LoadingButton;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.PhoneValidator;

/**
 * 重设密码
 */

public class ResetPasswordActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

    // UI
    private EditText passwordInput;
    private TextView hintText;
    LoadingButton submitButton;
    private ImageView toggleButton;

    /**
     * Caret position saved before the transformation method is swapped and restored after it.
     */
    private int cursorPosition;
    /**
     * Hint translationX at the first failed submit, used as the start and end of every shake.
     */
    private float shakeOriginX;

    private IcodeBean icodeRequest;

    private final String tag = "ResetPasswordActivity";

    /**
     * Starts true; the first toggle tap shows the text in plain form and sets it false, and the
     * next tap masks it and sets it true again.
     */
    private boolean passwordVisible = true;

    /**
     * 0:set password, otherwise:reset password
     */
    int type = 0;

    /**
     * Only the first invalid submit colours the hint; each later one shakes it.
     */
    private boolean firstSubmit = true;
    Handler handler;

    public ResetPasswordActivity() {
        super();
        this.handler = new ResetPasswordHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.reset_pw, this);

        initTitle();
        if (FtCenterController
                .getInstance().isTokenPresent()) {
            initView();
        } else {
            registerObserver();
        }
    }

    private void registerObserver() {
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.NOTIFY_ID);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        // Only the reset path reads this bean.
        icodeRequest = (IcodeBean) getIntent().getSerializableExtra("req");

        passwordInput = (EditText) findViewById(R.id.password);
        hintText = (TextView) findViewById(R.id.password_hint);
        submitButton = (LoadingButton) findViewById(R.id.button_submit);
        toggleButton = (ImageView) findViewById(R.id.toggle_btn);

        submitButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new ResetPasswordTextWatcher(this));

        passwordInput.requestFocus();
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.setting_pw));
        titlebar_title.setLeftClick(new ResetPasswordBackClickListener(this));
    }

    /*
     * 实现 View.OnClickListener 的接口 覆写 onClick 函数
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_submit:
                if (PhoneValidator.isValid(passwordInput.getText().toString())) {
                    submitButton.setLoading(getResources().getString(R.string.resetPassword_submitting));
                    submitPassword();
                } else {
                    if (this.firstSubmit) {
                        hintText.setTextColor(getResources().getColor(R.color.red));
                        firstSubmit = false;
                        shakeOriginX = hintText.getTranslationX();
                    } else { // shake action when input password invalid
                        // Moves the hint from its origin to -20, then to 20 and back; 100 ms per
                        // run with repeat count 2 gives three runs, about 300 ms.
                        ObjectAnimator oa = ObjectAnimator.ofFloat(
                                hintText, "translationX", shakeOriginX, -20, 20, shakeOriginX);
                        oa.setRepeatCount(2);
                        oa.setDuration(100);
                        oa.start();
                    }
                }
                break;
            case R.id.toggle_btn:
                cursorPosition = passwordInput.getSelectionStart();
                if (passwordVisible) {// show password text
                    toggleButton.setImageResource(R.drawable.slice_show);
                    passwordInput
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {// hide password text
                    toggleButton.setImageResource(R.drawable.slice_hide);
                    passwordInput
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                }
                passwordVisible = !passwordVisible;
                passwordInput.setSelection(cursorPosition);
                break;

            default:
                break;
        }

    }

    /*
     * 按钮提交密码的处理函数
     */
    private void submitPassword() {
        String password = passwordInput.getText().toString();
        switch (this.type) {
            // Type 0 calls setPassword with only the new text and needs no code bean.
            case 0:// set password
                FtCenterController
                        .getInstance().center.getTaskCenter()
                        .user().setPassword(password, new SetPasswordTaskCallback(this));
                break;
            default:// reset password
                // With no request bean, no task is started.
                if (icodeRequest != null) {
                    FtCenterController
                            .getInstance().center.getTaskCenter()
                            .user().resetPw(icodeRequest.getIcodeId(), icodeRequest.getSecret(), password, new ResetPwTaskCallback(this));
                }
                break;
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.NOTIFY_ID) {
            initView();
        }
    }
}
