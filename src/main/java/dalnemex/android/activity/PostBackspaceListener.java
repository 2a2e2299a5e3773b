/*
 * Handles picks from the emoji panel for whichever field had the last touch. fromTopic true
 * targets the title editor and false the content editor. A notice with content inserts that text
 * at the cursor. A notice without content acts as backspace: it deletes a whole surrogate pair
 * when the char two places back is a high surrogate, and one char otherwise. Range picks are
 * ignored.
 */
package dalnemex.android.activity;

import java.util.List;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.component.ExpressionSelectCallback;
import dalnemex.android.model.Notice;
import dalnemex.android.tool.EmojiManager;

class PostBackspaceListener implements ExpressionSelectCallback {
    final PostActivity activity;

    PostBackspaceListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(Notice notice) {
        int start;
        String hexValue;
        String[] splitted;
        Integer asciiValue;
        // fromTopic is set true by PostFocusTouchListener and false by PostEditTouchListener.
        if (activity.fromTopic) {
            start = activity.titleEdit.getSelectionStart();
            if (notice.getContent() != null) {
                activity.titleEdit.getText().insert(start, notice.getContent());
            } else if (start > 0) {
                if (start - 2 >= 0) {
                    // Check whether the two chars before the cursor start with a high surrogate
                    hexValue = EmojiManager.toHexEscape(activity.titleEdit.getText().toString().substring(start - 2,
                            start));
                    // Without "--" in the escape, nothing is deleted. Otherwise the first part is
                    // read as hex. A high surrogate deletes the whole pair (two chars), and
                    // any other value deletes one char. The bounds are inclusive, so exactly
                    // 0xD800 or 0xDBFF deletes the pair.
                    if (hexValue.contains("--")) {
                        splitted = hexValue.split("--");
                        // Integer.parseInt throws NumberFormatException if that first part is not
                        // valid hex.
                        asciiValue = Integer.parseInt(splitted[0], 16);
                        // Check if within the range:[0xD800~0xDBFF]
                        if (0xD800 <= asciiValue && asciiValue <= 0xDBFF) {
                            // Both chars of the pair go, so no lone low surrogate is left behind,
                            // and the cursor moves back two.
                            activity.titleEdit.getText().delete(start - 2, start);
                            activity.titleEdit.setSelection(start - 2);
                        } else {
                            activity.titleEdit.getText().delete(start - 1, start);
                            activity.titleEdit.setSelection(start - 1);
                        }
                    }
                } else {
                    // With the cursor at 1 there is no pair to test, so the single char before it
                    // is deleted.
                    activity.titleEdit.getText().delete(start - 1, start);
                    activity.titleEdit.setSelection(start - 1);
                }
            }
        } else {
            // The content editor path repeats the title path above, acting on contentEdit.
            start = activity.contentEdit.getSelectionStart();
            if (notice.getContent() != null) {
                activity.contentEdit.getText().insert(start, notice.getContent());
            } else if (start > 0) {
                if (start - 2 >= 0) {
                    hexValue = EmojiManager.toHexEscape(activity.contentEdit.getText().toString().substring(start - 2,
                            start));
                    if (hexValue.contains("--")) {
                        splitted = hexValue.split("--");
                        asciiValue = Integer.parseInt(splitted[0], 16);
                        if (0xD800 <= asciiValue && asciiValue <= 0xDBFF) {
                            activity.contentEdit.getText().delete(start - 2, start);
                            activity.contentEdit.setSelection(start - 2);
                        } else {
                            activity.contentEdit.getText().delete(start - 1, start);
                            activity.contentEdit.setSelection(start - 1);
                        }
                    }
                } else {
                    activity.contentEdit.getText().delete(start - 1, start);
                    activity.contentEdit.setSelection(start - 1);
                }
            }
        }
    }

    /**
     * Range selections do nothing in this callback.
     */
    @Override
    public void onItemRange(Notice notice, int i, int j, EmojiGridAdapter emojiGridAdapter,
                            List imageViewList) {
    }
}
