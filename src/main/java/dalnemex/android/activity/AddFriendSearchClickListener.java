package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 搜索框点击监听器
 * 进入搜索界面，type为4（按账号查找用户）
 */
class AddFriendSearchClickListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendSearchClickListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(activity, SearchActivity.class);
		bundle.putInt("type", 4);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
