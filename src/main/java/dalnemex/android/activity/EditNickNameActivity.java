/*
 * Shows an editor for a name, prefilled from the "nickName" extra. The title bar's finish button
 * leads to saveNickName, which sends the typed text to GroupChatManager.renameGroup for the
 * "groupId" extra. The "type" extra picks the title string. When type is 1, a CONTACT_UPDATED
 * notification for the same group with both success flags set closes the screen through
 * ActivityStack. The input view is bound only once a token is present, either in onCreate or when
 * DB_READY arrives, so saveNickName depends on initView having run.
 */
package dalnemex.android.activity;

import android.os.Bundle;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.chat.GroupChatManager;
import dalnemex.android.component.SearchInputView;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ToastHelper;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;

/**
 * EditNickNameActivity 用户修改昵称
 */
public class EditNickNameActivity extends BaseActivity implements NotificationListener {
    private final String TAG = "EditNickNameActivity";
    /**
     * Group whose name is changed. It comes from the "groupId" extra and is compared with the
     * entity id carried by CONTACT_UPDATED.
     */
    private long groupId;
    /**
     * Starting text for the input. When null, the field is left empty.
     */
    private String nickName;
    /**
     * Null until initView runs, which happens only after a token is present.
     */
    SearchInputView searchInputView;

    // type=0标识修改个人昵称，type=1标识修改群昵称
    int type = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setView(R.layout.edit_nickname_layout, this);

        Bundle bundle = this.getIntent().getExtras();
        // Bundle getters fall back to null, 0 and 0L for missing keys, so a missing "type" reads
        // as 0 and shows the personal nickname title.
        nickName = bundle.getString("nickName");
        type = bundle.getInt("type");
        groupId = bundle.getLong("groupId");

        // Runs after the extras are read because initTitle chooses its title from type.
        initTitle();
        // Registered on every create so DB_READY can bind the view later and CONTACT_UPDATED can
        // close the screen. onDestroy removes both.
        registerObservers();

        // Without a token the view is bound later, from the DB_READY notification.
        if (FtCenterController.getInstance().isTokenPresent()) {
            initView();
        }
    }

    /**
     * 初始化注册通知
     */
    private void registerObservers() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.DB_READY);// 数据库初始化完成通知
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.CONTACT_UPDATED);// 联系人更新
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same two observers added in registerObservers so the shared
        // NotificationCenter stops delivering to this destroyed activity.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.DB_READY);
        NotificationCenter.getInstance().removeObserver(this,NotificationCenter.CONTACT_UPDATED);
    }

    @Override
    protected void initTitle() {
        String Title = getResources().getString(R.string.nickName);
        if(type == 1){ // 修改群昵称
            Title = getResources().getString(R.string.group_name);
        }

        titlebar_title.setTitle(Title);
        titlebar_title.setLeftClick(new EditNickNameCloseListener(this));

        ArrayList<MenuItem> menus = new ArrayList<MenuItem>();
        // A single menu entry with the finish label. Its click goes to EditNickNameInputListener.
        menus.add(new MenuItem(getResources().getString(R.string.finish), // 完成
                R.color.primary_color_orange, 0, R.drawable.btn_orange));
            titlebar_title.setRighClick(menus);
            titlebar_title.setOnRightListener(new EditNickNameInputListener(this));
    }

    /**
     * 保存昵称设置
     */
    final void saveNickName() {
        // searchInputView must already be bound by initView; it is null before a token exists or
        // DB_READY arrives.
        String input = searchInputView.getText().toString();
        // Empty text shows a toast and sends nothing. Text made only of spaces is not rejected
        // here.
        if (input == null || input.isEmpty()) {
            String error = getString(R.string.empty_nickname);
            ToastHelper helper = new ToastHelper(this, error);
            helper.show();
            return;
        }
        // The result is not awaited here. For type 1, didReceivedNotification closes the screen
        // when CONTACT_UPDATED reports success.
        GroupChatManager.getInstance().renameGroup(groupId,input);
    }

    @Override
    protected void initView() {
        searchInputView = (SearchInputView) findViewById(R.id.searchinputview);
        // Caps the input at 20 characters.
        searchInputView.setMaxLength(20);
        if(nickName != null){
            searchInputView.setText(nickName);
        }

    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Binds the view for the case where onCreate found no token.
        if (id == NotificationCenter.DB_READY) {
            initView();
        }

        if (id == NotificationCenter.CONTACT_UPDATED && type == 1) {
            // Arguments are read by position: 0 is the entity id as Long, 1 the result flag, 2 the
            // finished flag. A shorter array or other types would throw.
            long eid = (Long) args[0];
            boolean finished = (Boolean) args[2];
            boolean result = (Boolean) args[1];
            // Only a finished, successful update of this same group closes the top activity. For
            // example, eid 42 with groupId 42, finished true and result true closes it; any false
            // flag keeps the editor open.
            if(eid == groupId && finished && result){
                ActivityStack.getInstance().finishTop();
            }
        }
    }

}
