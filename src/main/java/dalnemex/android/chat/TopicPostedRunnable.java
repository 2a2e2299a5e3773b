package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.tribe.topic.ImageTopicEntity;

/**
 * Announces a newly stored image topic on the main thread, with the user id and the entity itself.
 */
class TopicPostedRunnable
  implements Runnable
{
  final SendImageTopicRunnable owner;
  private final long userId;
  private final ImageTopicEntity entity;
  
  TopicPostedRunnable(SendImageTopicRunnable paramSendImageTopicRunnable, long paramLong, ImageTopicEntity paramImageTopicEntity)
  {
    this.owner = paramSendImageTopicRunnable;
    this.userId = paramLong;
    this.entity = paramImageTopicEntity;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_POSTED_NOTIFY, Long.valueOf(this.userId), this.entity);
  }
}
