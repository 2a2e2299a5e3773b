package dalnemex.android.fragment;

import android.content.Intent;
import android.view.View;

import dalnemex.android.activity.PostFailListActivity;

/**
 * 发帖失败提示框点击事件
 * 主要是进入发帖失败列表界面
 */
class PostFailClickListener implements View.OnClickListener {
	
	/**
	 * TribeFragment attaches this when the failed-post banner becomes visible.
	 */
	final TribeFragment fragment;

	PostFailClickListener(TribeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(),
				PostFailListActivity.class);
		fragment.startActivity(intent);
	}
}
