/*
 * Main-handler task that publishes POST_SEND_STATE for a post whose status TribeListener has
 * already set to -1.
 */
package app.listener;

import app.notify.NotificationCenter;

import ft.core.entity.tribe.PostEntity;

class PostFailTask implements Runnable {

    private final PostEntity post;

    PostFailTask(PostEntity post){
        this.post = post;
    }

    @Override
    public void run(){
        NotificationCenter.getInstance().postNotification(NotificationCenter.POST_SEND_STATE, post);
    }
}
