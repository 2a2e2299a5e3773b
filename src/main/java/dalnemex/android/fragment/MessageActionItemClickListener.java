package dalnemex.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import dalnemex.android.model.NamedCallback;

//选项的事件处理
class MessageActionItemClickListener implements AdapterView.OnItemClickListener{
	
	final MessageItemLongClickListener parent;
	
	MessageActionItemClickListener(MessageItemLongClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
			long arg3) {
		// Each row in the dialog's adapter must be a NamedCallback. Its callback runs on click.
		NamedCallback callback = (NamedCallback) parent.fragment.chatLoader
				.getAdapter().getItem(postion);
		callback.getCallback().execute();
	}

}
