/*
 * Previews the picture named by the "img" extra inside a square box and can return a compressed
 * copy to the caller. initView sizes the box and decodes the image, and the title bar's save item
 * is wired to ShowExpressionListener. saveImage compresses the picture to a file, sets the result
 * and closes the screen.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.TitleBar;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ImageUtil;

public class ShowExpressionActivity extends BaseActivity {

	/**
	 * Every save targets this same name under the app's forever-cache directory.
	 */
	private final String tempFileName = "ExpressionTEMP.jpg";
	private RelativeLayout container;
	private ImageView imageView;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_show_expression, this);
		initTitle();
		initView();
	}

	@Override
	protected void initTitle() {
		// The inherited title bar field is looked up again by this layout's titlebar id before it
		// is configured.
		titlebar_title = (TitleBar) findViewById(R.id.titlebar);
		titlebar_title
				.setLeftClick(new ShowExpressionBackClickListener(this));
	
		ArrayList  rightMenuItems = new ArrayList();
		rightMenuItems.add(new MenuItem(getResources().getString(R.string.save),
				R.color.titlebar_button_text_color, 0, R.drawable.common_right_btn));
		titlebar_title.setRighClick(rightMenuItems);
		titlebar_title.setOnRightListener(new ShowExpressionListener(
				ShowExpressionActivity.this));
	}

	final void saveImage() {
		MyApplication approot = (MyApplication) getApplication();
		File file = new File(approot.getForeverCachePath() + "/" + tempFileName);
		boolean result = ImageUtil.compressToFile(imagePath, file,
				ImageUtil.MAX_SIZE, ImageUtil.MAX_SIZE, ImageUtil.DEFAULT_QUALITY);
		// On success the caller gets the absolute path as the "result" extra; on failure it gets
		// only RESULT_CANCELED with no data.
		if (result) {
			Intent intent = new Intent();
			intent.putExtra("result", file.getAbsolutePath());
			setResult(RESULT_OK, intent);
		}else{
			setResult(RESULT_CANCELED);
		}
		ActivityStack.getInstance().finishTop();
	}

	@Override
	protected void initView() {
		container = (RelativeLayout) findViewById(R.id.expression_container);
		imageView = (ImageView) findViewById(R.id.image);
		android.view.ViewGroup.LayoutParams params = container
				.getLayoutParams();
		// Width and height use the same expression, which makes the box square: with a 1080 px
		// screen and a 111 px padding offset, the box is 969 by 969.
		params.width = (int) (DeviceInfo.screenWidth - getResources()
				.getDimensionPixelOffset(R.dimen.padding_37dp));
		params.height = (int) (DeviceInfo.screenWidth - getResources()
				.getDimensionPixelOffset(R.dimen.padding_37dp));
		container.setLayoutParams(params);
		imagePath = getIntent().getStringExtra("img");
		// Without an "img" extra the image view stays empty and imagePath stays null.
		if (imagePath != null) {
			Bitmap bitmap = ImageUtil.decodeBitmap(imagePath,
					ImageUtil.MAX_SIZE, ImageUtil.MAX_SIZE);
			imageView.setImageBitmap(bitmap);
		}

	}
}
