package com.nostra13.universalimageloader.cache.disc.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Disk cache limited by size. If cache size exceeds specified limit then file with the most oldest last usage date
 * will be deleted. Files saved to the forever directory are not counted and never trimmed.
 * 
 */
public class LimitedSizeDiskCache extends BaseDiskCache {

	private final long maxFileSize;

	private long currentSize;
	private File foreverDir;

	/**
	 * @param cacheDir
	 *            Directory for cache files
	 * @param reserveCacheDir
	 *            Reserve directory for cache files. It'll be used if main directory is unavailable
	 * @param fileNameGenerator
	 *            File name generator for saved files
	 * @param maxFileSize
	 *            Max cache size in bytes.
	 * @param foreverDir
	 *            Directory for files that are kept permanently
	 */
	public LimitedSizeDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator,
			long maxFileSize, File foreverDir) {
		super(cacheDir, reserveCacheDir, fileNameGenerator);
		this.maxFileSize = maxFileSize;
		this.foreverDir = foreverDir;
		if (foreverDir != null) {
			foreverDir.mkdirs();
		}
		File[] cachedFiles = this.cacheDir.listFiles();
		if (cachedFiles != null) {
			for (File cachedFile : cachedFiles) {
				if (cachedFile.isFile()) {
					currentSize += cachedFile.length();
				}
			}
		}

	}

	/**
	 * @param cacheDir
	 *            Directory for cache files
	 * @param maxFileSize
	 *            Max cache size in bytes.
	 * @param foreverDir
	 *            Directory for files that are kept permanently
	 */
	public LimitedSizeDiskCache(File cacheDir, long maxFileSize, File foreverDir) {
		this(cacheDir, null, DefaultConfigurationFactory.createFileNameGenerator(), maxFileSize, foreverDir);
	}

	/**
	 * @param cacheDir
	 *            Directory for cache files
	 * @param reserveCacheDir
	 *            Reserve directory for cache files
	 * @param maxFileSize
	 *            Max cache size in bytes.
	 * @param foreverDir
	 *            Directory for files that are kept permanently
	 */
	public LimitedSizeDiskCache(File cacheDir, File reserveCacheDir, long maxFileSize, File foreverDir) {
		this(cacheDir, reserveCacheDir, DefaultConfigurationFactory.createFileNameGenerator(), maxFileSize, foreverDir);
	}

	@Override
	public File get(String imageUri) {
		File file = super.get(imageUri);
		if (file == null || !file.exists()) {
			// Falls back to the forever directory. The returned file may not exist, so callers
			// must check it.
			file = new File(foreverDir, fileNameGenerator.generate(imageUri));
		}
		return file;
	}

	@Override
	public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener, boolean forever) {
		File imageFile = null;
		// Forever files go to foreverDir and are skipped by the size accounting in rememberUsage.
		if (forever) {
			imageFile = new File(foreverDir, fileNameGenerator.generate(imageUri));
		} else {
			imageFile = getFile(imageUri);
		}
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		boolean loaded = false;
		try {
			BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
			try {
				loaded = IoUtils.copyStream(imageStream, os, listener, bufferSize);
			} finally {
				IoUtils.closeSilently(os);
			}
		} catch (Exception e) {
			// the image could not be written; the temp file is removed below
		} finally {
			// The temp file is renamed into place only after a complete copy, so a partly written
			// image never sits under the real name. A failed rename counts as a failed save.
			if (loaded && !tmpFile.renameTo(imageFile)) {
				loaded = false;
			}
			if (!loaded) {
				tmpFile.delete();
			}
		}
		if (loaded) {
			rememberUsage(imageUri, forever);
		}
		return loaded;
	}

	@Override
	public boolean save(String imageUri, Bitmap bitmap, boolean forever) throws FileNotFoundException {
		File imageFile = null;
		if (forever) {
			imageFile = new File(foreverDir, fileNameGenerator.generate(imageUri));
		} else {
			imageFile = getFile(imageUri);
		}
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		// The stream is opened outside the try, so a FileNotFoundException reaches the caller
		// instead of making this method return false.
		BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
		boolean savedSuccessfully = false;
		try {
			savedSuccessfully = bitmap.compress(compressFormat, compressQuality, os);
		} finally {
			IoUtils.closeSilently(os);
			if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
				savedSuccessfully = false;
			}
			if (!savedSuccessfully) {
				tmpFile.delete();
			}
		}
		// Once compression returns, the bitmap is recycled even if saving failed, so callers must
		// not use it afterwards.
		bitmap.recycle();
		if (savedSuccessfully) {
			rememberUsage(imageUri, forever);
		}
		return savedSuccessfully;
	}

	@Override
	public boolean remove(String imageUri) {
		boolean result = super.remove(imageUri);
		return result;
	}

	@Override
	public void clear() {
		super.clear();
		currentSize = 0;
		File cacheDir = this.cacheDir;
		if (cacheDir.exists()) {
			File[] file = cacheDir.listFiles();
			// Only plain files directly in cacheDir are deleted. Subdirectories and foreverDir are
			// left as they are.
			for (File image : file) {
				if (image.isFile()) {
					image.delete();
				}
			}
		}
	}

	private void rememberUsage(String key, boolean forever) {
		File imageFile = this.cacheDir;
		if (forever) {

		} else {
			currentSize += getFile(key).length();
			// Over the limit, one entry per save is deleted: the one in cacheDir with the oldest
			// last-modified time.
			if (currentSize > maxFileSize) {
				File pre = null;
				if (imageFile.exists()) {
					File[] file = imageFile.listFiles();
					long lastModify = 0;
					for (File image : file) {
						// A lastModify of 0 means no entry has been seen yet.
						if (lastModify == 0) {
							lastModify = image.lastModified();
							pre = image;
						} else {
							if (image.lastModified() < lastModify) {
								lastModify = image.lastModified();
								pre = image;
							}
						}
					}
					if (pre != null && pre.exists()) {
						long preSize = pre.length();
						if (pre.delete()) {
							currentSize -= preSize;
						}
					}

				}
			}
		}

	}
}
