/*
 * Pairs a string key with any value in public mutable fields.
 */
package wv.common.unit;

public class KValue {
	public String key;
	public Object value;

	public KValue(){
	}

	public KValue(String _key, Object _value){
		key = _key;
		value = _value;
	}

}
