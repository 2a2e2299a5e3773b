/*
 * Main-handler task that publishes TOPIC_SEND_STATE for a successfully sent topic; its status is
 * not changed here.
 */
package app.listener;

import app.notify.NotificationCenter;

import ft.core.entity.tribe.TopicEntity;

class TopicResultTask implements Runnable {

    private final TopicEntity topic;

    TopicResultTask(TopicEntity topic){
        this.topic = topic;
    }

    @Override
    public void run(){
        NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_SEND_STATE, topic);
    }
}
