package dalnemex.android.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import wv.common.number.Int2;

/**
 * Bitmap and image file operations: read sizes, decode scaled, scale, rotate by EXIF, compress
 * and save as JPEG. (Display helpers are in ImageUtils.)
 */
public final class ImageUtil {

    public static final Bitmap.CompressFormat FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int QUALITY = 80;
    public static final int DEFAULT_QUALITY = QUALITY;
    public static final int COMPRESS_QUALITY = QUALITY;
    /** Longest side of a stored expression image. */
    public static final int MAX_SIZE = 480;
    /** Bounds of a posted tribe picture. */
    public static final float MAX_WIDTH = 1280f;
    public static final float MAX_HEIGHT = 1280f;
    /** Longest side of a post thumbnail. */
    public static final float THUMB_SIZE = 640f;
    /** Longest side of a cropped picture, when the caller gives none. */
    public static final float DEFAULT_SIZE = 640f;
    public static final float defaultSize = DEFAULT_SIZE;
    /** Longest side of a cropped head expression. */
    public static final float cropSize = 240f;

    private ImageUtil() {
    }

    /** Width (x) and height (y) of an image file, read without decoding the pixels. */
    public static Int2 getImageSize(String path) {
        BitmapFactory.Options options = getBitmapOptions(path);
        Int2 size = new Int2();
        size.x = options.outWidth;
        size.y = options.outHeight;
        return size;
    }

    public static Int2 getImageDimensions(String path) {
        return getImageSize(path);
    }

    /** Bounds of an image file (outWidth, outHeight, outMimeType); no pixels are decoded. */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** Decodes with the largest power-of-two sample size that keeps both sides at least the request. */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = getBitmapOptions(path);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** A drawable resource scaled to a size x size square, or null if it is no bitmap. */
    public static Bitmap decodeScaledResource(Context context, int resId, float size) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null || size < 1) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) size, (int) size, true);
    }

    /** The bitmap scaled to a size x size square. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** A copy with every colour channel moved by delta (-255..255); negative darkens. */
    public static Bitmap adjustBrightness(Bitmap bitmap, int delta) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), clamp(Color.red(p) + delta), clamp(Color.green(p) + delta),
                    clamp(Color.blue(p) + delta));
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int channel) {
        return Math.max(0, Math.min(255, channel));
    }

    /** Clockwise rotation in degrees that the file's EXIF orientation asks for (0 if none). */
    public static int getExifOrientation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap in the given format (quality QUALITY); false if it could not be written. */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return write(bitmap, file, format, QUALITY);
    }

    /** Writes the bitmap as JPEG, scaled down first so that its longest side is at most size. */
    public static boolean saveBitmap(Bitmap bitmap, File file, float size, int quality) {
        return write(fit(bitmap, (int) size, (int) size), file, FORMAT, quality);
    }

    /** Decodes src, fits it in maxWidth x maxHeight (turned by EXIF) and writes it as JPEG to dest. */
    public static boolean compressToFile(String src, File dest, int maxWidth, int maxHeight, int quality) {
        Bitmap bitmap = decodeBitmap(src, maxWidth, maxHeight);
        if (bitmap == null) {
            return false;
        }
        int degrees = getExifOrientation(src);
        if (degrees != 0) {
            bitmap = rotateBitmap(degrees, bitmap);
        }
        return write(fit(bitmap, maxWidth, maxHeight), dest, FORMAT, quality);
    }

    public static boolean compressImage(String src, File dest, int maxWidth, int maxHeight, int quality) {
        return compressToFile(src, dest, maxWidth, maxHeight, quality);
    }

    /** As compressToFile, with the longest side at most maxSize. */
    public static boolean compressImage(String src, File dest, int maxSize, int quality) {
        return compressToFile(src, dest, maxSize, maxSize, quality);
    }

    /** Note the order: the scaled copy goes to dest, read from src. */
    public static boolean scaleImage(File dest, File src, int maxWidth, int maxHeight, int quality) {
        return compressToFile(src.getAbsolutePath(), dest, maxWidth, maxHeight, quality);
    }

    /** The bitmap scaled down, keeping its aspect, to fit maxWidth x maxHeight; smaller ones stay. */
    static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1 || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
