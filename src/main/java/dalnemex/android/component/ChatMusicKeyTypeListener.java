/*
 * Forwards each key-type value it receives to the pianoView of the ChatMusicView given at
 * construction, through setKeyType.
 */
package dalnemex.android.component;

class ChatMusicKeyTypeListener implements KeyTypeListener {
    final ChatMusicView chatMusicView;

    ChatMusicKeyTypeListener(ChatMusicView chatMusicView) {
        this.chatMusicView = chatMusicView;
    }

    @Override
    public void onKeyType(int keyType) {
        this.chatMusicView.pianoView.setKeyType(keyType);
    }
}
