/*
 * Crops the image whose path arrives in the "img" extra, using ClipImageLayout. Confirm saves the
 * clipped bitmap to a fixed file in the forever cache dir and returns its absolute path in
 * "result" with RESULT_OK, or sets RESULT_CANCELED when saving fails. Every click then finishes
 * the top of ActivityStack, where onCreate pushed this activity.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zhy.view.ClipImageLayout;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ImageUtil;

/**
 * 裁剪图片
 */

public class PhotoCutActivity extends Activity implements View.OnClickListener {

    private ClipImageLayout clipLayout;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * Because the name is fixed, each crop overwrites the previous file.
     */
    public final String tempFileName = "MYHeadTEMP.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photocut);

        ActivityStack.getInstance().push(this);

        initViews();
    }

    /**
     * 初始化窗体
     */
    private void initViews() {
        this.confirmButton = (TextView) findViewById(R.id.pc_confirm);
        this.cancelButton = (TextView) findViewById(R.id.pc_cancel);
        this.clipLayout = (ClipImageLayout) findViewById(R.id.pc_clipImageLayout);
        Bundle data = getIntent().getExtras();
        String uri = data.getString("img");
        if (uri != null) {
            this.clipLayout.setImage(uri);
        }
        this.cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pc_confirm:
                // Whatever clip() returns is what gets saved and returned.
                Bitmap bitmap = this.clipLayout.clip();
                saveCroppedBitmap(bitmap);
                break;
            default:
                break;
        }
        // Runs for confirm and cancel alike; a cancel sets no result, so the caller receives
        // Android's default RESULT_CANCELED.
        ActivityStack.getInstance().finishTop();
    }

    private void saveCroppedBitmap(Bitmap bitmap) {
        File file = new File(((MyApplication) getApplication()).getForeverCachePath() + "/" + tempFileName);
        // The "size" extra defaults to ImageUtil.DEFAULT_SIZE and is passed to saveBitmap with
        // DEFAULT_QUALITY.
        float imageSize = getIntent().getFloatExtra("size", ImageUtil.DEFAULT_SIZE);
        boolean result = ImageUtil.saveBitmap(bitmap, file, imageSize, ImageUtil.DEFAULT_QUALITY);
        if (result) {
            // The bitmap is recycled only after a successful save.
            bitmap.recycle();
            Intent intent = new Intent();
            intent.putExtra("result", file.getAbsolutePath());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Paired with onPause so that MobclickAgent sees both ends of each visible period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
