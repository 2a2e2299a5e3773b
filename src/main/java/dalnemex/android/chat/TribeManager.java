package dalnemex.android.chat;

import android.graphics.BitmapFactory;

import ft.bean.file.ImageBean;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.PraiseEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.post.ImagePostEntity;
import ft.core.entity.tribe.post.PostBuilder;
import ft.core.file.FtFileCenter;
import ft.core.task.JsonHttpTask;
import ft.core.task.tribe.SendPostTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalnemex.android.application.MyApplication;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageUtil;

/**
 * Entry point for tribe topics, posts and praises. Outcomes reach listeners only through runnables
 * posted to the main handler.
 */
public class TribeManager
{
  public static void clearDynamicUnread()
  {
    int i = FtCenterController.getInstance().center.getDbCenter().getInfo().getDynamicUnReadCount();
    FtCenterController.getInstance().center.getDbCenter().infoDb().setMailUnReadCount(0, false);
    postUnreadCounts(i, 0);
  }
  
  public static void clearMailUnread()
  {
    int i = FtCenterController.getInstance().center.getDbCenter().getInfo().getMailUnReadCount();
    FtCenterController.getInstance().center.getDbCenter().infoDb().setDynamicUnReadCount(0, false);
    postUnreadCounts(0, i);
  }
  
  public static TribeManager instance()
  {
    return InstanceHolder.instance;
  }
  
  /**
   * Reposts both stored counts unchanged, dynamic count first, then mail count.
   */
  public static void notifyUnreadCounts()
  {
    postUnreadCounts(FtCenterController.getInstance().center.getDbCenter().getInfo().getDynamicUnReadCount(), FtCenterController.getInstance().center.getDbCenter().getInfo().getMailUnReadCount());
  }
  
  /**
   * Callers may be on any thread; the notification itself is always posted on the main handler.
   */
  public static void postUnreadCounts(int paramInt1, int paramInt2)
  {
    MyApplication.getMainHandler().post(new UnreadCountRunnable(paramInt1, paramInt2));
  }
  
  /**
   * Returns before the topic exists, because scaling and the insert run on a new thread. The
   * argument order is reshuffled: paramLong3 becomes the user id, and paramLong1 and paramLong2
   * become the tribe and topic ids.
   */
  public void createImageTopic(String paramString1, String paramString2, ArrayList<MenuEntry> paramArrayList, List paramList, long paramLong1, long paramLong2, int paramInt, long paramLong3)
  {
    new Thread(new SendImageTopicRunnable(this, paramArrayList, paramLong3, paramLong1, paramLong2, paramInt, paramString1, paramList, paramString2)).start();
  }
  
  /**
   * Stores the post locally before sending it, so the row exists even if the send fails. Without
   * an image, width and height stay 0 and the file name stays null.
   */
  public ImagePostEntity createImagePost(String paramString1, String paramString2, long paramLong1, long paramLong2, long paramLong3, long paramLong4, long paramLong5, int paramInt)
  {
    boolean bool = false;
    String str = null;
    File localFile = null;
    int i = 0;
    int j = 0;
    // the image is optional; without one the post is sent as text only
    if (paramString2 != null)
    {
      bool = true;
      str = FtFileCenter.createFileName();
      localFile = FtCenterController.getInstance().center.getFileCenter().getTribeImageFile(str, 0, ImageBean.ImageType.SOURCE);
      // The size is read from the compressed file, so the stored width and height are those of the
      // compressed copy.
      ImageUtil.compressImage(paramString2, localFile, (int)ImageUtil.THUMB_SIZE, ImageUtil.QUALITY);
      BitmapFactory.Options localOptions = ImageUtil.getBitmapOptions(localFile.getPath());
      i = localOptions.outWidth;
      j = localOptions.outHeight;
    }
    ImagePostEntity localImagePostEntity = FtCenterController.getInstance().center.getDbCenter().postDb().insertImagePost(paramLong1, paramLong2, paramLong3, paramLong4, paramLong5, 0, null, paramString1, bool, i, j, str);
    // This first send passes no callback, unlike resendImagePost, so no SendPostCallback sees its
    // outcome.
    FtCenterController.getInstance().center.getTaskCenter().tribe().sendImagePost(localImagePostEntity.getLocalId(), localImagePostEntity.getTopicId(), localImagePostEntity.getToPostId(), paramLong3, paramLong4, paramLong5, localImagePostEntity.getIsAnonymous(), localImagePostEntity.getText(), null, localFile, null, paramInt);
    return localImagePostEntity;
  }
  
  /**
   * Deletes by local id; an unknown id does nothing. Status -1 and 0 posts are removed locally at
   * once. Status 1 posts are removed only through the server. Any other status keeps the post row.
   */
  public void deletePost(long paramLong)
  {
    PostEntity localPostEntity = FtCenterController.getInstance().center.getDbCenter().postDb().searchPostLId(paramLong);
    if (localPostEntity == null) {
      return;
    }
    int i = localPostEntity.getStatus();
    // The mail entry is deleted before the status check, so it is gone whichever branch follows.
    FtCenterController.getInstance().center.getDbCenter().mailDb().deleteMail(paramLong);
    JsonHttpTask localJsonHttpTask;
    if (i == -1)
    {
      FtCenterController.getInstance().center.getDbCenter().postDb().deletePostLId(paramLong);
      postPostDeleted(localPostEntity.getTribeId(), localPostEntity.getTopicId(), paramLong);
      return;
    }
    if (i == 0)
    {
      // the post is still being sent: stop its task first
      localJsonHttpTask = FtCenterController.getInstance().center.getTask(SendPostTask.TYPE + paramLong);
      if (localJsonHttpTask != null)
      {
        localJsonHttpTask.interrupt();
        FtCenterController.getInstance().center.removeTask(localJsonHttpTask);
      }
      FtCenterController.getInstance().center.getDbCenter().postDb().deletePostLId(paramLong);
      postPostDeleted(localPostEntity.getTribeId(), localPostEntity.getTopicId(), paramLong);
      return;
    }
    if (i == 1)
    {
      // The post already exists on the server. The local row is left to DeletePostCallback, which
      // receives the entity and the local id.
      FtCenterController.getInstance().center.getTaskCenter().tribe().deletePost(localPostEntity.getTopicId(), localPostEntity.getPostId(), new DeletePostCallback(this, localPostEntity, paramLong), 0);
      return;
    }
  }
  
  public void deleteTopic(long paramLong1, long paramLong2, long paramLong3)
  {
    // paramLong3 goes only to the callback, not into the request.
    FtCenterController.getInstance().center.getTaskCenter().tribe().deleteTopic(paramLong1, paramLong2, new DeleteTopicCallback(this, paramLong3), 0);
  }
  
  /**
   * Fetches posts newer than the topic's last post time. The topic must already be stored locally,
   * because its lookup result is used without a null check.
   */
  public void loadPosts(long paramLong, int paramInt)
  {
    TopicEntity localTopicEntity = FtCenterController.getInstance().center.getDbCenter().topicDb().searchTopicTId(paramLong);
    FtCenterController.getInstance().center.getTaskCenter().tribe().getPosts(paramLong, localTopicEntity.getLastPostTime(), paramInt, new GetPostsCallback(this));
  }
  
  /**
   * Only paramLong3 and the topic's last praise time reach the request. The other two ids are kept
   * for GetPraisesCallback.
   */
  public void loadPraises(long paramLong1, long paramLong2, TopicEntity paramTopicEntity, long paramLong3)
  {
    FtCenterController.getInstance().center.getTaskCenter().tribe().getPraises(paramLong3, paramTopicEntity.getLastPraiseTime(), new GetPraisesCallback(this, paramLong1, paramLong2));
  }
  
  /**
   * The praise row and the +1 count are stored and announced before any server reply, and the send
   * has no callback.
   */
  public void praise(long paramLong1, long paramLong2, long paramLong3)
  {
    PraiseEntity localPraiseEntity = FtCenterController.getInstance().center.getDbCenter().praiseDb().insertPraise(paramLong2, paramLong3);
    FtCenterController.getInstance().center.getDbCenter().topicDb().updatePraiseNum(paramLong2, 1, true);
    FtCenterController.getInstance().center.getTaskCenter().tribe().praise(localPraiseEntity.getLocalId(), paramLong2, paramLong3, null, -1);
    // This must run after updatePraiseNum, because postPraiseUpdate reads the count back from the
    // database.
    postPraiseUpdate(paramLong3, paramLong1, paramLong2, 0, 1);
  }
  
  protected void postLoadError(long paramLong, String paramString)
  {
    MyApplication.getMainHandler().post(new ToastPostErrorRunnable(this, paramLong, paramString));
  }
  
  protected void postPostDeleted(long paramLong1, long paramLong2, long paramLong3)
  {
    MyApplication.getMainHandler().post(new ConfirmStateRunnable(this, paramLong1, paramLong2, paramLong3));
  }
  
  protected void postPostError(long paramLong1, long paramLong2, String paramString)
  {
    MyApplication.getMainHandler().post(new ShowMessageWithIdsRunnable(this, paramLong1, paramLong2, paramString));
  }
  
  protected void postPraiseError(long paramLong1, long paramLong2, long paramLong3, String paramString)
  {
    MyApplication.getMainHandler().post(new PraiseRollbackRunnable(this, paramLong1, paramLong2, paramLong3));
  }
  
  protected void postPraiseUpdate(long paramLong1, long paramLong2, long paramLong3, int paramInt1, int paramInt2)
  {
    // paramLong3 is looked up as a topic id and must exist locally. The count sent is whatever is
    // stored at call time.
    int i = FtCenterController.getInstance().center.getDbCenter().topicDb().searchTopicTId(paramLong3).getPraiseNum();
    MyApplication.getMainHandler().post(new PraiseResultRunnable(this, paramLong1, paramLong2, paramLong3, i, paramInt1, paramInt2));
  }
  
  protected void postSendError(String paramString)
  {
    MyApplication.getMainHandler().post(new SendErrorRunnable(this, paramString));
  }
  
  final void postSendSuccess(long paramLong)
  {
    MyApplication.getMainHandler().post(new SendSuccessRunnable(this, paramLong));
  }
  
  protected void postTopicCreated(long paramLong)
  {
    MyApplication.getMainHandler().post(new TopicViewedRunnable(this, paramLong));
  }
  
  final void postTopicDeleted(long paramLong1, long paramLong2)
  {
    MyApplication.getMainHandler().post(new TribeStateRunnable(this, paramLong1, paramLong2));
  }
  
  final void postTopicError(String paramString, long paramLong)
  {
    MyApplication.getMainHandler().post(new ShowMessageRunnable(this, paramLong, paramString));
  }
  
  /**
   * Resends a stored post by local id, this time with a SendPostCallback. An unknown id, or a post
   * that is not an image post, does nothing.
   */
  public void resendImagePost(long paramLong1, int paramInt, long paramLong2, long paramLong3, long paramLong4)
  {
    PostEntity localPostEntity = FtCenterController.getInstance().center.getDbCenter().postDb().searchPostLId(paramLong1);
    if (localPostEntity == null) {
      return;
    }
    switch (localPostEntity.getContentType())
    {
    // only image posts (content type 2) are resent
    case 2: 
      ImagePostEntity localImagePostEntity = (ImagePostEntity)PostBuilder.build(localPostEntity);
      // The source file is attached only if the post lists at least one image; otherwise it is
      // resent with no file.
      File localFile = (localImagePostEntity.getImages() != null) && (localImagePostEntity.getImages().size() != 0) ? FtCenterController.getInstance().center.getFileCenter().getTribeImageFile(localImagePostEntity.getFileName(), 0, ImageBean.ImageType.SOURCE) : null;
      FtCenterController.getInstance().center.getTaskCenter().tribe().sendImagePost(localImagePostEntity.getLocalId(), localImagePostEntity.getTopicId(), localImagePostEntity.getToPostId(), paramLong2, paramLong3, paramLong4, localImagePostEntity.getIsAnonymous(), localImagePostEntity.getText(), null, localFile, new SendPostCallback(this), paramInt);
      break;
    default: 
      break;
    }
  }
}
