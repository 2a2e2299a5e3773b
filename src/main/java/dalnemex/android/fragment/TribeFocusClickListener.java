package dalnemex.android.fragment;

import android.view.View;

import dalnemex.android.activity2.ActivityStack;

/**
 * 关注部落页面中的点击监听器
 * 结束栈顶的页面
 */
class TribeFocusClickListener implements View.OnClickListener {
	
	final TribeFocusFragment fragment;

	TribeFocusClickListener(TribeFocusFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// This finishes whichever activity is on top of ActivityStack.
		ActivityStack.getInstance().finishTop();
	}

}
