/*
 * Expression-panel callbacks for the chat input. An emoji with content inserts its text, and one
 * without content acts as backspace. A range item either opens the favourite-expression editor or
 * sends a favourite.
 */
package dalnemex.android.activity;

import android.content.Intent;

import java.util.List;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.component.ExpressionSelectCallback;
import dalnemex.android.model.Notice;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.RequestCodes;

class ChatActivityEmojiListener implements ExpressionSelectCallback {
    final ChatActivity activity;

    ChatActivityEmojiListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(Notice friend) {
        // A null content marks the delete key.
        if (friend.getContent() != null) {
            this.activity.inputView.insertText(friend.getContent());
        } else {
            int mCursor = this.activity.inputView.getSelectionStart();
            // At cursor 0 there is nothing to delete.
            if (mCursor > 0) {
                if ((mCursor - 2) >= 0) {
                    // The two chars before the cursor are passed through EmojiManager.toHexEscape.
                    // A deletion happens only when the result contains "--"; otherwise the text is
                    // left alone.
                    String str = EmojiManager.toHexEscape(this.activity.inputView.getText().toString().substring(mCursor - 2, mCursor));
                    if (str.contains("--")) {
                        String[] strs = str.split("--");
                        // The part before the first "--" is parsed as base 16, and values D800 to
                        // DBFF are UTF-16 high surrogates. For example, with the cursor at 5 and a
                        // surrogate pair at 3 and 4, the code deletes 3 to 5 and moves the cursor
                        // to 3.
                        Integer select = Integer.parseInt(strs[0], 16);
                        // 高代理项：删除整个代理对
                        if (0xd800 <= select && select <= 0xdbff) {
                            this.activity.inputView.getText().delete(mCursor - 2, mCursor);
                            this.activity.inputView.setSelection(mCursor - 2);
                        } else {
                            // Any other first value removes only the char before the cursor.
                            this.activity.inputView.getText().delete(mCursor - 1, mCursor);
                            this.activity.inputView.setSelection(mCursor - 1);
                        }
                    }
                } else {
                    // At cursor 1 only one char lies before the cursor, so the code deletes 0 to
                    // 1.
                    this.activity.inputView.getText().delete(mCursor - 1, mCursor);
                    this.activity.inputView.setSelection(mCursor - 1);
                }
            }
        }

    }

    @Override
    public void onItemRange(Notice friend, int range, int position, EmojiGridAdapter adapter, List grids) {

        // Range 0, position 0 is the entry that opens EditMyExpressionActivity for a result under
        // expressionRequest.
        if (range == 0 && position == 0) {//获取收藏表情
            Intent intent = new Intent(this.activity, EditMyExpressionActivity.class);
            this.activity.startActivityForResult(intent, RequestCodes.expressionRequest);
        } else {
            //发送收藏表情
            if (!this.activity.isSending) {
                // The tap is ignored while a send is in progress. Otherwise four Notice fields,
                // comma-joined in this order, go out as message type 5.
                this.activity.sendMessage(friend.getStartTime() + "," + friend.getEndTime() + "," + friend.getProgress() + "," + friend.getPriority(), 5);
            }
        }
    }

}
