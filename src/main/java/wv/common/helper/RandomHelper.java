/*
 * Generates random strings of letters and digits from one shared java.util.Random.
 */
package wv.common.helper;

import java.util.Random;

public class RandomHelper
{
    private static final char[] CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private static final Random RANDOM = new Random();

    /**
     * A random string of len characters from [0-9a-zA-Z].
     */
    public final static String randomStr( int len )
    {
        char[] cs = new char[ len ];
        for ( int i = 0; i < len; i++ )
        {
            // Each character is drawn uniformly from 62. A len of 0 gives an empty string, and a
            // negative len throws NegativeArraySizeException when the array is created.
            cs[ i ] = CHARS[ RANDOM.nextInt( CHARS.length ) ];
        }
        return new String( cs );
    }
}
