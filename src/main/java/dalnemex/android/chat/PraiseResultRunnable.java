package dalnemex.android.chat;

import app.notify.NotificationCenter;

/**
 * Success form of the praise result: three ids, true, the stored praise count, then mode and flag.
 * PraiseRollbackRunnable posts the same notification with false after the ids.
 */
class PraiseResultRunnable
  implements Runnable
{
  final TribeManager owner;
  private final long userId;
  private final long topicId;
  private final long postId;
  private final int praiseNum;
  private final int mode;
  private final int flag;
  
  PraiseResultRunnable(TribeManager paramTribeManager, long paramLong1, long paramLong2, long paramLong3, int paramInt1, int paramInt2, int paramInt3)
  {
    this.owner = paramTribeManager;
    this.userId = paramLong1;
    this.topicId = paramLong2;
    this.postId = paramLong3;
    this.praiseNum = paramInt1;
    this.mode = paramInt2;
    this.flag = paramInt3;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.PRAISE_RESULT_NOTIFY, Long.valueOf(this.userId), Long.valueOf(this.topicId), Long.valueOf(this.postId), Boolean.valueOf(true), Integer.valueOf(this.praiseNum), Integer.valueOf(this.mode), Integer.valueOf(this.flag));
  }
}
