/*
 * Main-handler task that publishes GROUP_UPDATED with the group's id, the flags true and false,
 * and the group entity itself.
 */
package app.listener;

import app.notify.NotificationCenter;

import ft.core.entity.base.ContactEntity;

class GroupUpdateTask implements Runnable {

    private final ContactEntity group;

    GroupUpdateTask(ContactEntity group){
        this.group = group;
    }

    @Override
    public void run(){
        NotificationCenter.getInstance().postNotification(NotificationCenter.GROUP_UPDATED, group.getObjectId(), true, false, group);
    }
}
