package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.tribe.TopicEntity;

/**
 * Posts success for the topic first, then its post count if the topic is stored. A missing topic
 * still gets the first notification.
 */
class TopicViewedRunnable
  implements Runnable
{
  final TribeManager owner;
  private final long topicId;
  
  TopicViewedRunnable(TribeManager paramTribeManager, long paramLong)
  {
    this.owner = paramTribeManager;
    this.topicId = paramLong;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_VIEWED_NOTIFY, Long.valueOf(this.topicId), Boolean.valueOf(true));
    TopicEntity localTopicEntity = FtCenterController.getInstance().center.getDbCenter().topicDb().searchTopicTId(this.topicId);
    if (localTopicEntity != null) {
      // Keyed by the tribe id and the topic's local id, not by the id the runnable was given.
      NotificationCenter.getInstance().postNotification(NotificationCenter.TOPIC_COUNT_NOTIFY, Long.valueOf(localTopicEntity.getTribeId()), Long.valueOf(localTopicEntity.getLocalId()), Integer.valueOf(localTopicEntity.getPostNum()));
    }
  }
}
