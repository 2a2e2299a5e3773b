/*
 * Sends each log call to every ILog registered on logHandler, in the order they were added. With
 * no outputs registered, a call does nothing. Outputs are added and removed while logging
 * continues.
 */
package wv.common.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static log entry point: every call goes to each output registered on {@link #logHandler}.
 */
public class MLog {

	protected static final Outputs logHandler = new Outputs();

	public static void log(int level, String target, Object msg) {
		for (ILog out : logHandler.outs) {
			out.log(level, target, msg);
		}
	}

	public static void log(int level, String target, String fmt, Object... args) {
		// String.format runs first and throws on a bad format before any output sees the message.
		// The cast selects the three-argument overload.
		log(level, target, (Object) String.format(fmt, args));
	}

	public static void log(int level, String target, Object msg, Throwable e) {
		for (ILog out : logHandler.outs) {
			out.log(level, target, msg, e);
		}
	}

	/**
	 * The registered outputs.
	 */
	public static class Outputs {
		/**
		 * Copy-on-write lets an output be added or removed while a log call loops over the list;
		 * the loop sees the list as it was when it began.
		 */
		final List<ILog> outs = new CopyOnWriteArrayList<ILog>();

		public void addOut(ILog out) {
			// Skipping an output that is already present keeps it from being registered twice, so
			// each message reaches it once.
			if (!outs.contains(out)) {
				outs.add(out);
			}
		}

		public void removeOut(ILog out) {
			outs.remove(out);
		}
	}
}
