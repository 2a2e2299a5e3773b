/*
 * Sets the settings activity's clearing flag before asking the ChatController singleton to clear
 * all chats, so the flag is already true while clearing runs.
 */
package dalnemex.android.activity;

import dalnemex.android.chat.ChatController;

/**
 * 标记清除中并清除全部聊天
 */
class AppSettingLogoutRunnable implements Runnable {
    final AppSettingActivity activity;

    AppSettingLogoutRunnable(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearing = true;
        ChatController.getInstance().clearAllChats();
    }
}
