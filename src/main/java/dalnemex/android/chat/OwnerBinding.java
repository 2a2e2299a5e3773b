/*
 * Implements EmojiSelectListener while keeping the EmojiPanelFactory it was built with.
 */
package dalnemex.android.chat;

import dalnemex.android.adapter.EmojiSelectListener;

class OwnerBinding implements EmojiSelectListener{
    final EmojiPanelFactory factory;

    OwnerBinding(EmojiPanelFactory emojipanelfactory) {
        factory = emojipanelfactory;
    }
}
