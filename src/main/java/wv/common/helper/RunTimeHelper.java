/*
 * Stack and memory inspection. The stack methods share BASE_LEVEL, the array index just past the
 * first frame of this class. The first of them to run finds that index and caches it, and later
 * calls from any of them reuse it. The memory getters pass straight through to the JVM Runtime.
 */
package wv.common.helper;

public class RunTimeHelper
{
    private static final String className = RunTimeHelper.class.getName();
    
    /**
     * Stays -1 until a stack method first runs; the static field is written without
     * synchronization.
     */
    private static int BASE_LEVEL = -1;
    
    private static final Runtime runtime = Runtime.getRuntime();
    
    public final static String getStackTrace()
    {
        StackTraceElement[] els = Thread.currentThread().getStackTrace();
        if( BASE_LEVEL == -1 )
        {
            for( int i = 0 ; i < els.length ; i++ )
            {
                StackTraceElement el = els[ i ];
                String className = el.getClassName();
                if( RunTimeHelper.className.equals( className ) )
                {
                    // The first matching frame is the helper method itself, so the next index is
                    // its caller's frame.
                    BASE_LEVEL = i + 1;
                    break;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for( int i = BASE_LEVEL ; i < els.length ; i++ )
        {
            StackTraceElement el = els[ i ];
            sb.append( '\n' ).append( el.toString() );
        }
        // Entries are joined by newlines; substring(1) drops the leading one.
        return sb.substring( 1 );
    }
    
    public final static StackTraceElement findBefore( int level )
    {
        StackTraceElement[] els = Thread.currentThread().getStackTrace();
        if( BASE_LEVEL == -1 )
        {
            for( int i = 0 ; i < els.length ; i++ )
            {
                StackTraceElement el = els[ i ];
                String className = el.getClassName();
                if( RunTimeHelper.className.equals( className ) )
                {
                    BASE_LEVEL = i + 1;
                    break;
                }
            }
        }
        // level 0 returns the direct caller, 1 that caller's caller, and so on; null once the
        // stack runs out.
        if( BASE_LEVEL + level < els.length )
        {
            return els[ BASE_LEVEL + level ];
        }
        return null;
    }
    
    public final static int getJVMLevel()
    {
        StackTraceElement[] els = Thread.currentThread().getStackTrace();
        if( BASE_LEVEL == -1 )
        {
            for( int i = 0 ; i < els.length ; i++ )
            {
                StackTraceElement el = els[ i ];
                String className = el.getClassName();
                if( RunTimeHelper.className.equals( className ) )
                {
                    BASE_LEVEL = i + 1;
                    break;
                }
            }
        }
        // Subtracting 2 gives the index of the first RunTimeHelper frame minus one, which depends
        // on how many frames the JVM reports above it.
        return BASE_LEVEL - 2;
    }
    
    public final static long getMaxMemory()
    {
        return runtime.maxMemory();
    }
    
    public final static long getFreeMemory()
    {
        return runtime.freeMemory();
    }
    
    public final static long getTotalMemory()
    {
        return runtime.totalMemory();
    }
}
