package dalnemex.android.chat;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;
import ft.bean.file.SimpleImageBean;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.file.FtFileCenter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dalnemex.android.application.MyApplication;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.tool.ImageUtil;

import wv.common.number.Int2;

/**
 * Runs on its own thread. It scales every chosen image, stores the topic, starts the upload, then
 * hands the entity to the main handler.
 */
class SendImageTopicRunnable
  implements Runnable
{
  final TribeManager owner;
  private final ArrayList<MenuEntry> images;
  private final long userId;
  private final long tribeId;
  private final long topicId;
  private final int type;
  private final String title;
  private final List tags;
  private final String text;
  
  SendImageTopicRunnable(TribeManager paramTribeManager, ArrayList<MenuEntry> paramArrayList, long paramLong1, long paramLong2, long paramLong3, int paramInt, String paramString1, List paramList, String paramString2)
  {
    this.owner = paramTribeManager;
    this.images = paramArrayList;
    this.userId = paramLong1;
    this.tribeId = paramLong2;
    this.topicId = paramLong3;
    this.type = paramInt;
    this.title = paramString1;
    this.tags = paramList;
    this.text = paramString2;
  }
  
  @Override
  public void run()
  {
    // One file name is shared by all images, and the loop index tells their files apart; the third
    // image, for example, uses index 2.
    String str = FtFileCenter.createFileName();
    FtFileCenter localFtFileCenter = FtCenterController.getInstance().center.getFileCenter();
    List localFiles = new LinkedList();
    List localImageBeans = new LinkedList();
    int i = 0;
    while (i < this.images.size())
    {
      MenuEntry localMenuEntry = (MenuEntry)this.images.get(i);
      // crop removes the file scheme from the entry name, leaving a plain path for the source
      // image.
      String str2 = ImageDownloader.Scheme.FILE.crop(localMenuEntry.getName());
      File localFile = localFtFileCenter.getTribeImageFile(str, i, ImageBean.ImageType.SOURCE);
      ImageUtil.scaleImage(localFile, new File(str2), (int)ImageUtil.MAX_WIDTH, (int)ImageUtil.MAX_HEIGHT, ImageUtil.QUALITY);
      localFiles.add(localFile);
      // Dimensions are read from the scaled copy, so the stored sizes match the files that are
      // uploaded.
      Int2 localInt2 = ImageUtil.getImageDimensions(localFile.getAbsolutePath());
      localImageBeans.add(new SimpleImageBean(0L, localInt2.x, localInt2.y));
      i += 1;
    }
    // localImageBeans and localFiles keep the same order as images. An empty images list stores a
    // topic with no images.
    ImageTopicEntity localImageTopicEntity = FtCenterController.getInstance().center.getDbCenter().topicDb().insertImageTopic(this.userId, this.tribeId, this.topicId, this.type, this.title, this.tags, this.text, localImageBeans, str);
    FtCenterController.getInstance().center.getTaskCenter().tribe().sendImageTopic(localImageTopicEntity.getLocalId(), localImageTopicEntity.getTribeId(), localImageTopicEntity.getTitle(), this.tribeId, this.topicId, localImageTopicEntity.getIsAnonymous(), this.tags, localImageTopicEntity.getText(), localFiles, null, 5);
    // The entity is handed to the main thread only after the upload has been started.
    MyApplication.getMainHandler().post(new TopicPostedRunnable(this, this.userId, localImageTopicEntity));
  }
}
