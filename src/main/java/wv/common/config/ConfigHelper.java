/*
 * Typed readers over an IConfig that fetch the raw string for a key with the one-argument getValue
 * and convert it. A null result counts as a missing key. Each numeric reader catches the parse
 * failure and returns the caller's default, so a malformed value like "abc" in getInt gives defVal
 * rather than an exception.
 */
package wv.common.config;

public class ConfigHelper
{
    public final static int getInt( IConfig config , String key , int defVal )
    {
        // A null here means the key is absent, so the default is kept untouched.
        String str = config.getValue( key );
        if( str != null )
        {
            try
            {
                // The default is overwritten only when parsing succeeds; on failure the catch
                // leaves defVal as passed in.
                defVal = Integer.parseInt( str );
            }
            catch( NumberFormatException e )
            {}
        }
        return defVal;
    }
    
    public final static long getLong( IConfig config , String key , long defVal )
    {
        String str = config.getValue( key );
        if( str != null )
        {
            try
            {
                defVal = Long.parseLong( str );
            }
            catch( NumberFormatException e )
            {}
        }
        return defVal;
    }
    
    public final static double getDouble( IConfig config , String key , double defVal )
    {
        String str = config.getValue( key );
        if( str != null )
        {
            try
            {
                defVal = Double.parseDouble( str );
            }
            catch( NumberFormatException e )
            {}
        }
        return defVal;
    }
    
    public final static float getFloat( IConfig config , String key , float defVal )
    {
        String str = config.getValue( key );
        if( str != null )
        {
            try
            {
                defVal = Float.parseFloat( str );
            }
            catch( NumberFormatException e )
            {}
        }
        return defVal;
    }
    
    /**
     * No conversion is done, so an empty string stored under the key is returned as is, not
     * replaced by the default.
     */
    public final static String getStr( IConfig config , String key , String defVal )
    {
        String str = config.getValue( key );
        return str != null ? str : defVal;
    }
    
    public final static boolean getBoolean( IConfig config , String key , boolean defVal )
    {
        String str = config.getValue( key );
        if( str != null )
        {
            try
            {
                // Boolean.parseBoolean yields true only for "true" in any letter case, so a
                // present value such as "yes" or "1" returns false, not defVal.
                defVal = Boolean.parseBoolean( str );
            }
            catch( NumberFormatException e )
            {}
        }
        return defVal;
    }
}
