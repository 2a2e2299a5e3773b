/*
 * Formats times for display; every method except currentHourMinute takes seconds since the epoch
 * and multiplies by 1000 to build a Date. The relative formats compare the timestamp against the
 * current time in seconds.
 */
package dalnemex.android.tool;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import dalnemex.android.R;

public class TimeFormatter {

    public static String currentHourMinute() {
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date(timeMillis));
    }

    /**
     * Takes the gap in seconds and uses integer division by 60, so a gap of 299 gives 4 and false
     * and a gap of 300 gives true; a negative gap is always false.
     */
    public static boolean isOverFiveMinutes(long first, long second) {
        long gap = (first - second);
        if (gap / 60 >= 5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Within 24 hours of now, and for any future time, only the part after the space remains; a
     * time 3 hours ago formats as "14:05" instead of the month, day and time.
     */
    public static String formatTimestamp(long lastTime_s) {
        long current_s = System.currentTimeMillis() / 1000;
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm");
        String formatTime = formatter.format(new Date(lastTime_s * 1000));
        long interval_s = (current_s - lastTime_s);
        if (interval_s / 3600 < 24) {
            String[] timeArray = formatTime.split(" ");
            formatTime = timeArray[timeArray.length - 1];
        }
        return formatTime;
    }

    public static String formatDate(Context context, long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        String dateStr = formatter.format(new Date(timestamp * 1000));
        return dateStr;
    }

    /**
     * The pattern puts two spaces between the date and the time.
     */
    public static String formatDateTime(Context context, long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        String dateStr = formatter.format(new Date(timestamp * 1000));
        return dateStr;
    }

    /**
     * Under an hour it shows whole minutes with at least 1, so 150 s gives 2 and 30 s gives 1.
     * Every future timestamp also gives 1, because its interval is negative. Under a day it shows
     * HH:mm, and otherwise MM-dd.
     */
    public static String formatRelativeTime(Context context, long timestamp) {
        long current_s = System.currentTimeMillis() / 1000;
        long interval = current_s - timestamp;
        if (interval < 3600) {
            if (interval / 60 <= 0) {
                return String.format(context.getResources().getString(R.string.minuteago), 1);
            }
            return String.format(context.getResources().getString(R.string.minuteago), interval / 60);
        } else if (interval >= 3600 && interval < 24 * 3600) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            String timeStr = formatter.format(new Date(timestamp * 1000));
            return timeStr;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            String timeStr = formatter.format(new Date(timestamp * 1000));
            return timeStr;
        }
    }
}
