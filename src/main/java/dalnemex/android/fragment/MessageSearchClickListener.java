package dalnemex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalnemex.android.activity.SearchActivity;

/**
 * 搜索框的点击监听器
 * 进入搜索界面，type为0
 */
class MessageSearchClickListener implements View.OnClickListener{
	
	final MessageFragment fragment;

	MessageSearchClickListener(MessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		// SearchActivity receives type 0 from the message list. The address book passes type 1.
		Bundle bundle = new Bundle();
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		bundle.putInt("type", 0);
		intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
	}
	
}
