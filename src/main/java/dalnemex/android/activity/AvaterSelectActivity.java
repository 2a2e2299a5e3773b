/*
 * Lets the user pick a new avatar. A ViewPager shows the head photos passed in the intent, and a
 * button opens a photo-pick dialog. initView builds the screen either at once, when
 * FtCenterController already has a token, or later when a DATA_LOADED notification arrives.
 * Picked, captured and cropped images come back through onActivityResult, where the "type" extra
 * decides the exit: type 2 returns the path to the caller, and type 1 forwards it with the photo
 * list and contact map to SettingPersonalInfoActivity. The camera file path is kept in the dialog
 * and carried across recreation through saved state.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.bean.user.HeadPhotoBean;
import ft.core.entity.base.ContactEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.AvaterAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.ChatRecord;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ZoomOutPageTransformer;

public class AvaterSelectActivity extends BaseActivity implements NotificationListener, View.OnClickListener {
    private AvaterAdapter adapter;
    private RelativeLayout rootLayout;
    ViewPager viewPager;
    TextView pageIndicator;
    private Button pickButton;
    private PhotoPickDialog photoDialog;
    /**
     * Camera photo path restored from saved state. It is read only when photoDialog is null, as it
     * is after the activity has been recreated.
     */
    private String cameraPhotoPath;
    ArrayList avatarItems;
    private final int pageLimit = 10;
    MediaScannerConnection scanner;

    /**
     * Read from the "type" extra, defaulting to 1. Type 1 asks before leaving on back and opens
     * the profile screen with the result; type 2 returns the path to the caller.
     */
    private int selectType;
    /**
     * HeadPhotoBean items from the "list" extra, handed to the adapter and forwarded unchanged in
     * type 1.
     */
    private List photoList;
    /**
     * ContactEntity values keyed by each photo's setUid, from the "map" extra.
     */
    private Map extraMap;
    TwoButtonDialog exitDialog;
    TwoButtonDialog backDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_avaterselect, this);
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
        }
        selectType = getIntent().getIntExtra("type", 1);

        initTitle();

        // Without a token, building waits for DATA_LOADED; the observer is registered only on this
        // path.
        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        } else {
            registerObservers();
        }
    }

    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.DATA_LOADED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal runs whether or not registerObservers was called.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DATA_LOADED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Takes the path from the live dialog, so the path of the latest camera launch is what
        // survives recreation.
        if (photoDialog != null) {
            outState.putString("cameraPhotoPath", photoDialog.getPhotoPath());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.avaterSelect));
        titlebar_title.setLeftClick(new AvatarSelectShowDialogListener(this));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        viewPager = (ViewPager) findViewById(R.id.list);
        pageIndicator = (TextView) findViewById(R.id.pageNumber);
        pickButton = (Button) findViewById(R.id.avater_but);
        pickButton.setOnClickListener(this);
        android.view.ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.avatar_pager_width);
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.avatar_pager_height);

        viewPager.setLayoutParams(layoutParams);

        avatarItems = new ArrayList();

        // Keeps three pages on each side of the current one created, so neighbours are ready while
        // ZoomOutPageTransformer animates them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.avatar_pager_page_margin));
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        rootLayout.setOnTouchListener(new AvatarSelectTouchListener(this));
        viewPager.setOnPageChangeListener(new AvatarSelectPageListener(this));

        photoList = (List) getIntent().getSerializableExtra("list");
        extraMap = (Map) getIntent().getExtras().getSerializable("map");

        // Because of this guard the pager is populated only on the first call; a rerun from
        // DATA_LOADED leaves the existing adapter in place.
        if (adapter == null) {
            // Each HeadPhotoBean becomes a ChatRecord with its image id. The display name and head
            // photo come from the contact looked up in extraMap by setUid, so every photo's setUid
            // needs an entry there.
            for (HeadPhotoBean headPhotoBean : (List<HeadPhotoBean>) photoList) {
                avatarItems.add(new ChatRecord(1L, headPhotoBean.getImageId(),
                        ImageUtils.getDisplayName(((ContactEntity) extraMap.get(headPhotoBean.getSetUid()))),
                        ((ContactEntity) extraMap.get(headPhotoBean.getSetUid())).getHeadPhoto()));
            }

            adapter = new AvaterAdapter(this, avatarItems);
            adapter.setExtraMap(extraMap);
            adapter.setPosition(selectType);
            adapter.setPhotoList(photoList);
            viewPager.setAdapter(adapter);

            // Starts on the first page, so five photos read "1 / 5".
            pageIndicator.setText(String.valueOf(1) + " / " + avatarItems.size());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.avater_but:
            // Created once and reused, so the camera path it stores persists between shows.
            if (photoDialog == null) {

                photoDialog = new PhotoPickDialog(this, R.style.CommonDialog);
                photoDialog.setCutEnabled(true);
                photoDialog.setNeedCut(true);
            }
            photoDialog.show();
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Type 1 shows a confirmation dialog instead of leaving. Other types hand off to
        // ActivityStack.finishTop, and super is not called.
        if (selectType == 1) {
            if (backDialog == null)
                backDialog = new TwoButtonDialog(this, R.style.CommonDialog);
            backDialog.show();
            // The title and a new cancel listener are set after show, on every back press.
            backDialog.setTitle(getString(R.string.guideJump));
            backDialog.setOnCancelClickListener(new AvatarSelectSkipListener(this));
        } else
            ActivityStack.getInstance().finishTop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCodes.PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The chosen image path arrives in the "result" extra.
                String path = data.getStringExtra("result");
                if (selectType == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finishTop();
                } else if (selectType == 1) {
                    // Passes this screen's photo list and contact map along with the path, plus
                    // isPerson and canBack flags. This activity is not finished on this path.
                    Intent intent = new Intent(this, SettingPersonalInfoActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) photoList);
                    bundle.putSerializable("map", (Serializable) extraMap);
                    bundle.putBoolean("isPerson", true);
                    bundle.putBoolean("canBack", true);
                    bundle.putString("path", path);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

        }
        if (requestCode == RequestCodes.CAPTURE_PHOTO) {
            if (resultCode == RESULT_OK) {

                // The camera result carries no path, so it is read back from photoDialog, or from
                // saved state after recreation.
                String filePath = photoDialog != null ? photoDialog.getPhotoPath() : cameraPhotoPath;
                // The captured image is sent through PhotoCutActivity, and its result comes back
                // under CROP_PHOTO below.
                Intent intent = new Intent(this, PhotoCutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("img", filePath);
                intent.putExtras(bundle);
                startActivityForResult(intent, RequestCodes.CROP_PHOTO);

                // The media scanner is connected for the captured file at the same time as the
                // crop starts; the scan client receives filePath.
                scanner = new MediaScannerConnection(this, new AvatarMediaScanClient(this, filePath));
                scanner.connect();
            }
        }
        if (requestCode == RequestCodes.CROP_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The crop result is handled exactly like a pick result, with the same two exits
                // by type.
                String path = data.getStringExtra("result");
                if (selectType == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    AvaterSelectActivity.this.setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finishTop();
                } else if (selectType == 1) {
                    Intent intent = new Intent(this, SettingPersonalInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) photoList);
                    bundle.putSerializable("map", (Serializable) extraMap);
                    bundle.putString("path", path);
                    bundle.putBoolean("isPerson", true);
                    bundle.putBoolean("canBack", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void didReceivedNotification(int type, Object... args) {
        // Only DATA_LOADED builds the view; other notification types are ignored.
        if (type == NotificationCenter.DATA_LOADED) {
            initView();
        }
    }

}
