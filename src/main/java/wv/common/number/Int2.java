/*
 * Mutable pair of public ints, both zero until assigned.
 */
package wv.common.number;

public class Int2 {
	public int x, y;
}
