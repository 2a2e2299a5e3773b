/*
 * IConfig backed by a java.util.Properties table, filled empty, from a caller's stream, or from a
 * file. Every read and write goes straight to that one table, so all methods share its state.
 */
package wv.common.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesConfigImpl implements IConfig
{
    private Properties properties = null;
    
    public PropertiesConfigImpl()
    {
        this.properties = new Properties();
    }
    
    public PropertiesConfigImpl( InputStream inputStream ) throws IOException
    {
        // Chaining to the no-arg constructor creates the table before load writes into it.
        this();
        // Properties.load leaves the caller's stream open, so closing it stays with the caller.
        properties.load( inputStream );
    }
    
    public PropertiesConfigImpl( File file ) throws IOException
    {
        this();
        InputStream inputStream = new FileInputStream( file );
        try
        {
            properties.load( inputStream );
        }
        finally
        {
            // Closed in finally so the file handle is released even when load throws.
            inputStream.close();
        }
    }
    
    @Override
    public String getValue( String name , String defaultValue )
    {
        return properties.getProperty( name , defaultValue );
    }
    
    @Override
    public String getValue( String name )
    {
        return properties.getProperty( name , null );
    }
    
    @Override
    public void put( String key , String value )
    {
        // Properties is a Hashtable, so a null key or value throws NullPointerException here.
        properties.put( key , value );
    }
    
    @Override
    public String remove( String key )
    {
        // Returns null when the key was absent; the cast assumes every stored value is a String.
        return (String) properties.remove( key );
    }
    
    @Override
    public void clear()
    {
        properties.clear();
    }
}
