package wv.common.log.file;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import wv.common.log.ILog;

/**
 * Log output to files: rows are kept in memory (at most rowCache) and a background thread writes
 * them every flushPeriod ms to each appender whose filter accepts the row's level.
 */
public class FileLogImpl implements ILog {

	protected final int rowCache;
	protected final int flushPeriod;
	protected final List<LogAppender> appenders = new CopyOnWriteArrayList<LogAppender>();
	protected List<Object[]> rows = new ArrayList<Object[]>();
	protected Thread flusher;
	protected final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	public FileLogImpl(int rowCache, int flushPeriod) {
		this.rowCache = rowCache;
		this.flushPeriod = flushPeriod;
	}

	public void addAppender(LogAppender appender) {
		appenders.add(appender);
	}

	public synchronized void start() {
		if (flusher != null) {
			return;
		}
		flusher = new Thread("FileLog") {
			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						Thread.sleep(flushPeriod);
						flush();
					}
				} catch (InterruptedException e) {
					flush();
				}
			}
		};
		flusher.setDaemon(true);
		flusher.start();
	}

	@Override
	public void log(int level, String target, Object msg) {
		log(level, target, msg, null);
	}

	@Override
	public void log(int level, String target, Object msg, Throwable e) {
		StringBuilder sb = new StringBuilder();
		synchronized (format) {
			sb.append(format.format(new Date()));
		}
		sb.append(' ').append(level).append(' ').append(target).append(' ').append(msg).append('\n');
		if (e != null) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			sb.append(sw);
		}
		boolean full;
		synchronized (this) {
			rows.add(new Object[] { level, sb.toString() });
			full = rows.size() >= rowCache;
		}
		if (full) {
			flush();
		}
	}

	/**
	 * Writes the cached rows out now.
	 */
	public void flush() {
		List<Object[]> out;
		synchronized (this) {
			out = rows;
			rows = new ArrayList<Object[]>();
		}
		for (LogAppender a : appenders) {
			try {
				synchronized (a) {
					for (Object[] row : out) {
						if (a.accept((Integer) row[0])) {
							a.append((String) row[1]);
						}
					}
					a.flush();
				}
			} catch (IOException e) {
				// a broken log file must not stop the app; the rows for it are lost
			}
		}
	}
}
