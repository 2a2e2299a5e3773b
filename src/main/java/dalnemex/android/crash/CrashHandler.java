package dalnemex.android.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import dalnemex.android.log.FileLogger;

/**
 * Writes an uncaught exception's stack trace to the log files (FileLogger), then hands it to the
 * handler that was installed before, which ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return instance;
    }

    /** Becomes the default handler; calling it again keeps the first previous handler. */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        FileLogger logger = new FileLogger();
        logger.addEntry(thread.getName(), trace.toString());
        logger.flush();
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
