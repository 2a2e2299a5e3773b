package dalnemex.android.fragment;

import dalnemex.android.chat.TribeManager;
import dalnemex.android.component.KeyCallback;

/**
 * 关注部落页面中的关注关键词选择监听器
 * 清除未读动态并刷新列表
 */
class TribeFocusSelectListener implements KeyCallback {
	
	final TribeFocusFragment fragment;

	TribeFocusSelectListener(TribeFocusFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onKeySelected(String key) {
		// Dynamic unread is cleared before the list is refreshed.
		TribeManager.clearDynamicUnread();
		fragment.listView.startRefresh();
	}
}
