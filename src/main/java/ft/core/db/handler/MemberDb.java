/*
 * Reads a group's members, as plain entities or as details, through FtDbCenter by group id.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;

import java.util.List;

public class MemberDb {
  protected FtDbCenter dbCenter;

  public MemberDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public List searchMembersGId(long groupId){
    return dbCenter.searchMembersGId(groupId);
  }

  public List searchMemberDetailsGId(long groupId){
    return dbCenter.searchMemberDetailsGId(groupId);
  }
}
