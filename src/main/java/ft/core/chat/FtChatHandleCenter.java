/*
 * Receives incoming chat records and stores plain ones at once. Chats that need a media download
 * go to ChatHandleThread through a two-level queue, backed by temp-chat rows in the database. init
 * wires the collaborators and starts the worker, and initData reloads persisted temp chats into
 * the queue. Queue methods expect the caller to hold the tempChats monitor.
 */
package ft.core.chat;

import ft.bean.chat.ChatRecordBean;
import ft.bean.chat.content.AudioContent;
import ft.bean.chat.content.ImageContent;
import ft.bean.chat.content.LocationContent;
import ft.bean.chat.content.VedioContent;
import ft.bean.user.TokenPlusBean;
import ft.core.FtCenter;
import ft.core.FtListenerCenterImpl;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.TempChatEntity;
import ft.core.file.FtFileCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import wv.common.api.IDestory;
import wv.common.helper.DateHelper;
import wv.common.list.LevelQueue;
import wv.common.unit.HR;

public class FtChatHandleCenter implements IDestory {
    protected FtFileCenter fileCenter;
    protected FtCenter.INetworkHandler networkHandler;
    protected FtListenerCenterImpl lsnCenter;
    protected FtDbCenter dbCenter;

    protected int utime;
    protected TokenPlusBean token;
    /**
     * Minimum gap, in DateHelper.curTime units, between vibrating alerts for one conversation.
     */
    protected static final int TIME = 1500;

    /**
     * Maps an object id to the time of the last chat inserted for it.
     */
    private Map lastVibrationMap = new HashMap();
    
    /**
     * Level 0 holds new chats and entries with more than 3 tries left; level 1 holds entries with
     * fewer.
     */
    protected LevelQueue tempChats = new LevelQueue(2);
    protected ChatHandleThread worker = new ChatHandleThread(this);

    public void setToken(TokenPlusBean token) {
        this.token = token;
    }

    public void init(TokenPlusBean token, FtFileCenter fileCenter, FtListenerCenterImpl lsnCenter, FtDbCenter dbCenter, FtCenter.INetworkHandler networkHandler) {
        this.token = token;
        this.fileCenter = fileCenter;
        this.lsnCenter = lsnCenter;
        this.dbCenter = dbCenter;
        this.networkHandler = networkHandler;
        worker.start();
    }

    /**
     * Must follow init, because it needs dbCenter. The final notify wakes the worker to process
     * the loaded entries.
     */
    public void initData() {
        int level = 0;
        tempChats.clear();
        List<TempChatEntity> list = this.dbCenter.searchTChats();
        synchronized (tempChats) {
            for (TempChatEntity entity : list) {
                if (entity.getTryCount() > 3) {
                    tempChats.add(entity, level);
                }
                else {
                    tempChats.add(entity, 1);
                }
            }
            tempChats.notify();
        }
    }

    public void setUtime(int utime) {
        // Only ever moves forward; smaller or equal values are ignored.
        if (utime > this.utime) {
            this.utime = utime;
        }
    }

    @Override
    public void destory() {
        worker.destory();
        tempChats.clear();
    }

    
    public synchronized void handleReceiveChat(ChatRecordBean temp) throws JSONException {
        String fileName = null;
        long fileId = 0;
        switch (temp.getContentType()) {
        case 2:
            ImageContent image = new ImageContent(temp.getContent());
            fileName = FtFileCenter.createFileName();
            fileId = image.getImageId();
            break;
        case 3:
            AudioContent audio = new AudioContent(temp.getContent());
            fileName = FtFileCenter.createFileName();
            fileId = audio.getAudioId();
            break;
        case 4:
            VedioContent vedio = new VedioContent(temp.getContent());
            fileName = FtFileCenter.createFileName();
            fileId = vedio.getVedioId();
            break;
        case 51:
            LocationContent location = new LocationContent(temp.getContent());
            fileName = FtFileCenter.createFileName();
            fileId = location.getImageId();
            break;
        default:
            // A plain chat is stored directly only when level 0 is empty; otherwise it is queued
            // at level 0 like media chats.
            if (tempChats.size(0) < 1) {
                insertChat(ChatBuilder.buildChat(temp, token.getUid()));
                return;
            }
            break;
        }
        
        TempChatEntity tChat = new TempChatEntity();
        tChat.setChatId(temp.getChatId());
        tChat.setFileName(fileName);
        tChat.setContentType(temp.getContentType());
        // ChatHandleThread decrements this on each failed download and drops the entry at zero.
        tChat.setTryCount(6);
        tChat.setStatus(0);
        tChat.setFileId(fileId);
        try {
            tChat.setContent(temp.toJson().toString());
        } catch (JSONException e) {}
        // The row is written before queueing, so the chat is reloaded by initData after a restart.
        dbCenter.insertTChat(tChat);
        synchronized (tempChats) {
            putTask(tChat, 0);
        }
    }

    protected void insertChat(ChatRecordEntity entity) {
        // An already stored chat id is ignored, so a chat delivered twice is inserted once.
        if (dbCenter.searchChatCId(entity.getChatId()) != null) {
            return;
        }
        ContactEntity cFrom = dbCenter.searchContact(entity.getFromUid());
        ContactEntity cObj = null;
        if (entity.getObjectId() == entity.getFromUid()) {
            cObj = cFrom;
        }
        else {
            cObj = dbCenter.searchContact(entity.getObjectId());
        }
        // Chats from unknown senders, or to objects without a positive level, are dropped.
        if (cFrom == null || cObj == null || cObj.getLevel() <= 0) {
            return;
        }
        Long objectId = entity.getObjectId();
        Long preUtime = (Long) lastVibrationMap.get(entity.getObjectId());
        preUtime = preUtime == null ? 0 : preUtime;
        Long sysUtime = DateHelper.curTime();
        // With TIME 1500, a last alert at 10000 and now 11000 gives 9500 > 10000, false, so there
        // is no vibration. The map is still updated, so a steady stream of chats keeps vibration
        // off. The first chat compares against 0 and vibrates.
        boolean vibrator = sysUtime - TIME > preUtime;
        lastVibrationMap.put(objectId, sysUtime);
        dbCenter.insertChat(entity);
        dbCenter.updateContactFlag(entity.getObjectId(), entity.getCreateUtime(), null, null, null);   
        lsnCenter.onReceiveChat(entity, vibrator);
    }
    
    
    /**
     * The caller must hold the tempChats monitor, because notify throws
     * IllegalMonitorStateException otherwise. Notify fires only when the worker reports it is
     * waiting.
     */
    protected void putTask(TempChatEntity entity, int level) {
        tempChats.add(entity, level);
        if (worker.isWaiting()) {
            tempChats.notify();
        }
    }

    /**
     * Peeks without removing: status 1 with the entry, or -1 when empty.
     */
    protected void popTask(HR hr) {
        TempChatEntity task = (TempChatEntity) tempChats.first();
        if (task != null) {
            hr.status = 1;
            hr.obj = task;
        }
        else {
            hr.status = -1;
        }
    }

    /**
     * Called once the head has been handled or abandoned.
     */
    protected void removeFirst() {
        tempChats.pop();
    }

}
