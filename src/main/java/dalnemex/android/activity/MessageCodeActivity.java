/*
 * Drives the SMS code step for three flows chosen by the "flag" extra: 0 signs in, 1 registers,
 * optionally with a six-character invitation code, and 2 resets a password. The user enters a
 * phone number and confirms it in a dialog. The code is then requested while a 60-second countdown
 * runs and the phone field is locked. The typed code is checked locally against expectedHash
 * before the matching login call is sent with the device hash, and the SWITCH_PAGE notification
 * later moves to the reset-password or main screen or fetches the user's photos.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.base.IcodeBean;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.LoadingButton;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.PhoneValidator;
import dalnemex.android.tool.SmsCountDownTimer;
import dalnemex.android.tool.ToastHelper;

import wv.common.coder.Md5Coder;

public class MessageCodeActivity extends BaseActivity
        implements NotificationListener, View.OnClickListener {

    private final String tag = "MessageCode";

    /**
     * 1，注册；2，忘记密码
     */
    int flag;

    /**
     * 发送短信时的验证码hash
     */
    String expectedHash = null;

    /**
     * 待设置的手机
     */
    private String phone;

    /**
     * The number typed here is copied into phone when the send button is pressed; later checks and
     * requests use that copy, not the field.
     */
    EditText phoneInput;

    /**
     * 邀请码是否存在
     */
    private boolean invitationRequired = false;

    /**
     * 邀请码
     */
    private EditText invitationInput;

    /**
     * Made visible only when registering with an invitation requirement.
     */
    private RelativeLayout invitationLayout;

    private EditText codeInput;

    /**
     * Created once in initView and reused for every send; onClick is attached to it each time it
     * is shown.
     */
    private TwoButtonDialog smsDialog;

    /**
     * 注册协议
     */
    private TextView agreementLabel;

    private TextView agreementLink;

    Button sendCodeButton;

    /**
     * 注册/设置密码按钮
     */
    LoadingButton submitButton;

    /**
     * 倒计时器
     */
    SmsCountDownTimer resendTimer;

    private TwoButtonDialog resetDialog;
    /**
     * 找回密码提示框
     */
    TwoButtonDialog noticeDialog;

    /**
     * Progress dialog shown for both registration requests; it is created once and reused.
     */
    SquareDialog registerDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_messagecode, this);
        // 获取设置标识
        flag = getIntent().getIntExtra("flag", 1);
        // 注册广播
        registerObserver();
        // initView must run before initTitle, which writes into submitButton and the agreement
        // views looked up there.
        initView();
        initTitle();
    }

    /**
     * 找回密码
     */
    protected void showNoticeDialog() {
        // Reused across calls; the title, confirm text and handler are set again after each show.
        if (noticeDialog == null) {
            noticeDialog = new TwoButtonDialog(this, R.style.CommonDialog);
        }
        noticeDialog.show();

        noticeDialog.setTitle(getString(R.string.denyTip));
        noticeDialog.setConfirmText(getString(R.string.appeal));
        noticeDialog.setOnConfirmClickListener(new MessageCodeAppealClickListener(this));
    }

    /**
     * 注册广播(监听器)
     */
    private void registerObserver() {
        NotificationCenter.getInstance()
                .addObserver(this, NotificationCenter.SWITCH_PAGE);
    }

    @Override protected void initView() {
        smsDialog = new TwoButtonDialog(this, R.style.CommonDialog);
        phoneInput = (EditText) findViewById(R.id.phone);
        codeInput = (EditText) findViewById(R.id.code);
        sendCodeButton = (Button) findViewById(R.id.send_code);
        submitButton = (LoadingButton) findViewById(R.id.submit_button);
        agreementLabel = (TextView) findViewById(R.id.agreement_label);
        agreementLink = (TextView) findViewById(R.id.agreement_link);
        invitationLayout = (RelativeLayout) findViewById(R.id.register_invitation_layout);

        // 设置计时器
        resendTimer = new SmsCountDownTimer(60_000L, 1000L, sendCodeButton, this,
                phoneInput);

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        resendTimer.setReadyCallback(new MessageCodeKeyListenerSetter(this));

        codeInput.addTextChangedListener(new CodeLengthWatcher(this)); // 监听文字的改变
        phoneInput.addTextChangedListener(new PhoneLengthWatcher(this)); // 监听文字的改变

        phoneInput.requestFocus();
        phoneInput.setFocusable(true);
        phoneInput.setFocusableInTouchMode(true);
        // Only registration checks whether an invitation code is needed, and invitationInput is
        // looked up only then, so every later read of it sits behind invitationRequired.
        if (flag == 1) {
            invitationRequired = ((MyApplication) getApplication()).getRunning();
            if (invitationRequired) {
                invitationLayout.setVisibility(View.VISIBLE);
                invitationInput = (EditText) findViewById(R.id.register_invitation);
                invitationInput.requestFocus();
                invitationInput.setFocusable(true);
                invitationInput.setFocusableInTouchMode(true);
            }
        }
    }

    /**
     * 销毁时移除所有广播
     */
    @Override protected void onDestroy() {
        // Cancels the resend countdown before the activity is torn down.
        resendTimer.cancel();
        super.onDestroy();
        NotificationCenter.getInstance()
                .removeObserver(this, NotificationCenter.SWITCH_PAGE);
    }

    /**
     * 点击事件,将验证信息提交到服务器
     *
     * @param view 被点击的view
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code: {
                hideSoftInput();
                // The invitation code must be exactly 6 characters before a code may be sent.
                if (invitationRequired) {
                    String invitationCode = invitationInput.getText().toString();
                    if (invitationCode == null || invitationCode.length() != 6) {
                        new ToastHelper(getApplicationContext(),
                                getResources().getString(R.string.tipNullInvitationCode))
                                .show();
                        return;
                    }
                }
                // phone是否合法
                phone = phoneInput.getText().toString();
                // Only a number that passes PhoneValidator is shown for confirmation; the field
                // value is stored in phone even when it fails.
                if (PhoneValidator.isValid(phone)) {
                    smsDialog.show();
                    smsDialog.setTitle(getResources().getString(R.string.checkPhoneNumber) + phone);
                    // Setting this activity as the dialog's listener routes its button clicks back
                    // into onClick.
                    smsDialog.setOnCancelClickListener(this);
                } else {
                    // 提示手机号非法
                    new ToastHelper(getApplicationContext(),
                            getResources().getString(R.string.tipWrongPhotoNumber)).show();
                }
            }
            break;
            // 对话框的发送短信按钮: smsDialog's action button, which TwoButtonDialog looks up as ok
            case R.id.ok: {
                // -1 from getNetworkType means no network; then nothing is sent and no countdown
                // starts.
                int netType = ServerAddresses.getNetworkType(this);
                // 网络是否可用
                if (netType != -1) {
                    sendCodeButton.setEnabled(false);
                    resendTimer.start();
                    // Clearing the key listener makes the phone field read-only once the SMS has
                    // been requested.
                    phoneInput.setKeyListener(null);
                    sendSms(phone);
                } else {
                    new ToastHelper(getApplicationContext(),
                            getResources().getString(R.string.noNetWork)).show();
                }

                // The dialog closes in both branches.
                smsDialog.dismiss();
            }
            break;
            // 协议，忘记密码，账号注册取决于flag类型
            case R.id.submit_button: {
                String code = codeInput.getText().toString();
                hideSoftInput();
                // The code is verified locally first; only a match leads to a server request, with
                // the button switched into a loading state labelled after the flow.
                if (checkCode(code, phone)) {
                    switch (flag) {

                        case 0:
                            submitButton.setLoading(
                                    getResources().getString(R.string.signIn)
                                            + "...");
                            loginBySms(code);
                            break;
                        case 1:
                            submitButton.setLoading(
                                    getResources().getString(R.string.signUp) + "...");
                            registerAccount(code);
                            break;
                        case 2:
                            submitButton.setLoading(
                                    getResources().getString(R.string.resetPassword) + "...");
                            resetPasswordBySms(code);
                            break;
                        default:
                            break;
                    }
                } else {
                    new ToastHelper(getApplicationContext(),
                            getResources().getString(R.string.tipWrongCode)).show();
                }
            }
            break;
            default:
                break;
        }
    }

    // 通过短信重置密码
    private void resetPasswordBySms(String code) {
        // The phone captured when the code was sent, the code and the device hash go to
        // forgetPwSmsLogin, and ForgetPwSmsLoginCallback handles the reply.
        FtCenterController.getInstance().center.getTaskCenter().login().forgetPwSmsLogin(phone, code,
                DeviceInfo.computeDeviceHash(), new ForgetPwSmsLoginCallback(this));
    }

    /**
     * 帮助按钮
     */
    protected void showRetrieveTip() {
        // Reused across calls; the title and cancel handler are set again after each show.
        if (resetDialog == null) {
            resetDialog = new TwoButtonDialog(this, R.style.CommonDialog);
        }

        resetDialog.show();
        resetDialog.hideButtons();
        resetDialog.setTitle(getResources().getString(R.string.tipNoUser));
        resetDialog.setOnCancelClickListener(new MessageCodeHelperClickListener(this));
    }

    /**
     * 短信登录
     *
     * @param code 验证码
     */
    private void loginBySms(String code) {
        // Takes the same arguments as the reset flow, sent to smsLogin with SmsLoginCallback.
        FtCenterController.getInstance().center.getTaskCenter().login()
                .smsLogin(phone, code, DeviceInfo.computeDeviceHash(),
                        new SmsLoginCallback(this));
    }

    /**
     * 注册账号
     *
     * @param code 验证码
     */
    private void registerAccount(String code) {
        if (registerDialog == null) {
            registerDialog = new SquareDialog(this, R.style.SquareProgressDialog);
        }

        registerDialog.show();
        //有邀请码才行
        if (invitationRequired) {
            // The invitation code is checked again here because the field stays editable after the
            // SMS was sent.
            String invitationCode = invitationInput.getText().toString();
            if (invitationCode != null && invitationCode.length() == 6) {
                FtCenterController.getInstance().center.getTaskCenter().login()
                        .invitationRegister(phone, code, invitationCode, DeviceInfo.computeDeviceHash(),
                                new InvitationRegisterCallback(this));
            } else {
                new ToastHelper(getApplicationContext(),
                        getResources().getString(R.string.tipWrongInvite))
                        .show();
            }
        } else {
            // 普通注册
            FtCenterController.getInstance().center.getTaskCenter().login()
                    .smsRegister(phone, code, DeviceInfo.computeDeviceHash(),
                            new SmsRegisterCallback(this));
        }
    }

    private void loadUserPhotos() {
        // Needs a token because it reads the uid from getTokenBean; it runs only on SWITCH_PAGE
        // type 3.
        FtCenterController.getInstance().center.getTaskCenter().user()
                .getPhotos(FtCenterController.getInstance().getTokenBean().getUid(),
                        new GetPhotosCallback(this));
    }

    /**
     * 检测验证码
     *
     * @param code  发送过来的验证码
     * @param phone 注册的电话
     * @return 是否正确
     */
    private boolean checkCode(String code, String phone) {
        // A match requires the MD5 of the phone and code, joined with no separator, to equal
        // expectedHash; while no hash is set, every code is rejected. For example, phone "100"
        // with code "42" is hashed as "10042".
        if (expectedHash != null && expectedHash.equals(Md5Coder.md5Str(phone + code))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 发送短信
     *
     * @param phone 需要发送短信的手机号
     */
    private void sendSms(String phone) {
        // ReqSmsCallback receives the reply to the code request.
        FtCenterController.getInstance().center.getTaskCenter().login().reqSms(phone,
                new ReqSmsCallback(this));
    }

    @Override protected void initTitle() {
        switch (flag) {
            case 0:
                titlebar_title.setTitle(getResources().getString(R.string.messageSignIn));
                break;
            case 1: {
                titlebar_title.setTitle(getResources().getString(R.string.signUp));
                submitButton.setText(getResources().getString(R.string.signUp));
                agreementLabel.setVisibility(View.VISIBLE);
                agreementLink.setVisibility(View.VISIBLE);
                // The agreement link opens WebActivity on the server's service agreement page;
                // appendLink attaches this intent to the link text in agreementLink.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.titleServiceIntroduct));
                intent.putExtra("link", ServerAddresses.serverAddress + "/serviceAgreement/");
                EmojiManager.appendLink(this,
                        getResources().getString(R.string.tip_signup_link),
                        agreementLink, R.color.agreement_link,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, intent);
            }
            break;
            case 2: {
                titlebar_title.setTitle(getResources().getString(R.string.checkIdentity));
                submitButton.setText(
                        getResources().getString(R.string.resetPassword));
            }
            break;
            default:
                break;
        }

        titlebar_title.setLeftClick(new MessageCodeKeyboardClickListener(this));
    }

    /**
     * 广播回调监听器
     *
     * @param id   要更新的id(类别)
     * @param args 更新时携带的数据，不同情况携带的数据不一样
     */
    @Override public void didReceivedNotification(int id, Object... args) {
        // 收到切换页面的广播，进入下一个界面
        if (id == NotificationCenter.SWITCH_PAGE) {
            // args[0] selects the next step: 1 opens the reset screen with type 2 and icodeBean as
            // "req", 2 opens MainActivity and 3 loads the user's photos; other values do nothing.
            int type = (int) args[0];
            Intent intent = new Intent();
            switch (type) {
                // 短信登录成功后，重设密码
                case 1:
                    intent.setClass(this, ResetPasswordActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("req", icodeBean);
                    startActivity(intent);
                    break;
                // 登录成功，进入主页
                case 2:
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    break;
                // 获取用户照片
                case 3:
                    loadUserPhotos();
                    break;
                default:
                    break;
            }
        }
    }

    Handler handler = new MessageCodeHandler(this);

    /**
     * Sent as the "req" extra to ResetPasswordActivity on SWITCH_PAGE type 1.
     */
    IcodeBean icodeBean;
}
