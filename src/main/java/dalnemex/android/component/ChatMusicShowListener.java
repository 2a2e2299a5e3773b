package dalnemex.android.component;

/**
 * All four callbacks are empty, so attaching this listener changes nothing.
 */
class ChatMusicShowListener implements com.a.a.b_2 {
    final ChatMusicShowView chatMusicShowView;

    ChatMusicShowListener(ChatMusicShowView chatMusicShowView) {
        this.chatMusicShowView = chatMusicShowView;
    }

    @Override
    public void b(com.a.a.a_2 animation) {
    }

    @Override
    public void d(com.a.a.a_2 animation) {
    }

    @Override
    public void a(com.a.a.a_2 animation) {
    }

    @Override
    public void c(com.a.a.a_2 animation) {
    }
}
