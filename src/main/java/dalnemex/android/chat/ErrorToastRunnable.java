/*
 * Failure path of group creation, posted to the main handler by showCreateGroupError: posts
 * GROUP_CREATED with a false flag, then toasts the error message.
 */
package dalnemex.android.chat;

import app.notify.NotificationCenter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.tool.ToastHelper;

class ErrorToastRunnable implements Runnable
{
	final GroupChatManager owner;
    private final String message;
 
    ErrorToastRunnable(GroupChatManager owner, String message) {
        this.owner = owner;
        this.message = message;
    }
    @Override
    public void run()
    {
        // Listeners tell this apart from ContactUpdateRunnable2's post by the leading flag, which
        // is true there and followed by the group's contact.
        NotificationCenter.getInstance().postNotification(NotificationCenter.GROUP_CREATED, new Object[]{false});
        new ToastHelper(MyApplication.appContext,message).show();
    }
	
}
