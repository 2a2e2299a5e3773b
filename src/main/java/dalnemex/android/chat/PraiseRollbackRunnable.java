package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * Failure form of the praise result notification: the same three ids followed by false, with no
 * count, mode or flag.
 */
class PraiseRollbackRunnable
  implements Runnable
{
  final TribeManager owner;
  private final long userId;
  private final long topicId;
  private final long postId;
  
  PraiseRollbackRunnable(TribeManager paramTribeManager, long paramLong1, long paramLong2, long paramLong3)
  {
    this.owner = paramTribeManager;
    this.userId = paramLong1;
    this.topicId = paramLong2;
    this.postId = paramLong3;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.PRAISE_RESULT_NOTIFY, Long.valueOf(this.userId), Long.valueOf(this.topicId), Long.valueOf(this.postId), Boolean.valueOf(false));
  }
}
