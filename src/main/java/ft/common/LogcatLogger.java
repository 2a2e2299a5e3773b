/*
 * Sends every ILog message to Android's Log.e under the target tag and ignores level, so every
 * level logs as an error.
 */
package ft.common;

import android.util.Log;

import wv.common.log.ILog;

class LogcatLogger implements ILog {
    @Override
    public void log(int level, String target, Object msg) {
        Log.e(target, msg.toString());
    }
    @Override
    public void log(int level, String target, Object msg, Throwable e) {
        Log.e(target, msg.toString(), e);
    }
}
