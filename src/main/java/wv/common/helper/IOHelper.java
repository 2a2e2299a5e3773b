/*
 * Stream-copy helpers: io pumps bytes and closes both streams, while rw pumps characters and
 * leaves opening, flushing and closing to the caller.
 */
package wv.common.helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public class IOHelper
{
    public final static void io( InputStream in , OutputStream out ) throws IOException
    {
        byte[] buf = new byte[ 1024 ];
        int len = 0;
        try
        {
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while( ( len = in.read( buf ) ) != -1 )
            {
                out.write( buf , 0 , len );
            }
        }
        finally
        {
            // Nested finally blocks make sure out is closed even when closing in throws.
            try
            {
                in.close();
            }
            finally
            {
                out.close();
            }
        }
    }
    
    public final static void rw( Reader reader , Writer writer ) throws IOException
    {
        char cs[] = new char[ 1024 ];
        int len = 0;
        // Neither stream is flushed or closed here.
        while( ( len = reader.read( cs ) ) != -1 )
        {
            writer.write( cs , 0 , len );
        }
    }
}
