/*
 * Shows authority settings: a rank item that opens the rank web page, and an enter-able switch.
 * The switch is loaded from the user's info on resume when a token exists, or on centerReady, and
 * its loaded state is kept in enterAble. onStop sends a config update only when the user changed
 * the switch.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import dalnemex.android.net.ServerAddresses;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;

import dalnemex.android.chat.ConfigUpdater;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.SimpleSettingView;

public class AuthorityActivity extends BaseActivity implements NotificationListener, View.OnClickListener {

    private SimpleSettingView rankItem;
    private SimpleSettingView enterAbleSwitch;
    private boolean enterAble = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_authority, this);
        registerNotifications();
        initTitle();
        initView();
    }

    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.centerReady);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.centerReady);
    }

    @Override
    protected void initTitle() {
        titlebar_title.setTitle(getResources().getString(R.string.authority_title));
        titlebar_title.setLeftClick(new AuthorityCloseListener(AuthorityActivity.this));
    }

    @Override
    protected void initView() {
        rankItem = (SimpleSettingView) findViewById(R.id.authority_item_rank);
        enterAbleSwitch = (SimpleSettingView) findViewById(R.id.authority_item_enter_able);
        rankItem.setOnClickListener(AuthorityActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FtCenterController.getInstance().isTokenPresent()) {
            refreshEnterAble();
        }
    }

    private void refreshEnterAble() {
        // A stored 0 means enabled, so it turns the switch on; any other value turns it off.
        enterAble = FtCenterController.getInstance().getFtInfo().getEnterAble() == 0;
        enterAbleSwitch.setState(enterAble);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.authority_item_rank:
                intent.setClass(this, WebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.authority_item_rank));
                // The rank page address is the server address plus "/rank/".
                intent.putExtra("link", ServerAddresses.serverAddress + "/rank/");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Compares the switch with the state loaded last. Turning it on from a stored 1 sends
        // updateUserConfig with 0, and turning it off sends 1; the other arguments are null.
        boolean current = enterAbleSwitch.getState();
        if (enterAble != current) {
            ConfigUpdater.updateUserConfig(null, null, current ? Integer.valueOf(0) : Integer.valueOf(1), null);
        }
    }

    @Override
    public void didReceivedNotification(int key, Object... args) {
        if (key == NotificationCenter.centerReady) {
            refreshEnterAble();
        }
    }
}
