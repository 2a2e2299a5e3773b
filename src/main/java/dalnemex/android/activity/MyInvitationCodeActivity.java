/*
 * Lists the user's invitation codes with their status and an invitee total, and lets the user
 * share the usable codes to WeChat chat, WeChat Moments, QQ or Qzone. As in the other screens,
 * initView runs at once when a token is present, else on centerReady. initView shows a loading
 * dialog and requests the codes; onCodesLoaded, given the finished task, stores the list in codes
 * and builds one row per code. The share button builds text from status-1 codes via
 * getSelectedCodesText, which also refills selectedCodes, then opens a grid of share targets.
 * onActivityResult hands results to the QQ SDK so QqShareListener hears the outcome.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.invitation.UserOrgBean;
import ft.bean.other.InvitationCodeStrBean;
import ft.core.task.invitation.GetInvitationCodesTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.GridDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ToastHelper;

/**
 * 我的邀请码界面
 */
public class MyInvitationCodeActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

	private TextView shareButton;
	private LinearLayout codeContainer;
	private TextView countText;

	private final String logTag = MyInvitationCodeActivity.class.getSimpleName();

	private IWXAPI wxApi;
	private Tencent tencent;

	/**
	 * Raw list of InvitationCodeStrBean; it stays null until onCodesLoaded runs, and
	 * getSelectedCodesText returns null while it is.
	 */
	private List codes;
	SquareDialog loadingDialog;
	GridDialog shareChoiceDialog;
	private TwoButtonDialog tipDialog;
	/**
	 * Cleared and refilled with the usable code strings on every getSelectedCodesText call.
	 */
	ArrayList selectedCodes = new ArrayList();

	Handler handler = new MyInvitationCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.my_invitation_code_view, this);

		// The WeChat API is created and registered here so shareToWeChat can send requests; the
		// Tencent instance serves the QQ and Qzone shares.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

		initTitle();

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

	protected void onCodesLoaded(GetInvitationCodesTask task) {

		UserOrgBean userOrgBean = task.getUserOrg();
		// The shown total is the sum of the three slave counts; counts 3, 1 and 0 display "4".
		countText.setText(String.valueOf(userOrgBean.getSlaveCount1() + userOrgBean.getSlaveCount2() + userOrgBean.getSlaveCount3()));

		// Clearing first makes a repeated load replace the rows instead of appending to them.
		codeContainer.removeAllViews();
		codes = task.getCodes();

		// add code views
		for (int i = 0; i < codes.size(); i++) {

			View view = LayoutInflater.from(this).inflate(R.layout.my_invitation_code_item_layout, null);
			TextView statusTv = (TextView) view.findViewById(R.id.status_text);
			TextView codeTv = (TextView) view.findViewById(R.id.code_text);
			View codeItemLayout = view.findViewById(R.id.code_item_layout);

			codeTv.setText(((InvitationCodeStrBean) codes.get(i)).getCodeStr());
			// Status 0 shows the failed text in the product colour; any other status shows as
			// usable, though only status 1 is included when sharing.
			if (((InvitationCodeStrBean) codes.get(i)).getStatus() == 0) {
				statusTv.setText(getResources().getString(R.string.invitation_code_failed));
				codeTv.setTextColor(getResources().getColor(R.color.product_color));
				statusTv.setTextColor(getResources().getColor(R.color.product_color));
			} else {
				statusTv.setText(getResources().getString(R.string.invitation_code_usable));
			}

			// Only the last row has code_item_layout hidden; with three codes that is index 2.
			if (i == codes.size() - 1) {
				codeItemLayout.setVisibility(View.GONE);
			}

			codeContainer.addView(view);
		}
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.my_invitation_code_title));
		titlebar_title.setLeftClick(new MyInvitationCodeBackClickListener(this));
	}

	@Override
	protected void initView() {
		codeContainer = (LinearLayout) findViewById(R.id.invitation_code_container_layout);
		shareButton = (TextView) findViewById(R.id.sharecode_btn);
		countText = (TextView) findViewById(R.id.invitation_count_text);

		countText.getPaint().setFakeBoldText(true);

		loadInvitationCodes();

		shareButton.setOnClickListener(this);
	}

	/**
	 * 加载邀请码
	 */
	private void loadInvitationCodes() {

		// The loading dialog is created on the first load and reused afterwards.
		if (loadingDialog == null) {
			loadingDialog = new SquareDialog(this, R.style.squareDialog);
		}
		loadingDialog.show();

		FtCenterController.getInstance().center.getTaskCenter().invitation().getInvitationCodes(new InvitationCodesTaskCallback(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.sharecode_btn: {
			onShareClicked();
			break;
		}

		default:
			break;
		}

	}

	private void onShareClicked() {

		String msg = getSelectedCodesText();

		// Null means either the codes have not loaded yet or no code has status 1; in both cases a
		// buttonless tip dialog is shown instead of the share menu.
		if (msg == null || msg.isEmpty()) {

			if (tipDialog == null) {
				tipDialog = new TwoButtonDialog(this, R.style.contriDialog);
			}
			tipDialog.show();
			tipDialog.setTitle(getResources().getString(R.string.share_no_code_avaiable));
			tipDialog.hideButtons();
			return;
		}

		showShareChoices(msg);
	}

	private void showShareChoices(final String msg) {

		if (msg != null) {

			// The four-entry menu (WeChat chat, WeChat Moments, QQ, Qzone) and its item listener,
			// built with msg, are created only on the first call and reused on later calls.
			if (shareChoiceDialog == null) {
				LinkedList menuList = new LinkedList();
				menuList.add(new MenuEntry(R.drawable.menu_icon_wechat_session, getResources().getString(R.string.share_to_wechat_session)));
				menuList.add(new MenuEntry(R.drawable.menu_icon_wechat, getResources().getString(R.string.share_to_wechat_moment)));
				menuList.add(new MenuEntry(R.drawable.menu_icon_qq, getResources().getString(R.string.share_to_qq)));
				menuList.add(new MenuEntry(R.drawable.menu_icon_qzone, getResources().getString(R.string.share_to_qzone)));
				shareChoiceDialog = new GridDialog(this, R.style.contriDialog, menuList);
				shareChoiceDialog.setOnItemClickListener(new InvitationShareItemClickListener(this, msg));
			}

			shareChoiceDialog.show();
		}

	}

	protected String getSelectedCodesText() {

		int selectedNums = 0;
		String result = null;

		if (codes == null) {
			return result;
		}

		StringBuffer codeBuffer = new StringBuffer();
		selectedCodes.clear();
		// Only status-1 codes are joined, each followed by "、"; codes A(1), B(0), C(1) give the
		// buffer "A、C、" and a count of 2.
		for (Iterator iterator = codes.iterator(); iterator.hasNext();) {
			InvitationCodeStrBean codeBean = (InvitationCodeStrBean) iterator.next();

			if (codeBean.getStatus() == 1) {
				selectedNums++;
				codeBuffer.append(codeBean.getCodeStr()).append("、");
				selectedCodes.add(codeBean.getCodeStr());
			}
		}

		if (selectedNums == 0) {
			return result;
		}

		// Drops the trailing separator, turning "A、C、" into "A、C"; selectedNums being above zero
		// guarantees there is a character to drop. The template is then filled with "2" and that
		// text.
		codeBuffer.setLength(codeBuffer.length() - 1);
		result = String.format(getResources().getString(R.string.share_invitation_template), String.valueOf(selectedNums),
				codeBuffer.toString());

		return result;
	}

	protected void shareToQzone(String title, String description, String targetUrl, String imgUrl) {

		ArrayList list = new ArrayList();
		list.add(imgUrl);

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);// 标题
		params.putString("summary", description);// 摘要
		params.putString("targetUrl", targetUrl);// 内容地址
		params.putStringArrayList("imageUrl", list);
		// Unlike shareToQQ, Qzone takes the image as a one-item list under "imageUrl"; the
		// listener only gets its result if onActivityResult forwards to the SDK.
		tencent.shareToQzone(this, params, new QqShareListener(this));
	}

	protected void shareToQQ(String title, String description, String targetUrl, String imgUrl) {

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);// 标题
		params.putString("summary", description);// 摘要
		params.putString("targetUrl", targetUrl);// 内容地址
		params.putString("imageUrl", imgUrl);// 网络图片地址
		tencent.shareToQQ(this, params, new QqShareListener(this));

	}

	protected void shareToWeChat(Boolean session, String msg) {

		WXTextObject textObj = new WXTextObject();
		textObj.text = msg;

		WXMediaMessage msgToWx = new WXMediaMessage();
		msgToWx.description = msg;
		msgToWx.mediaObject = textObj;

		SendMessageToWX.Req wxReq = new SendMessageToWX.Req();

		// true sends to a WeChat chat; false targets Moments, which returns with a toast before
		// any request when the installed WeChat reports too low a supported API.
		if (session) {
			wxReq.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			// 判断微信版本是否支持分享到朋友圈，并且限制val=0x21020001及以上版本支持分享
			if (wxApi.getWXAppSupportAPI() < 0x21020001) {
				ToastHelper toast = new ToastHelper(getApplicationContext(), "您微信版本号过低不能分享到朋友圈");
				toast.show();
				return;
			} else {
				wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
		}

		// Transaction id is "img" followed by the current millisecond clock value.
		wxReq.transaction = buildRequestId("img");
		wxReq.message = msgToWx;

		// 判断是否安装了微信
		if (wxApi.isWXAppInstalled()) {
			if (wxApi != null) {
				wxApi.sendReq(wxReq); // 发送消息
			}
		} else {
			ToastHelper toast = new ToastHelper(getApplicationContext(), getResources().getString(R.string.alert_wechat_not_install));
			toast.show();
		}
	}

	// 请求标识：类型前缀加当前时间
	private String buildRequestId(String type) {
		String requestId;
		// A null type yields just the millisecond value; otherwise the type is prefixed.
		if (type == null) {
			requestId = String.valueOf(System.currentTimeMillis());
		} else {
			requestId = type + System.currentTimeMillis();
		}
		return requestId;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Tencent SDK receives activity results here, so QqShareListener callbacks depend on
		// this forwarding.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void didReceivedNotification(int id, Object... args) {
		if (id == NotificationCenter.centerReady) {
			initView();
		}
	}

}
