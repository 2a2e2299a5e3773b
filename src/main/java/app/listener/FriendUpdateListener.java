/*
 * Forwards friend events from the core to FriendInfoController. Info updates and first logins
 * refresh the contact for each id, a new friend gets its friend-added chat entry, and a deletion
 * is passed on with false as the second argument.
 */
package app.listener;

import android.util.Log;

import ft.common.ALog;
import ft.core.listener.IFriendListener;

import java.util.Collection;

import dalnemex.android.chat.FriendInfoController;

public class FriendUpdateListener implements IFriendListener {

    private final String tag = "FriendUpdataListener";

    @Override
    public void onFriendInfoUpdate(Collection ffids) {
        Log.e(tag, "onFriendInfoUpdate");

        // The collection is raw, so every element must be a non-null Long: another type throws
        // ClassCastException, null throws on unboxing, and either stops the remaining ids.
        for (Object object : ffids) {
            long ffid    = (Long)object;
            FriendInfoController.getInstance().notifyContactUpdated(ffid);
        }
    }

    @Override
    public void onNewFriend(long ffid) {
        FriendInfoController.getInstance().insertFriendAddedChat(ffid);
    }

    @Override
    public void onDeleteFriend(long ffid) {
        FriendInfoController.getInstance().onDeleteFriend(ffid, false);
    }

    @Override
    public void onFriendUpdateFollowable(long ffid) {

    }

    @Override
    public void onFriendFirstLogin(long ffid) {
        ALog.log(2,tag,"onFriendFirstLogin");
        FriendInfoController.getInstance().notifyContactUpdated(ffid);
    }
}
