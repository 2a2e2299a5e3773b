/*
 * Animator listener held against a ChatMusicShowView; all four lifecycle callbacks (start, repeat,
 * end, cancel) are empty, so attaching it to an animation changes nothing and only satisfies the
 * AnimatorListener interface.
 */
package dalnemex.android.component;

class ChatMusicShowListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final ChatMusicShowView chatMusicShowView;

    ChatMusicShowListener(ChatMusicShowView chatMusicShowView) {
        this.chatMusicShowView = chatMusicShowView;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }
}
