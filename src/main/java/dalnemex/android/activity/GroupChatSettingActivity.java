/*
 * Shows one group chat's settings from the ContactEntity passed as the "contact" extra: a member
 * grid, avatar, name, pin and mute switches, search, background, clear history and a quit button.
 * initView reads the extra, sets the switch states, binds avatar and name, and decides ownership
 * by comparing the contact's mobile number with the current uid. It then fills the member list
 * from the member database with the role-1 member first. Leaving, removing a member and changing
 * the avatar show a shared progress dialog; their outcomes come back as NotificationCenter events
 * that hide it and update views or close screens. Pin and mute changes are written only on
 * destroy, by saveSettings.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.MemberDetailEntity;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.GalleryAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.GroupChatManager;
import dalnemex.android.component.MyGridView;
import dalnemex.android.component.SimpleSettingView;
import dalnemex.android.dialog.PhotoPickDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.dialog.TwoButtonDialog;
import dalnemex.android.model.ActionItem;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;

/** 群聊设置页面
 */
public class GroupChatSettingActivity extends BaseActivity implements NotificationListener, View.OnClickListener {
    private final String TAG = "GroupChatSettingActivity";
    private MyGridView memberGrid;// gridview显示组成员
    private SimpleSettingView avatarSetting;//显示组图像
    private SimpleSettingView nameSetting;//显示组名
    private SimpleSettingView topSetting;//显示置顶
    private SimpleSettingView muteSetting;//显示消息免打扰
    private SimpleSettingView backgroundSetting;// 显示聊天项背景设置
    private SimpleSettingView searchSetting;// 显示搜索聊天内容
    private SimpleSettingView clearSetting;// 显示清除消息记录
    private Button quitButton;//显示清除并退出群

    GalleryAdapter memberAdapter;//展示gridview群成员
    /**
     * Holds ActionItem entries: the role-1 member first, then the other members, then, for an
     * owner, two extra action items. It is passed to memberAdapter when the adapter is created.
     */
    private ArrayList members = new ArrayList();//成员的所有信息
    /**
     * Set from members.size() in loadMembers, before the owner's two action items are appended, so
     * the title count leaves them out. For example, 5 members give "(5)" even though an owner's
     * list holds 7 items.
     */
    private int memberCount = 0;//群成员个数

    /**
     * topState and ignoreState hold the pin and mute values at load time. saveSettings compares
     * the switches against them to decide whether anything changed.
     */
    private boolean topState = false;//是否主页置顶
    private boolean ignoreState = false;//是否消息免打扰

    /**
     * Null until initView reads the extra, and most handlers below use it directly.
     */
    ContactEntity contact;//传过来的群联系人
    /**
     * When true, onDestroy skips saveSettings; this class only reads it.
     */
    boolean skipSave = false;
    /**
     * Set in bindContact. It controls the avatar and name click handling, the quit button text and
     * the two extra grid items.
     */
    private boolean isOwner = false;//是否群主
    //拍照对话框
    private PhotoPickDialog photoDialog;//显示拍照
    /**
     * Restored from saved state so a camera result can still find the photo path after recreation,
     * when photoDialog is null.
     */
    private String cameraPhotoPath;
    private SquareDialog progressDialog;//进度条
    /**
     * Confirmation dialog for clearing history, created once and reused.
     */
    TwoButtonDialog clearDialog;//清除對話框
    private TwoButtonDialog tipDialog;//群未刷新导致出错提示
    /**
     * Kept as a field because connect binds to the scanner asynchronously; the scan listener is
     * given the photo path.
     */
    MediaScannerConnection mediaScanner;//相册扫描

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView(R.layout.activity_group_chat_info,this);
        // A recreated activity gets back the path saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
        }

        // Observers are added before the token check so DB_READY can finish the setup later.
        registerObservers();
        // initView runs before initTitle because the title shows memberCount, which loadMembers
        // sets.
        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
            initTitle();
        }
    }

    @Override
    protected void initTitle() {
        // For example, 8 loaded members give the msg_detail string followed by "(8)".
        titlebar_title.setTitle(getResources().getString(R.string.msg_detail)+ "(" + memberCount + ")");
        titlebar_title.setLeftClick(new GroupChatSettingCloseListener(this));
    }


    /**
     * 初始化注册通知
     */
    private void registerObservers() {
        // 注册群聊天数量变化通知,注册对象及方法
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.GROUP_CHANGED);
        //注册群成员变化
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.GROUP_MEMBERS_CHANGED);
        //注册数据库准备就绪就执行界面加载初始化
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.DB_READY);
        // Results of leaving, renaming or changing the avatar, and member removal arrive through
        // these three notifications and are handled in didReceivedNotification.
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.OPERATION_RESULT);
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.CONTACT_UPDATED);
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.MEMBER_REMOVED);
    }


    @Override
    protected void initView() {
        // 群组头像gridview
        memberGrid = (MyGridView) findViewById(R.id.gridviewex);
        // 群聊天图像
        avatarSetting = (SimpleSettingView) findViewById(R.id.settings_group_head_photo);
        // 群聊天名称
        nameSetting = (SimpleSettingView) findViewById(R.id.settings_group_name);
        // 消息置顶
        topSetting = (SimpleSettingView) findViewById(R.id.settings_top);
        // 消息免打扰
        muteSetting = (SimpleSettingView) findViewById(R.id.settings_mute);
        // 聊天内容查找
        searchSetting = (SimpleSettingView) findViewById(R.id.settings_find_content);
        // 清楚聊天记录
        clearSetting = (SimpleSettingView) findViewById(R.id.settings_clear);
        // 聊天背景设置
        backgroundSetting = (SimpleSettingView) findViewById(R.id.settings_set_background);
        // 清空并退出群聊
        quitButton = (Button) findViewById(R.id.settings_button_quit);
        // These four rows always get click handling. Clicks on the avatar and name rows are added
        // only for an owner, in bindContact.
        quitButton.setOnClickListener(this);
        backgroundSetting.setOnClickListener(this);
        searchSetting.setOnClickListener(this);
        clearSetting.setOnClickListener(this);

        // 初始化数据
        contact = (ContactEntity) getIntent().getSerializableExtra("contact");
        // Order matters. initStates and bindContact read contact, and bindContact sets isOwner,
        // which the block below checks. loadMembers runs before the owner items are appended, so
        // those items end up last.
        initStates();
        bindContact();
        loadMembers();

        if (isOwner) {
            quitButton.setText(getResources().getString(R.string.dismiss_the_group));
            // An owner gets two trailing grid items with the fixed ids 101 and 102, appended after
            // the members; their listener classes decide what they do.
            members.add(new ActionItem(101L,
                    2130837928L, 101L,null,new OpenMemberSelectorListener(this)));
            members.add(new ActionItem(102L,
                    2130837927L, 102L,null,new GroupChatMenuClickListener(this)));
        }
        // The adapter is created only once. A later initView from DB_READY keeps the existing
        // adapter and only resets its callback.
        if (memberAdapter == null) {
            memberAdapter = new GalleryAdapter(this, ImageOptions.getInstance().getLoader(), members);
            memberGrid.setAdapter(memberAdapter);
        }
        // The callback holds this activity, and member choices reach handleMemberAction through
        // it.
        memberAdapter.setCallback(new MemberSelectionCallback(this));
    }

    /**
     * 初始化状态
     */
    private void initStates() {
        // Only the value 1 counts as on. Any other value leaves the switch at its default and the
        // stored state false.
        if (contact.getIsTop() == 1) {
            topSetting.setState(true);
            topState = true;
        }
        if (contact.getIsIgnore() == 1) {
            muteSetting.setState(true);
            ignoreState = true;
        }
    }

    /**
     * Called with the chosen member item. It shows progress and asks GroupChatManager to remove
     * that member; the MEMBER_REMOVED notification later hides the dialog and drops the item from
     * the grid.
     */
    void handleMemberAction(ActionItem item) {
        if (progressDialog == null) {
            progressDialog = new SquareDialog(this,R.style.SquareProgressDialog);
        }
        progressDialog.show();
        GroupChatManager.getInstance().removeMember2(contact.getObjectId(), item);
    }

    private void bindContact() {
        avatarSetting.setImage(contact.getHeadPhoto(), ImageOptions.avatarOptions);
        // The avatar always gets a preview tap on its image, whether or not the user is the owner.
        nameSetting.setLeftText(ImageUtils.getDisplayName(contact));
        avatarSetting.setOnImgClickListener(new PhotoPreviewListener(this));

        // The owner is read from the contact's mobile number field, parsed as a long. A
        // non-numeric value throws NumberFormatException.
        long owner = Long.valueOf(contact.getMobileNum());
        long uid = FtCenterController.getInstance().getFtInfo().getUid();
        // Only the owner can tap the avatar and name rows; for everyone else those rows get no
        // click handler here.
        if (owner == uid) {
            isOwner = true;
            avatarSetting.setOnClickListener(this);
            nameSetting.setOnClickListener(this);
        }
    }


    private void loadMembers() {
        if (contact != null) {
            // Rows come from the local member database, queried by the group's object id.
            List<MemberDetailEntity> list = FtCenterController.getInstance().center.getDbCenter().memberDb().searchMemberDetailsGId(contact.getObjectId());
            for (MemberDetailEntity memberDetailEntity:list) {
                // A role-1 member is inserted at index 0, so that member leads the list whatever
                // order the query returns. For example, rows [A, B(role 1), C] become [B, A, C].
                if (memberDetailEntity.getRole() == 1) {
                    // 群主放在首位
                    members.add(0, new ActionItem(
                            memberDetailEntity.getMemberId(),
                            memberDetailEntity.getInfo().getHeadPhoto(),
                            memberDetailEntity.getInfo().getObjectId(),//contactid
                            ImageUtils.getDisplayName(memberDetailEntity.getInfo()),//名称
                            new MemberInfoClickListener(this,memberDetailEntity)));// 点击群主

                } else {
                    members.add(new ActionItem(
                            memberDetailEntity.getMemberId(),
                            memberDetailEntity.getInfo().getHeadPhoto(),
                            memberDetailEntity.getInfo().getObjectId(),//member的objectid
                            ImageUtils.getDisplayName(memberDetailEntity.getInfo()),//显示昵称
                            new MemberDetailClickListener(this,memberDetailEntity)));
                }
            }
            memberCount = members.size();
        }
    }

    void openPersonInfo(ContactEntity member) {
        // Tapping one's own entry does nothing; no profile screen opens for the current uid.
        if (member.getObjectId() == FtCenterController.getInstance().getFtInfo().getUid())
            return;

        Intent intent = new Intent(this, PersonInformationActivity.class);
        intent.putExtra("contact", member);
        startActivity(intent);
    }

    /**
     * One handler serves the quit button, the owner-only avatar and name rows, background, search
     * and clear. Any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.settings_button_quit:
                quitGroup();
                break;
            case R.id.settings_group_head_photo://群头像点击
                // The picker is created once with cropping turned on; later taps reuse it and its
                // photo path.
                if (photoDialog == null) {
                    photoDialog = new PhotoPickDialog(this,R.style.CommonDialog);
                    photoDialog.setNeedCut(true);
                    photoDialog.setCutEnabled(true);
                }
                photoDialog.show();
                break;
            case R.id.settings_group_name://群名称点击
                intent.setClass(this, EditNickNameActivity.class);
                // Type 1 makes EditNickNameActivity show the group-name title and close itself on
                // the matching CONTACT_UPDATED.
                bundle.putInt("type", 1);// 修改群聊天名称,type为1
                bundle.putLong("groupId",contact.getObjectId());
                // The currently displayed name becomes the editor's starting text.
                bundle.putString("nickName",nameSetting.getLeftText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.settings_set_background:// 背景设置
                // The background screen receives only the group's object id.
                intent.setClass(this, ChatBackgroundSelectActivity.class);
                intent.putExtra("objectId",contact.getObjectId());
                startActivity(intent);
                break;

            case R.id.settings_find_content:// 查找聊天内容
                intent.setClass(this, SearchActivity.class);
                bundle.putInt("type", 6);
                //附上该聊天对象
                bundle.putSerializable("contact",contact);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.settings_clear:// 清除聊天内容
                clearChat();
                break;

            default:
                break;
        }
    }

    /**
     * 设置退出群类，并传出事件类型
     */
    private void quitGroup() {
        // Progress stays visible until the OPERATION_RESULT for this group and this class name
        // arrives.
        if (progressDialog == null) {
            progressDialog = new SquareDialog(this,R.style.SquareProgressDialog);
        }
        progressDialog.show();
        // The class name is echoed back in OPERATION_RESULT, which lets this screen pick out its
        // own leave request from others.
        GroupChatManager.getInstance().leaveGroup(contact.getObjectId(), getClass().getName());
    }

    private void clearChat() {
        if (clearDialog == null) {
            clearDialog = new TwoButtonDialog(this, R.style.CommonDialog);

        }
        // The same dialog is reused; its title and cancel listener are set again each time it
        // opens.
        clearDialog.show();
        clearDialog.setTitle(getResources().getString(R.string.clear_chat_tip));
        clearDialog.setOnCancelClickListener(new QuitGroupClickListener(this));
    }

    /**
     * 设置群名称的更改
     * String input,输入群名称
     */
    private void handleSearchInput(String input) {

        // Null or empty text shows a toast built on the application context and sends nothing.
        if (input == null || input.isEmpty()) {
            String error = getString(R.string.empty_group_name);
            ToastHelper helper = new ToastHelper(MyApplication.appContext, error);
            helper.show();
            return;
        }
        if(progressDialog==null){
            progressDialog=new SquareDialog(this, R.style.SquareProgressDialog);
        }
        progressDialog.show();
        // The text is passed with the group id to updateGroupIcon2. The CONTACT_UPDATED handler
        // then hides the progress and refreshes avatar and name from the returned entity.
        GroupChatManager.getInstance().updateGroupIcon2(input, contact.getObjectId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // REQUEST_FINISH with RESULT_OK closes the top activity.
        if (requestCode == RequestCodes.REQUEST_FINISH  && resultCode == RESULT_OK) {
            ActivityStack.getInstance().finishTop();
        }
        //编辑群名称
        if(requestCode==RequestCodes.REQUEST_EDIT_NAME && resultCode==RESULT_OK){
            //编辑群名称
            handleSearchInput(data.getStringExtra("result"));
        }
        //修改群头像选择图库
        if (requestCode == RequestCodes.REQUEST_TAKE_PHOTO  && resultCode == RESULT_OK) {
            // 获取拍照的图片路径
            String path = photoDialog != null ? photoDialog.getPhotoPath() : cameraPhotoPath;
            // The path comes from photoDialog while it exists, or from cameraPhotoPath after
            // recreation. The photo is then sent to PhotoCutActivity for cropping.
            Intent intent = new Intent(this, PhotoCutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("img", path);
            intent.putExtras(bundle);
            startActivityForResult(intent, RequestCodes.REQUEST_CROP_PHOTO);
            // 刷新相册
            mediaScanner = new MediaScannerConnection(this,
                    new MediaScanListener(this, path));
            // The media scan runs alongside the crop request, and MediaScanListener receives the
            // photo path.
            mediaScanner.connect();
        }
        //图片裁剪回掉过来
        if (requestCode == RequestCodes.REQUEST_CROP_PHOTO  && resultCode == RESULT_OK) {
            // The crop result text goes to the same handler that the name edit uses.
            handleSearchInput(data.getStringExtra("result"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.GROUP_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.GROUP_MEMBERS_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DB_READY);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.OPERATION_RESULT);
        NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CONTACT_UPDATED);
        NotificationCenter.getInstance().removeObserver(this,NotificationCenter.MEMBER_REMOVED);
        // topSetting is null when initView never ran, for example with no token and no DB_READY
        // before closing, so saving is skipped then. skipSave also turns saving off.
        if (!skipSave && topSetting != null) {
            saveSettings();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the dialog's path is saved. If the dialog was never created nothing is stored, and
        // the restored path is null.
        if (photoDialog != null) {
            outState.putString("cameraPhotoPath", photoDialog.getPhotoPath());
        }
    }

    /**
     * 保存群聊天设置
     */
    private void saveSettings() {
        // Reads the current switch positions. It is reached only from onDestroy, once the views
        // exist.
        boolean isTop = topSetting.getState();//是否置顶
        boolean isIgnore = muteSetting.getState();//是否消息免打扰

        // Nothing is written when both switches still match their load-time values. For example,
        // turning pin on while leaving mute unchanged writes topFlag 1 together with the unchanged
        // ignore flag.
        if (topState != isTop || ignoreState != isIgnore) {
            int ignoreFlag = isIgnore?1:0;
            int topFlag = isTop?1:0;
            // The flags go to the chat database first, then onto the contact copy, then the ignore
            // flag to the friend task. Finally GROUP_SETTINGS_CHANGED carries the updated contact.
            FtCenterController.getInstance().center.getDbCenter().cchatDb()
                    .updateCChatFlag(contact.getObjectId(),topFlag,ignoreFlag,0);
            contact.setIsTop(topFlag);
            contact.setIsIgnore(ignoreFlag);
            // Sent even when only the pin changed, with null and -1 as the last two arguments.
            FtCenterController.getInstance().center.getTaskCenter().friend()
                    .ignoreUser(contact.getObjectId(),ignoreFlag,null,-1);
            NotificationCenter.getInstance().postNotification(NotificationCenter.GROUP_SETTINGS_CHANGED, contact);
        }
    }

    /**
     * 触发回掉方法，完成界面的设置
     *
     * @param notificationCenter 通知id
     * @param objects          传递群id
     */
    @Override
    public void didReceivedNotification(int notificationCenter, Object... objects) {
        //发成成员变化
        // 退出群通知,群id不为-1并显示退出对话框
        if (notificationCenter == NotificationCenter.GROUP_CHANGED) {
            // objects[0] is the group id. The value -1 ends handling of the notification early.
            long gid = (Long) objects[0];
            if (gid == -1L) {
                return;
            }
            // Only this screen's group shows the refresh notice; its dismiss listener decides what
            // happens next.
            if (gid == contact.getObjectId()) {
                if (tipDialog == null) {
                    tipDialog = new TwoButtonDialog(this, R.style.CommonDialog);

                }
                tipDialog.show();
                tipDialog.setTitle(getResources().getString(R.string.refresh_tip1));
                tipDialog.setOnDismissListener(new GroupChatSettingDismissListener(this));
            }
        }
        // 数据发生变化
        if (notificationCenter == NotificationCenter.GROUP_MEMBERS_CHANGED) {
            long gid = (Long) objects[0];
            if (gid == -1L) {
                return;
            }
            if (gid == contact.getObjectId()) {
                if (tipDialog == null) {
                    tipDialog = new TwoButtonDialog(this, R.style.CommonDialog);

                }
                tipDialog.show();
                tipDialog.setTitle(getResources().getString(R.string.refresh_tip2));
                // This notice uses a different dismiss listener from the GROUP_CHANGED case.
                tipDialog.setOnDismissListener(new GroupChatDismissListener(this));
            }
        }
        if (notificationCenter == NotificationCenter.DB_READY) {
            // Completes the setup deferred from onCreate when no token was present.
            initView();
            initTitle();
        }
        if (notificationCenter == NotificationCenter.OPERATION_RESULT) {
            // Arguments by position: 0 is the group id, 1 the success flag, 2 the name of the
            // requesting class.
            long gid = (Long) objects[0];//群id
            String className = (String) objects[2];
            // Both the group and the requesting class must match, so leave results meant for other
            // screens are ignored.
            if (gid == contact.getObjectId() && className.equals(getClass().getName())) {
                // quitGroup created progressDialog before sending the request that produces this
                // result.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                boolean result = (Boolean) objects[1];
                if (result) {
                    // Success closes every activity above the root.
                    ActivityStack.getInstance().finishAboveRoot();
                }
            }
        }
        if(notificationCenter==NotificationCenter.CONTACT_UPDATED){
            // Arguments by position: 0 is the entity id, 1 the result, 2 the finished flag, 3 the
            // updated ContactEntity.
            long eid = (Long) objects[0];
            boolean updately = (Boolean) objects[2];
            if (eid == contact.getObjectId() && updately) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                boolean result = (Boolean) objects[1];
                if(result){
                    // A successful update with a non-null entity replaces contact, so later saves
                    // and clicks use the new name and avatar.
                    ContactEntity group = (ContactEntity) objects[3];
                    if(group != null){
                        contact = group;
                        // The views are refreshed from the new entity straight away.
                        avatarSetting.setImage(contact.getHeadPhoto(),ImageOptions.avatarOptions);
                        nameSetting.setLeftText(ImageUtils.getDisplayName(contact));
                    }
                }
            }
        }

        if (notificationCenter == NotificationCenter.MEMBER_REMOVED) {
            // Arguments by position: 0 is the group id, 1 the result, 2 the id of the removed
            // member.
            long eid = (Long) objects[0];
            if (eid == contact.getObjectId()) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                boolean result = (Boolean) objects[1];
                if (result) {
                    long memberId = (Long) objects[2];
                    // The adapter drops the item with that member id, then the grid is redrawn.
                    memberAdapter.removeItemById(memberId);
                    memberAdapter.notifyDataSetChanged();
                }
            }
        }

    }

}
