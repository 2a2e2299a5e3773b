/*
 * Offers two sources for a chat background: camera capture, or an album pick through
 * PhotoSelectActivity. An album pick returns at once. A camera shot is first cropped in
 * PhotoCutActivity and is also handed to the media scanner. Each successful path returns the image
 * path to the caller under "result" and hands off to ActivityStack.finishTop. photoFile links the
 * camera launch to its result, so it is saved and restored across recreation.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

public class BackgroundSelectActivity extends BaseActivity implements View.OnClickListener {
    private SimpleSettingView cameraItem;
    private SimpleSettingView albumItem;
    MediaScannerConnection scanner;
    /**
     * Target file of the pending capture. The camera writes to it through EXTRA_OUTPUT, and the
     * CAPTURE_PHOTO result reads it back.
     */
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before setView, so a camera result delivered after recreation still finds the
        // file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        setView(R.layout.activity_backgroundselect, this);

        initTitle();
        initView();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void initTitle() {
        this.titlebar_title.setTitle(getResources().getString(R.string.chatBackground));
        this.titlebar_title.setLeftClick(new BackgroundSelectCloseListener(this));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void initView() {
        cameraItem = (SimpleSettingView) findViewById(R.id.ssv_camera);
        albumItem = (SimpleSettingView) findViewById(R.id.ssv_album);

        cameraItem.setOnClickListener(this);
        albumItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent is shared by both branches; the camera branch sets an action, the album
        // branch sets a target class.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.ssv_camera:
            try {
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

                // The name uses whole seconds: 5123456 ms gives "camera5123.jpg". Two shots within
                // the same second get the same name.
                String imageName = "camera" + String.valueOf(System.currentTimeMillis() / 1000) + ".jpg";

                photoFile = new File(DeviceInfo.cameraPath, imageName);
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, RequestCodes.CAPTURE_PHOTO);

            } catch (Exception e) {
                new ToastHelper(MyApplication.appContext,
                        MyApplication.appContext.getString(R.string.msg_camera_framework_bug));
            }
            break;
        case R.id.ssv_album:

            intent.setClass(this, PhotoSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCut", true);
            bundle.putBoolean("needCut", true);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.PICK_PHOTO);
            break;
        default:
            break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCodes.PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("result");
                Intent intent = new Intent();
                intent.putExtra("result", path);
                // Forwards resultCode, which is RESULT_OK on this path, together with the picked
                // path.
                setResult(resultCode, intent);
                ActivityStack.getInstance().finishTop();
            }
        }

        if (requestCode == RequestCodes.CAPTURE_PHOTO) {
            if (resultCode == RESULT_OK) {

                Intent intent = new Intent(this, PhotoCutActivity.class);
                Bundle bundle = new Bundle();
                // photoFile was set in onClick or restored in onCreate before the camera returned.
                bundle.putString("img", photoFile.getAbsolutePath());
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestCodes.CROP_PHOTO);

                scanner = new MediaScannerConnection(this, new BackgroundSelectMediaScanClient(this));
                scanner.connect();
            }
        }

        if (requestCode == RequestCodes.CROP_PHOTO) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("result");
                Intent intent = new Intent();
                intent.putExtra("result", path);
                // The cropped image path is returned the same way as an album pick.
                setResult(resultCode, intent);
                ActivityStack.getInstance().finishTop();
            }
        }
    }
}
