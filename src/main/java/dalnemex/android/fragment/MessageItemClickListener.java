package dalnemex.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.activity.ChatActivity;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.MessageItemView;

/**
 * 列表条目的点击监听器
 * 主要携带联系人信息进入聊天界面
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener{
	
	final MessageFragment fragment;

	MessageItemClickListener(MessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int postion,
			long arg3) {
		// The position is used unchanged, so this list has no header offset.
		MessageItemView item = (MessageItemView) fragment.adapter.getItem(postion);
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);

		// The contact is looked up again by sequence id. Any unsent text in the item's detail is
		// passed as "editMessage".
		intent.putExtra("contact", FtCenterController.getInstance().center
				.getDbCenter().contactDb().searchContact(item.getSequenceId()));
		intent.putExtra("editMessage", item.getDetail());
		fragment.startActivity(intent);
	}
	
}
