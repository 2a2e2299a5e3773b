/*
 * Mutable holder of three public doubles, set by its constructor.
 */
package wv.common.number;

public class Double3 {
	public double x, y, z;

	public Double3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
