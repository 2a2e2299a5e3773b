/*
 * Stores and queries chat records through the shared FtDbCenter. Each insert method builds a typed
 * content entity and fills the fields the caller supplies. It then hands the entity to
 * dbCenter.insertChat with the sender, receiver, group, chat id, a numeric content type and the
 * entity's getContentStr() serialization, and returns that same entity. The other methods pass
 * search, delete and update calls through unchanged.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.content.AudioChatEntity;
import ft.core.entity.chat.content.EmojiChatEntity;
import ft.core.entity.chat.content.ImageChatEntity;
import ft.core.entity.chat.content.LocalChatEntity;
import ft.core.entity.chat.content.LocationChatEntity;
import ft.core.entity.chat.content.MusicChatEntity;
import ft.core.entity.chat.content.TextChatEntity;
import ft.core.entity.chat.content.VedioChatEntity;
import ft.core.entity.chat.content.VibrationChatEntity;

import java.util.List;

public class ChatDb {
  /**
   * Set once by the constructor and used by every method; all handlers built on the same
   * FtDbCenter share its storage.
   */
  protected FtDbCenter dbCenter;

  public ChatDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  /**
   *
   * @param userId 发送者Id
   * @param receiverId 接收者Id
   * @param groupId 群Id
   * @param chatId 聊天Id
   * @param text 文本内容
   * @param relateUid 聊天相关用户
   * @return 文本消息实体
   */
  public TextChatEntity insertTextChat(long userId, long receiverId, long groupId, long chatId, String text,
    String relateUid) {
    TextChatEntity entity = new TextChatEntity();
    // The text is stored twice: inside the content entity and again as the ninth insertChat
    // argument. Every other insert passes null in that slot.
    entity.setContentText(text);
    entity.setRelateUids(relateUid);
    // Type codes used in this class: text 1, image 2, audio 3, video 4, emoji 5, vibration 6,
    // music 7 and location 51. insertLocalChat takes its type from the caller.
    dbCenter
        .insertChat(entity, userId, receiverId, 0, groupId, chatId, 1, entity.getContentStr(), text, null);
    return entity;
  }

  public ImageChatEntity insertImageChat(long userId, long receiverId, long groupId, long chatId, int width,
      int height, String fileUri) {
    ImageChatEntity entity = new ImageChatEntity();
    // The image id starts at 0. At insert time the picture is described only by its width, its
    // height and the fileUri passed as the last argument.
    entity.setImageId(0);
    entity.setWidth(width);
    entity.setHeight(height);
    // The last insertChat argument carries the local file. Image, audio and video pass fileUri
    // there, and location passes imagePath. Emoji, vibration, music and local chats pass null.
    dbCenter.insertChat(entity, userId, receiverId, 0, groupId, chatId, 2,
        entity.getContentStr(), null, fileUri);
    return entity;
  }

  public AudioChatEntity insertAudioChat(long userId, long receiverId, long groupId, long chatId, int length,
      String fileUri) {
    AudioChatEntity entity = new AudioChatEntity();
    entity.setMediaLength(length);
    // As with images, the audio id is 0 at insert, and the clip is described by its length and
    // fileUri.
    entity.setAudioId(0);
    dbCenter.insertChat(entity, userId, receiverId, 0, groupId, chatId, 3,
        entity.getContentStr(), null, fileUri);
    return entity;
  }

  public VedioChatEntity insertVedioChat(long userId, long receiverId, long groupId, long chatId, int length, int width,
      int height, String fileUri) {
    VedioChatEntity entity = new VedioChatEntity();
    entity.setMediaLength(length);
    // Video combines the audio-style length with the image-style width and height, and its id is
    // also 0 at insert.
    entity.setVedioId(0);
    entity.setWidth(width);
    entity.setHeight(height);
    dbCenter.insertChat(entity, userId, receiverId, 0, groupId, chatId, 4,
        entity.getContentStr(), null, fileUri);
    return entity;
  }

  public EmojiChatEntity insertEmojiChat(long userId, long receiveId, long groupId, long chatId, long imageId,
      long pckageId, int width, int height) {
    EmojiChatEntity entity = new EmojiChatEntity();
    // Emoji content names an existing image and package by id. No file path is stored for it.
    entity.setImageId(imageId);
    entity.setPackageId(pckageId);
    entity.setWidth(width);
    entity.setHeight(height);
    dbCenter
        .insertChat(entity, userId, receiveId, 0, groupId, chatId, 5, entity.getContentStr(), null, null);
    return entity;
  }

  public VibrationChatEntity insertVibrationChat(long userId, long receiverId, long groupId, long chatId, String data,
      int length) {
    VibrationChatEntity entity = new VibrationChatEntity();
    // The vibration pattern travels as a string inside the serialized content, with its length
    // alongside.
    entity.setData(data);
    entity.setMediaLength(length);
    dbCenter.insertChat(entity, userId, receiverId, 0, groupId, chatId,
        6, entity.getContentStr(), null, null);
    return entity;
  }

  public MusicChatEntity insertMusicChat(long userId, long receiverId, long groupId, long chatId, String data,
      int musicType, int length) {
    MusicChatEntity entity = new MusicChatEntity();
    entity.setData(data);
    entity.setMusicType(musicType);
    entity.setMediaLength(length);
    dbCenter.insertChat(entity, userId, receiverId, 0, groupId, chatId, 7,
        entity.getContentStr(), null, null);
    return entity;
  }

  public LocationChatEntity insertLocationChat(long userId, long receiverId, long groupId, long chatId, String address,
      double lat, double lng, int width, int height, String imagePath) {
    LocationChatEntity entity = new LocationChatEntity();
    // A location message stores the snapshot size, the coordinates and the address, all serialized
    // through getContentStr(). The snapshot file is imagePath.
    entity.setImageId(0);
    entity.setWidth(width);
    entity.setHeight(height);
    entity.setLat(lat);
    entity.setLng(lng);
    entity.setAddress(address);
    dbCenter.insertChat(entity, userId, receiverId, 0, groupId, chatId,
        51, entity.getContentStr(), null, imagePath);
    return entity;
  }

  public LocalChatEntity insertLocalChat(long userId, long receiverId, int type, long groupId, long chatId,String content) {
    LocalChatEntity entity = new LocalChatEntity();
    // Unlike the other inserts, this one leaves the entity empty and stores the caller's content
    // string directly as the serialized content. It passes 1 rather than 0 as the fourth argument.
    dbCenter.insertChat(entity, userId, receiverId, 1, groupId, chatId, type,
        content, null, null);
    return entity;
  }

  /**
   * Two single-record lookups keyed by different ids, each answered by the dbCenter query of the
   * same name.
   */
  public ChatRecordEntity searchChatLId(long id) {
    return dbCenter.searchChatLId(id);
  }

  public ChatRecordEntity searchChatCId(long id) {
    return dbCenter.searchChatCId(id);
  }

  public int deleteAllChats() {
    return dbCenter.deleteAllChats();
  }

  /**
   * 删除指定聊天对象的所有聊天记录
   */
  public int deleteChatsOId(long chatterId){
    return dbCenter.deleteChatsOId(chatterId);
  }
  public int deleteChatLId(long id){
    return dbCenter.deleteChatLId(id);
  }

  public int deleteChatCId(long id){
    return dbCenter.deleteChatCId(id);
  }

  /**
   * @param time 时间
   * @param num 条数
   */
  public List searchChatsOId(long userId, long time, int num) {
    // time and num go unchanged to dbCenter.searchChatsOId, which decides the paging and order.
    return dbCenter.searchChatsOId(userId, time, num);
  }

  /**
   * from and to are the bounds passed to dbCenter.searchChatsBetweenOId for one chatter.
   */
  public List searchChatsBetweenOId(long chatterId, long from, long to) {
    return dbCenter.searchChatsBetweenOId(chatterId, from, to);
  }

  public List searchImgChatsOId(long chatterId) {
    return dbCenter.searchImgChatsOId(chatterId);
  }

  /**
   * findText is forwarded as given; this layer does no trimming or escaping.
   */
  public List findTextChatsOId(long chatterId, String findText) {
    return dbCenter.findTextChatsOId(chatterId, findText);
  }

  public int updateChatStatusLId(long userId, int status) {
    return dbCenter.updateChatStatusLId(userId, status);
  }

  /**
   * Read state can be set by either id kind, and each method returns dbCenter's int result.
   */
  public int updateChatReadLId(long uid, int read) {
    return dbCenter.updateChatReadLId(uid, read);
  }

  public int updateChatReadCId(long cid, int read) {
    return dbCenter.updateChatReadCId(cid, read);
  }
}
