/*
 * Turns TCP sync-channel events into app reactions. Sync completion queues SynDataTask, and a
 * disconnect or successful auth publishes STATE_CHANGED on the main handler. A failed auth or a
 * forced close logs the user out to the sign-in screen.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.notify.NotificationCenter;

import ft.core.FtTcpSynCenter;

import dalnemex.android.activity.SignInActivity;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.ChatController;
import dalnemex.android.chat.FtCenterController;

public class TcpClientHandler implements FtTcpSynCenter.IClientHandler {

    @Override
    public void onSynData() {
        Log.e("onSynData", "onSynData");

        MyApplication.getMainHandler().post(new SynDataTask());
    }

    @Override
    public void onSynFail(Exception e) {
    }

    @Override
    public void onDisConn() {
        postState(-1);
    }

    @Override
    public void onAuthSuccess() {
        postState(1);
    }

    // MainActivity's title follows the channel: -1 disconnected, 1 connected, posted on the main thread.
    private void postState(final int state){
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.getInstance().postNotification(NotificationCenter.STATE_CHANGED, state);
            }
        });
    }

    @Override
    public void onAuthFail() {
        // Skips logout when sign-in is already on top, so repeated auth failures do not stack
        // sign-in screens. An empty stack (null) is not a SignInActivity, so it still logs out.
        Activity activity = ActivityStack.getInstance().getTop();

        if(!(activity instanceof SignInActivity)){
            logoutToSignIn();
        }
    }

    @Override
    public void onForceClose() {
        logoutToSignIn();
    }

    private void logoutToSignIn(){
        // The top activity is the context used for startActivity; without one, sign-in is not started here.
        Activity activity = ActivityStack.getInstance().getTop();

        // Unread state is cleared and the center reset before the activity starts, and both happen
        // even when no activity is on top.
        ChatController.getInstance().clearUnreadState();

        // 重置FtCenter
        FtCenterController.getInstance().resetCenter();
        if (activity != null) {
            Intent intent = new Intent(activity, SignInActivity.class);
            intent.putExtra("other", true);
            activity.startActivity(intent);
        }
    }
}
