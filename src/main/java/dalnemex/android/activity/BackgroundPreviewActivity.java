/*
 * Previews an image as a chat background before it is submitted. The image path and objectId come
 * from the intent. The image is decoded to the ImageView's size when window focus changes, and the
 * title bar's submit button hands off to an upload callback. Observers for BACKGROUND_DELETED and
 * DATA_LOADED are always registered: the first closes three stacked screens when the deleted id
 * matches objectId, and the second builds the title and view when the token was missing at
 * creation.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import java.util.ArrayList;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ImageUtil;

public class BackgroundPreviewActivity extends BaseActivity implements NotificationListener {
    long objectId;
    String imagePath;
    private ImageView imageView;
    SquareDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_backgroundpreview, this);
        registerObservers();
        if (FtCenterController.getInstance().isTokenPresent()) {
            initTitle();
            initView();
        }
    }

    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.BACKGROUND_DELETED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.DATA_LOADED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.BACKGROUND_DELETED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DATA_LOADED);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void initTitle() {
        this.titlebar_title.setTitle(getResources().getString(R.string.backgroundPreview));
        this.titlebar_title.setLeftClick(new BackgroundPreviewCloseListener(this));

        ArrayList list = new ArrayList();
        list.add(new MenuItem(getResources().getString(R.string.sumbit), R.color.titlebar_button_text_color, 0,
                R.drawable.ic_launcher));
        titlebar_title.setRighClick(list);
        this.titlebar_title.setOnRightListener(new BackgroundPreviewUploadCallback(this));
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.backgroundImage);
        // Defaults to 0 when the extra is absent.
        objectId = getIntent().getLongExtra("objectId", 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // After the window gains focus the view has been laid out, so getWidth and getHeight give
        // real bounds for decoding. This runs on every focus change and decodes again each time.
        super.onWindowFocusChanged(hasFocus);
        imagePath = getIntent().getStringExtra("path");

        // Skipped until initView has run, and when the path is null or empty.
        if (imageView != null && !(imagePath == null || imagePath.length() == 0)) {
            Bitmap bitmap = ImageUtil.decodeBitmap(imagePath, imageView.getWidth(),
                    imageView.getHeight());
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void didReceivedNotification(int type, Object... args) {
        if (type == NotificationCenter.BACKGROUND_DELETED) {
            // args[0] must be a Long; it is unboxed and compared with objectId.
            long imageId = (Long) args[0];
            if (imageId == objectId) {

                // Only a matching id gets here. Any showing progress dialog is dismissed, and then
                // three activities are popped through ActivityStack.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                ActivityStack.getInstance().finishTopActivities(3);
            }
        }

        if (type == NotificationCenter.DATA_LOADED) {
            initTitle();
            initView();
        }

    }

}
