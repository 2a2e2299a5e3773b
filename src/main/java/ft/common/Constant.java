/*
 * Derives two keys once at class load by MD5-hashing fixed seed strings.
 */
package ft.common;

import wv.common.coder.Md5Coder;

public class Constant {
    public final static byte[] CLIENT_KEY;
    public final static String SMS_KEY;
    static {
        CLIENT_KEY = Md5Coder.md5("<CLIENT_KEY_SEED>");
        SMS_KEY = Md5Coder.md5Str("<SMS_KEY_SEED>");
    }
}
