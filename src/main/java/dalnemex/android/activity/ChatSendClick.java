/*
 * Send button handler: the input text goes to sendMessage with type 1, and the field is cleared
 * afterwards. ChatTextWatcher shows the send item only while there is text.
 */
package dalnemex.android.activity;

import android.view.View;

/**
 * 发送点击
 */
// 发送文本消息 清空输入框
class ChatSendClick implements View.OnClickListener {
	final ChatActivity activity;

	ChatSendClick(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage(activity.inputView.getText().toString(), 1);
		activity.inputView.setText("");
	}
}
