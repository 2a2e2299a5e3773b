package dalnemex.android.fragment;

import android.view.View;

/**
 * 个人标签页的点击监听器
 * 主要是打开发表界面
 */
class PersonTribeClickListener implements View.OnClickListener {
	
	final PersonTribeFragment fragment;
	
	PersonTribeClickListener(PersonTribeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// This only forwards to the fragment.
		fragment.openPostActivity();
	}

}
