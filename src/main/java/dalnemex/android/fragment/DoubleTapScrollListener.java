package dalnemex.android.fragment;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 关注部落页面的双击滚动至顶部监听器
 * 主要是当用户双击该界面时，列表滚动至顶部
 */
class DoubleTapScrollListener implements View.OnClickListener {
	
	final TribeFocusFragment fragment;

	DoubleTapScrollListener(TribeFocusFragment fragment){
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		// Two clicks less than 800 ms apart scroll to the top. Clicks at 1000 and 1500 give 500,
		// which scrolls.
		long curTime = System.currentTimeMillis();
		long intv = curTime - fragment.lastTime;
		if (intv < 800 && fragment.listView != null) {
			// 双击回到顶部
			fragment.listView.smoothScrollToPosition(0);

		}
		// The time is recorded on every click, so each tap is measured against the one before it.
		fragment.lastTime = curTime;
	}
}
