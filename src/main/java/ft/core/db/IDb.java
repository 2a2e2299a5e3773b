/*
 * Gives one accessor for each table handler, plus getInfo for the FtInfo profile store, so callers
 * reach every data area through a single object.
 */
package ft.core.db;

import ft.core.db.handler.BlackDb;
import ft.core.db.handler.ChatDb;
import ft.core.db.handler.ContactDb;
import ft.core.db.handler.CurrentChatDb;
import ft.core.db.handler.EmojiDb;
import ft.core.db.handler.FriendDb;
import ft.core.db.handler.InfoDb;
import ft.core.db.handler.MailDb;
import ft.core.db.handler.MemberDb;
import ft.core.db.handler.PostDb;
import ft.core.db.handler.PraiseDb;
import ft.core.db.handler.TopicDb;
import ft.core.db.handler.TribeDb;
import ft.core.db.handler.UserDb;

public interface IDb {
	abstract CurrentChatDb cchatDb();

	abstract FriendDb friendDb();

	abstract BlackDb blackDb();

	abstract UserDb userdb();

	abstract InfoDb infoDb();

	abstract ChatDb chatDb();

	abstract PostDb postDb();

	abstract TopicDb topicDb();

	abstract MemberDb memberDb();

	abstract MailDb mailDb();

	abstract TribeDb tribeDb();

	abstract ContactDb contactDb();

	abstract EmojiDb emojiDb();

	abstract PraiseDb praiseDb();

	/**
	 * The only accessor that does not return a handler; it returns the key/value profile store.
	 */
	abstract FtInfo getInfo();
}
