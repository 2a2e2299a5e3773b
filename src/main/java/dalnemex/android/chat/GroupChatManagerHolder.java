package dalnemex.android.chat;

/**
 * Singleton holder: the JVM creates the instance once, on first access to this class.
 */
class GroupChatManagerHolder
{
  static GroupChatManager instance = new GroupChatManager();
}
