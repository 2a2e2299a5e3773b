/*
 * File naming and copying helpers. The name methods split a file name at its last dot, the rename
 * methods create the target's parent directories before delegating to File.renameTo, and the save,
 * copy and read methods stream through IOHelper.io, which closes both streams it is given.
 */
package wv.common.helper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileHelper
{
    public final static void checkCreateFile( File file )
    {
        File parentFile = file.getParentFile();
        if( !parentFile.exists() )
        {
            parentFile.mkdirs();
        }
    }
    
    public final static String getFileType( File file )
    {
        // Directories have no type and return null; otherwise the result includes the dot, so
        // "a.tar.gz" gives ".gz" and a name without a dot gives "".
        if( file.isDirectory() )
            return null;
        return getFileType( file.getName() );
    }
    
    public final static String getFileType( String fileName )
    {
        int index = fileName.lastIndexOf( '.' );
        if( index == -1 )
            return "";
        return fileName.substring( index );
    }
    
    public final static String getFileName( File file )
    {
        if( file.isDirectory() )
            return null;
        return getFileName( file.getName() );
    }
    
    public final static String getFileName( String fileName )
    {
        int index = fileName.lastIndexOf( '.' );
        // Cuts at the last dot only, so "a.tar.gz" gives "a.tar".
        return index == -1 ? fileName : fileName.substring( 0 , index );
    }
    
    public final static boolean checkFile( File file , List<String> types )
    {
        String type = getFileType( file );
        // The list must hold dotted, case-matching extensions such as ".png" for a match.
        return types.contains( type );
    }
    
    public final static boolean renameFile( File file , File newFile )
    {
        File parentFile = newFile.getParentFile();
        if( parentFile != null )
        {
            if( !parentFile.exists() )
            {
                parentFile.mkdirs();
            }
        }
        // Returns File.renameTo's result, so failure is reported as false rather than thrown.
        return file.renameTo( newFile );
    }
    
    public final static void saveFile( byte[] data , File file ) throws IOException
    {
        FileOutputStream fos = new FileOutputStream( file );
        try
        {
            fos.write( data );
        }
        finally
        {
            fos.close();
        }
    }
    
    public static final void saveFile( InputStream in , File file ) throws IOException
    {
        OutputStream out = new FileOutputStream( file );
        // IOHelper.io closes the output and also the caller's input stream.
        IOHelper.io( in , out );
    }
    
    public static final void copyFile( File fSrc , File fDest ) throws IOException
    {
        InputStream in = new FileInputStream( fSrc );
        try
        {
            saveFile( in , fDest );
        }
        finally
        {
            // Closes the source again if saveFile failed before IOHelper.io closed it.
            in.close();
        }
    }
    
    public final static byte[] readFile( File file ) throws IOException
    {
        FileInputStream fis = new FileInputStream( file );
        // The file length only sizes the initial buffer; io closes both streams after copying.
        ByteArrayOutputStream bos = new ByteArrayOutputStream( (int) file.length() );
        IOHelper.io( fis , bos );
        return bos.toByteArray();
    }
    
    public final static boolean renameFile( File file , File fDir , String newFileName )
    {
        File newFile = new File( fDir , newFileName );
        return renameFile( file , newFile );
    }
    
    public final static boolean renameFile( File file , String newFDir , String newFileName )
    {
        File newFile = new File( newFDir , newFileName );
        return renameFile( file , newFile );
    }
    
    public final static boolean renameFile( File file , String newFileName )
    {
        File fDir = file.getParentFile();
        // Keeps the file in its current directory and changes only the name.
        return renameFile( file , fDir , newFileName );
    }
}
