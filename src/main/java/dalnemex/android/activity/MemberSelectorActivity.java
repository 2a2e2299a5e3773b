/*
 * Lets the user pick contacts in one of three modes read from the "type" extra: 0 creates a group,
 * 1 adds members to a group and 2 returns the picks as JSON to the caller. onCreate sets the title
 * and button text first. It then builds the contact list once a login token exists, either at once
 * or when TOKEN_READY arrives. loadContacts turns database contacts into UserInfo rows, each with
 * a status. The confirm button hands the chosen users to GroupChatManager and waits for
 * GROUP_CREATED or GROUP_MEMBERS_ADDED to close the progress dialog and then open the chat or
 * finish.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import ft.common.ALog;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.entity.base.MemberDetailEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.AvatarListAdapter;
import dalnemex.android.adapter.ChatMessageAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.GroupChatManager;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.item.UserInfo;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageUtils;

import org.json.JSONException;

import wv.common.helper.FileHelper;

public class MemberSelectorActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

    private final String tag = "MemberSelectorActivity";

    private ListView memberList;

    AvatarListAdapter memberAdapter;
    ChatMessageAdapter friendAdapter;

    private RecyclerView recyclerView;

    /**
     * Raw list of UserInfo rows shown in memberList; loadContacts keeps rows with status 0 at the
     * front.
     */
    private ArrayList friendItems = new ArrayList<>();

    /**
     * Backs the horizontal avatar strip through memberAdapter; the confirm actions send the
     * adapter's items, so an empty strip sends nothing in mode 1.
     */
    ArrayList<MenuEntry> selectedMembers = new ArrayList<>();

    Button confirmButton;

    int index = 0;

    /**
     * 0 creates a group, 1 adds members to the group in the "groupId" extra, 2 picks users to
     * return as JSON; other values leave the title and button text unset.
     */
    private int selectorType = 0;

    private String groupName;
    private String headPath;

    /**
     * Set by initTitle and read by initView, which is why the title must be initialised before the
     * view.
     */
    String buttonText = "";

    /**
     * Created lazily by whichever confirm action runs first and then reused; only
     * didReceivedNotification dismisses it.
     */
    private SquareDialog loadingDialog;

    /**
     * Serialised by UserInfo.toJson when confirming in mode 2; an empty map finishes without a
     * result.
     */
    HashMap selectedMap = new HashMap();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_memberselector, this);
        // 获取选择模式
        selectorType = getIntent().getExtras().getInt("type");

        // 先初始化title，再初始化view
        try {
            // Any exception from title, observer or view setup is logged at level 2 instead of
            // crashing, which can leave the screen partly built.
            initTitle();
            registerObservers();
            // Without a token the databases can't be read, so initView waits for the TOKEN_READY
            // notification registered just above.
            if (FtCenterController.getInstance().isTokenPresent()) {
                initView();
            }
        } catch (Exception e) {
            ALog.log(2, tag, e.toString(), e);
        }
    }

    /**
     * 注册广播(监听器)
     */
    private void registerObservers() {
        // Each id added here is removed again in onDestroy, which mirrors these three calls.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.TOKEN_READY);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.GROUP_MEMBERS_ADDED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.GROUP_CREATED);
    }

    /**
     * 销毁时移除所有广播
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.TOKEN_READY);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.GROUP_MEMBERS_ADDED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.GROUP_CREATED);
    }

    /**
     * 打开聊天页面
     *
     * @param contact 聊天对象
     */
    protected void openChat(ContactEntity contact) {
        // The contact travels to ChatActivity as a Serializable extra under the key "contact".
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, ChatActivity.class);
        bundle.putSerializable("contact", contact);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override protected void initTitle() {
        // Modes 0 and 1 share the same title and button text; mode 2 uses the mention title and a
        // commit label.
        switch (selectorType) {
            case 0: {
                titlebar_title.setTitle(getResources().getString(R.string.addGroupMember));
                buttonText = getResources().getString(R.string.add);
            }
            break;
            case 1: {
                titlebar_title.setTitle(getResources().getString(R.string.addGroupMember));
                buttonText = getResources().getString(R.string.add);
            }
            break;
            case 2: {
                titlebar_title.setTitle(getResources().getString(R.string.wantToAt));
                buttonText = getResources().getString(R.string.commit);
            }
            break;
            default:
                break;
        }

        titlebar_title.setLeftClick(new MemberSelectorBackListener(this));
    }

    @Override protected void initView() {
        // groupName and headPath are read only when creating a group in mode 0 and may be null in
        // the other modes.
        groupName = getIntent().getExtras().getString("name");
        headPath = getIntent().getExtras().getString("headPath");
        confirmButton = (Button) findViewById(R.id.finish);

        memberList = (ListView) findViewById(R.id.contacts_view);

        recyclerView = (RecyclerView) findViewById(R.id.horizon_list);

        // The horizontal orientation makes the chosen avatars form a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        memberAdapter = new AvatarListAdapter(this, selectedMembers);
        recyclerView.setAdapter(memberAdapter);

        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(this);//点击确定
        memberList.setOnItemClickListener(new MemberSelectorItemClickListener(this));

        // Contacts are loaded before the adapter is attached, so the adapter is built over an
        // already filled friendItems.
        loadContacts();

        // The null check keeps a second initView, for example from TOKEN_READY, from replacing the
        // adapter.
        if (friendAdapter == null) {
            friendAdapter = new ChatMessageAdapter(this, friendItems);
            memberList.setAdapter(friendAdapter);
        }
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {
        // The LinkedHashMap keeps insertion order, which decides the order rows are added; a key
        // put again keeps its first position but takes the newer value.
        Map contactsMap = new LinkedHashMap();
        // 查询所有好友
        Map goodMap = FtCenterController.getInstance().center.getDbCenter().contactDb().searchGoodFriends();
        Map normalMap = FtCenterController.getInstance().center.getDbCenter().contactDb().searchNormalFriends();

        Map groupFriends = new LinkedHashMap();

        // Modes 0 and 2 list all good friends followed by all normal friends.
        if (selectorType == 2 || selectorType == 0) {
            contactsMap.putAll(goodMap);
            contactsMap.putAll(normalMap);
        }
        if (selectorType == 1) {
            // -1 marks a missing "groupId" extra; then no member is looked up and the list is good
            // friends followed by normal friends, as in the other modes.
            long groupId = getIntent().getLongExtra("groupId", -1);

            if (groupId != -1) {
                // 寻找群组下面的所有成员
                List<MemberDetailEntity> group = FtCenterController.getInstance().center
                        .getDbCenter().memberDb().searchMemberDetailsGId(groupId);

                if (group != null) {
                    // Good friends who are already members move out of goodMap into groupFriends,
                    // so they follow the remaining good friends and get status 3 below; members
                    // who are only normal friends stay in normalMap and keep their level-based
                    // status.
                    for (MemberDetailEntity member : group) {
                        ContactEntity tmp = (ContactEntity) goodMap.get(member.getUid());
                        if (tmp != null) {
                            groupFriends.put(member.getUid(), tmp);
                            goodMap.remove(member.getUid());
                        }
                    }
                }
            }

            contactsMap.putAll(goodMap);
            contactsMap.putAll(groupFriends);
            contactsMap.putAll(normalMap);
        }

        for (Object o : contactsMap.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            ContactEntity contact = (ContactEntity) entry.getValue();
            // 获取好友的状态
            FriendDetailEntity fd = FtCenterController.getInstance().center.getDbCenter()
                    .friendDb().searchFd(contact.getObjectId());

            UserInfo user = new UserInfo(ImageUtils.getDisplayName(contact), contact.getHeadPhoto(),
                    contact.getObjectId());
            user.setNickName(contact.getNickname());
            // 设置好友状态(是否有选择权限)
            if (fd.getLevel2() <= 1 || fd.getLevel() <= 1) {
                if (contact.getIsUse() != 0) {
                    user.setStatus(2);
                } else {
                    user.setStatus(1);
                }
            } else {
                user.setStatus(0);
            }
            // Group membership overrides the level-based status, so an existing member always ends
            // with 3.
            if (groupFriends.get(user.getUserId()) != null) {
                user.setStatus(3);
            }
            user.setListener(new MemberSelectToggleListener(this));

            // 状态为0的好友排在最前面
            if (user.getStatus() == 0) {
                friendItems.add(0, user);
            } else {
                friendItems.add(user);
            }
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish: {
                // 发起群聊
                switch (selectorType) {
                    case 0:
                        createGroupWithPhoto();
                        break;
                    // 添加成员
                    case 1:
                        addMembersToGroup();
                        break;
                    //邀请朋友
                    case 2: {
                        // With nothing in selectedMap no result is set before finishing; a JSON
                        // failure is only printed and likewise finishes without data.
                        if (selectedMap.size() != 0) {
                            try {
                                String json = UserInfo.toJson(selectedMap);

                                Intent intent = new Intent();
                                intent.putExtra("json", json);

                                this.setResult(RESULT_OK, intent);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        ActivityStack.getInstance().finishTop();
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }

    // 为群组添加成员
    private void addMembersToGroup() {
        // Uses the same extra and -1 default as loadContacts; a missing group id simply closes the
        // screen.
        long groupId = getIntent().getLongExtra("groupId", -1);

        if (groupId == -1) {
            ActivityStack.getInstance().finishTop();
        } else {
            // An empty avatar strip returns without showing a dialog or sending anything.
            if (memberAdapter.getItemCount() == 0) {
                return;
            }

            List<Long> memberIds = new ArrayList<>();
            ArrayList users = memberAdapter.getItems();
            for (Object o : users) {
                MenuEntry member = (MenuEntry) o;
                memberIds.add(member.getStartTime());
            }

            // 弹出对话框
            if (loadingDialog == null) {
                // Stays shown until GROUP_MEMBERS_ADDED for this group id arrives.
                loadingDialog = new SquareDialog(this, R.style.SquareProgressDialog);
            }
            loadingDialog.show();
            // 发送消息
            GroupChatManager.getInstance().addMembers(groupId, users);
        }
    }

    // 发送创建群组消息
    private void createGroupWithPhoto() {
        // The group photo is a copy of the file at headPath, placed in the application's permanent
        // cache and named with the current time in milliseconds so that repeated creations get
        // distinct files.
        ArrayList users = memberAdapter.getItems();
        File thumbFile = null;
        //判断路径是否为空
        if (headPath != null) {
            File file = new File(headPath);
            //判断文件是否存在
            if (file.exists()) {
                try {
                    File thumbPath = new File(
                            ((MyApplication) getApplication()).getForeverCachePath() + "/"
                                    + "group" + System.currentTimeMillis() + ".jpg");
                    FileHelper.copyFile(file, thumbPath);
                    thumbFile = thumbPath;
                } catch (IOException e) {
                    // When headPath is null, the file is missing or the copy fails, thumbFile
                    // stays null and the group is created without a photo.
                    e.printStackTrace();
                }
            }
        }
        if (loadingDialog == null) {
            loadingDialog = new SquareDialog(this, R.style.SquareProgressDialog);
        }
        loadingDialog.show();
        // The dialog stays up until GROUP_CREATED arrives.
        GroupChatManager.getInstance().createGroup2(groupName, thumbFile, users);
    }

    @Override public void didReceivedNotification(int id, Object... args) {
        // TOKEN_READY fills the list when onCreate could not build it.
        if (id == NotificationCenter.TOKEN_READY) {
            initView();
        }

        if (id == NotificationCenter.GROUP_MEMBERS_ADDED) {
            // args[0] carries the group id and args[1] the success flag. Notifications for other
            // groups are ignored. For this group the dialog closes even on failure, but only
            // success sets RESULT_OK and finishes.
            if (((long) args[0]) == getIntent().getLongExtra("groupId", -1)) {

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if ((boolean) args[1]) {
                    setResult(RESULT_OK);
                    ActivityStack.getInstance().finishTop();
                }
            }
        }
        if (id == NotificationCenter.GROUP_CREATED) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // args[0] is the success flag and args[1] the new group's contact, whose chat is
            // opened; on failure only the dialog closes.
            if ((boolean) args[0]) {
                ContactEntity contact = (ContactEntity) args[1];
                openChat(contact);
            }
        }
    }
}
