package dalnemex.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalnemex.android.activity.SearchActivity;

/**
 * 搜索框点击监听器
 * 进入搜索界面，type为1
 */
class AddressBookSearchClickListener implements View.OnClickListener{
	
	/**
	 * SearchActivity receives type 1 from the address book. The message list passes type 0.
	 */
	final AddressBookFragment fragment;

	AddressBookSearchClickListener(AddressBookFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(fragment.getActivity(), SearchActivity.class);
		bundle.putInt("type", 1);
		intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
	}

}
