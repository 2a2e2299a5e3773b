package dalnemex.android.fragment;

import android.content.Intent;
import android.view.View;

import dalnemex.android.activity.ReplyFailListActivity;

/**
 * 回复失败提示框点击事件
 * 主要是进入回复失败列表界面
 */
class ReplyFailClickListener implements View.OnClickListener {
	
	/**
	 * TribeFragment attaches this when the failed-reply banner becomes visible.
	 */
	final TribeFragment fragment;

	ReplyFailClickListener(TribeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(),
				ReplyFailListActivity.class);
		fragment.startActivity(intent);
	}
}
