package dalnemex.android.fragment;

import android.content.Intent;
import android.view.View;

import dalnemex.android.activity.GroupListActivity;

/**
 * 我的群点击跳转到群列表监听器
 */
class AddressBookGroupClickListener implements View.OnClickListener{
	
	final AddressBookFragment fragment;

	AddressBookGroupClickListener(AddressBookFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Opens the group list without extras.
		Intent intent = new Intent(fragment.getActivity(), GroupListActivity.class);
		fragment.startActivity(intent);
	}

}
