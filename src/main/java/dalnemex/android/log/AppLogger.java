package dalnemex.android.log;

import android.util.Log;

/**
 * writes logs either to logcat or, through a {@link FileLogger}, into local files
 */
public class AppLogger {
	private static boolean useLogcat = true;
	private static boolean enabled = true;
	private static FileLogger fileLogger = new FileLogger();

	public static void log(String tag, Object msg) {
		// useLogcat defaults to true, so everything goes to Log.e; msg must be non-null.
		if (useLogcat) {
			Log.e(tag, msg.toString());
		} else {
			fileLogger.addEntry(tag, msg.toString());
		}
	}
}
