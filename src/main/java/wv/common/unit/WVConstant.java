package wv.common.unit;

/**
 * NULL_STR is built with new String(), so it is not the interned literal.
 */
public class WVConstant {

	// shared empty string instance
	public final static String NULL_STR = new String();

}
