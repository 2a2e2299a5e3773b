package dalnemex.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.dialog.AdapterDialog;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.adapter.SimpleTextAdapter;
import dalnemex.android.model.NamedCallback;

/**
 * 长按列表项时弹出的悬浮菜单，提供对列表项的功能
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener{
	
	final MessageFragment fragment;

	MessageItemLongClickListener(MessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View arg1,
			int position, long arg3) {
		// The menu adapter and dialog are built on the first long press and reused after that.
		if (fragment.chatLoader == null) {
			ArrayList<NamedCallback> callbacks = new ArrayList<NamedCallback>();
			fragment.actionMenu = new SimpleTextAdapter(fragment.getActivity(),callbacks);
			fragment.chatLoader = new AdapterDialog(fragment.getActivity(),
					R.style.CustomDialogStyle, fragment.actionMenu);
			fragment.chatLoader.hideHeader();
		}
		// The menu is emptied before showItemMenu fills it, so entries from earlier presses do not
		// pile up.
		fragment.actionMenu.clearItems();

		fragment.showItemMenu(position);

		fragment.chatLoader.show();
		MessageItemView item = (MessageItemView) fragment.adapter
				.getItem(position);
		fragment.chatLoader.setTitle(item.getOwnerName());

		fragment.chatLoader.setOnItemClickListener(new MessageActionItemClickListener(this));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
