package dalnemex.android.chat;

import app.notify.NotificationCenter;
import ft.core.entity.base.ContactEntity;

/**
 * Posts a contact-update notification keyed by the contact's object id, with the entity itself as
 * the last argument.
 */
class ContactEntityUpdateRunnable
  implements Runnable
{
  final GroupChatManager owner;
  private final ContactEntity contact;
  
  ContactEntityUpdateRunnable(GroupChatManager paramGroupChatManager, ContactEntity paramContactEntity)
  {
    this.owner = paramGroupChatManager;
    this.contact = paramContactEntity;
  }
  
  @Override
  public void run()
  {
    NotificationCenter.getInstance().postNotification(NotificationCenter.CONTACT_UPDATE_NOTIFY, Long.valueOf(this.contact.getObjectId()), Boolean.valueOf(true), Boolean.valueOf(true), this.contact);
  }
}
