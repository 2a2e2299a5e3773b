/*
 * Time utilities built on three clocks: per-thread elapsed-time measurement from a nanoTime mark,
 * a nanosecond wall clock derived once at class load, and a millisecond wall clock corrected by a
 * server offset. The day-boundary and date methods read the corrected clock through curTime, while
 * curNTime ignores that offset. GMT_FORMAT renders HTTP-style GMT strings.
 */
package wv.common.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper
{
    private final static long START_RNTIME = System.nanoTime();
    
    /**
     * At class load curNTime() equals currentTimeMillis * 1000000 plus nanoTime % 1000000, and after
     * that it advances with elapsed nanoTime.
     */
    private final static long START_NTIME = System.currentTimeMillis() * 1000000L + START_RNTIME % 1000000L
            - START_RNTIME;
    
    /**
     * Milliseconds added to the local clock by curTime; stays zero until setServerTime is called.
     */
    private static long difference = 0L;
    
    /**
     * Holds each thread's own start mark, so measurements on different threads do not interfere.
     */
    private static final ThreadLocal threadOffsets = new ThreadLocal();
    
    public static final SimpleDateFormat GMT_FORMAT =
            new SimpleDateFormat( "EEE, dd MMM yyyy HH:mm:ss zzz" , Locale.US );
    
    static
    {
        GMT_FORMAT.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
    }
    
    /* 记录开始时间 */
    public final static void startRecord()
    {
        threadOffsets.set( System.nanoTime() );
    }
    
    /* 使用时间（纳秒） */
    public final static long useNtime()
    {
        long curTime = System.nanoTime();
        Long startTime = (Long) threadOffsets.get();
        if( startTime != null )
        {
            // Returns nanoseconds since this thread's last startRecord; a thread that never called
            // it gets 0.
            return curTime - startTime;
        }
        return 0;
    }
    
    /* 使用时间（微妙） */
    public final static long useMtime()
    {
        return useNtime() / 1000;
    }
    
    /* 使用时间（毫秒） */
    public final static long useTime()
    {
        return useNtime() / 1000000;
    }
    
    /* 当前时间（纳秒） */
    public final static long curNTime()
    {
        // Adding current nanoTime to the load-time base extends the wall clock with monotonic
        // elapsed time, so later changes to the system clock do not affect it.
        return START_NTIME + System.nanoTime();
    }
    
    /* 当前时间（微妙） */
    public final static long curMTime()
    {
        return curNTime() / 1000;
    }
    
    /* 当前时间（毫秒） */
    public final static long curTime()
    {
        return System.currentTimeMillis() + difference;
    }
    
    /* 当前时间（秒） */
    public final static int curUtime()
    {
        return (int) ( curTime() / 1000 );
    }
    
    /* 服务器时间 */
    public final static void setServerTime( long time )
    {
        // If the server reports a time 1000 ms ahead of the local clock, difference becomes 1000
        // and curTime adds it from then on.
        difference = time - System.currentTimeMillis();
    }
    
    public final static String getGmtStr( long time )
    {
        // SimpleDateFormat keeps mutable state, so calls are serialized on the shared instance.
        synchronized( GMT_FORMAT )
        {
            return GMT_FORMAT.format( new Date( time ) );
        }
    }
    
    /**
     * Raw zone offset read once at class load; daylight saving is not included.
     */
    private final static int TIME_OFFSET = TimeZone.getDefault().getRawOffset();
    
    public final static long dayTimeOffset( long timestamp )
    {
        // Shifts into local time, floors to a whole day, and shifts back, giving the epoch millis
        // of local midnight. With an offset of 28800000 and timestamp 0, this gives 0 - 28800000 =
        // -28800000.
        return ( ( TIME_OFFSET + timestamp ) / 86400000 ) * 86400000 - TIME_OFFSET;
    }
    
    public final static int dayUtimeOffset( long timestamp )
    {
        return (int) ( dayTimeOffset( timestamp ) / 1000 );
    }
    
    public final static int todayUtimeOffset()
    {
        return dayUtimeOffset( curTime() );
    }
    
    public final static long todayTimeOffset()
    {
        return dayTimeOffset( curTime() );
    }
    
    public final static int getTimeOffset()
    {
        return TIME_OFFSET;
    }
    
    public final static int getDate( long timestamp )
    {
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis( timestamp );
        // Packs the local date as year*10000 + month*100 + day; Calendar months start at 0, so one
        // is added and the fifth day of the third month contributes 305.
        int year = cd.get( Calendar.YEAR ) * 10000;
        int month = ( cd.get( Calendar.MONTH ) + 1 ) * 100;
        int day = cd.get( Calendar.DATE );
        return year + month + day;
    }
    
    public final static int curDate()
    {
        return getDate( curTime() );
    }
}
