package dalnemex.android.tool;

/**
 * Told by SmsCountDownTimer when the input may be edited again.
 */
public interface InputReadyCallback {
    void onReady();
}
