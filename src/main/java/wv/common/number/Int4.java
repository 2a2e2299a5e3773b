package wv.common.number;

/**
 * A rectangle: x,y the offset, z,a the width and height.
 */
public class Int4 {
	public int x, y, z, a;

	public Int4() {
	}

	public Int4(int x, int y, int z, int a) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.a = a;
	}

	/**
	 * Scales all four values by r.
	 */
	public void mul(double r) {
		x = (int) (x * r);
		y = (int) (y * r);
		z = (int) (z * r);
		a = (int) (a * r);
	}
}
