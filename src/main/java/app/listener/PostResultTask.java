/*
 * Main-handler task for a finished post. It publishes POST_SEND_STATE, then, when the post's
 * status is 1, publishes its topic's tribe id, local id and post count.
 */
package app.listener;

import app.notify.NotificationCenter;

import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.TopicEntity;

import dalnemex.android.chat.FtCenterController;

class PostResultTask implements Runnable {

    private final PostEntity post;

    PostResultTask(PostEntity post){
        this.post = post;
    }

    @Override
    public void run(){
        NotificationCenter.getInstance().postNotification(NotificationCenter.POST_SEND_STATE, post);

        // The topic is read from the database on the handler's thread; a missing topic skips the
        // count notification.
        if(post.getStatus() == 1){
            // 通知更新帖子数量
            TopicEntity topic = FtCenterController.getInstance().center.getDbCenter().topicDb().searchTopicTId(post.getTopicId());

            if (topic != null) {
                NotificationCenter.getInstance().postNotification(NotificationCenter.POST_COUNT_UPDATE, topic.getTribeId(), topic.getLocalId(), topic.getPostNum());
            }
        }
    }
}
