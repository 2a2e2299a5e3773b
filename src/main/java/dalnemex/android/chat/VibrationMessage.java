package dalnemex.android.chat;

/**
 * A vibration that VibratorController hands to its handler: whose, the pattern, how many times,
 * the token it was queued under (a newer token cancels it) and whether it runs on a timer.
 */
class VibrationMessage {

    final VibratorController controller;
    final long senderId;
    final long[] model;
    final int limit;
    final int token;
    final boolean withTimer;

    VibrationMessage(VibratorController controller, long senderId, long[] model, int limit, int token,
            boolean withTimer) {
        this.controller = controller;
        this.senderId = senderId;
        this.model = model;
        this.limit = limit;
        this.token = token;
        this.withTimer = withTimer;
    }
}
