/*
 * Keeps a local database in step with the server while holding a TCP client connected and
 * authenticated. Two timer tasks drive the work: CheckTcpTask reconnects the socket when it stops
 * running, and SynTask asks handleMsg for a periodic sync. handleMsg runs under one lock and
 * chooses between an incremental sync (synData), a full reload (getData) or closing the socket.
 * synData pages through server changes, commits each new version before applying it with
 * handleSynData, and falls back to getData when the version is 0 or the server answers 501. init
 * must run before startTask or any sync, because the timer, database, listener and handler fields
 * are set only there.
 */
package ft.core;

import ft.bean.chat.ChatRecordBean;
import ft.bean.friend.BlackBean;
import ft.bean.friend.FriendBean;
import ft.bean.friend.GroupMemberBean;
import ft.bean.npc.NpcBean;
import ft.bean.other.Friend2Bean;
import ft.bean.other.FriendDetailBean;
import ft.bean.other.GroupDetailBean;
import ft.bean.other.GroupPlusBean;
import ft.bean.other.TopicDetailBean;
import ft.bean.other.UserDetailBean;
import ft.bean.tribe.PostBean;
import ft.bean.tribe.PraiseBean;
import ft.bean.tribe.TTMapBean;
import ft.bean.user.SimpleDataBean;
import ft.bean.user.SimpleInfoBean;
import ft.bean.user.TokenPlusBean;
import ft.bean.user.UserDataBean;
import ft.bean.user.UserInfoBean;
import ft.common.ALog;
import ft.common.HttpApiUrl;
import ft.core.chat.FtChatHandleCenter;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.base.FriendDetailEntity;
import ft.core.entity.base.MemberEntity;
import ft.core.entity.tribe.MailEntity;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.PraiseEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.file.FtFileCenter;
import ft.core.task.syn.CommitVersionTask;
import ft.core.task.syn.GetDataTask;
import ft.core.task.syn.SynchronizeTask;
import ft.resp.bean.msg.BaseMsgBean;
import ft.resp.bean.msg.TribeMsgBean;
import ft.resp.syn.CommitVersionResp;
import ft.resp.syn.GetDataResp;
import ft.resp.syn.SynchronizeResp;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

import wv.client.WVClient;
import wv.client.auth.DefClientAuthImpl;
import wv.common.api.IDestory;
import wv.common.helper.DateHelper;
import wv.common.http.HttpMgr;
import wv.common.http.HttpResp;
import wv.common.http.JSONHttpReq;
import wv.common.log.MLog;

public class FtTcpSynCenter implements IDestory
{
	/**
	 * Values held in clientStatus. connTcp acts only while the status is NO_CONN, so once CLOSE is
	 * set the periodic check stops reconnecting until destory resets the status.
	 */
	public static final int NO_CONN 	= 0;	//未连接
	public static final int AUTH_SUCCESS = 1;	//验证成功
	public static final int AUTH_FAIL 	= -2; 	//验证失败
	public static final int CLOSE 		= -1; 	//端口被关闭

	///默认的连接的tcp信息
	private static final String DEF_IP 	= "203.0.113.10";
	private static final int DEF_PORT 	= 10040;
	/**
	 * Page size sent with each synchronize request; a page with fewer records than this ends the
	 * synData loop.
	 */
	private static final int DEF_NUM	= 25;		//同步获取的信息条数

	/** 消息列表排序*/
	private static final Comparator CHAT_ASC = new ChatRecordComparator();

	protected WVClient client;
	protected FtChatHandleCenter chatHandleCenter;				//信息管理类
	protected FtListenerCenterImpl lsnCenter;					//事件管理类
	protected FtDbCenter dbCenter;								//数据库管理类
	protected FtFileCenter fileCenter;							//文件管理类
	protected FtTaskHandlerCenter taskFactoty; 					//任务类管理类
	protected Timer timer;										//定时器
	protected TokenPlusBean token;								//验证信息类
	protected IClientHandler cHandler;							//同步和连接状态处理类
	protected int clientStatus = NO_CONN;						//当前socket同步状态
	protected HttpMgr httpMgr;
	protected FtCenter.INetworkHandler netHandler;
	private Lock lock;

	//参数信息
	protected long version;										//数据版本 数据同步时使用
	/**
	 * Paired with interval for throttling type-100 syncs; on any failure it is backdated so that
	 * retries come sooner.
	 */
	protected int lastSynUtime = 0;								//上次同步的时间
	protected int interval = 60 * 5;							//同步间隔时间


	//定时任务

	private SynTask synTask = null;
	private CheckTcpTask checkTask = null;

	public FtTcpSynCenter(HttpMgr httpMgr,FtCenter.INetworkHandler netHandler)
	{
		this.httpMgr = httpMgr;
		this.netHandler = netHandler;
		lock = new ReentrantLock();
        // The handler gets this center so socket events can reach it; the client is configured
        // here, before any connect.
        this.client = new WVClient(new TcpSynClientHandler(this),new DefClientAuthImpl());
        this.client.getConfig().setAuthOuttime(30);
        this.client.getConfig().setBufferSize(64);
        this.client.getConfig().setConnectTime(60);
        this.client.getConfig().setPingTime(180);
        this.client.getConfig().setReadIdleTime(60);
        this.client.getConfig().setResendNum(2);
	}

	/**
	 * Replaces the token used by later connects and by every HTTP sync request.
	 */
	public void setToken(TokenPlusBean token){
		this.token = token;
	}

	/**
	 * 初始化模块
	 * @param timer
	 * @param token
	 * @param cHandler
	 * @param chatHandleCenter
	 */
	public void init(Timer timer,TokenPlusBean token, IClientHandler cHandler,
			FtChatHandleCenter chatHandleCenter,FtListenerCenterImpl  lsnCenter,FtDbCenter dbCenter,FtFileCenter fileCenter,FtTaskHandlerCenter taskFactoty){
		// Only stores references; startTask and any sync depend on these being set first.
		this.token = token;
		this.cHandler = cHandler;
		this.timer = timer;
		this.chatHandleCenter = chatHandleCenter;
		this.lsnCenter = lsnCenter;
		this.dbCenter = dbCenter;
		this.fileCenter = fileCenter;
		this.taskFactoty = taskFactoty;
	}
	//连接TCP服务器，未指定ip时使用默认地址
	final void connTcp(String ip,int port)throws IOException{
		// Reconnects only from NO_CONN. The old client is torn down first, a null ip falls back to
		// the default address, and auth is sent right after connect.
		if (this.clientStatus == NO_CONN) {
			client.destory();
			ALog.log(1000, "connTcp", ip + ":" + port);
			if(ip != null){
				client.connect(token,ip,port, timer);
			}else{
				client.connect(token,DEF_IP,DEF_PORT, timer);
			}
			client.auth();
		}
	}
	
	/**
	 * 开启定时任务
	 */
	public synchronized void startTask()
	{
		//定时触发数据同步
		if(synTask == null){
			ALog.log(1000, "syn timer tast", "start");
			synTask = new SynTask(this);
			timer.schedule(synTask, 1000, 15000L);
		}

		//定时触发检查TCP数据同步是否掉线
		if(checkTask == null){
			ALog.log(1000, "check timer tast", "start");
			checkTask = new CheckTcpTask(this);
			timer.schedule(checkTask, 500, 15000L);
		}
	}

	/**
	 * 停止定时任务
	 */
	public void stopTask(){
		// Fields are nulled after cancel so a later startTask can schedule fresh tasks, since a
		// cancelled TimerTask cannot be scheduled again.
		if(synTask != null){
			ALog.log(1000, "syn timer tast", "end");
			synTask.cancel();
			synTask = null;

		}

		if(checkTask != null){
			ALog.log(1000, "check timer tast", "end");
			checkTask.cancel();
			checkTask = null;
		}
	}

	@Override
	public void destory()
	{
		// Resetting to NO_CONN lets the next CheckTcpTask tick reconnect through connTcp.
		this.clientStatus = NO_CONN;
		client.destory();
	}

	//按消息类型处理同步
	protected void handleMsg(long syncVersion, int msgType)
	{
		// Serializes timer-driven and event-driven syncs so version and the database are updated
		// by one thread at a time.
		lock.lock();
		try{
			switch(msgType){
			// Falls through into the sync case once the interval has passed. Example: interval
			// 300, lastSynUtime 1000: at 1200, 1200-300=900 is below 1000, so skip; at 1300, 900
			// is not below 1000 any more, so sync.
			case 100:{ //定时同步数据，未到同步间隔时不执行
					int curTime = DateHelper.curUtime();
					if(curTime - this.interval < this.lastSynUtime){
						break;
					}
				}
			case 1:
			case 2:{ //同步数据
					// SynTask passes Long.MAX_VALUE, so for periodic syncs only the interval
					// throttle decides; other callers sync only for a newer version.
					if(syncVersion > this.version){  //判断版本信息是否已更新,否则不执行
						ALog.log(1000, "syn task", "start");
						synData();
						this.lastSynUtime = DateHelper.curUtime();
						ALog.log(1000, "syn task", "end");
					}
				}
				break;
			case 50:{ //获取所有的数据
					getData();
				}
				break;
			// Setting CLOSE keeps CheckTcpTask's connTcp call from reconnecting afterwards.
			case 0:{ 	//关闭了TCP端口
					this.clientStatus = CLOSE;
					client.destory();
				}
				break;
			}
		}catch(SynException ex){
			ALog.log(1000, "syn_exception", ex.toString(),ex);
			// Backdating by a third of the interval makes the next periodic attempt come after two
			// thirds of it, e.g. 200 s instead of 300 s.
			this.lastSynUtime = DateHelper.curUtime() - this.interval/3;
			this.cHandler.onSynFail(ex);
		}catch(JSONException ex){
			ALog.log(1000, "syn_exception", ex.toString(),ex);
			this.lastSynUtime = DateHelper.curUtime() - this.interval/3;
			this.cHandler.onSynFail(ex);
		}catch(SynHttpException ex){
			ALog.log(1000, "syn_exception", ex.toString(),ex);
			this.lastSynUtime = DateHelper.curUtime() - this.interval/3;
			this.cHandler.onSynFail(ex);
		}catch(Exception ex){
			ALog.log(1000, "syn_exception", ex.toString(),ex);
			this.lastSynUtime = DateHelper.curUtime() - this.interval/3;
			this.cHandler.onSynFail(ex);
		}

		lock.unlock();
	}


	private void synData()throws SynException,SynHttpException,JSONException{
		// preVersion stays 0 when a page came from getData, so after a full load the loop keeps
		// going with incremental syncs from the new version. It stops when version stops rising or
		// a short page breaks out.
		long preVersion = 0;

		do{
			ALog.log(1000, "version", this.version);
			if(this.version == 0){
				getData();
			}else{
				//客户端／用户最后更新的版本本开始同步
				JSONHttpReq hRep = SynchronizeTask.build(this.token, this.version, DEF_NUM);
				HttpResp httpResult = this.httpMgr.request(hRep);

				// A missing body aborts the whole sync; handleMsg catches the exception and
				// reports it.
				if(httpResult.getResult() == null){
					throw new SynException(httpResult.getError());
				}
				//处理结果
				SynchronizeResp result = new SynchronizeResp();
				ALog.log(1000, "synData", ((JSONObject)httpResult.getResult()).toString());
				result.toStruct((JSONObject)httpResult.getResult());

				//版本过期时重新获取全部数据
				if(result.getStatus() == 501){
					//需要重新获取用户信息
					getData();
				}else if(result.getStatus() != 200){
					// A 402 returns quietly after closing the connection; any other code throws
					// SynException.
					handleErrorCode(result.getStatus());
					return;
				}else{
					preVersion = this.version;
					long newVersion = result.getNewVersion();

					// Equal versions mean the server has nothing new, so neither a commit nor any
					// data handling happens.
					if(newVersion ==  this.version){
						return;
					}
					//向服务器提交新的版本号
					JSONHttpReq cReq = CommitVersionTask.build(this.token, newVersion);
					HttpResp cHttpResult = this.httpMgr.request(cReq);
					if(cHttpResult.getResult() == null){
						throw new SynHttpException(cHttpResult.getError());
					}

					CommitVersionResp cResult = new CommitVersionResp();
					cResult.toStruct((JSONObject)cHttpResult.getResult());

					if(cResult.getStatus() == 200){  //数据更新成功
						this.version = newVersion;
						int syncNum = result.getNum();

						//更新服务器返回的最新版本
						dbCenter.updateInfo("last_version", this.version);

						//处理数据
						handleSynData(result);

						ALog.log(1000, "syn num1", syncNum);

						// A short page is the last one. Example: with DEF_NUM 25, a page of 25
						// loops again (preVersion < version), a page of 10 stops.
						if(syncNum < DEF_NUM){
							break;
						}
						ALog.log(1000, "syn num2", syncNum);

					}else if(cResult.getStatus() == 501){
						//需要重新获取用户信息
						getData();
					}else{
						handleErrorCode(cResult.getStatus());
						return;
					}
				}
			}
		}while(preVersion < this.version);
	}

	/**
	 * For 402 the status becomes CLOSE. A running client is destroyed; otherwise the handler is
	 * told directly through onForceClose. Every other code throws, and handleMsg turns that into
	 * onSynFail.
	 */
	private void handleErrorCode(int statusCode)throws SynException{
		if(statusCode == 402){ //登录失效，关闭连接
			this.clientStatus = CLOSE;
			if(this.client.isRun()){
				this.client.destory();
			}else{
				this.cHandler.onForceClose();
			}

		}else{
			throw new SynException("response code:" + statusCode);
		}
	}

	/**
	 * Loads a full snapshot and rebuilds the friend, black, group and member tables from it
	 * instead of merging into them.
	 */
	private void getData()throws SynException,SynHttpException,JSONException{
		JSONHttpReq hRep = GetDataTask.build(this.token);

		HttpResp httpResult = this.httpMgr.request(hRep);

		if(httpResult.getResult() == null){
			throw new SynHttpException(httpResult.getError());
		}

		//处理结果
		GetDataResp resp = new GetDataResp();
		resp.toStruct((JSONObject)httpResult.getResult());

		if(resp.getStatus() == 200){
			ALog.log(1000, "getData", httpResult.getResult());
			this.dbCenter.insertAuth(resp.getAuth());
			this.dbCenter.insertData(resp.getData());

			//写入用户信息
			UserDetailBean me = new UserDetailBean(resp.getInfo());
			me.setUserData(resp.getData());
			dbCenter.upsertContact(me);
			dbCenter.upsertUd(me);

			//好友数据
			for(UserDetailBean info: resp.getInfos()){
				dbCenter.upsertContact(info);
				dbCenter.upsertUd(info);
			}
			for(SimpleInfoBean sinfo: resp.getSinfos()){
				dbCenter.upsertContact(sinfo);
			}

			//npc表更新
			for(NpcBean npc : resp.getNpcs()){
				// NPCs are stored like users, plus one fixed updateContactFd call for each.
				UserDetailBean npcBean = new UserDetailBean(npc);
				dbCenter.upsertContact(npcBean);
				dbCenter.updateContactFd(npcBean.getUid(), 2, 0, null);
				dbCenter.upsertUd(npcBean);
			}

			//好友表更新
			dbCenter.deleteAllFd();
			// Keys still in this map after every returned friend is removed belong to contacts no
			// longer in the friend list; they get the same reset call used for deleted friends.
			Map<Long,Object> F_MAP = dbCenter.searchAllFriends();

			for(FriendDetailBean fInfo :resp.getFriends()){
				dbCenter.insertFd(fInfo);
				dbCenter.updateContactFd(fInfo);

				F_MAP.remove(fInfo.getToUid());
			}

			//处理解除好友的用户
			for(long uid : F_MAP.keySet()){
				dbCenter.updateContactFd(uid, 0, -1000000, null);
			}

			//黑名单表更新
			dbCenter.deleteAllBlack();
			for(BlackBean black :resp.getBlacks()){
				dbCenter.insertBlack(black);
				dbCenter.updateContactFd(black.getToUid(), -1, -1000000, null);
			}

			// 群组相关表更新
			dbCenter.deleteAllGroups();
			dbCenter.deleteAllMembers();
			for(GroupDetailBean group: resp.getGroups())
			{
				dbCenter.upsertContact(group);
				for(GroupMemberBean member : group.getMembers())
				{
					dbCenter.insertMember(member);
				}
			}

			//部落表更新
			dbCenter.upsertTribe(resp.getTribe());
			//更新动态最后同步时间
			long dt = DateHelper.curTime();
			//更新动态
			this.dbCenter.deleteMapTId(this.token.getUid());

			if(resp.getTopics() !=null ){
				Map<Long,TopicEntity> resultTopic=  this.dbCenter.upsertTopics(resp.getTopics());
				for(TopicEntity tt : resultTopic.values()){
					TTMapBean map = new TTMapBean(this.token.getUid(),tt.getTopicId(), tt.getCreateTime(), tt.getCreateTime(),tt.getUid(),1);
					dbCenter.upsertMapTLId(map, tt.getLocalId());
				}
			}
			this.dbCenter.updateTribeData(this.token.getUid(), dt, resp.getNewOffset());
			// follow_time is written only on a first load; handleSynData later counts type 4021
			// messages created after it as new dynamics.
			if(this.version == 0){
				this.dbCenter.updateInfo("follow_time", dt);
			}

			// The snapshot's last version becomes the starting point for the next incremental
			// page.
			this.version = resp.getData().getLastVersion();

			cHandler.onSynData();

			//获取表情信息
			taskFactoty.chat().getEmojis(new EmojiTaskCallback(this));
		}else{
			handleErrorCode(resp.getStatus());
		}
	}

	/**
	 * Applies one page of changes to the database. It collects a mail count, a dynamic count and
	 * the ids of changed users, fires the summary listeners once after all writes, and handles
	 * chats last.
	 */
	private void handleSynData(SynchronizeResp result){
		UserDataBean ud;
		// Used as a set of uids (values are null), so a user updated twice in one page is reported
		// once.
		Map<Long,Object> infoIdMap = new HashMap<Long,Object>();
		int mailNum = 0;
		int dynamicNum = 0;

		//处理返回的用户信息
		if(result.getUa() != null)
			dbCenter.insertAuth(result.getUa());

		if(result.getUi() != null )
		{
			dbCenter.upsertContact(result.getUi());
			dbCenter.upsertUd(result.getUi());

		}

		if(result.getUd() != null )
		{
			ud = result.getUd();
			dbCenter.insertData(result.getUd());

			dbCenter.updateUd(this.token.getUid(), DateHelper.curUtime(), null, null, null, null, null, ud.getFeel(), ud.getFeelUtime(), ud.getFollowAble(), ud.getEnterAble(),ud.getAppendAble(), ud.getTopicLevel());
		}

		for(UserInfoBean info : result.getInfos())
		{
			dbCenter.upsertContact(info);
			dbCenter.upsertUd(info);
			infoIdMap.put(info.getUid(), null);
		}

		//更新联系人表相关信息
		for(SimpleInfoBean sinfo : result.getSinfos())
		{
			dbCenter.upsertContact(sinfo);
		}

		//更新用户信息
		for(SimpleDataBean sData : result.getDatas())
		{
			dbCenter.updateUd(sData.getUid(), DateHelper.curUtime(), null, null, null, null, null, sData.getFeel(), sData.getFeelUtime(), sData.getFollowAble(), sData.getEnterAble(), sData.getAppendAble(), sData.getTopicLevel());
		}

		// 黑名单列表
		for(Long uid : result.getDeleteBlacks())
		{
			dbCenter.deleteBlack(uid);
			dbCenter.updateContactFd(uid, 0, -1000000, null);
		}

		// 好友
		if(result.getAllFriends() != null && result.getAllFriends().size()>0)
		{
			dbCenter.deleteAllFd();

			Map<Long, Object> F_MAP = dbCenter.searchAllFriends();

			for(FriendDetailBean f : result.getAllFriends())
			{
				dbCenter.insertFd(f);
				dbCenter.updateContactFd(f);
				F_MAP.remove(f.getToUid());
			}

			for(long uid : F_MAP.keySet())
			{
				dbCenter.updateContactFd(uid, 0, -1000000, null);
			}
		}

		for(FriendDetailBean f : result.getAddFriends())
		{
			FriendDetailEntity fe = dbCenter.upsertFd(f);
			dbCenter.updateContactFd(f);
			lsnCenter.onNewFriend(fe.getUid());
		}

		// These updates also add the uid to infoIdMap, so onFriendInfoUpdate reports them; the
		// Friend2 updates below do not.
		for(FriendBean f : result.getUpdateFriend1s())
		{
			dbCenter.updateFd(f);
			dbCenter.updateContactFd(f);
			infoIdMap.put(f.getToUid(), null);
		}

		for(Friend2Bean f : result.getUpdateFriend2s())
		{
			dbCenter.updateFd(f);
		}

		// Removing a friend also deletes the chats with that user before the friend row goes.
		for(long uid : result.getDeleteFriends())
		{
			dbCenter.deleteChatsOId(uid);
			dbCenter.deleteFd(uid);
			dbCenter.updateContactFd(uid, 0, -1000000, null);
			lsnCenter.onDeleteFriend(uid);
		}

		for(BlackBean b : result.getAddBlacks())
		{
			dbCenter.upsertBlack(b);
			dbCenter.updateContactFd(b.getToUid(), -1, -1000000, null);
		}

		// 群组
		ContactEntity c;
		for(GroupDetailBean g : result.getAddGroups())
		{
			c = dbCenter.upsertContact(g);
			// Members of an added group are replaced, not merged.
			dbCenter.deleteMembersGId(g.getGroupId());
			for(GroupMemberBean m : g.getMembers())
			{
				dbCenter.insertMember(m);
			}

			lsnCenter.onNewGroup(c);
		}

		for(GroupPlusBean g : result.getUpdateGroups())
		{
			c = dbCenter.upsertContact(g);
			lsnCenter.onUpdateGroup(c);
		}

		for(GroupMemberBean m : result.getAddMembers())
		{
			dbCenter.upsertMember(m);
			c = dbCenter.searchContact(m.getGroupId());
			ContactEntity c2 = dbCenter.searchContact(m.getUid());
			// The listener fires only when both the group and the member's user exist as local
			// contacts.
			if(c != null && c2 != null)
			{
				lsnCenter.onNewMember(c, c2);
			}
		}

		for(GroupMemberBean m : result.getUpdateMembers())
		{
			dbCenter.updateMember(m);
		}

		MemberEntity me;
		for(Long mId : result.getDeleteMembers())
		{
			// The member is read before deletion so the listener can still get its group and user;
			// ids not found locally are deleted without notice.
			me = dbCenter.searchMemberMId(mId);
			dbCenter.deleteMemberMId(mId);
			if(me == null)
			{
				continue;
			}

			c = dbCenter.searchContact(me.getGroupId());
			ContactEntity c2 = dbCenter.searchContact(me.getUid());
			if(c != null && c2 != null)
			{
				lsnCenter.onDeleteMember(c, c2);
			}
		}

		for(long gid : result.getDeleteGroups())
		{
			// The contact is read before deletion so the listener still receives it.
			c = dbCenter.searchContact(gid);
			dbCenter.deleteContact(gid);
			dbCenter.deleteMembersGId(gid);

			if(c != null)
			{
				lsnCenter.onDeleteGroup(c);
			}
		}

		for(long gid : result.getCancelGroups())
		{
			c = dbCenter.searchContact(gid);
			dbCenter.deleteContact(gid);
			dbCenter.deleteMembersGId(gid);

			if(c != null)
			{
				lsnCenter.onCancelGroup(c);
			}
		}

		//部落操作
		for(TopicDetailBean tt: result.getAddTopic())
		{
			// Topics, posts and praises are stored before the tribe messages below, so messages in
			// the same page can find them.
			dbCenter.upsertTopic(tt);
		}

		for(PostBean p: result.getAddPost())
		{
			dbCenter.upsertPost(p);
		}
		for(PraiseBean pp: result.getAddPraise())
		{
			dbCenter.upsertPraise(pp);
		}

		//提示信息
		if(result.getTribeMsgs().size()>0){
			for(TribeMsgBean tb : result.getTribeMsgs())
			{
				// Maps the command type to the mail type, e.g. 4103 becomes 22; unlisted types
				// keep 0 and are skipped by the default branch.
				int tType=0;
				switch(tb.getCmdType())
				{
				case 4011:tType=2;break;
				case 4012:tType=1;break;
				case 4101:tType=11;break;
				case 4102:tType=12;break;
				case 4103:tType=22;break;
				case 4104:tType=21;break;
				case 4105:tType=31;break;
				}
				// Each case either inserts one mail and breaks out to reach mailNum++, or
				// continues, which skips the count. A message is skipped when its topic, post or
				// praise is missing locally or its author is blacklisted.
				switch(tb.getCmdType()){
					case 4011:
					case 4012:
					case 4101:{
						TopicEntity topic = dbCenter.searchTopicTId(tb.getTopicId());
						if(topic != null)
						{ //信息对方没有拉黑
							if(dbCenter.searchBlack(topic.getUid()) != null){ //已经拉黑了
								continue;
							}
							long id = this.token.getUid();
							// For 4101 the mail is filed under the topic's tribe id instead of the
							// current user's uid.
							if(tb.getCmdType() == 4101)
								id = topic.getTribeId();

							MailEntity ml = new MailEntity(tb.getMsgId(),tb.getTopicId(),topic.getLocalId(),
									id,topic.getUid(),topic.getPhotoId(),topic.getPhotoPackageId(),
								0, topic.getStatus(),tType, topic.getCreateTime(),topic.getIsAnonymous(),0,topic.getContentType(),
								topic.getRelateUidArray(),null,topic.getTitle(),topic.getContent(),topic.getFileName());

							dbCenter.insertMail(ml);
							break;
						}
						continue;
					}
					case 4102:
					case 4103:
					case 4104:
					{

						TopicEntity topic = dbCenter.searchTopicTId(tb.getTopicId());
						if(topic != null)
						{
							PostEntity post = dbCenter.searchPostPId(tb.getMsgId());
							if(post != null)
							{
								//信息对方没有拉黑
								if(dbCenter.searchBlack(post.getUid()) != null){ //已经拉黑了
									continue;
								}

								MailEntity ml = new MailEntity(tb.getMsgId(),tb.getTopicId(),topic.getLocalId(),post.getTribeId(),
										post.getUid(),post.getPhotoId(),post.getPhotoPackageId(),0,post.getStatus(), tType,
										post.getCreateTime(),topic.getIsAnonymous(),post.getContentType(),topic.getContentType(),
										post.getRelateUidArray(),post.getContent(),topic.getTitle(),topic.getContent(),topic.getFileName());
								dbCenter.insertMail(ml);
								break;
							}
						}
						continue;
					}
					case 4105:{
						TopicEntity topic = dbCenter.searchTopicTId(tb.getTopicId());
						if(topic != null)
						{
							PraiseEntity praise = dbCenter.searchPraisePId(tb.getMsgId());
							if(praise != null)
							{
								//信息对方没有拉黑
								if(dbCenter.searchBlack(praise.getUid()) != null){ //已经拉黑了
									continue;
								}

								MailEntity ml = new MailEntity(tb.getMsgId(),tb.getTopicId(),topic.getLocalId(),praise.getTribeId(),
										praise.getUid(),0,0,0,praise.getStatus(),tType, praise.getCreateTime(),
										0,0,topic.getContentType(),null,null,topic.getTitle(),topic.getContent(),topic.getFileName());
								dbCenter.insertMail(ml);
								break;
							}
						}
						continue;
					}
					default: continue;
				}
				// Counted only after an insert, so mailNum matches the number of mails written.
				mailNum++;
			}
		}

		for(long tId : result.getRemoveTopics())
		{
			dbCenter.deleteTopicTId(tId);
			// Mails tied to a removed topic, post or praise get status -2, the same value written
			// for removed posts and praises.
			dbCenter.updateMailStatus(tId, -2);
		}

		for(long tId : result.getRemoveMTopics())
		{
			dbCenter.deleteMapTTId(this.token.getUid(), tId);
		}

		for(long pId : result.getRemovePost())
		{
			dbCenter.updatePostStatusPId(pId, -2);
			dbCenter.updateMailStatus(pId, -2);
		}

		for(long pId : result.getRemovePraise())
		{
			dbCenter.updatePraisePId(pId, -2);
			dbCenter.updateMailStatus(pId, -2);
		}

		// Read once, so every 4021 message in this page is compared with the same follow time.
		long followTime = this.dbCenter.getInfo().getFollowTime();
		for(BaseMsgBean base :result.getSysMsgs())
		{
			switch(base.getCmdType()){
				case 2001:
				{
					// msgId is used as the friend's id; if no friend row exists, the message
					// changes nothing.
					FriendDetailEntity fEntity = dbCenter.searchFd(base.getMsgId());
					if(fEntity != null)
					{
						//更新表
						dbCenter.updateContactUd(fEntity.getUid(), 1, null, null);
						dbCenter.updateTribe(fEntity.getUid(), DateHelper.curUtime(), fEntity.getUid(), fEntity.getUid(), DateHelper.curUtime(), 1, null);
						dbCenter.updateUd(fEntity.getUid(), DateHelper.curUtime(), DateHelper.curUtime(), null, null, null, null, null, null, null, null, null, null);

						//刷新联系人列表并发布消息
						lsnCenter.onFriendFirstLogin(fEntity.getUid());
					}
				}
				break;
				case 2013:
				{
					FriendDetailEntity fEntity = dbCenter.searchFd(base.getMsgId());
					if(fEntity != null)
					{
						//更新联系人列表并发布消息
						lsnCenter.onFriendUpdateFollowable(base.getMsgId());
					}
				}
				break;
				case 4021:
				{
					// Only dynamics created after the stored follow time add to the unread count.
					if(followTime < base.getCreateTime())
					{
						dynamicNum++;
					}
				}
				break;
				default:break;
			}
		}

		// Listeners run only after all database writes for the page, so they see the updated data.
		if(infoIdMap.size()>0)
		{
			lsnCenter.onFriendInfoUpdate(infoIdMap.keySet());
		}

		if(mailNum >0)
		{
			this.dbCenter.setMailUnReadCount(mailNum, true);
			lsnCenter.onReceiveMail(mailNum);
		}

		if(dynamicNum>0)
		{
			this.dbCenter.setDynamicUnReadCount(dynamicNum, true);
			lsnCenter.onReceiveDynamic(dynamicNum);
		}
		
		//处理信息
		if(result.getChats().size()>0){
			// Chats are sorted before handling; a JSONException in one record is printed and the
			// rest are still handled.
			Collections.sort(result.getChats(), CHAT_ASC);
			for(ChatRecordBean rec :result.getChats())
			{
				try {
					this.chatHandleCenter.handleReceiveChat(rec);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * @Purpose TCP连接处理类
	 */
	public interface IClientHandler { 
		/**
		 * TCP服务器验证成功 
		 */
		public void onAuthSuccess();	
		/**
		 * TCP服务器验证失败
		 */
		public void onAuthFail();		
		/**
		 * TCP服务器断开
		 */
		public void onDisConn();
		
		/**
		 * TCP服务器强制断开
		 */
		public void onForceClose();
		/**
		 * 同步成功
		 */
		public void onSynData();
		
		/**
		 * 同步失败
		 * @param ex
		 */
		public void onSynFail(Exception ex);
	}

	/**
	 * @Purpose 同步数据定时任务类
	 *
	 */
	public static class SynTask extends TimerTask{
		/**
		 * Runs the periodic sync only when the network handler reports a network.
		 */
		final FtTcpSynCenter center;

		public SynTask(FtTcpSynCenter center){
			this.center = center;
		}
		
		@Override
		public void run(){
			if(center.netHandler.hasNetwork()){
				// Long.MAX_VALUE always passes the version check, so the interval throttle in
				// handleMsg decides whether this tick syncs.
				center.handleMsg(Long.MAX_VALUE,100);
			}

		}
	}

	/**
	 * 用于定时检查TCP数据同步是否掉线
	 *
	 */
	public static class CheckTcpTask extends TimerTask{
		final FtTcpSynCenter center;
		/**
		 * Counts consecutive ticks with the client stopped. Past 10 (the 11th tick, about 165 s at
		 * a 15 s period) it logs and starts again from 0.
		 */
		private int count = 0;

		public CheckTcpTask(FtTcpSynCenter center){
			this.center = center;
		}

		@Override
		public void run(){
			//检查tcp是否连接
			if(center.netHandler.hasNetwork() && !center.client.isRun()){
				try {
					// Reconnects to the configured address. An IOException is ignored because the
					// next tick tries again, and connTcp does nothing unless the status is
					// NO_CONN.
					center.connTcp(HttpApiUrl.tcpIp,HttpApiUrl.tcpPort);
				} catch (IOException e) {
					
				}
			}
			
			if(!center.client.isRun()){
				count++;
				if(count > 10){
					count = 0;
					MLog.log(1000, "tcp", "no network");
				}
			}else{
				// Any tick with a running client resets the count, so only unbroken outages are
				// logged.
				count = 0;
			}
		}

	}
}
