/*
 * Feeds taps from the expression picker into the reply input of the post detail screen. An item
 * with content is inserted; an item without content acts as backspace. The backspace removes two
 * chars when the first of them is a high surrogate, so a supplementary emoji goes as one unit.
 */
package dalnemex.android.activity;

import java.util.List;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.component.ExpressionSelectCallback;
import dalnemex.android.model.Notice;
import dalnemex.android.tool.EmojiManager;

class PostDetailEmojiDeleteListener implements ExpressionSelectCallback {
	final PostDetailActivity activity;

	PostDetailEmojiDeleteListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Press one item and insert into reply, or press delete button for remove
	 * one word or emoji
	 */
	@Override
	public void onItem(Notice item) {
		if (item.getContent() != null) {
			activity.inputView.insertText(item.getContent());
		} else {
			int index = activity.inputView.getSelectionStart();
			if (index > 0) {
				if (index - 2 >= 0) {
					// The two chars before the cursor are hex-escaped. The part before the first
					// "--" is parsed in base 16 and tested against the high-surrogate range.
					String text = EmojiManager.toHexEscape(activity.inputView.getText()
							.toString().substring(index - 2, index));
					// When the escape holds no "--", nothing is deleted.
					if (text.contains("--")) {
						Integer integer = Integer.parseInt(text.split("--")[0],
								16);
						// a high surrogate means the emoji takes two chars
						if (integer >= 0xD800 && integer <= 0xDBFF) {
							activity.inputView.getText().delete(index - 2, index);
							activity.inputView.setSelection(index - 2);
						} else {
							activity.inputView.getText().delete(index - 1, index);
							activity.inputView.setSelection(index - 1);
						}
					}
				} else {
					// With the cursor at 1 only one char lies before it, so the delete covers just
					// range 0 to 1.
					activity.inputView.getText().delete(index - 1, index);
					activity.inputView.setSelection(index - 1);
				}
			}
		}
	}

	/**
	 * Range selection is not used by this screen, so this stays empty.
	 */
	@Override
	public void onItemRange(Notice item, int start, int end, EmojiGridAdapter adapter, List selected) {
	}
}
