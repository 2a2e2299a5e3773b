package dalnemex.android.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import dalnemex.android.item.TopicItem;
import dalnemex.android.tool.ToastHelper;

/**
 * 关注部落页面的消息处理器
 */
class TribeFocusHandler extends Handler {
	
	/**
	 * Runs on the handler's thread, where the fragment's views are updated.
	 */
	final TribeFocusFragment fragment;

	TribeFocusHandler(TribeFocusFragment fragment){
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The fragment has no activity, so its views are no longer usable.
		if (fragment.getActivity() == null) {
			return;
		}

		if (!fragment.hintIcon.isShown()) {
			fragment.hintIcon.setVisibility(View.VISIBLE);
		}

		View decorView = fragment.getActivity().getWindow().getDecorView();

		// This re-applies hidden navigation whenever the UI flags are not fully visible.
		if (decorView.getSystemUiVisibility() != View.SYSTEM_UI_FLAG_VISIBLE) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		// Refresh and load-more are stopped for every message, so an error also ends the spinner
		// and clears the loading flag.
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.refreshing = false;
		switch (message.what) {
		// Code 0 replaces the whole list with the new items. Code 1 shows a toast with the message
		// text.
		case 0:
			ArrayList<TopicItem> items = (ArrayList<TopicItem>) message.obj;
			fragment.adapter.clear();
			fragment.adapter.addItems(items);
			fragment.adapter.notifyDataSetChanged();
			break;

		case 1:
			String msg = (String) message.obj;
			new ToastHelper(fragment.getActivity(),msg).show();
			break;
		}
		// The empty view is chosen from the adapter count after any message. An error on an empty
		// list therefore still shows it.
		if (fragment.adapter.getCount() == 0) {
			fragment.listView.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.contentLayout.setVisibility(View.GONE);
		}
		
	}
}
