/*
 * Forwards contact queries and updates to FtDbCenter. Each search returns a separate Map for one
 * kind of contact: good contacts, good friends, normal friends, all friends, groups or NPCs.
 * updateContactFlag also writes the current-chat flags first, mirroring
 * CurrentChatDb.updateCChatFlag, which writes contact flags. The other update methods each change
 * one group of contact fields.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;

import java.util.Map;

public class ContactDb {
  protected FtDbCenter dbCenter;

  public ContactDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  /**
   * 联系人是否存在
   */
  public ContactEntity searchContact(long uid) {
    return dbCenter.searchContact(uid);
  }

  /**
   * searchGoods and searchAllGroups forward to differently named queries, searchGoodContacts and
   * searchGroupContacts.
   */
  public Map searchGoods() {
    return dbCenter.searchGoodContacts();
  }

  /**
   * 收藏及关注好友
   */
  public Map searchGoodFriends() {
    return dbCenter.searchGoodFriends();
  }

  /**
   * 普通好友
   */
  public Map searchNormalFriends() {
    return dbCenter.searchNormalFriends();
  }
  /**
   * 所有好友
   */
  public Map searchAllFriends() {
    return dbCenter.searchAllFriends();
  }

  public Map searchAllGroups() {
    return dbCenter.searchGroupContacts();
  }

  public Map searchNpcs() {
    return dbCenter.searchNpcs();
  }

  public final int updateContactFlag(long uid, Integer good, Integer top, Integer hided, Integer picture) {
    // keep the current chat's flags in sync with the contact
    dbCenter.updateCChatFlag(uid, top, hided, null);
    // top and hided become the second and third arguments of updateCChatFlag, with the last
    // argument null. The contact row is updated afterwards, and only this second call's result is
    // returned.
    return dbCenter.updateContactFlag(uid, good, top, hided, picture);
  }

  public final int updateContactFd(long uid, Integer type, Integer favour, String remark) {
    // Boxed parameters let a caller pass null for a field it does not change; each null is
    // forwarded as is.
    return dbCenter.updateContactFd(uid, type, favour, remark);
  }

  public final int updateContactUd(long uid, Integer status, Long time, String uri) {
    return dbCenter.updateContactUd(uid, status, time, uri);
  }

  public final int updateContactGr(long uid, Long verifyTime, String verifyRemark, Integer status) {
    return dbCenter.updateContactGr(uid, verifyTime, verifyRemark, status);
  }

  public final int searchMGroupNum(){
    return dbCenter.searchMGroupNum();
  }

}
