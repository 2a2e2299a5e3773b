/*
 * Big-endian writers that fill four or eight bytes of an existing array starting at offset instead
 * of allocating one. The caller must leave offset plus the width within the array, or an
 * ArrayIndexOutOfBoundsException is thrown partway through.
 */
package wv.common.helper;

public class ByteHelper2
{
    public final static void intToBytes( int n , byte[] b , int offset )
    {
        b[ offset ] = (byte) ( n >>> 24 );
        b[ offset + 1 ] = (byte) ( n >>> 16 );
        b[ offset + 2 ] = (byte) ( n >>> 8 );
        b[ offset + 3 ] = (byte) n;
    }
    
    public final static void longToBytes( long n , byte[] b , int offset )
    {
        b[ offset ] = (byte) ( n >>> 56 );
        b[ offset + 1 ] = (byte) ( n >>> 48 );
        b[ offset + 2 ] = (byte) ( n >>> 40 );
        b[ offset + 3 ] = (byte) ( n >>> 32 );
        b[ offset + 4 ] = (byte) ( n >>> 24 );
        b[ offset + 5 ] = (byte) ( n >>> 16 );
        b[ offset + 6 ] = (byte) ( n >>> 8 );
        b[ offset + 7 ] = (byte) n;
    }
}
