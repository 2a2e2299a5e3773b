/*
 * Serves as the database entry point: it inherits the DAO methods and holds the token, pyTool and
 * the two DBInstance connections. It also owns one handler object per area, and each handler is
 * built around this object. Until init runs, the accessors return null. destory drops the
 * handlers, the connections and pyTool but keeps token and info, so a later init rebuilds
 * everything.
 */
package ft.core.db;

import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.common.db.DBInstance;
import ft.core.IPYTool;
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

import wv.common.api.IDestory;

public class FtDbCenter extends PraiseDao implements IDb, IDestory
{
	protected BlackDb blackDb;
	protected ChatDb chatDb;
	protected ContactDb contactDb;
	protected CurrentChatDb cchatDb;
	protected EmojiDb emojiDb;
	protected FriendDb friendDb;
	protected InfoDb infoDb;
	protected MailDb mailDb;
	protected MemberDb memberDb;
	protected PostDb postDb;
	protected PraiseDb praiseDb;
	protected TopicDb topicDb;
	protected TribeDb tribeDb;
	protected UserDb userdb;

	/**
	 * Replaces only the token; the handlers and connections stay as they are.
	 */
	public void setToken(TokenPlusBean token)
	{
		this.token = token;
	}

	public long init(TokenPlusBean token, IPYTool pyTool, DBInstance baseDb, DBInstance msgDb)
	{
		// Fields are assigned before the handlers are built and initInfo runs, so both see the
		// given token, pyTool and connections through this object.
		this.token = token;
		this.pyTool = pyTool;
		this.baseDb = baseDb;
		this.msgDb = msgDb;

		this.blackDb = new BlackDb(this);
		this.chatDb = new ChatDb(this);
		this.contactDb = new ContactDb(this);
		this.cchatDb = new CurrentChatDb(this);
		this.emojiDb = new EmojiDb(this);
		this.friendDb = new FriendDb(this);
		this.infoDb = new InfoDb(this);
		this.mailDb = new MailDb(this);
		this.memberDb = new MemberDb(this);
		this.postDb = new PostDb(this);
		this.praiseDb = new PraiseDb(this);
		this.topicDb = new TopicDb(this);
		this.tribeDb = new TribeDb(this);
		this.userdb = new UserDb(this);

		// The last version read from info after initInfo is logged and returned to the caller.
		this.initInfo();
		long lastVersion = this.info.getLastVersion();
		ALog.log("last_version", lastVersion);
		return lastVersion;
	}

	@Override
	public void destory()
	{
		// Every handler reference is cleared, so accessors return null until init runs again;
		// token and info are not cleared.
		blackDb = null;
		chatDb = null;
		contactDb = null;
		cchatDb = null;
		emojiDb = null;
		friendDb = null;
		infoDb = null;
		mailDb = null;
		memberDb = null;
		postDb = null;
		praiseDb = null;
		topicDb = null;
		tribeDb = null;
		userdb = null;

		this.baseDb = null;
		this.msgDb = null;

		this.pyTool = null;
	}

	/**
	 * Each accessor returns the handler created by init, or null before init and after destory.
	 */
	@Override
	public BlackDb blackDb()
	{
		return blackDb;
	}

	@Override
	public ChatDb chatDb()
	{
		return chatDb;
	}

	@Override
	public ContactDb contactDb()
	{
		return contactDb;
	}

	@Override
	public CurrentChatDb cchatDb()
	{
		return cchatDb;
	}

	@Override
	public EmojiDb emojiDb()
	{
		return emojiDb;
	}

	@Override
	public FriendDb friendDb()
	{
		return friendDb;
	}

	@Override
	public InfoDb infoDb()
	{
		return infoDb;
	}

	@Override
	public MailDb mailDb()
	{
		return mailDb;
	}

	@Override
	public MemberDb memberDb()
	{
		return memberDb;
	}

	@Override
	public PostDb postDb()
	{
		return postDb;
	}

	@Override
	public PraiseDb praiseDb()
	{
		return praiseDb;
	}

	@Override
	public TopicDb topicDb()
	{
		return topicDb;
	}

	@Override
	public TribeDb tribeDb()
	{
		return tribeDb;
	}

	@Override
	public UserDb userdb()
	{
		return userdb;
	}

	/**
	 * Returns the info object that init reads the last version from; destory does not clear it.
	 */
	@Override
	public FtInfo getInfo()
	{
		return info;
	}
}
