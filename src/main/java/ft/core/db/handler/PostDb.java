/*
 * Stores and queries tribe posts through FtDbCenter. Each insert builds a typed post entity with
 * the caller's text and media fields. It passes the entity to dbCenter.insertPost with ids, time,
 * status, a content type code, the uid list and the serialized getContentStr(), then returns the
 * entity. The remaining methods forward searches, status updates and deletes.
 */
package ft.core.db.handler;

import ft.bean.file.SimpleImageBean;
import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.post.AudioPostEntity;
import ft.core.entity.tribe.post.ImagePostEntity;
import ft.core.entity.tribe.post.MusicPostEntity;
import ft.core.entity.tribe.post.VedioPostEntity;
import ft.core.entity.tribe.post.VibrationPostEntity;

import java.util.LinkedList;
import java.util.List;

public class PostDb {
  protected FtDbCenter dbCenter;

  public PostDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public ImagePostEntity insertImagePost(long userId, long postId, long topicId, long id, long time, int status,
      List uids, String text, boolean picture, int width, int height, String fileUri) {
    ImagePostEntity entity = new ImagePostEntity();
    // The image list always exists but holds at most one entry. If picture is true, it gets one
    // bean with image id 0 and the given size, for example width 640 and height 480. If picture is
    // false it stays empty, while fileUri is still passed on.
    List<SimpleImageBean> images = new LinkedList<SimpleImageBean>();
    if (picture) {
      SimpleImageBean bean = new SimpleImageBean();
      bean.setHeight(height);
      bean.setImageId(0);
      bean.setWidth(width);
      images.add(bean);
    }
    entity.setText(text);
    entity.setImages(images);
    // Type codes used here: image 2, audio 3, video 4, vibration 6, music 7. Only image, audio and
    // video pass a file location; the others pass null.
    dbCenter
        .insertPost(entity, userId, postId, topicId, id, time, status, 2, uids, entity.getContentStr(),
            fileUri);
    return entity;
  }

  public AudioPostEntity insertAudioPost(long userId, long postId, long topicId, long id, long time, int status,
      List uids, String text, int length, String fileUri) {
    AudioPostEntity entity = new AudioPostEntity();
    entity.setText(text);
    // As with images, the audio and video ids start at 0, and the media is described by its length
    // and fileUri.
    entity.setAudioId(0);
    entity.setMediaLength(length);
    dbCenter
        .insertPost(entity, userId, postId, topicId, id, time, status, 3, uids, entity.getContentStr(),
            fileUri);
    return entity;
  }

  public VedioPostEntity insertVedioPost(long userId, long postId, long topicId, long id, long time, int status,
      List uids, String text, int length, int width, int height, String fileUri) {
    VedioPostEntity entity = new VedioPostEntity();
    entity.setText(text);
    entity.setVedioId(0);
    entity.setMediaLength(length);
    entity.setWidth(width);
    entity.setHeight(height);
    dbCenter
        .insertPost(entity, userId, postId, topicId, id, time, status, 4, uids, entity.getContentStr(),
            fileUri);
    return entity;
  }

  public VibrationPostEntity insertVibrationPost(long userId, long postId, long topicId, long id, long time, int status,
      List uids, String text, String data, int length) {
    VibrationPostEntity entity = new VibrationPostEntity();
    entity.setData(data);
    entity.setMediaLength(length);
    entity.setText(text);
    dbCenter
        .insertPost(entity, userId, postId, topicId, id, time, status, 6, uids, entity.getContentStr(),
            null);
    return entity;
  }

  public MusicPostEntity insertMusicPost(long userId, long postId, long topicId, long id, long time, int status,
      List uids, String text, String data, int length,int musicType) {
    MusicPostEntity entity = new MusicPostEntity();
    entity.setData(data);
    entity.setMediaLength(length);
    entity.setText(text);
    entity.setMusicType(musicType);
    dbCenter
        .insertPost(entity, userId, postId, topicId, id, time, status, 7, uids, entity.getContentStr(),
            null);
    return entity;
  }

  /**
   * Two single-post lookups, each answered by the dbCenter query of the same name.
   */
  public PostEntity searchPostLId(long id) {
    return dbCenter.searchPostLId(id);
  }

  public PostEntity searchPostPId(long id) {
    return dbCenter.searchPostPId(id);
  }

  /**
   * time and num go unchanged to dbCenter.searchPostsTId, which decides the paging and order.
   */
  public List searchPostsTId(long id, long time, int num) {
    return dbCenter.searchPostsTId(id, time, num);
  }

  /**
   * stTime and edTime are the bounds passed to dbCenter.searchPostsBetweenTId.
   */
  public List searchPostsBetweenTId(long id, long stTime, long edTime) {
    return dbCenter.searchPostsBetweenTId(id, stTime, edTime);
  }

  public int updatePostStatusLId(long id, int status) {
    return dbCenter.updatePostStatusLId(id, status);
  }

  public int updatePostStatusPId(long id, int status) {
    return dbCenter.updatePostStatusPId(id, status);
  }

  public int deletePostLId(long id) {
    return dbCenter.deletePostLId(id);
  }

}
