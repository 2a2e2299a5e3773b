/*
 * Writes key/value info entries and adjusts several stored counters through FtDbCenter. Every
 * write method is synchronized on this InfoDb instance, so calls made through one instance never
 * overlap.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;

public class InfoDb {
  protected FtDbCenter dbCenter;

  public InfoDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public final int updateInfo(String key, int value) {
    // Numbers are stored as text. For example, updateInfo("k", 42) forwards "42" to the
    // synchronized String overload. The long overload works the same way.
    return updateInfo(key, String.valueOf(value));
  }

  public final int updateInfo(String key, long value) {
    return updateInfo(key, String.valueOf(value));
  }

  public final synchronized int updateInfo(String key, String value) {
    return dbCenter.updateInfo(key, value);
  }

  public final synchronized int setMailUnReadCount(int mailUnReadCount,boolean add){
    // The boolean add and the count go unchanged to dbCenter, which applies them. The same holds
    // for the three setters below.
    return dbCenter.setMailUnReadCount(mailUnReadCount,add);
  }

  public final synchronized int setDynamicUnReadCount(int dynamicUnReadCount,boolean add){
    return dbCenter.setDynamicUnReadCount(dynamicUnReadCount,add);
  }

  public final synchronized int setFailPostCount(int failPostCount,boolean add){
    return dbCenter.setFailPostCount(failPostCount,add);
  }

  public final synchronized int setFailTopicCount(int failTopicCount,boolean add){
    return dbCenter.setFailTopicCount(failTopicCount,add);
  }
}
