package wv.common.unit;

/**
 * http/tcp result
 * 
 *
 */
public class HResult extends HR {

}
