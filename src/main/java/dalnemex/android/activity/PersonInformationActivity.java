/*
 * Shows a contact's profile page: remark, nickname, signature, avatar, intimacy level, a preview
 * of the contact's tribe and action buttons that depend on the level. onCreate registers for
 * NotificationCenter events first and builds the page only when a token is present; otherwise a
 * later TOKEN_READY runs initPage. Data is read from the local DB through FtCenterController, and
 * when the user detail or tribe is missing locally, task callbacks request it remotely.
 * Notifications about the contact, its level, the tribe, photo uploads and friend operations
 * rebind the matching views. The contact field is the shared state that most handlers read and
 * several replace.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean.ImageType;
import ft.bean.file.SimpleImageBean;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.TribeEntity;
import ft.core.entity.base.UserDetailEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.entity.tribe.topic.TopicBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FriendInfoController;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.dialog.InputDialog;
import dalnemex.android.dialog.MusicTipDialog;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuItem;
import dalnemex.android.model.MusicUserInfo;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.LevelFormatter;
import dalnemex.android.tool.MyStyleSpan;
import dalnemex.android.tool.RequestCodes;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.helper.DateHelper;
import wv.common.unit.HR;

public class PersonInformationActivity extends BaseActivity implements NotificationListener, View.OnClickListener {
    private TextView remarkView;
    private TextView nicknameView;
    private TextView signatureView;
    private SimpleSettingView levelSetting;
    private SimpleSettingView avatarHistorySetting;
    private Button chatButton;
    private Button addFriendButton;
    private LinearLayout actionLayout;
    LinearLayout infoLayout;
    private LinearLayout tribeLayout;
    UserDetailEntity userDetail;
    TextView contentView;
    TextView titleView;
    private LinearLayout imageContainer;
    private LinearLayout addLayout;
    private View dividerView;
    ImageView lordIcon;
    TextView lordLabel;
    private CircleImageView avatarView;
    PhotoPickDialog imagePicker;
    /**
     * Camera output path restored from saved state; onActivityResult uses it for TAKE_PHOTO only
     * when imagePicker is null, as after the activity is recreated.
     */
    private String cameraPhotoPath;
    private MusicTipDialog firstInDialog;

    SquareDialog progressDialog;
    InputDialog menuDialog;
    MediaScannerConnection mediaScanner;
    TwoButtonDialog friendDialog;

    private String imageCacheDir;
    ContactEntity contact;
    private final String tag = "PersonInformationActivity";

    /**
     * Read from the "type" intent extra with default 1; onBackPressed branches on it.
     */
    int entryType = 1;

    /**
     * Set to true when loadTribeDynamic issues the remote tribe request.
     */
    boolean tribeRequested = false;
    /**
     * Right-side title bar menu; initTitle appends one "dataSetting" entry per call.
     */
    private ArrayList rightMenuItems = new ArrayList();

    Handler handler = new PersonInformationHandler(this);

    public PersonInformationActivity() {
    }

    /**
     * Observers are registered before the token check so that a TOKEN_READY sent later still
     * reaches didReceivedNotification, which then runs initPage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_perinfo, PersonInformationActivity.this);
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
        }
        imageCacheDir = ((MyApplication) getApplicationContext()).getTempCachePath();
        registerObservers();
        if (FtCenterController.getInstance().isTokenPresent()) {
            initPage();
        }
    }

    private void initPage() {
        initTitle();
        initView();
    }

    /**
     * Binds the views and the click listeners, then reads the "contact" and "type" extras before
     * loadContact. The avatar history click and the avatar long click are added later in
     * loadContact, and only for contacts whose isUse is 0.
     */
    @Override
    protected void initView() {
        infoLayout = (LinearLayout) findViewById(R.id.pi_upper);
        addLayout = (LinearLayout) findViewById(R.id.pi_muse);
        actionLayout = (LinearLayout) findViewById(R.id.pi_lower);
        avatarView = (CircleImageView) findViewById(R.id.pi_avatar);
        remarkView = (TextView) findViewById(R.id.pi_remark);
        nicknameView = (TextView) findViewById(R.id.pi_nickname);
        signatureView = (TextView) findViewById(R.id.pi_sign);
        lordLabel = (TextView) findViewById(R.id.pi_lordTxt);
        titleView = (TextView) findViewById(R.id.pi_title);
        contentView = (TextView) findViewById(R.id.pi_content);
        levelSetting = (SimpleSettingView) findViewById(R.id.pi_intimacy);
        avatarHistorySetting = (SimpleSettingView) findViewById(R.id.pi_history);
        chatButton = (Button) findViewById(R.id.pi_chat);
        addFriendButton = (Button) findViewById(R.id.pi_addBtn);
        imageContainer = (LinearLayout) findViewById(R.id.pi_imgContainer);
        tribeLayout = (LinearLayout) findViewById(R.id.pi_tribe);
        lordIcon = (ImageView) findViewById(R.id.pi_lord);
        dividerView = (View) findViewById(R.id.pi_divider);

        chatButton.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        levelSetting.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        tribeLayout.setOnClickListener(this);

        contact = (ContactEntity) getIntent().getSerializableExtra("contact");
        entryType = getIntent().getIntExtra("type", 1);
        loadContact();
    }

    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.EVENT_CONTACT_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.CONTACT_LEVEL_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TRIBE_UPDATED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.PHOTO_UPLOADED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.FRIEND_OPERATION);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TOKEN_READY);
    }

    /**
     * Resets the tribe preview to the private tribe title with the content hidden, then fills it
     * only when userDetail exists and its enterAble is non-zero. With the tribe cached, the lord
     * views are shown when hasLord is not 1, the first topic returned by searchTopicsTrId(id,
     * Long.MAX_VALUE, 1) is rendered, and newer topics are requested. Without a cached tribe,
     * loadTribeDynamic asks for it remotely. Requires a non-null contact.
     */
    final void refreshTribe() {
        TribeEntity tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb().searchTribe(contact.getObjectId());
        contentView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.label_private_tribe));
        if (userDetail != null && userDetail.getEnterAble() != 0) {
            if (tribe != null) {
                if (tribe.getHasLord() != 1) {
                    lordIcon.setVisibility(View.VISIBLE);
                    lordLabel.setVisibility(View.VISIBLE);
                }
                List topics = FtCenterController.getInstance().center.getDbCenter().topicDb()
                        .searchTopicsTrId(contact.getObjectId(), Long.MAX_VALUE, 1);
                if (topics.size() != 0) {
                    TopicEntity topic = (TopicEntity) topics.get(0);
                    showTopic(topic);
                }
                loadNewTopics();
            } else {
                loadTribeDynamic();
            }
        }
    }

    /**
     * Removes the same six events that registerObservers added; the two lists must stay in step.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.EVENT_CONTACT_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CONTACT_LEVEL_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TRIBE_UPDATED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.PHOTO_UPLOADED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.FRIEND_OPERATION);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TOKEN_READY);
    }

    /**
     * Saves the picker's camera path so that a TAKE_PHOTO result delivered after recreation can
     * still find the photo through cameraPhotoPath.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imagePicker != null) {
            outState.putString("cameraPhotoPath", imagePicker.getPhotoPath());
        }
    }

    /**
     * Renders only content type 2, built as an ImageTopicEntity; other types leave the views
     * untouched. The title is emojified, or hidden when empty. The text is read as JSON, where
     * "content" is shown and "list" gives the ranges to highlight. At most three thumbnails
     * replace the container's children.
     */
    void showTopic(TopicEntity topic) {
        int type = topic.getContentType();
        switch (type) {
            case 2:
                ImageTopicEntity imgTopic = (ImageTopicEntity) TopicBuilder.build(topic);

                if (imgTopic.getTitle().isEmpty()) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(EmojiManager.getInstance().emojify(imgTopic.getTitle(), this));
                }
                if (imgTopic.getText() == null || imgTopic.getText().isEmpty()) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    try {
                        String spanStr;
                        // Each MusicUserInfo's getStartTime and getLastTime act as the start and
                        // end character offsets of a colored span and a bold MyStyleSpan; for
                        // example, 0 and 5 style the first five characters. If either key is
                        // missing, the JSONException is printed and contentView stays visible with
                        // its earlier text.
                        JSONObject json = new JSONObject(imgTopic.getText());
                        spanStr = json.getString("content");
                        String musicSpanStr = json.getString("list");
                        LinkedList list = MusicUserInfo.parseList(musicSpanStr);

                        SpannableString ss = EmojiManager.getInstance().emojify(spanStr, this);
                        for (Object aList : list) {
                            MusicUserInfo user = (MusicUserInfo) aList;
                            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(
                                    R.color.semitransparent_white_t_1));
                            MyStyleSpan mss = new MyStyleSpan(Typeface.BOLD);
                            ss.setSpan(fcs, user.getStartTime(), user.getLastTime(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(mss, user.getStartTime(), user.getLastTime(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        contentView.setText(ss);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // topic images size = 3
                int imgPx = getResources().getDimensionPixelOffset(R.dimen.blog_imgItem_3_px);

                RelativeLayout.LayoutParams rlpImg1 = new RelativeLayout.LayoutParams(imgPx, imgPx);
                LinearLayout.LayoutParams llpImg = new LinearLayout.LayoutParams(imgPx, imgPx);
                int imgHMargin = getResources().getDimensionPixelOffset(R.dimen.blog_imgItem_3_HMargin);
                llpImg.setMargins(imgHMargin, 0, 0, 0);

                // Clears the thumbnails from an earlier showTopic call so that repeated refreshes
                // don't stack images.
                imageContainer.removeAllViews();
                // Stops at the smaller of the image count and 3: five images give three views, one
                // image gives one.
                for (int i = 0; i < imgTopic.getImages().size() && i < 3; i++) {
                    SimpleImageBean image = (SimpleImageBean) imgTopic.getImages().get(i);
                    String subFileName = FtCenterController.getInstance().center.getFileCenter().getTribeImageName(
                            imgTopic.getFileName(), i);
                    ImageView imageView = new ImageView(this);

                    // 第一张不带左边距
                    if (i == 0) {
                        imageView.setLayoutParams(rlpImg1);
                    } else {
                        imageView.setLayoutParams(llpImg);
                    }
                    imageContainer.addView(imageView);
                    // 监听
                    imageView.setOnClickListener(new ImageTopicClickListener(this, imgTopic, i));
                    // 加载缩略图
                    HR sampleImageRect = new HR();
                    // The sub-file name comes from the topic file name and the index. The sample
                    // lookup is given sampleImageRect, which loadImage4 then receives together
                    // with the middle-size file, the image id and the temp cache dir.
                    File sampleImgFile = FtCenterController.getInstance().center.getFileCenter().getSampleTribeImageFile(subFileName,
                            sampleImageRect);
                    // 加载中等图
                    File middleImageFile = FtCenterController.getInstance().center.getFileCenter().getTribeImageFile(subFileName,
                            ImageType.MIDDLE);
                    // 加载图片
                    ImageUtils.loadImage4(image.getImageId(), sampleImageRect, middleImageFile, sampleImgFile, imageView, imageCacheDir,
                            ImageOptions.DEFAULT_IMAGE, 0);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing without a contact; TribeDynamicTaskCallback receives the reply for the
     * contact's object id.
     */
    private void loadTribeDynamic() {
        if (contact != null) {
            tribeRequested = true;
            FtCenterController.getInstance().center.getTaskCenter().tribe().getTribeDynamic(contact.getObjectId(), new TribeDynamicTaskCallback(this));
        }
    }

    /**
     * With no local user detail, the info section is hidden and the detail is fetched by
     * loadUserInfo, so nothing else is bound here. With a detail, the tribe preview is refreshed.
     * Contacts whose isUse is 0 also get the extra section, wider divider margins, the avatar
     * history click and the avatar long click. updateButtons then binds the contact info. A null
     * contact only hides the info section.
     */
    private void loadContact() {
        if (contact != null) {
            userDetail = FtCenterController.getInstance().center.getDbCenter().userdb().searchUd(contact.getObjectId());
            if (userDetail == null) {
                infoLayout.setVisibility(View.GONE);
                loadUserInfo();
            } else {
                refreshTribe();
                if (contact.getIsUse() == 0) {
                    addLayout.setVisibility(View.VISIBLE);
                    // The divider's params are edited in place and set back so that the
                    // common_textmargin_x3 side margins take effect.
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
                    int margin = getResources().getDimensionPixelOffset(R.dimen.common_textmargin_x3);
                    p.setMargins(margin, 0, margin, 0);
                    dividerView.setLayoutParams(p);
                    avatarHistorySetting.setOnClickListener(this);
                    this.avatarView.setOnLongClickListener(new PersonInformationLongClickListener(this));
                }
                updateButtons(contact.getLevel());
            }
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every focus change, gained or lost. For a contact with isUse 0 and isFirstIn 1, it
     * shows the reused MusicTipDialog, passes 0 to updateContactFlag and sets isFirstIn to 0 in
     * memory, so later focus changes skip the dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (contact != null && contact.getIsUse() == 0 && contact.getIsFirstIn() == 1) {
            if (this.firstInDialog == null) {
                this.firstInDialog = new MusicTipDialog(this, R.style.blank_dialog);
            }
            this.firstInDialog.show();
            FtCenterController.getInstance().center.getDbCenter().contactDb().updateContactFlag(contact.getObjectId(), null, null, null, 0);
            contact.setIsFirstIn(0);
        }
    }

    /**
     * Level -1 or 0 shows only the add-friend button and hides the action area. Level 1 shows both
     * buttons and the action area. Levels 2 to 4 hide add-friend and show chat with the action
     * area. Any other level leaves visibility unchanged. Every call ends by rebinding the contact
     * info, so the contact must be non-null.
     */
    void updateButtons(int level) {
        switch (level) {
            case -1:
            case 0:
                addFriendButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                break;

            case 1:
                addFriendButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);

                break;

            case 2:
            case 3:
            case 4:
                addFriendButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                break;
        }
        bindContactInfo();
    }

    /**
     * Requires contact to be non-null. The signature comes from userDetail and is hidden while
     * userDetail is null.
     */
    private void bindContactInfo() {
        String remark = contact.getPsName();
        String nickName = this.contact.getNickname();
        String signatrue = this.userDetail == null ? null : this.userDetail.getUserSign();

        // 显示备注和昵称
        if (remark != null && !remark.isEmpty()) {
            this.remarkView.setVisibility(View.VISIBLE);
            this.remarkView.setText(remark);
            showNickname(nickName, this.contact.getIsUse());
        } else {
            // 无备注时只显示昵称
            showNickname(nickName, this.contact.getIsUse());
            this.remarkView.setVisibility(View.GONE);
        }
        // 显示Signature
        if (signatrue == null || signatrue.isEmpty()) {
            this.signatureView.setVisibility(View.GONE);
        } else {
            this.signatureView.setVisibility(View.VISIBLE);
            this.signatureView.setText(EmojiManager.stripLineBreaks(signatrue));
        }
        // The level label and the avatar are reloaded on every bind, so a contact change
        // notification refreshes both.
        this.levelSetting.setLeftText(LevelFormatter.format(this, this.contact.getLevel()));
        long headPhoto = this.contact.getHeadPhoto();
        showHeadPhoto(headPhoto);
    }

    /**
     * The int parameter named contact carries the contact's isUse flag. For 0, the whole nickname
     * becomes a ClickableSpan, the view gets an edit listener and an edit icon is set on its
     * right. For any other value, the prefixed nickname is plain text.
     */
    final void showNickname(String nickName, int contact) {
        SpannableString ss = new SpannableString(nickName);

        // 如果未同步，加修改图标
        if (contact == 0) {
            ClickableSpan clickSpan = new PersonInformationClickableSpan(this);
            // 未同步时昵称可点击修改
            ss.setSpan(clickSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // setText writes the prefix and append adds the spanned nickname; string concatenation
            // would drop the span.
            this.nicknameView.setText(getResources().getString(R.string.label_nickname) + ": ");
            nicknameView.append(ss);
            nicknameView.setOnClickListener(new PersonInformationEditClickListener(this));
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_edit);
            int size = getResources().getDimensionPixelOffset(R.dimen.common_item_small_2);
            // The icon is 0.7 of the dimension wide and the full dimension tall: for 40 px the
            // bounds are 28 by 40. setCompoundDrawables needs these bounds set beforehand.
            rightDrawable.setBounds(0, 0, (int) (0.7 * size), size);
            this.nicknameView.setCompoundDrawables(null, null, rightDrawable, null);
            this.nicknameView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.common_textmargin));
        }
        // 如果已同步，则直接显示带前缀的昵称
        else {
            this.nicknameView.setText(getResources().getString(R.string.label_nickname) + ": " + nickName);
        }

    }

    /**
     * Photo id 0 shows the default avatar drawable through the loader's drawable scheme. Other ids
     * load from the sample and middle-size photo files, and loadImage4 gets the sampleRect that
     * the sample lookup received.
     */
    private void showHeadPhoto(long photoId) {
        if (photoId == 0) {
            ImageLoader.getInstance().displayImage((ImageDownloader.Scheme.DRAWABLE.wrap(ImageOptions.DEFAULT_AVATAR + "")), this.avatarView, true, false, 0,
                    ImageType.MIDDLE, 0);
        } else {
            String cacheDir = ((MyApplication) getApplication()).getTempCachePath();
            HR sampleRect = new HR();
            File imageFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(photoId, sampleRect);
            File middleImageFile = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(photoId, ImageType.MIDDLE);
            ImageUtils.loadImage4(photoId, sampleRect, middleImageFile, imageFile, this.avatarView, cacheDir, ImageOptions.DEFAULT_AVATAR, 0);
        }
    }

    /**
     * UserInfoTaskCallback receives the remote reply; contact must be non-null.
     */
    private void loadUserInfo() {
        FtCenterController.getInstance().center.getTaskCenter().user().getInfo(contact.getObjectId(), new UserInfoTaskCallback(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
        // Avatar
            case R.id.pi_avatar:
                // The viewer gets one MediaItem holding the source-size path, the photo id, the
                // sample path and the default avatar, with "type" 0.
                File srcFile = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(contact.getHeadPhoto(), ImageType.SOURCE);
                HR sampleRect = new HR();
                File desFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(contact.getHeadPhoto(), sampleRect);
                intent.setClass(this, BrowsePicActivity.class);
                MediaItem pic = new MediaItem(srcFile.getAbsolutePath(), contact.getHeadPhoto(), desFile.getAbsolutePath(), ImageOptions.DEFAULT_AVATAR);
                List list = new LinkedList();
                list.add(pic);
                intent.putExtra("type", 0);
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
            // Chat
            case R.id.pi_chat:
                // The contact is reloaded from the contact DB and kept in the field, so
                // ChatActivity and later handlers see the stored record.
                contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(contact.getObjectId());
                intent.setClass(this, ChatActivity.class);
                intent.putExtra("contact", contact);
                startActivity(intent);
                break;
            // Add Friend
            case R.id.pi_addBtn:
                // The check uses the count plus one. With 22 good friends the sum is 23, which is
                // not over 23, so the confirm title and PersonInformationSheetCancelListener are
                // set. With 23 the sum is 24, so the limit title and
                // PersonInformationSheetOkListener are set. One TwoButtonDialog is reused, and its
                // title and listener are replaced after show.
                int numOfGoodFriends = FtCenterController.getInstance().center.getDbCenter().contactDb().searchGoodFriends().size();
                if (numOfGoodFriends + 1 > 23) {
                    if (this.friendDialog == null) {
                        this.friendDialog = new TwoButtonDialog(this, R.style.blank_dialog);
                    }
                    this.friendDialog.show();
                    this.friendDialog.setTitle(getResources().getString(R.string.add_friend_num_upper_limit));
                    this.friendDialog.setOnConfirmClickListener(new PersonInformationSheetOkListener(this));
                } else {
                    if (this.friendDialog == null) {
                        this.friendDialog = new TwoButtonDialog(this, R.style.blank_dialog);
                    }
                    this.friendDialog.show();
                    this.friendDialog.setTitle(getResources().getString(R.string.add_friend_confirm));
                    this.friendDialog.setOnConfirmClickListener(new PersonInformationSheetCancelListener(this));
                }
                break;
            // Setting Intimacy
            case R.id.pi_intimacy:
                intent.setClass(this, IntimacySettingActivity.class);
                intent.putExtra("contact", contact);
                startActivity(intent);
                break;
            // Avatar History
            case R.id.pi_history:
                intent.setClass(this, HistoryAvatarActivity.class);
                intent.putExtra("contact", contact);
                startActivity(intent);
                break;
            case R.id.pi_tribe:
                intent.setClass(this, PersonTribeActivity.class);
                intent.putExtra("contact", this.contact);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress dialog and sends friend operation 11. The FRIEND_OPERATION handler for
     * type 11 dismisses the dialog and, on success for this contact, replaces the contact and
     * refreshes the buttons.
     */
    final void refreshRemote() {
        if (this.progressDialog == null) {
            this.progressDialog = new SquareDialog(this, R.style.progress_dialog);
        }
        this.progressDialog.show();
        FriendInfoController.getInstance().addFriend2(11, contact.getObjectId());
    }

    @Override
    protected void initTitle() {
        this.titlebar_title.setTitle(getResources().getString(R.string.activity_title_perinfo));
        titlebar_title.setLeftClick(new PersonInformationActionClickListener(this));
        rightMenuItems.add(new MenuItem("dataSetting", R.color.menu_text, 1, R.drawable.menu_settings));
        titlebar_title.setRighClick(rightMenuItems);
        titlebar_title.setOnRightListener(new PersonInformationUpdateListener(this));
    }

    /**
     * entryType 1 finishes only the top activity; any other value finishes the top two through
     * ActivityStack.
     */
    @Override
    public void onBackPressed() {
        if (this.entryType == 1) {
            ActivityStack.getInstance().finishTop();
        }

        else {
            ActivityStack.getInstance().finishTopActivities(2);
        }
    }

    protected void openDataSetting() {
        Intent intent = new Intent(this, DataSettingActivity.class);
        intent.putExtra("contact", this.contact);
        startActivity(intent);
    }

    /**
     * A null path is ignored. Otherwise the upload runs with order type 1, and a successful
     * PHOTO_UPLOADED for this contact with order type 1 opens HistoryAvatarActivity.
     */
    private void uploadAvatar(String uri) {
        if (uri != null) {
            if (this.progressDialog == null) {
                this.progressDialog = new SquareDialog(this, R.style.progress_dialog);
            }
            this.progressDialog.show();
            File file = new File(uri);
            FriendInfoController.getInstance().updateUserPhoto(contact.getObjectId(), file, null, 1);
        }
    }

    /**
     * Requires a stored tribe, which refreshTribe checks before calling. The request type is 0
     * while DateHelper.curUtime minus the tribe's insert time is at most 900, and 1 beyond that: a
     * difference of 900 gives 0, and 901 gives 1. The tribe's upTime goes along, and
     * NewTopicsTaskCallback handles the reply.
     */
    private void loadNewTopics() {
        TribeEntity tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb().searchTribe(contact.getObjectId());
        int type = 0;
        if (DateHelper.curUtime() - tribe.getInsertUtime() > 900) {
            type = 1;
        }
        FtCenterController.getInstance().center.getTaskCenter().tribe().getNewTopicsTask(contact.getObjectId(), tribe.getUpTime(), type,
                new NewTopicsTaskCallback(this));
    }

    /**
     * CHOOSE_PHOTO and CROP_PHOTO both upload the "result" extra; PhotoCutActivity sets it to the
     * absolute path of its saved file. A result other than RESULT_OK skips every branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.CHOOSE_PHOTO && resultCode == RESULT_OK) {
            String headImage = data.getStringExtra("result");
            uploadAvatar(headImage);
        }
        // A camera photo goes through PhotoCutActivity before upload, while a chosen photo is
        // uploaded directly. The new file is also passed to the media scanner. The camera path
        // comes from imagePicker, or from saved state after recreation.
        if (requestCode == RequestCodes.TAKE_PHOTO && resultCode == RESULT_OK) {
            String photoPath = this.imagePicker != null ? this.imagePicker.getPhotoPath() : cameraPhotoPath;
            Intent intent = new Intent(this, PhotoCutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("img", photoPath);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.CROP_PHOTO);
            mediaScanner = new MediaScannerConnection(this, new MediaScanClient(this, photoPath));
            mediaScanner.connect();
        }
        if (requestCode == RequestCodes.CROP_PHOTO && resultCode == RESULT_OK) {
            String headImage = data.getStringExtra("result");
            uploadAvatar(headImage);
        }
    }

    /**
     * Without a contact, only TOKEN_READY is handled. EVENT_CONTACT_CHANGED and
     * CONTACT_LEVEL_CHANGED carry a ContactEntity in args[0]. PHOTO_UPLOADED carries the id, a
     * success flag and the order type. FRIEND_OPERATION carries the type, the id, a success flag
     * and the new ContactEntity. Any photo upload result, and any type 11 operation, dismisses the
     * progress dialog.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (this.contact == null && id != NotificationCenter.TOKEN_READY) {
            return;
        }
        if (id == NotificationCenter.EVENT_CONTACT_CHANGED) {
            ContactEntity c = (ContactEntity) args[0];
            if (null != c && c.getObjectId() == this.contact.getObjectId()) {
                this.contact = c;
                bindContactInfo();
            }
        }
        // A level change goes through updateButtons, which also rebinds the info; a plain contact
        // change only rebinds.
        if (id == NotificationCenter.CONTACT_LEVEL_CHANGED) {
            ContactEntity c = (ContactEntity) args[0];
            if (null != c && c.getObjectId() == this.contact.getObjectId()) {
                this.contact = c;
                updateButtons(c.getLevel());
            }
        }
        // Unlike refreshTribe, this branch also hides the lord views when hasLord is 1; a tribe
        // missing from the DB changes nothing.
        if (id == NotificationCenter.TRIBE_UPDATED) {
            TribeEntity tribe = FtCenterController.getInstance().center.getDbCenter().tribeDb().searchTribe(contact.getObjectId());
            if (tribe != null) {
                if (tribe.getHasLord() != 1) {
                    lordIcon.setVisibility(View.VISIBLE);
                    lordLabel.setVisibility(View.VISIBLE);
                } else {
                    lordIcon.setVisibility(View.GONE);
                    lordLabel.setVisibility(View.GONE);
                }
            }
        }
        if (id == NotificationCenter.PHOTO_UPLOADED) {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            long contactId = (Long) args[0];
            boolean isSuccess = (Boolean) args[1];
            int orderType = (Integer) args[2];
            if (isSuccess && contactId == this.contact.getObjectId() && orderType == 1) {
                this.contact = FtCenterController.getInstance().center.getDbCenter().contactDb().searchContact(contactId);
                Intent intent = new Intent(this, HistoryAvatarActivity.class);
                intent.putExtra("contact", this.contact);
                startActivity(intent);
            }
        }
        if (id == NotificationCenter.FRIEND_OPERATION) {
            int type = (Integer) args[0];
            if (type == 11) {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                long contactId = (Long) args[1];
                boolean isSuccess = (Boolean) args[2];
                if (contactId == this.contact.getObjectId() && isSuccess) {
                    this.contact = (ContactEntity) args[3];
                    updateButtons(this.contact.getLevel());
                }
            }
        }
        // Runs initPage for each TOKEN_READY received.
        if (id == NotificationCenter.TOKEN_READY) {
            initPage();
        }
    }
}
