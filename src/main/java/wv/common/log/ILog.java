package wv.common.log;

/**
 * One output of the log (logcat, files, ...). The level is a free int; the app uses 999 for its
 * default log and 1000 for the TCP log.
 */
public interface ILog {
	void log(int level, String target, Object msg);

	void log(int level, String target, Object msg, Throwable e);
}
