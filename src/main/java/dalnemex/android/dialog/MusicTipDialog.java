/*
 * Full-screen dialog built from a picture preview layout, with an avatar image pushed down from
 * the top by a margin computed from the screen height. Touches on the root layout go to an
 * OutsideTouchListener, and touches outside the window cancel the dialog. The layout and views are
 * fetched in onCreate, which super.show triggers on the first show, so show can adjust the avatar
 * margin afterwards.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalnemex.android.device.DeviceInfo;

public class MusicTipDialog extends Dialog {

	Window window;
	Activity activity;
	private RelativeLayout layout;
	private ImageView avatarImage;
	private TextView titleText;
	private Button confirmButton;
	boolean cancelable = true;

	public MusicTipDialog(Activity context, int theme) {
		super(context, theme);
		this.activity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {

		setContentView(dalnemex.android.R.layout.dialog_picture_preview);
		layout = (RelativeLayout) findViewById(dalnemex.android.R.id.layout_root);
		layout.setOnTouchListener(new OutsideTouchListener(this));
		avatarImage = (ImageView) findViewById(dalnemex.android.R.id.icon);
		titleText = (TextView) findViewById(dalnemex.android.R.id.title);
		confirmButton = (Button) findViewById(dalnemex.android.R.id.but_cancel);
	}

	@Override
	public void show() {

		super.show();
		window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		setCanceledOnTouchOutside(true);
		getWindow().setAttributes(params);

		RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) avatarImage
				.getLayoutParams();
		// Top margin is screenHeight / 14 plus the dim_51 offset; a 1820 px screen gives 130 px
		// plus the offset. The cast assumes the avatar's parent is a RelativeLayout.
		avatarParams.setMargins(0, (int) (DeviceInfo.screenHeight / 14.0 + activity.getResources().getDimensionPixelOffset(dalnemex.android.R.dimen.dim_51)), 0, 0);
		avatarImage.setLayoutParams(avatarParams);

	}

}
