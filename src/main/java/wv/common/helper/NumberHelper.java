package wv.common.helper;

public class NumberHelper
{
    private static final String DIGITS_64 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_";

    /** the prime 2^31-1: codes below it map one to one onto codes below it */
    private static final long CODE_MOD = 2147483647L;

    private static final long CODE_MUL = 48271L;

    /**
     * n in radix 64 (digits 0-9, a-z, A-Z, '-', '_'), with a leading '~' when negative.
     */
    public final static String to64Str( long n )
    {
        if ( n == 0 )
        {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        long v = n;
        while ( v != 0 )
        {
            sb.append( DIGITS_64.charAt( (int) Math.abs( v % 64 ) ) );
            v /= 64;
        }
        if ( n < 0 )
        {
            sb.append( '~' );
        }
        return sb.reverse().toString();
    }

    /**
     * The inverse of to64Str.
     */
    public final static long parse64Str( String s )
    {
        boolean negative = s.startsWith( "~" );
        long v = 0;
        for ( int i = negative ? 1 : 0; i < s.length(); i++ )
        {
            int d = DIGITS_64.indexOf( s.charAt( i ) );
            if ( d < 0 )
            {
                throw new NumberFormatException( "not a radix-64 number: " + s );
            }
            v = v * 64 + ( negative ? -d : d );
        }
        return v;
    }

    /**
     * Scrambles a non-negative invitation code one to one (code * 48271 mod 2^31-1), so that
     * consecutive codes do not read as consecutive; the result fits six base-36 characters.
     */
    public final static int simpleEncoder( int code )
    {
        return (int) ( ( code * CODE_MUL ) % CODE_MOD );
    }
}
