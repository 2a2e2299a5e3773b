/*
 * Worker loop that drains pending received chats from the center's tempChats queue, downloads any
 * media they reference, and turns them into stored chat records. While offline or while the queue
 * is empty, each pass waits up to ten seconds on tempChats. Otherwise it peeks the head with
 * popTask and processes it. The head is removed only once it has been stored or given up on. Every
 * queue access holds the tempChats monitor, the same object putTask notifies.
 */
package ft.core.chat;

import ft.bean.chat.ChatRecordBean;
import ft.bean.file.ImageBean.ImageType;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.TempChatEntity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.unit.HR;
import wv.common.unit.WorkerThread;

public class ChatHandleThread extends WorkerThread {
    private FtChatHandleCenter center;
	public ChatHandleThread(FtChatHandleCenter center) {
		this.center = center;
	}
	
	@Override
	public void run() {
		HR hr = new HR();
		try {
			while (isRun) {
				if (!center.networkHandler.hasNetwork()) {
					isWaiting = true;
					synchronized (center.tempChats) {
						center.tempChats.wait(10000);
					}
					isWaiting = false;
				}
				else {
					hr.status = 0;
					hr.obj = null;
					synchronized (center.tempChats) {
						center.popTask(hr);
					}
					// Status -1 means the queue was empty; the timed wait lets the loop recheck
					// even without a notify.
					if (hr.status == -1) {
						isWaiting = true;
						synchronized (center.tempChats) {
							center.tempChats.wait(10000);
						}
						isWaiting = false;
					}
					else {
						try {
							handleTempChat((TempChatEntity) hr.obj);
						} catch (JSONException e) {
							center.dbCenter.deleteTChat(((TempChatEntity) hr.obj).getChatId());
							synchronized (center.tempChats) {
								center.removeFirst();
							}
						}
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	protected void handleTempChat(TempChatEntity tChat) throws JSONException {
	    // Types 2, 3, 4 and 51 reference a file that must be downloaded first; any other type is
	    // stored straight away.
	    switch (tChat.getContentType()) {
	    case 2:
	        handleImage(tChat);
	        break;
	    case 3:
	        handleAudio(tChat);
	        break;
	    case 4:
	        handleVedio(tChat);
	        break;
	    case 51:
	        handleLocation(tChat);
	        break;
	    default:
	        handleSimple(tChat);
	    }
	}
	
	private void handleSimple(TempChatEntity tChat) throws JSONException {
	    ChatRecordBean temp = new ChatRecordBean();
        temp.toStruct(new JSONObject(tChat.getContent()));
        ChatRecordEntity entity = ChatBuilder.buildChat(temp, center.token.getUid());
        // The temp row and queue head are removed before insertChat, so a chat that insertChat
        // rejects is still discarded.
        center.dbCenter.deleteTChat(temp.getChatId());
        synchronized (center.tempChats) {
            center.removeFirst();
        }
        center.insertChat(entity);
	}
	
	private void handleAudio(TempChatEntity tChat) throws JSONException {
        File filePath = center.fileCenter.down.synDownloadChatAudio(
                tChat.getFileId(), tChat.getFileName());
        handleMedia(tChat, filePath != null);
	}
	
	private void handleImage(TempChatEntity tChat) throws JSONException {
        File filePath = center.fileCenter.down.synDownloadChatImage(
                tChat.getFileId(), tChat.getFileName(), ImageType.SMALL);
        handleMedia(tChat, filePath != null);
	}
	
	private void handleVedio(TempChatEntity tChat) throws JSONException {
        File filePath = center.fileCenter.down.synDownloadChatVedioCover(
                tChat.getFileId(), tChat.getFileName());
        handleMedia(tChat, filePath != null);
	}
	
	private void handleLocation(TempChatEntity tChat) throws JSONException {
        File filePath = center.fileCenter.down.synDownloadChatImage(
                tChat.getFileId(), tChat.getFileName(), ImageType.SOURCE);
        handleMedia(tChat, filePath != null);
	}

	
	/**
	 * result tells whether the download produced a file.
	 */
	private void handleMedia(TempChatEntity tChat, boolean result) throws JSONException {
	    final long chatId = tChat.getChatId();
	    if (result) {
	        ChatRecordBean temp = new ChatRecordBean();
	        temp.toStruct(new JSONObject(tChat.getContent()));
	        ChatRecordEntity entity = ChatBuilder.buildChat(temp, center.token.getUid());
            entity.setFileName(tChat.getFileName());
            center.dbCenter.deleteTChat(chatId);
            synchronized (center.tempChats) {
                center.removeFirst();
            }
            center.insertChat(entity);
	    }
	    else {
	        // Retries start at 6. Counts of 5 and 4 stay above 3 and leave the entry at the head,
	        // so it is retried immediately. Counts of 3, 2 and 1 requeue it at level 1. At 0 it is
	        // deleted.
	        final int tryCount = tChat.getTryCount() - 1;
            tChat.setTryCount(tryCount);
            if (tryCount > 3) {
                center.dbCenter.updateTChat(chatId, tryCount);
            }
            else if (tryCount > 0) {
                center.dbCenter.updateTChat(chatId, tryCount);
                synchronized (center.tempChats) {
                    center.removeFirst();
                    center.putTask(tChat, 1);
                }
            }
            else {
                center.dbCenter.deleteTChat(chatId);
                synchronized (center.tempChats) {
                    center.removeFirst();
                }
            }
	    }
	}
}
