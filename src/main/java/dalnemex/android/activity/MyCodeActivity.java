/*
 * Shows the signed-in user's avatar, nickname and a QR code built from an invitation code
 * requested from the server. onCreate sets the title, then builds the view at once if the
 * controller already holds a token; otherwise it waits for the centerReady notification and builds
 * it then. initView fills in the profile views and starts the code request. showQrCode, given the
 * fetched bean, encodes "id&secret" with ZXing and either shows the bitmap or opens a dialog that
 * ends the activity. The centerReady observer is removed in onDestroy.
 */
package dalnemex.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.FinishListener;
import com.google.zxing.client.android.encode.QRCodeEncoder;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.base.IcodeBean;
import ft.bean.file.ImageBean.ImageType;
import ft.core.db.FtInfo;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;

import wv.common.unit.HR;

/**
 * 我的邀请二维码
 */
public class MyCodeActivity extends BaseActivity implements NotificationListener {

	ImageView qrImageView;
	Handler handler = new MyCodeHandler(this);
	private CircleImageView avatarView;
	private TextView nicknameView;

	private FtInfo userInfo;
	private final String vcardKey = "USE_VCARD";
	private QRCodeEncoder qrEncoder;
	private String currentUserId;

	private final String logTag = MyCodeActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.my_code_view, this);

		// Passed to ImageUtils.loadImage4 in initView.
		currentUserId = ((MyApplication) getApplication()).getTempCachePath();

		initTitle();

		// initView reads user info and starts a request through the controller, so it runs only
		// once a token is present; otherwise didReceivedNotification runs it on centerReady.
		if (FtCenterController.getInstance().isTokenPresent()) {
			initView();
		} else {
			registerNotifications();
		}
	}

	private void registerNotifications() {
		NotificationCenter.getInstance().addObserver(this, NotificationCenter.centerReady);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().removeObserver(this, NotificationCenter.centerReady);
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.my_invitation_code));
		titlebar_title.setLeftClick(new MyCodeClickListener(this));
	}

	@Override
	protected void initView() {
		userInfo = FtCenterController.getInstance().getFtInfo();
		avatarView = (CircleImageView) findViewById(R.id.me_header);
		nicknameView = (TextView) findViewById(R.id.me_nickname);
		qrImageView = (ImageView) findViewById(R.id.my_qrcode_img);

		nicknameView.setText(userInfo.getNickname());

		HR size = new HR();
		// The sample file (resolved with the size object) and the MIDDLE photo file are both
		// resolved for the same head photo id, then handed to loadImage4 together with that same
		// size object.
		File smallFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(userInfo.getHeadPhoto(), size);
		File bigFile = FtCenterController.getInstance().center.getFileCenter()
				.getPhotoFile(userInfo.getHeadPhoto(), ImageType.MIDDLE);
		ImageUtils.loadImage4(userInfo.getHeadPhoto(), size, bigFile, smallFile, avatarView, currentUserId, ImageOptions.defaultOptions, 0);

		requestInvitationCode();
	}

	private void requestInvitationCode() {
		FtCenterController.getInstance().center.getTaskCenter().friend().applyIcode(new ApplyIcodeCallback(this));
	}

	void showQrCode(IcodeBean iconeBean) {

		// The pixel dimension is passed to QRCodeEncoder as the bitmap size.
		int mWidth = this.getResources().getDimensionPixelOffset(R.dimen.my_code_qr_size);

		Intent intent = new Intent();
		intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
		// Payload is the code id and secret joined by "&"; id 42 with secret abc gives the text
		// "42&abc", encoded as plain text.
		intent.putExtra("ENCODE_DATA", iconeBean.getIcodeId() + "&" + iconeBean.getSecret());

		try {
			boolean useVCard = intent.getBooleanExtra(vcardKey, false);

			qrEncoder = new QRCodeEncoder(this, intent, mWidth, useVCard);
			Bitmap bitmap = qrEncoder.encodeAsBitmap();

			// A null bitmap and a WriterException end the same way: error dialog shown and the
			// encoder reference dropped.
			if (null == bitmap) {
				showErrorDialog(R.string.msg_error_encode);
				qrEncoder = null;
			} else {
				qrImageView.setImageBitmap(bitmap);
			}
		} catch (WriterException e) {
			showErrorDialog(R.string.msg_error_encode);
			qrEncoder = null;
		}
	}

	private void showErrorDialog(int msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		// OK and cancel both use ZXing's FinishListener, so either way of leaving the dialog
		// closes this activity.
		builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
		builder.setOnCancelListener(new FinishListener(this));
		builder.show();
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		// Only centerReady is registered, so this builds the view once the center becomes ready.
		if (id == NotificationCenter.centerReady) {
			initView();
		}
	}
}
