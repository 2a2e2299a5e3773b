/*
 * Stores, queries and updates tribe topics through FtDbCenter. Each insert builds a typed topic
 * entity and passes it to dbCenter.insertTopic with ids, status, desc, airTypes, a content type
 * code and the serialized getContentStr(), then returns the entity. Counters, status changes and
 * deletes forward to dbCenter methods whose names often differ from those here, so check the
 * callee before changing one.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.topic.AudioTopicEntity;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.entity.tribe.topic.MusicTopicEntity;
import ft.core.entity.tribe.topic.VedioTopicEntity;
import ft.core.entity.tribe.topic.VibrationTopicEntity;

import java.util.List;

public class TopicDb {
  protected FtDbCenter dbCenter;

  public TopicDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public ImageTopicEntity insertImageTopic(long uId, long gId, long id, int status, String desc, List airTypes,
      String text, List imageIds, String src) {
    ImageTopicEntity entity = new ImageTopicEntity();
    entity.setText(text);
    // Unlike PostDb, the caller's imageIds list is set directly as the images, with no wrapping
    // beans.
    entity.setImages(imageIds);
    dbCenter
        .insertTopic(entity, uId, gId, id, status, desc, airTypes, 2, entity.getContentStr(), src);
    return entity;
  }

  public AudioTopicEntity insertAudioTopic(long uId, long gId, long id, int status, String desc, List airTypes,
      String text, int length, String src) {
    AudioTopicEntity entity = new AudioTopicEntity();
    entity.setText(text);
    // The audio and video ids start at 0, with the media described by its length, size and src.
    entity.setAudioId(0l);
    entity.setMediaLength(length);
    dbCenter
        .insertTopic(entity, uId, gId, id, status, desc, airTypes, 3, entity.getContentStr(), src);
    return entity;
  }

  public VedioTopicEntity insertVedioTopic(long uId, long gId, long id, int status, String desc, List airTypes,
      String text, int length, int width, int height, String src) {
    VedioTopicEntity entity = new VedioTopicEntity();
    entity.setText(text);
    entity.setVedioId(0l);
    entity.setMediaLength(length);
    entity.setWidth(width);
    entity.setHeight(height);
    dbCenter
        .insertTopic(entity, uId, gId, id, status, desc, airTypes, 4, entity.getContentStr(), src);
    return entity;
  }

  public VibrationTopicEntity insertVibrationTopic(long uId, long gId, long id, int status, String desc, List airTypes,
      String text, String data, int length) {
    VibrationTopicEntity entity = new VibrationTopicEntity();
    entity.setData(data);
    entity.setMediaLength(length);
    entity.setText(text);
    dbCenter
        .insertTopic(entity, uId, gId, id, status, desc, airTypes, 6, entity.getContentStr(), null);
    return entity;
  }

  public MusicTopicEntity insertMusicTopic(long uId, long gId, long id, int status, String desc, List airTypes,
      String text, String data, int length,int musicType) {
    MusicTopicEntity entity = new MusicTopicEntity();
    entity.setData(data);
    entity.setMediaLength(length);
    entity.setText(text);
    entity.setMusicType(musicType);
    dbCenter
        .insertTopic(entity, uId, gId, id, status, desc, airTypes, 7, entity.getContentStr(), null);
    return entity;
  }


  public TopicEntity searchTopicTId(long id) {
    return dbCenter.searchTopicTId(id);
  }

  public TopicEntity searchTopicLId(long id) {
    return dbCenter.searchTopicLId(id);
  }

  /**
   * 搜索指定广场的动态信息
   * @param trId 广场
   * @param time 时间戳
   * @param num 数量
   */
  public List searchTopicsTrId(long trId, long time, int num) {
    return dbCenter.searchTopicsTrId(trId, time, num);
  }

  public List searchFTopics(long uId, int num) {
    // num limits the results for uId; dbCenter.searchFTopics decides which topics are chosen and
    // in what order.
    return dbCenter.searchFTopics(uId, num);
  }

  public List searchFailTopics() {
    return dbCenter.searchFailTopics();
  }

  public List searchTopicsBetweenTrId(long trId, long stTime, long edTime) {
    // Forwards to dbCenter.searchTopicsBetween, which has no TrId suffix; stTime and edTime are
    // the bounds.
    return dbCenter.searchTopicsBetween(trId, stTime, edTime);
  }

  public List searchFTopicsBetween(long uId, long stTime) {
    return dbCenter.searchFTopicsBetween(uId, stTime);
  }

  public int updatePraiseNum(long id, int praiseNum, boolean add) {
    // praiseNum and add go to dbCenter.updateTopicPraiseNum, and updatePostNum below works the
    // same way for the post count.
    return dbCenter.updateTopicPraiseNum(id, praiseNum, add);
  }

  public int updatePostNum(long id, int postNum, boolean add) {
    return dbCenter.updateTopicPostNum(id, postNum, add);
  }

  public int deleteTopicLId(long id) {
    // Forwards to dbCenter.deleteFailTopicLId.
    return dbCenter.deleteFailTopicLId(id);
  }

  public int deleteTopicTId(long id){
    // No row is removed here. Instead, updateTopicTId sets the topic's status to -2, so the record
    // stays stored with that status.
    return dbCenter.updateTopicTId(id,-2);
  }

  public int updateFailTopicStatusLId(long id,int status){
    // Forwards to dbCenter.updateTopicLId, which sets the given status on the topic found by this
    // id.
    return dbCenter.updateTopicLId(id, status);
  }

}
