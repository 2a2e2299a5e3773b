/*
 * Read-only access to emoji data through FtDbCenter. It covers one emoji or one package by id, a
 * package's emojis, a package's detail, and every emoji or detail at once. Emoji collections come
 * back as LinkedHashMap, which keeps the order in which dbCenter added the entries.
 */
package ft.core.db.handler;

import ft.core.db.FtDbCenter;
import ft.core.entity.emoji.EmojiDetailEntity;
import ft.core.entity.emoji.EmojiEntity;
import ft.core.entity.emoji.EmojiPackageEntity;

import java.util.LinkedHashMap;
import java.util.List;

public class EmojiDb {
  protected FtDbCenter dbCenter;

  public EmojiDb(FtDbCenter dbCenter) {
    this.dbCenter = dbCenter;
  }

  public EmojiEntity searchEmoji(long emojiId) {
    return dbCenter.searchEmoji(emojiId);
  }

  public EmojiPackageEntity searchEPackage(long packageId) {
    return dbCenter.searchEPackage(packageId);
  }

  public LinkedHashMap searchEmojisPId(long packageId) {
    return dbCenter.searchEmojisPId(packageId);
  }

  public EmojiDetailEntity searchEmojiDetailPId(long packageId) {
    // The id is a package id, forwarded to dbCenter.searchEmojiDetail.
    return dbCenter.searchEmojiDetail(packageId);
  }

  public LinkedHashMap searchAllEmojis() {
    return dbCenter.searchAllEmojis();
  }

  public List searchAllEmojiDetails() {
    return dbCenter.searchAllEmojiDetails();
  }
}
