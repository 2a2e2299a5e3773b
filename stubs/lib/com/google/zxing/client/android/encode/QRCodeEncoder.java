/*
 * Stand-in for ZXing Android's encode.QRCodeEncoder (not served). It reads the text to encode from
 * the intent (ENCODE_TYPE "TEXT_TYPE", ENCODE_DATA) and hands the encoding on to ZXing core's
 * QRCodeWriter, then paints the bit matrix into a square black-on-white bitmap of the given side.
 */
package com.google.zxing.client.android.encode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {

	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	private final int dimension;
	private final String contents;

	/** useVCard only matters for contact data, which is never encoded here. */
	public QRCodeEncoder(Context context, Intent intent, int dimension, boolean useVCard) {
		this.dimension = dimension;
		String data = null;
		if ("TEXT_TYPE".equals(intent.getStringExtra("ENCODE_TYPE"))) {
			data = intent.getStringExtra("ENCODE_DATA");
		}
		this.contents = data == null || data.trim().isEmpty() ? null : data;
	}

	/** The QR code of the text, or null when the intent gave no text to encode. */
	public Bitmap encodeAsBitmap() throws WriterException {
		if (contents == null) {
			return null;
		}
		Map<EncodeHintType, Object> hints = null;
		if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(contents)) {
			hints = new EnumMap<>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		}
		BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int offset = y * width;
			for (int x = 0; x < width; x++) {
				pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
