/*
 * Routes log messages through the MLog handler, adding a system logger as an output at class load,
 * and offers tag-only overloads that log at a shared default level. The nested LogHandler switches
 * outputs: it can drop the system logger, start a single buffered file log, and attach file
 * appenders with level filters. openFileLog must run before any addFileAppender call, because the
 * appender methods do nothing while fileLog is null.
 */
package ft.common;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import wv.common.log.ILog;
import wv.common.log.MLog;
import wv.common.log.file.FileLogImpl;
import wv.common.log.file.LevelFilter;
import wv.common.log.file.LogAppender;

public class ALog extends MLog {
    static final ILog SYS_LOG = new LogcatLogger();
    static {
        logHandler.addOut(SYS_LOG);
    }

    private static final int LOG_ROW_CACHE = 512;
    private static final int LOG_FLUSH_PERIOD = 2000;
    static FileLogImpl fileLog = null;
    /**
     * Default level for the overloads without a level; setDefLevel changes it for every later such
     * call.
     */
    static int defLevel = 999;

    public static void log(String tag, Object msg) {
        log(defLevel, tag, msg);
    }

    public static void log(String tag, String fmt, Object... args) {
        log(defLevel, tag, fmt, args);
    }

    public static void log(String tag, Object msg, Throwable t) {
        log(defLevel, tag, msg, t);
    }

    public static class LogHandler {
        // files that already have an appender attached
        private static final Map fileAppendMap = new HashMap();

        public static final void setDefLevel(int level) {
            defLevel = level;
        }

        public static final int getDefLevel() {
            return defLevel;
        }

        public static final void closeSysLog() {
            logHandler.removeOut(SYS_LOG);
        }

        /**
         * Synchronized with the null check so concurrent callers create and start only one
         * FileLogImpl, which is started before it becomes a handler output.
         */
        public static final synchronized void openFileLog() {
            if (fileLog == null) {
                fileLog = new FileLogImpl(LOG_ROW_CACHE, LOG_FLUSH_PERIOD);
                fileLog.start();
                logHandler.addOut(fileLog);
            }
        }

        public static final void addFileAppender(File file, int capacity, int keepFile, LevelFilter filter) throws IOException {
            if (fileLog != null) {
                LogAppender appender = new LogAppender(file, capacity, keepFile, filter);
                if (!fileAppendMap.containsKey(file)) {
                    fileLog.addAppender(appender);
                    fileAppendMap.put(file, true);
                }
            }
        }

        public static final void addFileAppenderEqual(File file, int capacity, int keepFile, int level) throws IOException {
            // The four helpers differ only in the LevelFilter they build; each goes through
            // addFileAppender and its checks.
            addFileAppender(file, capacity, keepFile, LogAppender.newEqualFilter(level));
        }

        public static final void addFileAppenderMoreThan(File file, int capacity, int keepFile, int level) throws IOException {
            addFileAppender(file, capacity, keepFile, LogAppender.newMoreThanFilter(level));
        }

        public static final void addFileAppenderLessThan(File file, int capacity, int keepFile, int level) throws IOException {
            addFileAppender(file, capacity, keepFile, LogAppender.newLessThanFilter(level));
        }

        public static final void addFileAppenderBetween(File file, int capacity, int keepFile, int minLevel, int maxLevel) throws IOException {
            addFileAppender(file, capacity, keepFile, LogAppender.newBetweenFilter(minLevel, maxLevel));
        }
    }
}
