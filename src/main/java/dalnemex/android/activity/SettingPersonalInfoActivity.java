/*
 * Collects a nickname and avatar, either for the user (person mode) or for a new group (when the
 * "isPerson" extra is false). In person mode, submit first inserts a welcome chat for a fixed
 * object id if none exists, then saves the nickname locally, sends it to the task center and
 * uploads any chosen photo. The screen then moves to GuidePlayActivity, at once when there is no
 * photo, otherwise when NICKNAME_UPDATED reports success for the current uid. In group mode,
 * submit hands the name and avatar path to MemberSelectorActivity. The avatar comes from
 * PhotoPickDialog through gallery, camera and crop results in onActivityResult, or from
 * AvaterSelectActivity.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.bean.file.ImageBean.ImageType;
import ft.core.db.FtInfo;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.content.TextChatEntity;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.LoadingButton;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;

import wv.common.unit.HR;

public class SettingPersonalInfoActivity extends BaseActivity implements
        NotificationListener, View.OnClickListener {

    private CircleImageView avatarView;
    private TextView titleView;
    private TextView subtitleView;
    private LoadingButton submitButton;
    private PhotoPickDialog photoDialog;
    private EditText nicknameInput;
    private TextView skipView;
    private SquareDialog progressDialog;
    private LinearLayout hintLayout;

    /**
     * Path of the chosen avatar, taken from the "path" extra, a gallery or crop result, or the
     * avatar selector; null means no avatar was picked.
     */
    private String photoPath;
    /**
     * Camera output path restored after recreation, used when photoDialog no longer exists.
     */
    private String cameraPhotoPath;
    private final String logTag = "SettingPersonalInfoActivity";
    TwoButtonDialog exitDialog;
    MediaScannerConnection mediaScanner;
    /**
     * memberList and memberMap come from intent extras, may be null, and are only forwarded to the
     * avatar selector.
     */
    private List memberList;
    private Map memberMap;


    private boolean isPersonMode = true;
    /**
     * When true, tapping the avatar opens AvaterSelectActivity instead of the photo dialog.
     */
    private boolean avatarFromList = false;

    /*
     * @see dalnemex.android.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_setting_personal_info, this);
        // The camera may return to a recreated activity, so the path saved in onSaveInstanceState
        // is restored here.
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
        }
        // getExtras() must be non-null; a missing "isPerson" reads as false, which selects group
        // mode.
        isPersonMode = getIntent().getExtras().getBoolean("isPerson");
        initTitle();
        // Observers are registered even when a token is present, so a later LOGIN_SUCCESS runs
        // initView again.
        registerObservers();
        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        }
    }

    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.NICKNAME_UPDATED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOGIN_SUCCESS);
    }

    /*
     * @see dalnemex.android.activity.BaseActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.NICKNAME_UPDATED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LOGIN_SUCCESS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoDialog != null) {
            // Saved only when the dialog exists, since the dialog holds the path of the pending
            // camera shot.
            outState.putString("cameraPhotoPath", photoDialog.getPhotoPath());
        }
    }

    /*
     * @see dalnemex.android.activity.BaseActivity#initView()
     */
    @Override
    protected void initView() {
        nicknameInput = (EditText) findViewById(R.id.activity_nickname_input);
        submitButton = (LoadingButton) findViewById(R.id.activity_submit);
        avatarView = (CircleImageView) findViewById(R.id.activity_avatar);
        skipView = (TextView) findViewById(R.id.activity_skip);
        // Draws the skip link underlined.
        skipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        skipView.getPaint().setAntiAlias(true);
        titleView = (TextView) findViewById(R.id.activity_title);
        subtitleView = (TextView) findViewById(R.id.activity_avatar_subtitle);
        hintLayout = (LinearLayout) findViewById(R.id.activity_hint);
        submitButton.setOnClickListener(this);
        skipView.setOnClickListener(this);
        if (isPersonMode) {
            // With "canBack", the screen only changes the avatar: the subtitle is hidden and no
            // avatar click listener is set here.
            if (getIntent().getBooleanExtra("canBack", false)) {
                subtitleView.setVisibility(View.GONE);
                titleView.setText(getResources().getString(
                        R.string.setting_personal_info_change_avatar));
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.setting_personal_info_title));
                subtitleView.setText(getResources().getString(R.string.setting_personal_info_subtitle));
                avatarView.setOnClickListener(this);

            }
            nicknameInput.setHint(getResources().getString(R.string.setting_personal_info_input_hint));
            submitButton.setText(getResources().getString(R.string.act_check_home_btn));
            memberList = (List) getIntent().getExtras().getSerializable("list");
            memberMap = (Map) getIntent().getExtras().getSerializable("map");
            FtInfo user = FtCenterController.getInstance().getFtInfo();
            // Prefills the nickname unless it equals the default nickname string, in which case
            // that string is shown as the hint.
            if (user != null && user.getNickname() != null
                    && !user.getNickname().isEmpty()) {
                if (!user.getNickname().equals(
                        this.getString(R.string.default_nickname))) {
                    nicknameInput.setText(user.getNickname());
                } else {
                    nicknameInput.setHint(this.getString(R.string.default_nickname));
                }
            }
            loadAvatar();
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            avatarView.setOnClickListener(this);
            titleView.setText(getResources().getString(
                    R.string.setting_group_info_title));
            subtitleView.setText(getResources().getString(
                    R.string.setting_group_info_subtitle));
            nicknameInput.setHint(getResources().getString(
                    R.string.input_group_nickname));
            submitButton.setText(getResources().getString(
                    R.string.setting_group_info_submit));
        }
    }

    /**
     * Shows the avatar from the "path" extra when that file exists. Otherwise it loads by the
     * "photoId" extra through the sample file and the middle-size photo file. A null path or a
     * photoId of -1 shows nothing.
     */
    private void loadAvatar() {
        photoPath = (String) getIntent().getStringExtra("path");
        long photoId = getIntent().getLongExtra("photoId", -1);
        if (photoPath != null) {
            File path = new File(photoPath);
            if (!path.exists()) {
                if (photoId != -1) {
                    HR sampleRect = new HR();
                    File samplePhotoFile = FtCenterController.getInstance().center
                            .getFileCenter()
                            .getSamplePhotoFile(photoId, sampleRect);
                    ImageUtils.loadImage4(
                            photoId,
                            sampleRect,
                            FtCenterController.getInstance().center.getFileCenter()
                                    .getPhotoFile(photoId, ImageType.MIDDLE),
                            samplePhotoFile, avatarView, photoPath,
                            ImageOptions.DEFAULT_AVATAR, 0
                    );
                }
            } else {
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.FILE.wrap(photoPath), avatarView,
                        false, true, 0, ImageType.MIDDLE, 0);
            }
        }
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.activity_submit:
                if (isPersonMode) {
                    //初始化欢迎语消息
                    skipView.setEnabled(false);
                    try {
                        // Every exception in this welcome-message check is swallowed, so
                        // saveProfile still runs.
                        List<ChatRecordEntity> list = FtCenterController.getInstance().center.getDbCenter().chatDb().searchChatsOId(10485760010l, Integer.MAX_VALUE, Integer.MAX_VALUE);
                        if (list == null || list.size() == 0) {
                            insertWelcomeMessage();
                        } else {
                            int i = 0;
                            // The loop leaves i equal to the list size only when no record holds
                            // the welcome text. The message is then inserted only if no chat
                            // summary exists for that id either.
                            for (i = 0; i < list.size(); i++) {
                                ChatRecordEntity chat = list.get(i);
                                if (chat.getContentText().equals(getResources().getString(R.string.follow_default_text1))) {
                                    break;
                                }
                            }
                            if (i == list.size() && FtCenterController.getInstance().center.getDbCenter().cchatDb().searchCChat(10485760010l) == null) {
                                insertWelcomeMessage();
                            }
                        }
                    } catch (Exception e) {
                    }
                    saveProfile();
                } else {
                    // The name and photoPath, which may be null, travel to the member selector
                    // with type 0.
                    String name = nicknameInput.getText().toString();
                    intent.setClass(this, MemberSelectorActivity.class);
                    bundle.putInt("type", 0);
                    bundle.putString("name", name);
                    bundle.putString("headPath", photoPath);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.activity_avatar:
                if (avatarFromList) {
                    intent.setClass(SettingPersonalInfoActivity.this, AvaterSelectActivity.class);
                    bundle.putSerializable("list", (Serializable) memberList);
                    bundle.putSerializable("map", (Serializable) memberMap);
                    bundle.putInt("type", 2);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RequestCodes.REQUEST_AVATAR);
                } else {
                    // The dialog is created once with cropping on and reused on later taps.
                    if (photoDialog == null) {
                        photoDialog = new PhotoPickDialog(this,
                                R.style.CustomDialogStyle);
                        photoDialog.setNeedCut(true);
                    }
                    photoDialog.show();
                }
                break;
            case R.id.activity_skip:
                goNext();
                break;
            default:
                break;
        }

    }

    /**
     * Inserts a text chat whose sender and target are the same fixed id, then a chat summary
     * pointing at its local id, timed 200 units before the message's creation time. insertTextChat
     * must return a record, since its id and time are read at once.
     */
    private void insertWelcomeMessage() {
        TextChatEntity text = FtCenterController.getInstance().center.getDbCenter()
                .chatDb().insertTextChat(10485760010l, 10485760010l, 3, 1,
                        getResources().getString(R.string.follow_default_text1),
                        null);
        FtCenterController.getInstance().center.getDbCenter().cchatDb()
                .insertCChat(10485760010l, 10, 0, 0, text.getLocalId(), 0, text.getCreateUtime() - 200, 4,
                        text.getContentType(), getResources().getString(R.string.follow_default_text1), "");
    }

    /**
     * 进入下一个界面
     */
    private void goNext() {
        // Person mode goes to the guide screen; group mode opens the member selector without the
        // name or photo that submit passes. This screen is not finished in either case.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (isPersonMode) {
            intent.setClass(this, GuidePlayActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(SettingPersonalInfoActivity.this,
                    MemberSelectorActivity.class);
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void saveProfile() {
        String name = nicknameInput.getText().toString();
        // With no name and no photo there is nothing to save, so the screen moves on at once.
        if (name.isEmpty() && photoPath == null) {
            goNext();
        } else {
            if (progressDialog == null) {
                progressDialog = new SquareDialog(this, R.style.CustomDialogStyle);
            }
            progressDialog.show();
            submitButton.setLoading(getResources().getString(R.string.uploading));
            // An empty name is stored and sent as null.
            if (name.isEmpty()) {
                name = null;
            }
            long uId = FtCenterController.getInstance().getTokenBean().getUid();
            //update head photo
            if (photoPath != null) {
                File path = new File(photoPath);
                // The upload runs only when the file exists; the nickname update below runs either
                // way.
                if (path.exists()) {
                    if (progressDialog == null) {
                        progressDialog = new SquareDialog(this, R.style.CustomDialogStyle);
                    }
                    progressDialog.show();
                    FriendInfoController.getInstance().updateUserPhoto(uId, path,
                            null, 1);
                }
            }
            //update nickname
            updateNickname(uId, name);
        }

    }

    /**
     * Writes the nickname to the local info table, then sends it to the user task. Only when no
     * photo was chosen does it stop the loading state and move on; otherwise moving on is left to
     * the NICKNAME_UPDATED handler.
     */
    private void updateNickname(long uId, String name) {
        FtCenterController.getInstance().center.getDbCenter().infoDb()
                .updateInfo("nickname", name);
        FtCenterController.getInstance().center.getTaskCenter().user()
                .updateInfo(uId, null, null, name, null, null, null, -1);
        if (photoPath == null) {
            submitButton.stopLoading(getResources().getString(R.string.act_check_home_btn));
            goNext();
        }
    }

    /*
     * @see dalnemex.android.activity.BaseActivity#initTitle()
     */
    @Override
    protected void initTitle() {
        // Only group mode gets a left-button handler.
        if (isPersonMode) {
            titlebar_title.setTitle(getResources().getString(R.string.personal_info_title));
        } else {
            titlebar_title.setTitle(getResources().getString(R.string.set_group_info));
            titlebar_title.setLeftClick(new SettingPersonalInfoBackClickListener(this));
        }
    }

    /*
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // A first-time person setup without "canBack" asks for confirmation before leaving; other
        // cases close the top activity directly.
        if (isPersonMode) {
            if (getIntent().getBooleanExtra("canBack", false)) {
                ActivityStack.getInstance().finishTop();
            } else {
                if (exitDialog == null) {
                    exitDialog = new TwoButtonDialog(this, R.style.CustomDialogStyle);
                }
                exitDialog.show();
                exitDialog.setTitle(getString(R.string.exit_confirm));
                exitDialog.setOnCancelClickListener(new SettingPersonalInfoSignUpClickListener(this));
            }
        } else {
            ActivityStack.getInstance().finishTop();
        }
    }

    /*
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick becomes the avatar directly, without cropping.
        if (requestCode == RequestCodes.REQUEST_PHOTO_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                photoPath = data.getStringExtra("result");
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.FILE.wrap(photoPath), avatarView, false, true,
                        0, ImageType.MIDDLE, 0);
            }
        }
        // The camera path comes from photoDialog, or from saved state after recreation. The shot goes to cropping
        // while the media scanner indexes the file.
        if (requestCode == RequestCodes.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                String path = photoDialog != null ? photoDialog.getPhotoPath() : cameraPhotoPath;
                Intent intent = new Intent(this, PhotoCutActivity.class);
                Bundle data2 = new Bundle();
                data2.putString("img", path);
                intent.putExtras(data2);
                startActivityForResult(intent, RequestCodes.REQUEST_PHOTO_CUT);

                mediaScanner = new MediaScannerConnection(this, new MediaScanConnectionClient(this, path));
                mediaScanner.connect();
            }
        }
        // A crop result replaces photoPath with the cropped file.
        if (requestCode == RequestCodes.REQUEST_PHOTO_CUT) {
            if (resultCode == Activity.RESULT_OK) {
                photoPath = data.getStringExtra("result");
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.FILE.wrap(photoPath), avatarView, false, true,
                        0, ImageType.MIDDLE, 0);
            }
        }
        // Mirrors loadAvatar using the selector's result; data must carry a non-null "path",
        // because a File is built from it before the existence check.
        if (requestCode == RequestCodes.REQUEST_AVATAR) {
            if (resultCode == RESULT_OK) {
                photoPath = data.getStringExtra("path");
                File path = new File(photoPath);
                if (!path.exists()) {
                    long photoId = data.getLongExtra("photoId", -1);
                    if (photoId != -1) {
                        HR sampleRect = new HR();
                        File samplePhotoFile = FtCenterController.getInstance().center
                                .getFileCenter()
                                .getSamplePhotoFile(photoId, sampleRect);
                        ImageUtils.loadImage4(
                                photoId,
                                sampleRect,
                                FtCenterController.getInstance().center.getFileCenter()
                                        .getPhotoFile(photoId, ImageType.MIDDLE),
                                samplePhotoFile, avatarView, photoPath,
                                ImageOptions.DEFAULT_AVATAR, 0
                        );
                    }
                } else {
                    ImageLoader.getInstance().displayImage(
                            ImageDownloader.Scheme.FILE.wrap(photoPath), avatarView,
                            false, true, 0, ImageType.MIDDLE, 0);
                }
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.NICKNAME_UPDATED) {
            // The progress dialog closes on any nickname result. args holds the uid as a Long and
            // success as a Boolean, and the screen moves on only on success for the logged-in uid.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            long uid = (Long) args[0];
            boolean success = (Boolean) args[1];
            if (success
                    && uid == FtCenterController.getInstance().getTokenBean()
                    .getUid()) {
                goNext();
            }
        }
        if (id == NotificationCenter.LOGIN_SUCCESS) {
            // Completes view setup once login succeeds.
            initView();
        }
    }
}
