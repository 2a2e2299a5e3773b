/*
 * Ties one user's networking, storage and sync together: the constructor builds the HTTP task
 * center, database, file, chat, listener and TCP-sync centers and sets up file logging, and init
 * then hands them the token and databases, registers per-type system callbacks and persist
 * builders and starts TCP sync. Callers submit JsonHttpTask objects through registerTask, which
 * records them by id in allTaskMap, attaches callbacks in callbackMgr, stores persistable ones in
 * persistQueue and passes them to the task center. loadPersistTask replays stored tasks,
 * errorNeedResend decides retries from their stored lifetime, removeTask undoes a registration,
 * and destory tears everything down.
 */
package ft.core;

import ft.bean.user.TokenPlusBean;
import ft.common.ALog;
import ft.common.db.DBInstance;
import ft.core.chat.FtChatHandleCenter;
import ft.core.db.FtDbCenter;
import ft.core.db.IDb;
import ft.core.file.FtFileCenter;
import ft.core.task.FtTaskCenter;
import ft.core.task.JsonHttpTask;
import ft.core.task.PersistBuilderMgr;
import ft.core.task.TaskPersistHandler;
import ft.core.task.chat.AddMemberTask;
import ft.core.task.chat.AddMemberTask$Callback;
import ft.core.task.chat.CreateGroupTask;
import ft.core.task.chat.CreateGroupTask$Callback;
import ft.core.task.chat.DeleteEmojiTask;
import ft.core.task.chat.DeleteEmojiTask$Callback;
import ft.core.task.chat.DeleteEmojisTask;
import ft.core.task.chat.DeleteEmojisTask$Callback;
import ft.core.task.chat.GetEmojisTask;
import ft.core.task.chat.GetEmojisTask$Callback;
import ft.core.task.chat.GetGroupsTask;
import ft.core.task.chat.GetGroupsTask$Callback;
import ft.core.task.chat.GetMembersTask;
import ft.core.task.chat.GetMembersTask$Callback;
import ft.core.task.chat.GetMsgsTask;
import ft.core.task.chat.GetMsgsTask$Callback;
import ft.core.task.chat.LeaveGroupTask;
import ft.core.task.chat.LeaveGroupTask$Callback;
import ft.core.task.chat.RemoveMemberTask;
import ft.core.task.chat.RemoveMemberTask$Callback;
import ft.core.task.chat.SendChatTask;
import ft.core.task.chat.SendChatTask$Callback;
import ft.core.task.chat.SendChatTask$PersistBuilder;
import ft.core.task.chat.UpdateBackgroundImgTask;
import ft.core.task.chat.UpdateBackgroundImgTask$Callback;
import ft.core.task.chat.UpdateBackgroundImgTask$PersistBuilder;
import ft.core.task.chat.UpdateGroupIconTask;
import ft.core.task.chat.UpdateGroupInfoTask;
import ft.core.task.chat.UpdateGroupPsTask;
import ft.core.task.chat.UploadEmojiTask;
import ft.core.task.friend.AddFriendByMobileTask;
import ft.core.task.friend.AddFriendByMobileTask$Callback;
import ft.core.task.friend.AddFriendTask;
import ft.core.task.friend.AddFriendTask$Callback;
import ft.core.task.friend.BanUserTask;
import ft.core.task.friend.BanUserTask$Callback;
import ft.core.task.friend.BanUserTask$PersistBuilder;
import ft.core.task.friend.CancelBanTask;
import ft.core.task.friend.CancelBanTask$Callback;
import ft.core.task.friend.CancelBanTask$PersistBuilder;
import ft.core.task.friend.DeleteFriendTask;
import ft.core.task.friend.DeleteFriendTask$Callback;
import ft.core.task.friend.DeleteFriendTask$PersistBuilder;
import ft.core.task.friend.FollowFriendTask;
import ft.core.task.friend.FollowFriendTask$Callback;
import ft.core.task.friend.FollowFriendTask$PersistBuilder;
import ft.core.task.friend.GetBlacksTask;
import ft.core.task.friend.GetBlacksTask$Callback;
import ft.core.task.friend.GetFriendInfoTask;
import ft.core.task.friend.GetFriendInfoTask$Callback;
import ft.core.task.friend.GetFriendsTask;
import ft.core.task.friend.GetFriendsTask$Callback;
import ft.core.task.friend.GetGradeDetailTask;
import ft.core.task.friend.GetGradeDetailTask$Callback;
import ft.core.task.friend.GetInfoByIcodeTask;
import ft.core.task.friend.GetInfoByIcodeTask$Callback;
import ft.core.task.friend.GradeTask;
import ft.core.task.friend.GradeTask$Callback;
import ft.core.task.friend.IgnoreUserTask;
import ft.core.task.friend.IgnoreUserTask$Callback;
import ft.core.task.friend.IgnoreUserTask$PersistBuilder;
import ft.core.task.friend.UpdateFriendPsTask;
import ft.core.task.friend.UpdateFriendPsTask$Callback;
import ft.core.task.friend.UpdateFriendPsTask$PersistBuilder;
import ft.core.task.tribe.ApplyLordTask;
import ft.core.task.tribe.DeletePostTask;
import ft.core.task.tribe.DeleteTopicTask;
import ft.core.task.tribe.GetFollowTopicsTask;
import ft.core.task.tribe.GetNewTopicsTask;
import ft.core.task.tribe.GetNewTopicsTask$Callback;
import ft.core.task.tribe.GetPostsBetweenTask;
import ft.core.task.tribe.GetPostsBetweenTask$Callback;
import ft.core.task.tribe.GetPostsTask;
import ft.core.task.tribe.GetPostsTask$Callback;
import ft.core.task.tribe.GetPraisesTask;
import ft.core.task.tribe.GetPraisesTask$Callback;
import ft.core.task.tribe.GetTopicTask;
import ft.core.task.tribe.GetTopicTask$Callback;
import ft.core.task.tribe.GetTopicsTask;
import ft.core.task.tribe.GetTopicsTask$Callback;
import ft.core.task.tribe.GetTribeDynamicTask;
import ft.core.task.tribe.GetTribeDynamicTask$Callback;
import ft.core.task.tribe.GetTribeInfoTask;
import ft.core.task.tribe.GetTribeInfoTask$Callback;
import ft.core.task.tribe.GetUpLordTask;
import ft.core.task.tribe.GetUpLordTask$Callback;
import ft.core.task.tribe.PraiseTask;
import ft.core.task.tribe.PraiseTask$Callback;
import ft.core.task.tribe.PraiseTask$PersistBuilder;
import ft.core.task.tribe.SendPostTask;
import ft.core.task.tribe.SendPostTask$Callback;
import ft.core.task.tribe.SendPostTask$PersistBuilder;
import ft.core.task.tribe.SendTopicTask;
import ft.core.task.tribe.SendTopicTask$Callback;
import ft.core.task.tribe.SendTopicTask$PersistBuilder;
import ft.core.task.tribe.UpdateTribeInfoTask;
import ft.core.task.tribe.UpdateTribeInfoTask$Callback;
import ft.core.task.tribe.UpdateTribeInfoTask$PersistBuilder;
import ft.core.task.user.DeletePhotoTask;
import ft.core.task.user.DeletePhotoTask$Callback;
import ft.core.task.user.GetInfoBatchTask;
import ft.core.task.user.GetInfoBatchTask$Callback;
import ft.core.task.user.GetInfoTask;
import ft.core.task.user.GetInfoTask$Callback;
import ft.core.task.user.GetMInfoTask;
import ft.core.task.user.GetMInfoTask$Callback;
import ft.core.task.user.GetPhotosTask;
import ft.core.task.user.GetPhotosTask$Callback;
import ft.core.task.user.ResetPwTask;
import ft.core.task.user.ResetPwTask$Callback;
import ft.core.task.user.SearchUserTask;
import ft.core.task.user.SearchUserTask$Callback;
import ft.core.task.user.SetPasswordTask;
import ft.core.task.user.SetPasswordTask$Callback;
import ft.core.task.user.SetUsernameTask;
import ft.core.task.user.SetUsernameTask$Callback;
import ft.core.task.user.UpdateConfigTask;
import ft.core.task.user.UpdateConfigTask$Callback;
import ft.core.task.user.UpdateConfigTask$PersistBuilder;
import ft.core.task.user.UpdateFeelTask;
import ft.core.task.user.UpdateFeelTask$Callback;
import ft.core.task.user.UpdateFollowAbleTask;
import ft.core.task.user.UpdateFollowAbleTask$Callback;
import ft.core.task.user.UpdateFollowAbleTask$PersistBuilder;
import ft.core.task.user.UpdateInfoTask;
import ft.core.task.user.UpdateInfoTask$Callback;
import ft.core.task.user.UpdateInfoTask$PersistBuilder;
import ft.core.task.user.UpdatePhotoTask;
import ft.core.task.user.UpdatePhotoTask$Callback;
import ft.core.task.user.UpdatePhotosTask;
import ft.core.task.user.UpdatePhotosTask$Callback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import wv.common.api.IDestory;
import wv.common.http.HttpMgr;
import wv.common.list.PersistQueue;
import wv.common.list.PersistQueue$PersistObj;

public class FtCenter implements IDestory {

    /**
     * Supplied by the host; the same handler is handed to the task center and the TCP sync center
     * here, and to the chat handle center during init.
     */
    public interface INetworkHandler {
        boolean hasNetwork();
    }

    /**
     * Consulted only by checkInit, to obtain a token when init has not supplied one.
     */
    public interface ITokenHandler {
        TokenPlusBean getToken();
    }

    /**
     * Created in init over the sync database and set on persistQueue; it stays null until init
     * runs.
     */
    private TaskPersistHandler pHandler;
    /**
     * Null means not yet initialized: init only does its work while this is null, checkInit fills
     * it from tokenHandler, and destory clears it again.
     */
    private TokenPlusBean token;
    private ITokenHandler tokenHandler;

    private Timer timer;
    /**
     * Maps task types to persist builders; registerTask consults it, so only types given a builder
     * in initCallbackAndPersist are ever written to persistQueue.
     */
    private PersistBuilderMgr persistBuilderMgr;
    private HttpMgr httpMgr;
    private FtCallbackMgr callbackMgr;
    /**
     * Holds tasks kept across restarts, keyed by task id with a lifetime; loadPersistTask replays
     * it and errorNeedResend reads the lifetime to decide retries.
     */
    private PersistQueue persistQueue;
    /**
     * Raw map from task id to JsonHttpTask for every registered task; registerTask uses it to
     * ignore repeated ids and getTask reads from it.
     */
    private Map allTaskMap;

    private FtTaskCenter taskCenter;
    private FtDbCenter dbCenter;
    private FtListenerCenterImpl lsnCenter;
    private FtTcpSynCenter tcpSynCenter;
    private FtFileCenter fileCenter;
    private FtChatHandleCenter chatHandleCenter;
    private FtTaskHandlerCenter taskHandlerCenter;

    private INetworkHandler netHandler;
    private File baseFolder;

    /**
     * Builds every collaborator without a token or database; init (or, more narrowly, checkInit)
     * must follow to hand them the token.
     */
    public FtCenter(ITokenHandler tokenHandler,
                    INetworkHandler netHandler,
                    File baseFolder) {

        this.tokenHandler = tokenHandler;
        this.netHandler = netHandler;
        // This single HttpMgr is shared by the task center, the TCP sync center and, after init,
        // the file center.
        this.httpMgr = new HttpMgr(4);
        this.baseFolder = baseFolder;

        // A daemon timer, so it does not keep the JVM alive on its own; it goes to the TCP sync
        // center in init and is cancelled in destory.
        this.timer = new Timer(true);
        this.dbCenter = new FtDbCenter();

        initLog(baseFolder);

        this.persistBuilderMgr = new PersistBuilderMgr();
        // callbackMgr is given this instance and is itself passed to the task center below, so it
        // has to exist before taskCenter is created.
        this.callbackMgr = new FtCallbackMgr(this);

        this.persistQueue = new PersistQueue();
        this.allTaskMap = new HashMap();

        taskCenter = new FtTaskCenter(this.httpMgr, this.netHandler, this.callbackMgr);
        this.lsnCenter = new FtListenerCenterImpl();
        tcpSynCenter = new FtTcpSynCenter(this.httpMgr, this.netHandler);
        this.fileCenter = new FtFileCenter();
        this.chatHandleCenter = new FtChatHandleCenter();
        this.taskHandlerCenter = new FtTaskHandlerCenter(this);

        // Started before any token is set; the token reaches it later through init or checkInit.
        taskCenter.start();
    }

    /**
     * Static, so the log appenders are added once per loaded class however many FtCenter instances
     * are created; a later instance with another baseFolder keeps logging into the first
     * instance's log folder.
     */
    private static boolean isInit = false;

    private static final void initLog(File baseFolder) {
        if (!isInit) {
            File logFolder = new File(baseFolder, "log");
            ALog.LogHandler.openFileLog();
            try {
                ALog.LogHandler.addFileAppenderEqual(new File(logFolder, "log.txt"),
                        1024 * 1024, 1024, 999);
                ALog.LogHandler.addFileAppenderEqual(new File(logFolder, "tcpLog.txt"),
                        1024 * 1024, 1024, 1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set even when adding an appender threw, so later instances never retry the failed
            // setup.
            isInit = true;
        }
    }


    /**
     * The body runs only while token is null, so a second call is ignored; if checkInit has
     * already pulled a token from tokenHandler, this whole setup is skipped as well, so init has
     * to come before getDbCenter, getData or loadPersistTask.
     */
    public void init(TokenPlusBean token, DBInstance sDB, DBInstance tDB, IPYTool pyTool, FtTcpSynCenter.IClientHandler clientHandler) {
        ALog.log(1000, "center", "init:" + token);
        if (this.token == null) {
            this.token = token;
            this.taskCenter.setToken(token);

            // pHandler is built over sDB and the same persistBuilderMgr instance that
            // initCallbackAndPersist fills a few steps later.
            this.pHandler = new TaskPersistHandler(sDB, persistBuilderMgr);
            this.persistQueue.setPHandler(pHandler);
            // The value returned by dbCenter.init becomes tcpSynCenter.version, which getData
            // tests for 0.
            this.tcpSynCenter.version = dbCenter.init(token, pyTool, sDB, tDB);
            ALog.log(1000,"tcpSynCenter.version",tcpSynCenter.version);

            // Each of these init calls receives centers that were initialized on the lines above
            // it: fileCenter gets dbCenter, the chat handle center gets fileCenter, and the TCP
            // sync center gets the chat handle center.
            this.fileCenter.init(token, dbCenter, httpMgr, baseFolder);
            this.chatHandleCenter.init(token, fileCenter, lsnCenter, dbCenter, netHandler);
            this.tcpSynCenter.init(timer, token, clientHandler, chatHandleCenter, lsnCenter,
                    dbCenter, fileCenter, taskHandlerCenter);

            this.chatHandleCenter.initData();

            // System callbacks and persist builders are registered only after the centers they
            // capture have been initialized.
            initCallbackAndPersist();

            //检查下表情数据
            this.fileCenter.checkEmojiList();

            // Started last, after every collaborator is initialized and every system callback and
            // persist builder is registered.
            this.tcpSynCenter.startTask();
        }
    }

    /**
     * 没有同步版本时拉取消息
     */
    public void getData() {
        // checkInit runs first so the centers hold a token even if init was never called.
        checkInit();
        try {
            // Only a zero version triggers the pull, with Long.MAX_VALUE and 50 passed to
            // handleMsg; any exception is printed and swallowed, so the caller gets no failure
            // signal.
            if (tcpSynCenter.version == 0L) {
                tcpSynCenter.handleMsg(Long.MAX_VALUE,50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a token it only stops the task center and the timer, so repeated calls are harmless. After this, checkInit,
     * registerTask and removeTask dereference fields nulled here, so the instance is not meant to
     * be reused.
     */
    @Override
    public void destory() {
        // The task center is stopped first, then the persist queue and TCP sync center, before the
        // database, file and chat centers they feed are destroyed.
        if (token != null) {
            ALog.log(1000,"center","destory:"+token);
            if (taskCenter != null) {
                taskCenter.destory();
            }
            if (persistQueue != null) {
                persistQueue.destory();
            }
            if (tcpSynCenter != null) {
                tcpSynCenter.destory();
            }
            if (callbackMgr != null) {
                callbackMgr.destory();
            }

            if (chatHandleCenter != null) {
                chatHandleCenter.destory();
            }
            if (fileCenter != null) {
                fileCenter.destory();
            }
            if (dbCenter != null) {
                dbCenter.destory();
            }
            if (taskHandlerCenter != null) {
                taskHandlerCenter.destory();
            }
            if (allTaskMap != null) {
                allTaskMap.clear();
            }
            if (persistBuilderMgr != null) {
                persistBuilderMgr.destory();
            }
            if (pHandler != null) {
                pHandler.destory();
            }
            if(this.timer!=null){
                this.timer.cancel();
            }
            // fileCenter, chatHandleCenter, lsnCenter, httpMgr and tokenHandler are not nulled, so
            // their getters still return the destroyed or untouched instances.
            this.pHandler = null;
            this.persistBuilderMgr = null;
            this.allTaskMap = null;
            this.taskHandlerCenter = null;
            this.dbCenter = null;
            this.callbackMgr = null;
            this.tcpSynCenter = null;
            this.persistQueue = null;
            this.taskCenter = null;
            this.timer = null;
            this.token = null;
            this.netHandler = null;
        } else {
            if (taskCenter != null) {
                taskCenter.destory();
            }
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.taskCenter = null;
            this.timer = null;
        }
    }

    public TokenPlusBean getToken() {
        return token;
    }

    public void checkInit() {

        // If tokenHandler returns null, token stays null and the next call asks again. Unlike
        // init, this only pushes the token to five centers; it builds no pHandler, runs no
        // dbCenter.init and registers no callbacks.
        if (token == null) {
            token = tokenHandler.getToken();
            taskCenter.setToken(token);
            dbCenter.setToken(token);
            fileCenter.setToken(token);
            chatHandleCenter.setToken(token);
            tcpSynCenter.setToken(token);
        }
    }

    public HttpMgr getHttpMgr() {
        return this.httpMgr;
    }

    public FtFileCenter getFileCenter() {
        return this.fileCenter;
    }

    /**
     * Returns the FtTaskHandlerCenter, not the FtTaskCenter that runs the HTTP tasks.
     */
    public FtTaskHandlerCenter getTaskCenter() {
        return this.taskHandlerCenter;
    }

    public FtListenerCenter getLsnCenter() {
        return this.lsnCenter;
    }

    public IDb getDbCenter() {
        checkInit();
        return this.dbCenter;
    }

    /**
     * 加载任务
     */
    public void loadPersistTask() {
        checkInit();
        List<PersistQueue$PersistObj> taskList = (List<PersistQueue$PersistObj>) this.persistQueue.readData();
        for (PersistQueue$PersistObj obj : taskList) {
            // Each stored task is re-registered with no callback and lifeTime 0; lifeTime 0 keeps
            // registerTask from putting it into persistQueue again, so its existing stored entry
            // and lifetime are left as they were.
            this.registerTask((JsonHttpTask) obj.value, null, 0);
        }
    }

    /**
     * 接口注册后不能再注册
     */
    public boolean registerTask(JsonHttpTask task, TaskCallback callback, int lifeTime) {
        // The callback is attached before the id check, so registering a known id still adds the
        // callback while the task itself is not submitted again; true is returned in both cases.
        addCallback(task, callback);
        if (!this.allTaskMap.containsKey(task.getId())) {
            this.allTaskMap.put(task.getId(), task);
            // Example: a SendChatTask with lifeTime 3 has a builder, so it is queued with lifetime
            // 3; a GetInfoTask has only a system callback, so it is never queued whatever its
            // lifeTime; lifeTime 0 never queues anything.
            if (lifeTime != 0 && this.persistBuilderMgr.containTaskType(task.getType())) {
                this.persistQueue.put(task.getId(), task, lifeTime);
            }
            this.taskCenter.registerTask(task);
            ALog.log("FtCenter", "registerTask:" + task.getId());
        }
        return true;
    }


    public void addCallback(JsonHttpTask task, TaskCallback callback) {
        callbackMgr.addCallback(task.getId(), callback);
    }

    /**
     * Returns null for an unknown id, including one that removeTask has already cleared.
     */
    public JsonHttpTask getTask(String taskId) {
        return (JsonHttpTask) allTaskMap.get(taskId);
    }

    /**
     * Clears the task from all four places registerTask may have put it: the task center, its
     * callbacks, allTaskMap and its persistQueue entry.
     */
    public void removeTask(JsonHttpTask task) {
        this.taskCenter.removeTask(task.getId());
        this.callbackMgr.removeCallback(task);
        this.allTaskMap.remove(task.getId());
        this.persistQueue.remove(task.getId());
        ALog.log("FtCenter", "removeTask");
    }


    /**
     * System callbacks are keyed by task type and built over the centers they act on, mostly
     * dbCenter, with fileCenter, lsnCenter or chatHandleCenter added for some types; they are kept
     * apart from the per-task callbacks that registerTask adds through addCallback.
     */
    private void initCallbackAndPersist() {
        //user

        this.callbackMgr.addSysCallback(DeletePhotoTask.TYPE, new DeletePhotoTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetInfoBatchTask.TYPE, new GetInfoBatchTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetInfoTask.TYPE, new GetInfoTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetMInfoTask.TYPE, new GetMInfoTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetPhotosTask.TYPE, new GetPhotosTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(ResetPwTask.TYPE, new ResetPwTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(SearchUserTask.TYPE, new SearchUserTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(SetPasswordTask.TYPE, new SetPasswordTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(SetUsernameTask.TYPE, new SetUsernameTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdateConfigTask.TYPE, new UpdateConfigTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdateFeelTask.TYPE, new UpdateFeelTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdateFollowAbleTask.TYPE, new UpdateFollowAbleTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdateInfoTask.TYPE, new UpdateInfoTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdatePhotoTask.TYPE, new UpdatePhotoTask$Callback(dbCenter, fileCenter));
        this.callbackMgr.addSysCallback(UpdatePhotosTask.TYPE, new UpdatePhotosTask$Callback(dbCenter, fileCenter));

        //friend
        this.callbackMgr.addSysCallback(AddFriendByMobileTask.TYPE, new AddFriendByMobileTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(AddFriendTask.TYPE, new AddFriendTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(BanUserTask.TYPE, new BanUserTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(CancelBanTask.TYPE, new CancelBanTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(DeleteFriendTask.TYPE, new DeleteFriendTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(FollowFriendTask.TYPE, new FollowFriendTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetBlacksTask.TYPE, new GetBlacksTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetFriendInfoTask.TYPE, new GetFriendInfoTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetFriendsTask.TYPE, new GetFriendsTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetGradeDetailTask.TYPE, new GetGradeDetailTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetInfoByIcodeTask.TYPE, new GetInfoByIcodeTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GradeTask.TYPE, new GradeTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(IgnoreUserTask.TYPE, new IgnoreUserTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdateFriendPsTask.TYPE, new UpdateFriendPsTask$Callback(dbCenter));

        //chat
        this.callbackMgr.addSysCallback(AddMemberTask.TYPE, new AddMemberTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(CreateGroupTask.TYPE, new CreateGroupTask$Callback(dbCenter, fileCenter));
        this.callbackMgr.addSysCallback(DeleteEmojisTask.TYPE, new DeleteEmojisTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(DeleteEmojiTask.TYPE, new DeleteEmojiTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetEmojisTask.TYPE, new GetEmojisTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetGroupsTask.TYPE, new GetGroupsTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetMembersTask.TYPE, new GetMembersTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetMsgsTask.TYPE, new GetMsgsTask$Callback(chatHandleCenter));
        this.callbackMgr.addSysCallback(LeaveGroupTask.TYPE, new LeaveGroupTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(RemoveMemberTask.TYPE, new RemoveMemberTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(SendChatTask.TYPE, new SendChatTask$Callback(dbCenter, lsnCenter));
        this.callbackMgr.addSysCallback(UpdateGroupIconTask.TYPE, new UpdateGroupIconTask.Callback(dbCenter, fileCenter));
        this.callbackMgr.addSysCallback(UpdateGroupInfoTask.TYPE, new UpdateGroupInfoTask.Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdateGroupPsTask.TYPE, new UpdateGroupPsTask.Callback(dbCenter));
        this.callbackMgr.addSysCallback(UpdateBackgroundImgTask.TYPE, new UpdateBackgroundImgTask$Callback(dbCenter, fileCenter));
        this.callbackMgr.addSysCallback(UploadEmojiTask.TYPE, new UploadEmojiTask.Callback(dbCenter, fileCenter));

        //tribe
        this.callbackMgr.addSysCallback(ApplyLordTask.TYPE, new ApplyLordTask.Callback(dbCenter));
        this.callbackMgr.addSysCallback(DeletePostTask.TYPE, new DeletePostTask.Callback(dbCenter));
        this.callbackMgr.addSysCallback(DeleteTopicTask.TYPE, new DeleteTopicTask.Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetFollowTopicsTask.TYPE, new GetFollowTopicsTask.Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetPostsTask.TYPE, new GetPostsTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetPostsBetweenTask.TYPE, new GetPostsBetweenTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetPraisesTask.TYPE, new GetPraisesTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetNewTopicsTask.TYPE, new GetNewTopicsTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetTopicsTask.TYPE, new GetTopicsTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetTopicTask.TYPE, new GetTopicTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetTribeDynamicTask.TYPE, new GetTribeDynamicTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetTribeInfoTask.TYPE, new GetTribeInfoTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(GetUpLordTask.TYPE, new GetUpLordTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(PraiseTask.TYPE, new PraiseTask$Callback(dbCenter));
        this.callbackMgr.addSysCallback(SendPostTask.TYPE, new SendPostTask$Callback(dbCenter, lsnCenter));
        this.callbackMgr.addSysCallback(SendTopicTask.TYPE, new SendTopicTask$Callback(dbCenter, lsnCenter));
        this.callbackMgr.addSysCallback(UpdateTribeInfoTask.TYPE, new UpdateTribeInfoTask$Callback(dbCenter, fileCenter));

        // Only types given a builder here can enter persistQueue through registerTask; types such
        // as UploadEmojiTask or ApplyLordTask have a system callback above but no builder, so they
        // are never persisted.
        this.persistBuilderMgr.addBuilder(UpdateConfigTask.TYPE, new UpdateConfigTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(UpdateFollowAbleTask.TYPE, new UpdateFollowAbleTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(UpdateInfoTask.TYPE, new UpdateInfoTask$PersistBuilder());

        this.persistBuilderMgr.addBuilder(BanUserTask.TYPE, new BanUserTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(IgnoreUserTask.TYPE, new IgnoreUserTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(CancelBanTask.TYPE, new CancelBanTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(DeleteFriendTask.TYPE, new DeleteFriendTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(UpdateFriendPsTask.TYPE, new UpdateFriendPsTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(FollowFriendTask.TYPE, new FollowFriendTask$PersistBuilder());

        this.persistBuilderMgr.addBuilder(SendChatTask.TYPE, new SendChatTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(UpdateGroupInfoTask.TYPE, new UpdateGroupInfoTask.PersistBuilder());
        this.persistBuilderMgr.addBuilder(UpdateGroupPsTask.TYPE, new UpdateGroupPsTask.PersistBuilder());
        this.persistBuilderMgr.addBuilder(UpdateBackgroundImgTask.TYPE, new UpdateBackgroundImgTask$PersistBuilder());

        this.persistBuilderMgr.addBuilder(DeletePostTask.TYPE, new DeletePostTask.PersistBuilder());
        this.persistBuilderMgr.addBuilder(DeleteTopicTask.TYPE, new DeleteTopicTask.PersistBuilder());
        this.persistBuilderMgr.addBuilder(PraiseTask.TYPE, new PraiseTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(SendPostTask.TYPE, new SendPostTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(SendTopicTask.TYPE, new SendTopicTask$PersistBuilder());
        this.persistBuilderMgr.addBuilder(UpdateTribeInfoTask.TYPE, new UpdateTribeInfoTask$PersistBuilder());

    }

    /**
     * Decides whether a failed task is retried: a task with no persistQueue entry is never resent,
     * and a stored lifetime of -1 resends without limit and leaves the entry untouched.
     */
    boolean errorNeedResend(JsonHttpTask task) {
        PersistQueue$PersistObj obj = persistQueue.get(task.getId());
        ALog.log("errorNeedResend", task.getId());
        if (obj != null) {
            if(obj.lifeTime == -1){
                // Resubmits straight to taskCenter rather than through registerTask, so
                // allTaskMap, callbacks and the stored entry stay as they are.
                taskCenter.registerTask(task);
                return true;
            }else{
                // updateLifeTime is called with 1 before obj.lifeTime is read, so the zero test
                // below sees whatever that call left on obj; zero stops the resend and returns
                // false, and any other value resubmits the task.
                persistQueue.updateLifeTime(task.getId(), 1);
                if (obj.lifeTime == 0) {
                    return false;
                } else {
                    taskCenter.registerTask(task);
                    return true;
                }
            }
        } else {
            return false;
        }
    }
}
