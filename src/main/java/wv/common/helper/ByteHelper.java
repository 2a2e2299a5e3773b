/*
 * Byte-level conversions: big-endian packing of short, int and long and their inverses, lowercase
 * hex encoding and decoding, minimal-length int encoding, array concatenation and comparison, and
 * code point to UTF-8 bytes. The hex methods share the HEX_CHAR and HEX_BYTE tables, and the
 * fixed-size and minimal-length int encoders each have a matching decoder.
 */
package wv.common.helper;

public class ByteHelper
{
    public final static char[] HEX_CHAR =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    
    /**
     * Index 0 is never assigned and keeps the default zero, so the table maps each nibble 0 to 15
     * to itself.
     */
    public final static byte[] HEX_BYTE = new byte[ 16 ];
    static
    {
        HEX_BYTE[ 1 ] = (byte) 1;
        HEX_BYTE[ 2 ] = (byte) 2;
        HEX_BYTE[ 3 ] = (byte) 3;
        HEX_BYTE[ 4 ] = (byte) 4;
        HEX_BYTE[ 5 ] = (byte) 5;
        HEX_BYTE[ 6 ] = (byte) 6;
        HEX_BYTE[ 7 ] = (byte) 7;
        HEX_BYTE[ 8 ] = (byte) 8;
        HEX_BYTE[ 9 ] = (byte) 9;
        HEX_BYTE[ 10 ] = (byte) 10;
        HEX_BYTE[ 11 ] = (byte) 11;
        HEX_BYTE[ 12 ] = (byte) 12;
        HEX_BYTE[ 13 ] = (byte) 13;
        HEX_BYTE[ 14 ] = (byte) 14;
        HEX_BYTE[ 15 ] = (byte) 15;
    }
    
    public final static byte[] intToBytes( int n )
    {
        byte[] b = new byte[ 4 ];
        // Most significant byte first; for n = 0x12345678 the result is {0x12, 0x34, 0x56, 0x78}.
        b[ 0 ] = (byte) ( n >>> 24 );
        b[ 1 ] = (byte) ( n >>> 16 );
        b[ 2 ] = (byte) ( n >>> 8 );
        b[ 3 ] = (byte) n;
        return b;
    }
    
    public final static byte[] shortToBytes( short n )
    {
        byte[] b = new byte[ 2 ];
        b[ 0 ] = (byte) ( n >>> 8 );
        b[ 1 ] = (byte) n;
        return b;
    }
    
    public final static byte[] longToBytes( long n )
    {
        byte[] b = new byte[ 8 ];
        b[ 0 ] = (byte) ( n >>> 56 );
        b[ 1 ] = (byte) ( n >>> 48 );
        b[ 2 ] = (byte) ( n >>> 40 );
        b[ 3 ] = (byte) ( n >>> 32 );
        b[ 4 ] = (byte) ( n >>> 24 );
        b[ 5 ] = (byte) ( n >>> 16 );
        b[ 6 ] = (byte) ( n >>> 8 );
        b[ 7 ] = (byte) n;
        return b;
    }
    
    public final static short bytesToShort( byte[] bs )
    {
        // Masking with 0xff undoes sign extension of each byte before shifting, so {0xff, 0xfe}
        // gives (short) 0xfffe, which is -2.
        return (short) ( ( short ) ( ( (short) ( (short) bs[ 0 ] & 0xff ) ) << 8 ) + ( (short) bs[ 1 ] & 0xff ) );
    }
    
    public final static int bytesToInt( byte[] bs )
    {
        // Each step shifts the running total left 8 bits and adds the next unsigned byte; only the
        // first four elements are read.
        return ( ( ( ( bs[ 0 ] & 0xff ) << 8 ) + ( bs[ 1 ] & 0xff ) << 8 ) + ( bs[ 2 ] & 0xff ) << 8 ) + ( bs[ 3 ] & 0xff );
    }
    
    public final static long bytesToLong( byte[] bs )
    {
        // The first byte is widened to long before shifting so the upper 32 bits are not lost to
        // int arithmetic.
        return ( ( ( ( ( ( ( ( (long) ( bs[ 0 ] & 0xff ) << 8 ) + ( bs[ 1 ] & 0xff ) << 8 ) + ( bs[ 2 ] & 0xff ) << 8 )
                + ( bs[ 3 ] & 0xff )
                << 8 ) + ( bs[ 4 ] & 0xff ) << 8 ) + ( bs[ 5 ] & 0xff ) << 8 ) + ( bs[ 6 ] & 0xff ) << 8 ) + ( bs[ 7 ] & 0xff ) );
    }
    
    public final static String bytesToHexStr( byte[] bs )
    {
        if( bs != null )
        {
            // Two hex characters per byte; a null input returns null instead.
            char[] chs = new char[ bs.length * 2 ];
            for( int i = 0 ; i < bs.length ; i++ )
            {
                // The first OR term is always zero, so this is the byte shifted right 4 and masked
                // to its high nibble; the mask removes sign-extended bits. Byte 0xA7 gives hb 10
                // and lb 7, producing "a7".
                int hb = ( ( ( 0x00 & 0xf0 ) | ( bs[ i ] >>> 4 ) ) & 0x0f );
                int lb = ( ( 0x00 & 0xf0 ) | bs[ i ] ) & 0x0f;
                chs[ i * 2 ] = HEX_CHAR[ hb ];
                chs[ i * 2 + 1 ] = HEX_CHAR[ lb ];
            }
            return new String( chs );
        }
        return null;
    }
    
    public final static byte[] hexStrToBytes( String str )
    {
        // Lowercased so 'A' to 'F' take the same path as 'a' to 'f'; an odd-length string drops
        // its final character.
        char[] chs = str.toLowerCase().toCharArray();
        byte[] bs = new byte[ chs.length / 2 ];
        for( int i = 0 ; i < bs.length ; i++ )
        {
            char hc = chs[ i * 2 ];
            char lc = chs[ i * 2 + 1 ];
            // Digits give hc - '0' in 0 to 9; 'a' to 'f' give 49 to 54, and % 39 maps those to 10
            // to 15. Any other character yields an index that does not correspond to its value.
            bs[ i ] = HEX_BYTE[ ( ( hc - '0' ) % 39 ) % 16 ];
            bs[ i ] <<= 4; // 先保存在高位中，等待与低位合并
            bs[ i ] |= HEX_BYTE[ ( ( lc - '0' ) % 39 ) % 16 ];
        }
        return bs;
    }
    
    /**
     * Writes n big-endian in the fewest bytes its magnitude needs: 0x1234 becomes {0x12, 0x34} and
     * 0x7f becomes {0x7f}.
     */
    public final static byte[] intToSubBytes( int n )
    {
        byte[] bs;
        if( n > 0xffffff )
        {
            bs = new byte[ 4 ];
            bs[ 0 ] = (byte) ( n >>> 24 );
            bs[ 1 ] = (byte) ( n >>> 16 );
            bs[ 2 ] = (byte) ( n >>> 8 );
            bs[ 3 ] = (byte) n;
            return bs;
        }
        if( n > 0xffff )
        {
            bs = new byte[ 3 ];
            bs[ 0 ] = (byte) ( n >>> 16 );
            bs[ 1 ] = (byte) ( n >>> 8 );
            bs[ 2 ] = (byte) n;
            return bs;
        }
        if( n > 0xff )
        {
            bs = new byte[ 2 ];
            bs[ 0 ] = (byte) ( n >>> 8 );
            bs[ 1 ] = (byte) n;
            return bs;
        }
        bs = new byte[ 1 ];
        bs[ 0 ] = (byte) n;
        return bs;
    }
    
    public final static int subBytesToInt( byte[] bytes )
    {
        return subBytesToInt( bytes , bytes.length );
    }
    
    /**
     * Folds the first size bytes big-endian; with more than four, the earliest bytes are shifted
     * out of the int.
     */
    public final static int subBytesToInt( byte[] bytes , int size )
    {
        int n = 0;
        for( int i = 0 ; i < size ; i++ )
        {
            n <<= 8;
            n |= bytes[ i ] & 0xff;
        }
        return n;
    }
    
    public final static byte[] addBytes( byte[] b1 , byte[] b2 )
    {
        byte[] bytes = new byte[ b1.length + b2.length ];
        System.arraycopy( b1 , 0 , bytes , 0 , b1.length );
        System.arraycopy( b2 , 0 , bytes , b1.length , b2.length );
        return bytes;
    }
    
    /**
     * First pass sums lengths to size the result once; second pass copies each array at the
     * running offset.
     */
    public final static byte[] addBytes( byte[]... bs )
    {
        int len = 0;
        for( byte[] bytes : bs )
            len += bytes.length;
        byte[] data = new byte[ len ];
        int off = 0;
        for( byte[] stmp : bs )
        {
            System.arraycopy( stmp , 0 , data , off , stmp.length );
            off += stmp.length;
        }
        return data;
    }
    
    /**
     * 放a，后放b
     */
    public final static byte[] addBytes( byte a , byte[] b )
    {
        byte[] bytes = new byte[ b.length + 1 ];
        bytes[ 0 ] = a;
        System.arraycopy( b , 0 , bytes , 1 , b.length );
        return bytes;
    }
    
    /**
     * 放b，后放a
     */
    public final static byte[] addBytes( byte[] b , byte a )
    {
        byte[] bytes = new byte[ b.length + 1 ];
        System.arraycopy( b , 0 , bytes , 0 , b.length );
        bytes[ b.length ] = a;
        return bytes;
    }
    
    /**
     * Length is compared first, then bytes one by one, returning at the first difference.
     */
    public final static boolean equalBytes( byte[] b1 , byte[] b2 )
    {
        if( b1.length == b2.length )
        {
            for( int i = 0 ; i < b1.length ; i++ )
            {
                if( b1[ i ] != b2[ i ] )
                    return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Encodes a code point as UTF-8 (up to 6 bytes).
     * 
     * @param c
     * @return utf8
     */
    public static byte[] unicodeToUtf8( int c )
    {
        byte[] utf8 = null;
        // Each branch writes the low 6 bits of c into continuation bytes from the end with 0x80
        // set, shifts c right 6, then ORs the lead-byte prefix into byte 0. For 0x4E2D the 3-byte
        // branch gives 0xE4 0xB8 0xAD.
        if( c > ( 1 << 26 ) - 1 )
        {
            // 6 byte
            utf8 = new byte[ 6 ];
            int j = 5;
            for( ; j > -1 ; j-- )
            {
                utf8[ j ] = (byte) ( c & 0x3f );
                utf8[ j ] |= 0x80;
                c >>= 6;
            }
            utf8[ 0 ] |= 0xfc;
        }
        else if( c > ( 1 << 21 ) - 1 )
        {
            // 5 byte
            utf8 = new byte[ 5 ];
            int j = 4;
            for( ; j > -1 ; j-- )
            {
                utf8[ j ] = (byte) ( c & 0x3f );
                utf8[ j ] |= 0x80;
                c >>= 6;
            }
            utf8[ 0 ] |= 0xf8;
        }
        else if( c > ( 1 << 16 ) - 1 )
        {
            // 4 byte
            utf8 = new byte[ 4 ];
            int j = 3;
            for( ; j > -1 ; j-- )
            {
                utf8[ j ] = (byte) ( c & 0x3f );
                utf8[ j ] |= 0x80;
                c >>= 6;
            }
            utf8[ 0 ] |= 0xf0;
        }
        else if( c > ( 1 << 11 ) - 1 )
        {
            // 3 byte
            utf8 = new byte[ 3 ];
            int j = 2;
            for( ; j > -1 ; j-- )
            {
                utf8[ j ] = (byte) ( c & 0x3f );
                utf8[ j ] |= 0x80;
                c >>= 6;
            }
            utf8[ 0 ] |= 0xe0;
        }
        else if( c > ( 1 << 7 ) - 1 )
        {
            // 2 byte
            utf8 = new byte[ 2 ];
            utf8[ 1 ] = (byte) ( c & 0x3f );
            utf8[ 1 ] |= 0x80;
            utf8[ 0 ] = (byte) ( ( c >> 6 ) & 0x1f );
            utf8[ 0 ] |= 0xc0;
        }
        else
        {
            // 1 byte
            utf8 = new byte[] { (byte) ( c & 0x7f ) };
        }
        return utf8;
    }
}
