/*
 * Stand-in for the DiskCache interface of the app's modified Universal Image Loader (not served).
 * It shadows UIL 1.9.5's interface of the same name: the same members, plus the two save(..., forever)
 * overloads that the app's LimitedSizeDiskCache overrides. They default to the plain save, so the
 * served caches (BaseDiskCache and its subclasses) still implement the whole interface.
 */
package com.nostra13.universalimageloader.cache.disc;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {

	File getDirectory();

	File get(String imageUri);

	boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException;

	boolean save(String imageUri, Bitmap bitmap) throws IOException;

	/** Saves the stream; forever asks for a copy that is never trimmed, where the cache has such a store. */
	default boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener, boolean forever)
			throws IOException {
		return save(imageUri, imageStream, listener);
	}

	/** Saves the bitmap; forever asks for a copy that is never trimmed, where the cache has such a store. */
	default boolean save(String imageUri, Bitmap bitmap, boolean forever) throws IOException {
		return save(imageUri, bitmap);
	}

	boolean remove(String imageUri);

	void close();

	void clear();
}
