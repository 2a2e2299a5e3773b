package app.notify;

/**
 * Implemented by receivers of posted notifications, which get the notification id and its argument
 * array.
 */
public interface NotificationListener {
    /**
     * 发生通知时，会调用该方法
     *
     * @param id              通知编号
     * @param param           参数数组
     */
    public void didReceivedNotification(int id, Object... param);
}
