/*
 * Main-handler task that publishes GROUP_DELETED with the deleted group's id.
 */
package app.listener;

import app.notify.NotificationCenter;

class GroupDeleteTask implements Runnable {

    private final long groupId;

    GroupDeleteTask(long groupId){
        this.groupId      = groupId;
    }

    @Override
    public void run(){
        NotificationCenter.getInstance().postNotification(NotificationCenter.GROUP_DELETED, groupId);
    }
}
