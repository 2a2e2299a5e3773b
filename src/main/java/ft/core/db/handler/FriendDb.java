/*
 * Forwards friend-detail reads and updates to FtDbCenter. It covers one friend, followed friends,
 * all friends, a type/favour update and the count that searchTodayNum returns.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.base.FriendDetailEntity;

import java.util.List;

public class FriendDb {

  protected FtDbCenter dbCenter;

  public FriendDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public FriendDetailEntity searchFd(long userId){
    return dbCenter.searchFd(userId);
  }

  public int updateFd(long userId,Integer type,Integer favour){
    // type and favour are boxed so that null can be passed for a value that is left out.
    return dbCenter.updateFd(userId,type,favour);
  }

  public List searchFollows(){
    return dbCenter.searchFollows();
  }

  public List searchAllFds(){
    return dbCenter.searchAllFds();
  }

  public final int searchTodayNum(){
    return dbCenter.searchTodayNum();
  }

}
