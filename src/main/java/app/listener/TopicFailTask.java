/*
 * Main-handler task that publishes TOPIC_SEND_STATE for a topic whose status TribeListener has
 * already set to -1.
 */
package app.listener;

import app.notify.NotificationCenter;

import ft.core.entity.tribe.TopicEntity;

class TopicFailTask implements Runnable {

    private final TopicEntity topic;

    TopicFailTask(TopicEntity topic){
        this.topic = topic;
    }

    @Override
    public void run(){
        NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_SEND_STATE, topic);
    }
}
