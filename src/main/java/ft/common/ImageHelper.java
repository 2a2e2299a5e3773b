/*
 * Computes crop rectangles, scale factors and power-of-two sample sizes for resizing images, using
 * Int4 fields x, y, z and a as left, top, width and height.
 */
package ft.common;

import wv.common.number.Double3;
import wv.common.number.Int4;

public class ImageHelper {
	/**
	 * Centers a crop along the longer side. For example, pxW 400, pxH 300 and r 1 give a crop
	 * width of 300/1, so x 50, y 0, z 300, a 300.
	 */
	public static final Int4 calculateSub(int pxW, int pxH, double r) {
		Int4 sub = new Int4();

		if(pxW > pxH) { // pxW > pxH
			int cpx = (int)((double)(pxH) / r);
			if(pxW < cpx) cpx = pxW;

			sub.x = (pxW - cpx) / 2;
			sub.y = 0;
			sub.z = cpx;
			sub.a = pxH;
		}
		else {
			int cpx = (int)((double)(pxW) / r);
			if(pxH < cpx) cpx = pxH;

			sub.x = 0;
			sub.y = (pxH - cpx) / 2;
			sub.z = pxW;
			sub.a = cpx;
		}

		return sub;
	}

	public static final void toNormal(Int4 sub, double limitSize) {
		double r = (sub.z > sub.a) ? (limitSize / sub.z) : (limitSize / sub.a);
		sub.mul(r);
	}

	public static final void calculateScale(Int4 sub, double limitSize) {
		double r = (sub.z > sub.a) ? (limitSize / sub.z) : (limitSize / sub.a);
		if(r < 1.f) sub.mul(r);
	}

	public static final Double3 calculateNewWH(int oldW, int oldH, int newW, int newH, boolean inside, boolean allowMagnify) {
		Double3 d3 = new Double3(newW, newH, 1.f);
		d3.x /= oldW;
		d3.y /= oldH;

		// inside takes the smaller ratio so the image fits, otherwise the larger ratio so it
		// fills. For example, old 400x200 into 100x100 gives 0.25 or 0.5.
		if(inside) d3.z = (d3.x < d3.y) ? d3.x : d3.y;
		else d3.z = (d3.x > d3.y) ? d3.x : d3.y;
		if(!allowMagnify) {
			d3.z = (d3.z < 1.f) ? d3.z : 1.f; // 0.4==>0.4, 2.3==>1
		}

		// double check
		d3.x = oldW * d3.z;
		d3.y = oldH * d3.z;

		return d3;		
	}

	/**
	 * Halves curNext until it is no longer above scale; scale 0.3 gives 2, and scale 0.5 or more
	 * gives 1.
	 */
	public static final int calculateSampleSize(double scale) {
		int sampleSize = 1;
		double curNext = 0.5;
		while(curNext > scale) { curNext /= 2.f; sampleSize *= 2; } // 2,4,8
		return sampleSize;
	}
}
