/*
 * Wraps FtDbCenter for blacklist storage, and most methods pass their arguments straight to the
 * dbCenter given at construction. Only insertBlack adds logic of its own. Lookups come in a
 * single-user form and a full-list form, each for the plain entity and for the detail entity.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.base.BlackDetailEntity;
import ft.core.entity.base.BlackEntity;

import java.util.List;

public class BlackDb {
  protected FtDbCenter dbCenter;

  public BlackDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  /**
   * 存储黑名单
   */
  public BlackEntity insertBlack(long userId) {
    // The lookup runs first, so a repeat call for the same userId returns the stored entity and
    // skips a second insert.
    BlackEntity entity = dbCenter.searchBlack(userId);
    if (entity == null) {
      entity = dbCenter.insertBlack(userId);
    }
    return entity;
  }

  public int deleteBlack(long userId) {
    return dbCenter.deleteBlack(userId);
  }

  public int updateBlackStatus(long userId, int status) {
    return dbCenter.updateBlack(userId, status);
  }

  public BlackEntity searchBlack(long userId) {
    return dbCenter.searchBlack(userId);
  }

  public List searchBlacks() {
    return dbCenter.searchBlacks();
  }

  public BlackDetailEntity searchBlackDetail(long userId) {
    return dbCenter.searchBlackDetail(userId);
  }

  public List searchBlackDetails() {
    return dbCenter.searchBlackDetails();
  }
}
