/*
 * String key-value configuration contract whose single-argument getValue returns null for a
 * missing key, which ConfigHelper relies on.
 */
package wv.common.config;

public interface IConfig
{
    String getValue( String name , String defaultValue );
    
    String getValue( String name );
    
    void put( String name , String value );
    
    String remove( String name );
    
    void clear();
}
