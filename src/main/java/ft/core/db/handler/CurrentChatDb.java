/*
 * Manages the current-chat list through FtDbCenter: insert, lookup by id, detail lookups, delete,
 * and two update paths. updateCChatFlag writes to the contact row before its own row, mirroring
 * ContactDb.updateContactFlag. The insert returns the entity that dbCenter creates, not one built
 * here.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.chat.CChatDetailEntity;
import ft.core.entity.chat.CurrentChatEntity;

import java.util.List;

public class CurrentChatDb {
  protected FtDbCenter dbCenter;

  public CurrentChatDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public CurrentChatEntity insertCChat(long targetId, int type, int action, int flag, long time, int unreadCount,
      int status, int powers, int errCount, String lastChat, String abstractStr) {
    return dbCenter
        .insertCChat(targetId, type, action, flag, time, unreadCount, status, powers, errCount, lastChat, abstractStr);
  }

  public CurrentChatEntity searchCChat(long cid) {
    return dbCenter.searchCChat(cid);
  }

  public List searchAllCChats() {
    return dbCenter.searchAllCChats();
  }

  public CChatDetailEntity searchCChatDetail(long uid) {
    return dbCenter.searchCChatDetail(uid);
  }

  public List searchAllCChatDetails() {
    // Forwards to dbCenter.searchAllCCHatDetails; note the differing capitalization when searching
    // for the callee.
    return dbCenter.searchAllCCHatDetails();
  }

  public int deleteCChat(long cid){
    return dbCenter.deleteCChat(cid);
  }

  public int deleteAllCChats(){
    return dbCenter.deleteAllCChats();
  }

  public final int updateCChatFlag(long cid, Integer flag, Integer unreadCount, Integer errCount){
    // keep the contact's flags in sync with the current chat
    dbCenter.updateContactFlag(cid, null, flag, unreadCount, null);
    // flag and unreadCount go into the positions that ContactDb.updateContactFlag uses for top and
    // hided, with good and picture null. The current-chat update runs second, and its result is
    // returned.
    return dbCenter.updateCChatFlag(cid, flag, unreadCount, errCount);
  }

  public final int updateCChat(long uid, Long time, Integer action,Integer status, Integer flag,Integer errCount,String lastChat,String abstractStr){
    // Boxed arguments may be null; they are forwarded to dbCenter.updateCChat unchanged.
    return dbCenter.updateCChat(uid, time, action, status, flag, errCount, lastChat, abstractStr);
  }
}
