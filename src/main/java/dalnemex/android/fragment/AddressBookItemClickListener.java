package dalnemex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.activity.PersonInformationActivity;
import dalnemex.android.item.ContactItem;

/**
 * 通讯录列表的条目点击监听器
 * 主要是进入联系人个人信息界面
 */
class AddressBookItemClickListener implements AdapterView.OnItemClickListener{
	
	final AddressBookFragment fragment;

	AddressBookItemClickListener(AddressBookFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {

		Intent intent = new Intent(fragment.getActivity(), PersonInformationActivity.class);
		// Adapter positions are one less than list positions. List index 1 maps to adapter item 0.
		intent.putExtra("contact", ((ContactItem) fragment.adapter.getItem(index-1)).getContact());
		fragment.startActivity(intent);
		// The flag is reset only when isUse is 0 and isFirstIn is 1.
		if(((ContactItem) fragment.adapter.getItem(index-1)).getContact().getIsUse() == 0 &&
				((ContactItem) fragment.adapter.getItem(index-1)).getContact().getIsFirstIn() == 1){
			((ContactItem) fragment.adapter.getItem(index-1)).getContact().setIsFirstIn(0);
		}
	}

}
