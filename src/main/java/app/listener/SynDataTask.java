/*
 * Main-handler task queued after a sync that tells listeners to reload the chat list and then the
 * contacts.
 */
package app.listener;

import app.notify.NotificationCenter;

class SynDataTask implements Runnable {

    @Override
    public void run(){
        // 发送聊天列表更新通知
        NotificationCenter.getInstance().postNotification(NotificationCenter.CHAT_LIST_RELOAD, null);

        // 发送通讯录更新通知
        NotificationCenter.getInstance().postNotification(NotificationCenter.CONTACT_RELOAD, null);
    }
}
