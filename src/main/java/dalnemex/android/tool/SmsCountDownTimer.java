package dalnemex.android.tool;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

/**
 * Resend countdown of the SMS code button: while it runs the button shows the seconds left and
 * stays disabled; at the end it gets its text back, is enabled, and the ready callback lets the
 * phone input be edited again.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final Button button;
    private final EditText input;
    private final CharSequence buttonText;
    private InputReadyCallback readyCallback;
    private boolean running;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button, Context context,
            EditText input) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.input = input;
        this.buttonText = button.getText();
    }

    public void setReadyCallback(InputReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        running = true;
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        running = false;
        button.setText(buttonText);
        button.setEnabled(true);
        if (readyCallback != null) {
            readyCallback.onReady();
        }
        input.requestFocus();
    }
}
