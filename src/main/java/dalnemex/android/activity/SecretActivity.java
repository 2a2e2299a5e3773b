/*
 * Privacy settings menu: three rows, each opening its own activity through one click handler.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalnemex.android.R;
import dalnemex.android.component.SimpleSettingView;

public class SecretActivity extends BaseActivity implements View.OnClickListener {

    private SimpleSettingView authoritySetting;
    private SimpleSettingView myAttentionSetting;
    private SimpleSettingView blackListSetting;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_secret, this);
        initTitle();
        initView();
    }

    protected void initTitle() {
        titlebar_title.setTitle(getResources()
                .getString(R.string.settings_item_pravity));
        // The title bar's left button is handled by SecretBackClickListener.
        titlebar_title.setLeftClick(new SecretBackClickListener(this));
    }

    protected void initView() {
        authoritySetting = (SimpleSettingView) findViewById(R.id.activity_authority);
        myAttentionSetting = (SimpleSettingView) findViewById(R.id.activity_my_attention);
        blackListSetting = (SimpleSettingView) findViewById(R.id.activity_black_list);
        authoritySetting.setOnClickListener(this);
        myAttentionSetting.setOnClickListener(this);
        blackListSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is built on each click; ids outside the three rows start nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.activity_my_attention:
                intent.setClass(this, MyAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_black_list:
                intent.setClass(this, BlackListActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_authority:
                intent.setClass(this, AuthorityActivity.class);
                startActivity(intent);
                break;
        }
    }

}
