/*
 * Owns the process-wide FtCenter and the user session built around it. The constructor makes a
 * center with a token handler and a network check; tokenBean must then be supplied, through
 * setTokenBean or the saved token, before initCenter opens the per-user base and chat databases
 * and wires the listeners in. The private "info" preferences hold the encrypted token and a
 * centerStatus flag, which initCenter sets to 1 after a full init and resetCenter sets to 0.
 * isTokenPresent reads that flag to decide whether to start InitService again, and resetCenter
 * replaces the center and clears the saved token.
 */
package dalnemex.android.chat;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import app.listener.ChatReceiveListener;
import app.listener.ChatSendListener;
import app.listener.FriendUpdateListener;
import app.listener.GroupListener;
import app.listener.PinyinTool;
import app.listener.TcpClientHandler;
import app.listener.TokenHandler;
import app.listener.TribeListener;

import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.common.db.DBInstance;
import ft.core.FtCenter;
import ft.core.db.FtInfo;

import java.io.File;

import dalnemex.android.application.MyApplication;
import dalnemex.android.db.DatabaseHelper;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.net.ServerAddresses;
import dalnemex.android.prefs.PrefsCache;
import dalnemex.android.prefs.SharedPrefs;
import dalnemex.android.service.InitService;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.coder.Aes128Coder;

public class FtCenterController
{
	/**
	 * Public and replaced by resetCenter, so a caller that kept the old reference still holds the
	 * destroyed center.
	 */
	public FtCenter center;
	
	private ChatReceiveListener receiveChatLsn;
	private ChatSendListener sendChatLsn;
	private PinyinTool contactLsn;
	private TcpClientHandler sessionLsn;
	private GroupListener groupLsn;
	private TribeListener tribeLsn;
	private FriendUpdateListener friendLsn;
	/**
	 * Session token; initDatabases names the user directory by its uid and center.init receives
	 * it. Set by setTokenBean or restored inside isTokenPresent.
	 */
	private TokenPlusBean tokenBean;
	
	/**
	 * SQL script names handed to DatabaseHelper for chat.db and base.db respectively.
	 */
	private final String chatSqlFile = "msg_v2.0.sql";
	private final String baseSqlFile = "base_v2.2.sql";
	private DBInstance chatDb;
	private DBInstance baseDb;
    /**
     * Key for the AES and Base64 coding of the stored token; loadToken uses an equal literal, so a
     * token saved by setTokenBean decodes there.
     */
    private byte[] aesKey = "AES_KEY_16_BYTES".getBytes();
	
	public FtCenterController() {
		center = new FtCenter(new TokenHandler(), new InitNetworkHandler(this), new File(DeviceInfo.externalFilesPath));
		// The image loader is pointed at this same center; resetCenter repeats this for the
		// replacement center.
		ImageLoader.getInstance().setCenter(center);
	}
	
	/**
	 * Reads the value under "token" in the private "info" preferences, decodes it and fills a
	 * TokenPlusBean from its JSON. Returns null when nothing is stored, the value is empty, or the
	 * decoded text is not valid JSON.
	 */
	public static TokenPlusBean loadToken(){
        SharedPrefs ins = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, MyApplication.appContext);
        String tokenStr = ins.getString("token", null);//获取token
        TokenPlusBean tokenBean = new TokenPlusBean();
        if (tokenStr != null && !"".equals(tokenStr)) {
            tokenStr = Aes128Coder.decodeBase64(tokenStr, "AES_KEY_16_BYTES".getBytes());
            try {
                tokenBean.toStruct(new JSONObject(tokenStr));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("FtCenterController", "doTokenLogin" + e);
                tokenBean = null;
            }
        } else {
            tokenBean = null;
        }

        return tokenBean;
	}
	
	/**
	 * Singleton held by FtCenterHolder and created when that class first loads.
	 */
	public static FtCenterController getInstance() {
		return FtCenterHolder.instance;
	}
	
	/**
	 * Creates the listeners, opens the databases and starts the center. tokenBean must be set
	 * first, because initDatabases uses its uid. Any exception is logged and swallowed, and centerStatus is
	 * then not written.
	 */
	public void initCenter() {
		try {
			 
			// The contact and session listeners are made first because center.init takes them
			// directly as arguments.
			contactLsn = new PinyinTool();
			sessionLsn = new TcpClientHandler();
			
			receiveChatLsn = new ChatReceiveListener();
			sendChatLsn = new ChatSendListener();
			groupLsn = new GroupListener();
			tribeLsn = new TribeListener();
			friendLsn = new FriendUpdateListener();
			
			//creates db connections for base.db and chat.db
			initDatabases();
			
			center.init(tokenBean, baseDb, chatDb, contactLsn, sessionLsn);
            // Runs after init, which is the call that hands the center its token and databases.
            center.loadPersistTask();


            // The other five listeners are not passed to init; they are registered on the listener
            // center once init has returned.
            center.getLsnCenter().setFriendlsn(friendLsn);
            center.getLsnCenter().setReceiveChatLsn(receiveChatLsn);
            center.getLsnCenter().setSendChatLsn(sendChatLsn);
            center.getLsnCenter().setGroupLsn(groupLsn);
            center.getLsnCenter().setTribeLsn(tribeLsn);

			
			SharedPrefs ins = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, MyApplication.appContext);
	        // Written last, so the flag becomes 1 only when every earlier step finished without
	        // throwing.
	        ins.saveInt("centerStatus", 1);
	        
		} catch (Exception e) {
			Log.e("FtCenterController", "initCenter", e);
        }
	}
	
	/**
	 * Opens base.db and chat.db inside a directory named by the user's uid, under the parent of
	 * the cache directory, so each account gets its own files. Each helper gets its SQL script and
	 * version 2, and getWritableDatabase opens or creates the file. A null tokenBean makes getUid
	 * throw, and initCenter catches that.
	 */
	private void initDatabases(){
		File file = new File(MyApplication.appContext.getCacheDir().getParent(), String.valueOf(tokenBean.getUid()));
		// Created on the first init for this uid; later inits reuse the existing directory and
		// files.
		if(!file.exists()) file.mkdirs();
		
		DatabaseHelper helper = new DatabaseHelper(MyApplication.appContext, file.getPath() + "/base.db", baseSqlFile, 2);
		SQLiteDatabase bdb =helper.getWritableDatabase();
		baseDb=new DBInstance(bdb);
		
		helper = new DatabaseHelper(MyApplication.appContext, file.getPath()+"/chat.db", chatSqlFile, 2);
		SQLiteDatabase cdb=helper.getWritableDatabase();
		chatDb=new DBInstance(cdb);
	}
	
	/**
	 * Destroys the current center and swaps in a new one with no token handler and a
	 * ResetNetworkHandler, then blanks the saved token and sets centerStatus to 0 so
	 * isTokenPresent will not start InitService again.
	 */
	public void resetCenter() {
		center.destory();
		center = new FtCenter(null, new ResetNetworkHandler(this), new File(DeviceInfo.externalFilesPath));
		ImageLoader.getInstance().setCenter(center);
		SharedPrefs ins = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, MyApplication.appContext);
        ins.setString("token", "");
        ins.saveInt("centerStatus", 0);
	}

	public TokenPlusBean getTokenBean() {
		return tokenBean;
	}

	/**
	 * Keeps the bean in memory and saves its JSON, AES-coded with aesKey and Base64-encoded, under
	 * "token". If toJson throws, the bean stays in memory but the stored token is left unchanged.
	 */
	public void setTokenBean(TokenPlusBean tokenBean) {
		this.tokenBean = tokenBean;
        SharedPrefs ins = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, MyApplication.appContext);
        try {
            ins.setString("token", Aes128Coder.encodeBase64(tokenBean.toJson().toString(), aesKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	public byte[] getAesKey() {
		return aesKey;
	}
	
	/**
	 * Info record from the center's database layer; createGroup2 reads its nickname for default
	 * group names.
	 */
	public FtInfo getFtInfo() {
		return center.getDbCenter().getInfo();
	}
	
	/**
	 * Returns true only when the center already holds a token. Otherwise it returns false, and if
	 * the last init completed (centerStatus 1) while no bean is in memory, it first restores the
	 * saved token, sets the TCP, API and log server addresses and starts InitService with type -1.
	 * Any exception is reported through the analytics agent and swallowed.
	 */
	public boolean isTokenPresent(){
		if(center.getToken()==null){
			try {
	            SharedPrefs ins = PrefsCache.getInstance().getPrefs("info", Context.MODE_PRIVATE, MyApplication.appContext);
		        int centerStatus = ins.getInt("centerStatus", 0);//获取中心状态，
		        if(center.getToken() == null && centerStatus == 1 && tokenBean == null)
	            {
	            	// A missing or unreadable saved token leaves tokenBean null, and the service
	            	// is still started.
	            	TokenPlusBean token = FtCenterController.loadToken();
	            	if(token != null){
	            		this.tokenBean = token;
	            	}
	            	HttpApiUrl.setTcpAddr(ServerAddresses.tcpHost,ServerAddresses.tcpPort);
	        		HttpApiUrl.setSerAddr(ServerAddresses.serverAddress);
	        		HttpApiUrl.setLogAddr(ServerAddresses.logAddress);
	        		final Intent service = new Intent(MyApplication.appContext,InitService.class);
	        		service.putExtra("type", -1);
	        		MyApplication.appContext.startService(service);
	            }
	        } catch (Exception e) {
	        	MobclickAgent.reportError(MyApplication.appContext, e);
	        }
			return false;
		} else {
			return true;
		}	
	}
}
