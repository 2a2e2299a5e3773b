/*
 * Reads and writes emoji packages and emojis in the message database through msgDb, turning each
 * cursor row into an entity with that entity's cursor constructor. Lookup methods close their
 * cursor before returning. They give null for a missing single row, or an empty map or list when
 * nothing matches. Map results are LinkedHashMaps, so they keep the ORDER BY of their query. The
 * detail methods join the two tables in memory: packages are loaded first, then each emoji is
 * attached to the package whose id it carries.
 */
package ft.core.db;

import android.database.Cursor;

import ft.bean.tribe.PostBean;
import ft.core.entity.emoji.EmojiDetailEntity;
import ft.core.entity.emoji.EmojiEntity;
import ft.core.entity.emoji.EmojiPackageEntity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class EmojiDao extends CurrentChatDao
{
	private static final String INSERT_EMOJI_PACKAGE = "INSERT INTO t_emoji_package (package_id,emoji_type,create_utime,icon_id,content)VALUES(?,?,?,?,?)";
	private static final String INSERT_EMOJI = "INSERT INTO t_emoji (image_id,package_id,idx,flag,emoji_type,width,height,create_utime,last_use_utime,content)VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String DELETE_EMOJI = "DELETE FROM t_emoji WHERE image_id=?";
	/**
	 * The %s is filled by deleteEmojis with the id list text, so these ids become part of the SQL
	 * string rather than bound parameters.
	 */
	private static final String DELETE_EMOJIS = "DELETE FROM t_emoji WHERE image_id IN (%s)";
	private static final String SELECT_EMOJI_PACKAGE = "SELECT * FROM t_emoji_package WHERE package_id=?";
	private static final String SELECT_EMOJI = "SELECT * FROM t_emoji WHERE image_id=?";
	private static final String SELECT_ALL_EMOJI_PACKAGES = "SELECT * FROM t_emoji_package ORDER BY record_id ASC";
	private static final String SELECT_EMOJIS_BY_PACKAGE = "SELECT * FROM t_emoji WHERE package_id=? ORDER BY idx ASC";
	private static final String SELECT_ALL_EMOJIS = "SELECT * FROM t_emoji ORDER BY idx ASC";
	private static final String DELETE_EMOJIS_BY_PACKAGE = "DELETE FROM t_emoji WHERE package_id=?";

	public final int insertEmoji(EmojiEntity emoji)
	{
		return msgDb.exeSql(INSERT_EMOJI, emoji.getImageId(), emoji.getPackageId(), emoji.getIdx(), emoji.getFlag(), emoji.getEmojiType(), emoji.getWidth(), emoji.getHeight(), emoji.getCreateUtime(), emoji.getLastUseUtime(), emoji.getContent());
	}

	public final int deleteEmoji(long imageId)
	{
		return msgDb.exeSql(DELETE_EMOJI, imageId);
	}

	public final EmojiEntity searchEmoji(long imageId)
	{
		EmojiEntity emoji = null;
		Cursor cur = msgDb.exeQuery(SELECT_EMOJI, imageId);
		// Only the first row is read; with no match emoji stays null.
		if (cur.moveToNext())
		{
			emoji = new EmojiEntity(cur);
		}
		cur.close();
		return emoji;
	}

	public final int deleteEmojis(Collection<Long> imageIds)
	{
		int count = 0;
		// Null or empty input returns 0 without touching the database.
		if (imageIds == null || imageIds.size() == 0)
		{
			return count;
		}
		// A single id goes through deleteEmoji, which binds it as a parameter; two or more ids are
		// joined by PostBean.listToLongStr and formatted into one IN statement.
		if (imageIds.size() == 1)
		{
			return deleteEmoji(imageIds.iterator().next());
		}
		String idstr = PostBean.listToLongStr(imageIds);
		count = msgDb.exeSql(String.format(DELETE_EMOJIS, idstr));
		return count;
	}

	public final EmojiPackageEntity searchEPackage(long packageId)
	{
		EmojiPackageEntity pack = null;
		Cursor cur = msgDb.exeQuery(SELECT_EMOJI_PACKAGE, packageId);
		if (cur.moveToNext())
		{
			pack = new EmojiPackageEntity(cur);
		}
		cur.close();
		return pack;
	}

	public final int insertEPackage(EmojiPackageEntity pack)
	{
		// exeInsert gives the new row id, which is stored as the entity's record id; -1 is read as
		// failure, so the result is 1 for a stored row and 0 otherwise.
		long id = msgDb.exeInsert(INSERT_EMOJI_PACKAGE, pack.getPackageId(), pack.getEmojiType(), pack.getCreateUtime(), pack.getIconId(), pack.getContent());
		pack.setRecordId((int) id);
		return id == -1 ? 0 : 1;
	}

	public final int deleteEmojisPId(long packageId)
	{
		return msgDb.exeSql(DELETE_EMOJIS_BY_PACKAGE, packageId);
	}

	public final LinkedHashMap<Long, EmojiEntity> searchEmojisPId(long packageId)
	{
		LinkedHashMap<Long, EmojiEntity> allEmoji = new LinkedHashMap<Long, EmojiEntity>();
		EmojiEntity emoji;
		Cursor cur = msgDb.exeQuery(SELECT_EMOJIS_BY_PACKAGE, packageId);
		while (cur.moveToNext())
		{
			emoji = new EmojiEntity(cur);
			// Keyed by image id; a repeated image id replaces the earlier entity but keeps its
			// first position in the map.
			allEmoji.put(emoji.getImageId(), emoji);
		}
		cur.close();
		return allEmoji;
	}

	public final LinkedHashMap<Long, EmojiEntity> searchAllEmojis()
	{
		LinkedHashMap<Long, EmojiEntity> allEmoji = new LinkedHashMap<Long, EmojiEntity>();
		EmojiEntity emoji;
		Cursor cur = msgDb.exeQuery(SELECT_ALL_EMOJIS);
		while (cur.moveToNext())
		{
			emoji = new EmojiEntity(cur);
			allEmoji.put(emoji.getImageId(), emoji);
		}
		cur.close();
		return allEmoji;
	}

	public final LinkedHashMap<Long, EmojiPackageEntity> searchAllEPackages()
	{
		LinkedHashMap<Long, EmojiPackageEntity> allPackage = new LinkedHashMap<Long, EmojiPackageEntity>();
		EmojiPackageEntity pack;
		Cursor cur = msgDb.exeQuery(SELECT_ALL_EMOJI_PACKAGES);
		while (cur.moveToNext())
		{
			pack = new EmojiPackageEntity(cur);
			allPackage.put(pack.getPackageId(), pack);
		}
		cur.close();
		return allPackage;
	}

	public final EmojiDetailEntity searchEmojiDetail(long packageId)
	{
		EmojiDetailEntity edetail = null;
		Cursor cur = msgDb.exeQuery(SELECT_EMOJI_PACKAGE, packageId);
		if (cur.moveToNext())
		{
			edetail = new EmojiDetailEntity(cur);
		}
		cur.close();
		// No package row means null, and the emoji query is skipped.
		if (edetail == null)
		{
			return edetail;
		}

		cur = msgDb.exeQuery(SELECT_EMOJIS_BY_PACKAGE, packageId);
		while (cur.moveToNext())
		{
			edetail.getEmojis().add(new EmojiEntity(cur));
		}
		cur.close();
		return edetail;
	}

	public final List<EmojiDetailEntity> searchAllEmojiDetails()
	{
		LinkedHashMap<Long, EmojiDetailEntity> allEmojiDetail = new LinkedHashMap<Long, EmojiDetailEntity>();

		EmojiDetailEntity edetail;
		Cursor cur = msgDb.exeQuery(SELECT_ALL_EMOJI_PACKAGES);
		while (cur.moveToNext())
		{
			edetail = new EmojiDetailEntity(cur);
			allEmojiDetail.put(edetail.getPackageId(), edetail);
		}
		cur.close();

		EmojiEntity emoji;
		// All emojis come from one query sorted by idx, so appending each one to its package keeps
		// every package's emojis in idx order.
		cur = msgDb.exeQuery(SELECT_ALL_EMOJIS);
		while (cur.moveToNext())
		{
			emoji = new EmojiEntity(cur);
			edetail = allEmojiDetail.get(emoji.getPackageId());
			// Emojis whose package_id matches no loaded package are dropped.
			if (edetail != null)
			{
				edetail.getEmojis().add(emoji);
			}
		}
		cur.close();

		// The list copies the map's values, so packages stay in record_id order.
		List<EmojiDetailEntity> allEmojiDetailList = new LinkedList<EmojiDetailEntity>();
		for (EmojiDetailEntity ede : allEmojiDetail.values())
		{
			allEmojiDetailList.add(ede);
		}
		return allEmojiDetailList;
	}

}
