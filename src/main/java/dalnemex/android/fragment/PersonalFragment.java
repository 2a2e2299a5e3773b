/*
 * Shows the current user's profile rows and routes each edit through a child activity.
 * onCreateView inflates the view once and reuses it later; loadData fills the rows from
 * FtCenterController's FtInfo and wires the click handlers. Each row click starts an activity
 * under a request code. onActivityResult writes the returned value to the row and, for most rows,
 * to the local info database and the user task through updateUserInfo. An avatar change goes
 * through PhotoPickDialog, PhotoCutActivity and uploadPhoto, whose waiting dialog is closed by the
 * headPhotoUploaded notification; observers are added in onCreate and removed in onDestroy.
 */
package dalnemex.android.fragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import com.umeng.analytics.MobclickAgent;

import ft.core.db.FtInfo;

import java.io.File;

import dalnemex.android.R;
import dalnemex.android.activity.AppSettingActivity;
import dalnemex.android.activity.AreaActivity;
import dalnemex.android.activity.EditMySignatureActivity;
import dalnemex.android.activity.EditNickNameActivity;
import dalnemex.android.activity.EditTaTaNumberActivity;
import dalnemex.android.activity.MyCodeActivity;
import dalnemex.android.activity.PhotoCutActivity;
import dalnemex.android.activity.SexSelectorActivity;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.RequestCodes;

public class PersonalFragment extends BaseFragment implements
        NotificationListener, View.OnClickListener {
    private final String TAG = "PersonalFragment";

    /**
     * Kept across onCreateView calls so the inflated hierarchy, and the row state shown in it,
     * survives when the fragment's view is recreated.
     */
    private View rootView;

    private SimpleSettingView avatarItem;
    private SimpleSettingView nicknameItem;
    private SimpleSettingView qrCodeItem;
    private SimpleSettingView signatureItem;
    private SimpleSettingView settingsItem;
    private SimpleSettingView sexItem;
    private SimpleSettingView areaItem;
    private SimpleSettingView tataNumberItem;

    private TextView badgeView;

    /**
     * Created on the first upload and reused after that; shown by uploadPhoto and dismissed when
     * headPhotoUploaded arrives.
     */
    private SquareDialog uploadDialog;
    /**
     * Created on the first avatar click with cut enabled and required; onResume reads the chosen
     * photo path from it when photoPickPending is set.
     */
    private PhotoPickDialog photoPickDialog;

    // Photo path handed over from outside; uploaded on the next onResume
    private static String pendingPhotoPath;
    /**
     * Set by requestPhotoCut and consumed once in onResume to open PhotoCutActivity on the picked
     * photo.
     */
    private boolean photoPickPending = false;

    /**
     * Created in onResume for each picked photo and connected with a MediaScanClient that holds
     * this fragment and the photo path.
     */
    MediaScannerConnection mediaScanner;

    /**
     * Snapshot of the current user's info, refreshed by loadUserInfo; it stays null until the info
     * is available, and several paths skip their work while it is null.
     */
    FtInfo ftInfo;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view can still be attached to its old parent, and adding a
        // view that already has a parent throws IllegalStateException, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_personal, null);

            avatarItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_avatar);
            nicknameItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_nickname);
            qrCodeItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_qrcode);
            signatureItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_signature);
            settingsItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_settings);
            sexItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_sex);
            areaItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_area);
            tataNumberItem = (SimpleSettingView) rootView
                    .findViewById(R.id.personal_setting_ta_number);
            badgeView = (TextView) rootView
                    .findViewById(R.id.badge_personal_setting_messages);

            // Must be set before loadData, which does nothing while initialized is false.
            initialized = true;
            loadData();
        }

        return rootView;
    }

    /**
     * Leaves every row untouched when FtInfo is not yet available. A getIsSetUn() of 0 keeps the
     * tata number row enabled for editing; any other value disables it and shows the username when
     * there is one.
     */
    private void loadUserInfo() {
        ftInfo = FtCenterController.getInstance().getFtInfo();

        if (ftInfo != null) {
            nicknameItem.setLeftText(ftInfo.getNickname());
            signatureItem.setLeftText(ftInfo.getUserSign());
            sexItem.setLeftText(getSexText(ftInfo.getSex()));
            areaItem.setLeftText(ftInfo.getPlace());
            if (ftInfo.getIsSetUn() == 0) {
                tataNumberItem.setEnabled(true);
            } else {
                tataNumberItem.setEnabled(false);
                if (ftInfo.getUsername() != null) {
                    tataNumberItem.setLeftText(ftInfo.getUsername());
                }
            }

            avatarItem.setAvatar(ftInfo.getHeadPhoto(),
                    ImageOptions.avatarOptions);
        }
    }

    /**
     * The same three notification ids are removed in onDestroy, so any change here must be
     * mirrored there.
     */
    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.userInfoChanged);
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.settingBadgeCleared);
        NotificationCenter.getInstance().addObserver(this,
                NotificationCenter.headPhotoUploaded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.userInfoChanged);
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.settingBadgeCleared);
        NotificationCenter.getInstance().removeObserver(this,
                NotificationCenter.headPhotoUploaded);
    }

    /**
     * The badge is hidden when MyApplication reports isIdle() and shown otherwise. The click
     * listeners are attached on every call, and the avatar image gets its own AvatarClickListener
     * apart from the row click.
     */
    @Override
    protected void loadData() {
        if (initialized) {
            if (((MyApplication) getActivity().getApplication()).isIdle()) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }

            loadUserInfo();

            avatarItem.setOnClickListener(this);
            avatarItem.setOnImgClickListener(new AvatarClickListener(this));
            nicknameItem.setOnClickListener(this);
            qrCodeItem.setOnClickListener(this);
            signatureItem.setOnClickListener(this);
            settingsItem.setOnClickListener(this);
            sexItem.setOnClickListener(this);
            areaItem.setOnClickListener(this);
            tataNumberItem.setOnClickListener(this);
        }
    }

    /**
     * Maps 0 to personal_boy and 1 to personal_girl. Any other value, such as the -1 sent when no
     * info is loaded, keeps the personal_unknown text.
     */
    private String getSexText(int sex) {
        String sexText = getResources().getString(R.string.personal_unknown);
        switch (sex) {
        case 0:
            sexText = getResources().getString(R.string.personal_boy);
            break;
        case 1:
            sexText = getResources().getString(R.string.personal_girl);
            break;
        default:
            break;
        }

        return sexText;
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("PersonFragment");

        // uploadPhoto needs the uid from ftInfo, so while ftInfo is null the path stays pending
        // for a later resume instead of being dropped.
        if (pendingPhotoPath != null && ftInfo != null) {
            uploadPhoto(pendingPhotoPath);
            pendingPhotoPath = null;
        }
        if (photoPickPending) {
            // Cleared before the cropper starts, because returning from PhotoCutActivity resumes
            // this fragment again and would otherwise relaunch it.
            photoPickPending = false;
            String path = photoPickDialog.getPhotoPath();
            Intent intent = new Intent(getActivity(), PhotoCutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("img", path);
            intent.putExtras(bundle);

            startActivityForResult(intent, RequestCodes.PHOTO_CUT);

            // The scanner receives the same path that was handed to the cropper.
            mediaScanner = new MediaScannerConnection(getActivity(),
                    new MediaScanClient(this, path));
            mediaScanner.connect();
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent and Bundle are shared by every branch; the avatar branch and the default
        // branch leave them unused.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
        case R.id.personal_setting_avatar:
            if (photoPickDialog == null) {
                photoPickDialog = new PhotoPickDialog(getActivity(),
                        R.style.PickDialog);
                photoPickDialog.setCutEnabled(true);
                photoPickDialog.setNeedCut(true);
            }
            photoPickDialog.show();
            break;
        case R.id.personal_setting_nickname:
            intent.setClass(getActivity(), EditNickNameActivity.class);
            bundle.putInt("type", 0);
            // The nickname editor is seeded with the text currently shown in the row, not with the
            // FtInfo value.
            bundle.putString("nickName", nicknameItem.getLeftText().toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.NICKNAME);
            break;
        case R.id.personal_setting_qrcode:
            intent.setClass(getActivity(), MyCodeActivity.class);
            startActivity(intent);
            break;
        case R.id.personal_setting_signature:
            intent.setClass(getActivity(), EditMySignatureActivity.class);
            bundle.putString("mySignature", signatureItem.getLeftText()
                    .toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.SIGNATURE);
            break;
        case R.id.personal_setting_sex:
            intent.setClass(getActivity(), SexSelectorActivity.class);
            // Sends -1 when no info is loaded, which getSexText shows as unknown.
            bundle.putInt("sex", ftInfo != null ? ftInfo.getSex() : -1);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.SEX);
            break;
        case R.id.personal_setting_area:
            intent.setClass(getActivity(), AreaActivity.class);
            bundle.putInt("type", 0);
            bundle.putString("place", ftInfo != null ? ftInfo.getPlace() : null);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.AREA);
            break;
        case R.id.personal_setting_settings:
            intent.setClass(getActivity(), AppSettingActivity.class);
            startActivity(intent);
            break;
        case R.id.personal_setting_ta_number:
            // Starts the editor with no extras; the result comes back under
            // RequestCodes.TATA_NUMBER.
            intent.setClass(getActivity(), EditTaTaNumberActivity.class);
            startActivityForResult(intent, RequestCodes.TATA_NUMBER);
            break;
        default:
            break;
        }
    }

    @Override
    protected void unloadData() {
    }

    /**
     * A null argument means that field is not being changed. Each non-null field is written to the
     * local info database under its column name ("sex", "nickname", "user_sign", "place"), and
     * then one remote update is sent with all five values.
     */
    private void updateUserInfo(Integer sex, Integer isPublic, String nickName,
            String userSign, String country) {
        // Without the loaded user info there is no uid to send the change under.
        if (ftInfo == null) {
            return;
        }
        if (sex != null) {
            FtCenterController
                    .getInstance().center.getDbCenter().infoDb()
                    .updateInfo("sex", sex.intValue());
        }
        if (nickName != null) {
            FtCenterController
                    .getInstance().center.getDbCenter().infoDb()
                    .updateInfo("nickname", nickName);
        }
        if (userSign != null) {
            FtCenterController
                    .getInstance().center.getDbCenter().infoDb()
                    .updateInfo("user_sign", userSign);
        }
        if (country != null) {
            FtCenterController
                    .getInstance().center.getDbCenter().infoDb()
                    .updateInfo("place", country);
        }

        // Fields left out of this change reach the remote update as null, and the trailing null
        // and -1 arguments are passed as fixed values on every call.
        FtCenterController
                .getInstance()
                .center
                .getTaskCenter()
                .user()
                .updateInfo(ftInfo.getUid(), sex, null, nickName, userSign,
                        country, null, -1);
    }

    /**
     * Stored in a static field, so the path is kept apart from any one fragment instance and
     * uploaded on the next onResume that has ftInfo loaded.
     */
    public void setPhotoPath(String path) {
        pendingPhotoPath = path;
    }

    /**
     * Only sets the flag; the cropper is started from onResume.
     */
    public void requestPhotoCut() {
        photoPickPending = true;
    }

    /**
     * Each branch acts only on RESULT_OK, so a cancelled child activity leaves both the rows and
     * the stored info unchanged. Every child returns its value under the "result" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCodes.AREA) {
            if (resultCode == getActivity().RESULT_OK) {
                String mAreaString = data.getStringExtra("result");
                areaItem.setLeftText(mAreaString);
                updateUserInfo(null, null, null, null, mAreaString);
            }
        }
        if (requestCode == RequestCodes.PHOTO_CUT) {
            if (resultCode == getActivity().RESULT_OK) {
                String path = data.getStringExtra("result");
                uploadPhoto(path);
            }
        }
        if (requestCode == RequestCodes.NICKNAME) {
            if (resultCode == getActivity().RESULT_OK) {
                String mNickName = data.getStringExtra("result");
                Log.e("NICKNAME_RETURN", "NICKNAME_RETURN:" + mNickName);
                nicknameItem.setLeftText(mNickName);
                updateUserInfo(null, null, mNickName, null, null);
            }
        }
        if (requestCode == RequestCodes.SIGNATURE) {
            if (resultCode == getActivity().RESULT_OK) {
                String mMySignature = data.getStringExtra("result");
                signatureItem.setLeftText(mMySignature);
                updateUserInfo(null, null, null, mMySignature, null);
            }
        }
        if (requestCode == RequestCodes.SEX) {
            if (resultCode == getActivity().RESULT_OK) {
                // A missing extra falls back to -1, which shows as unknown and is also what gets
                // saved.
                int selectedSex = data.getIntExtra("result", -1);
                sexItem.setLeftText(getSexText(selectedSex));
                updateUserInfo(selectedSex, null, null, null, null);
            }
        }
        // The new number is only shown and the row disabled; updateUserInfo is not called for it.
        if (requestCode == RequestCodes.TATA_NUMBER) {
            if (resultCode == getActivity().RESULT_OK) {
                String tataNumber = data.getStringExtra("result");
                tataNumberItem.setLeftText(tataNumber);
                tataNumberItem.setEnabled(false);
            }
        }
    }

    /**
     * Does nothing when the path is null, ftInfo is not loaded, or no file exists at the path.
     * Otherwise it shows the waiting dialog and starts the upload for the current uid.
     */
    private void uploadPhoto(String path) {
        if (path != null && ftInfo != null) {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                if (uploadDialog == null) {
                    uploadDialog = new SquareDialog(getActivity(),
                            R.style.PickDialog);
                }
                uploadDialog.show();
                FriendInfoController.getInstance().updateUserPhoto(
                        ftInfo.getUid(), imgFile, null, 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonFragment");
    }

    /**
     * For headPhotoUploaded, args[0] is the uid as a Long and args[1] is the success flag as a
     * Boolean. The dialog is closed on either outcome, but the avatar is redrawn only on success
     * for the current user, and it uses the freshly fetched FtInfo rather than the cached one.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.userInfoChanged) {
            loadUserInfo();
        }
        if (id == NotificationCenter.settingBadgeCleared) {
            // A notification can arrive before onCreateView has found the badge view.
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        }
        if (id == NotificationCenter.headPhotoUploaded) {
            if (uploadDialog != null && uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
            long uid = (Long) args[0];
            boolean success = (Boolean) args[1];
            if (success && ftInfo != null && uid == ftInfo.getUid()) {
                avatarItem.setAvatar(FtCenterController.getInstance()
                        .getFtInfo().getHeadPhoto(), ImageOptions.avatarOptions);
            }
        }
    }
}
