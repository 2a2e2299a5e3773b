/*
 * Supplies the category 1 emoji pages with an EmojiSelectListener that adds no handling of its
 * own.
 */
package dalnemex.android.chat;

import dalnemex.android.adapter.EmojiSelectListener;

class EmojiGridCallback implements EmojiSelectListener {
    final EmojiPanelFactory outer;
    EmojiGridCallback(EmojiPanelFactory outer) {
        this.outer=outer;
    }
}
