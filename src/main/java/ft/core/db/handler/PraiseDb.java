/*
 * Records praises and looks them up through FtDbCenter. Lookups cover one praise by two kinds of
 * id, by the tId and user pair, and as a list for one tId.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.tribe.PraiseEntity;

import java.util.List;

public class PraiseDb {
  protected FtDbCenter dbCenter;

  public PraiseDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public PraiseEntity insertPraise(long tId,long uId){
    // The entity comes from dbCenter.insertPraise, so this layer adds no duplicate check for the
    // same tId and uId pair.
    return dbCenter.insertPraise(tId,uId);
  }

  public PraiseEntity searchPraiseTUId(long tId, long userId) {
    return dbCenter.searchPraiseTUId(tId, userId);
  }
  public PraiseEntity searchPraiseLId(long id) {
    return dbCenter.searchPraiseLId(id);
  }
  public PraiseEntity searchPraisePId(long id) {
    return dbCenter.searchPraisePId(id);
  }
  public List searchPraisesTId(long tId,long time, int num) {
    // time and num go unchanged to dbCenter.searchPraisesTId, which applies them.
    return dbCenter.searchPraisesTId(tId, time, num);
  }
}
