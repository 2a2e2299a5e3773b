package dalnemex.android.chat;

public class ConfigUpdater
{
  public static void updateUserConfig(Integer paramInteger1, Integer paramInteger2, Integer paramInteger3, Integer paramInteger4)
  {
    // The four values pass straight through, with a null callback and -1.
    FtCenterController.getInstance().center.getTaskCenter().user().updateConfig(paramInteger1, paramInteger2, paramInteger3, paramInteger4, null, -1);
  }
}
