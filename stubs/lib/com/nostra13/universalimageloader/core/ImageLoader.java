/*
 * Stand-in for the ImageLoader of the app's modified Universal Image Loader (the fork is not served).
 * It shadows UIL 1.9.5's class of the same name and hands decoding, memory caching and display on to
 * UIL 1.9.5's own engine (ImageLoaderEngine, LoadAndDisplayImageTask). What the fork adds, as the
 * app's calls use it:
 * - loads by server image id: the id becomes the stand-in server's file URL through the FtCenter's
 *   file centre (image/<type>/<id>, or emoji/<id> when kind is 1), signed with the session's params;
 *   with no id or no signed-in centre, defaultUri is loaded instead;
 * - defaultUri also names the placeholder: its digits are a resource id shown while loading and on
 *   failure, unless the options name their own;
 * - unless direct is set, the image is first fetched into the disk cache under the key
 *   ImageType.type + uri (the key the app's listeners read back), into the never-trimmed store when
 *   forever is set; the engine then decodes that file. Listeners always see the uri without params;
 * - mode (the callers' crop or corner hint) is left to the listeners, which crop themselves.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import ft.bean.file.ImageBean.ImageType;
import ft.core.FtCenter;
import ft.core.file.FtFileCenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class ImageLoader {

	/** Read by UIL's own log helper. */
	public static final String TAG = ImageLoader.class.getSimpleName();

	/** The kind code that names an emoji file; every other kind is an image. */
	private static final int KIND_EMOJI = 1;

	private static volatile ImageLoader instance;

	private ImageLoaderConfiguration configuration;
	private ImageLoaderEngine engine;
	/** Runs the fetches into the disk cache, sized as the configuration's task pool. */
	private Executor fetchExecutor;
	private volatile FtCenter center;

	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}

	protected ImageLoader() {
	}

	/** The first configuration given stays; a later call is ignored. */
	public synchronized void init(ImageLoaderConfiguration configuration) {
		if (configuration == null) {
			throw new IllegalArgumentException("ImageLoader configuration can not be initialized with null");
		}
		if (this.configuration == null) {
			this.engine = new ImageLoaderEngine(configuration);
			this.fetchExecutor = DefaultConfigurationFactory.createExecutor(configuration.threadPoolSize,
					configuration.threadPriority, configuration.tasksProcessingType);
			this.configuration = configuration;
		}
	}

	/** The centre whose file centre turns image ids into file URLs. */
	public void setCenter(FtCenter center) {
		this.center = center;
	}

	public DiskCache getDiskCache() {
		checkConfiguration();
		return configuration.diskCache;
	}

	public void clearMemoryCache() {
		checkConfiguration();
		configuration.memoryCache.clear();
	}

	public void displayImage(String uri, ImageView imageView, boolean forever, boolean direct, int mode,
			ImageType type, int kind) {
		displayImage(uri, new ImageViewAware(imageView), forever, direct, mode, type, kind);
	}

	public void displayImage(String uri, ImageAware imageAware, boolean forever, boolean direct, int mode,
			ImageType type, int kind) {
		show(uri, uri, imageAware, null, null, null, null, forever, direct, type);
	}

	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options, boolean forever,
			boolean direct, int mode, ImageType type, int kind) {
		show(uri, uri, new ImageViewAware(imageView), null, options, null, null, forever, direct, type);
	}

	public void displayImage(long id, String defaultUri, ImageView imageView, DisplayImageOptions options,
			boolean forever, boolean direct, int mode, ImageType type, int kind) {
		displayImage(id, defaultUri, new ImageViewAware(imageView), options, null, forever, direct, mode, type,
				kind);
	}

	public void displayImage(long id, String defaultUri, ImageAware imageAware, DisplayImageOptions options,
			ImageLoadingListener listener, boolean forever, boolean direct, int mode, ImageType type, int kind) {
		showById(id, defaultUri, imageAware, null, options, listener, null, forever, direct, type, kind);
	}

	public void loadImage(String uri, ImageLoadingListener listener, boolean forever, boolean direct, int mode,
			ImageType type, int kind) {
		loadImage(uri, null, listener, forever, direct, mode, type, kind);
	}

	public void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener, boolean forever,
			boolean direct, int mode, ImageType type, int kind) {
		ImageSize size = maxSize();
		show(uri, uri, new NonViewAware(uri, size, ViewScaleType.CROP), size, options, listener, null, forever,
				direct, type);
	}

	public void loadImage(long id, String defaultUri, DisplayImageOptions options, ImageLoadingListener listener,
			boolean forever, boolean direct, int mode, ImageType type, int kind) {
		loadImage(id, defaultUri, null, options, listener, null, forever, direct, mode, type, kind);
	}

	public void loadImage(long id, String defaultUri, ImageSize targetSize, DisplayImageOptions options,
			ImageLoadingListener listener, ImageLoadingProgressListener progressListener, boolean forever,
			boolean direct, int mode, ImageType type, int kind) {
		ImageSize size = targetSize != null ? targetSize : maxSize();
		showById(id, defaultUri, new NonViewAware(size, ViewScaleType.CROP), size, options, listener,
				progressListener, forever, direct, type, kind);
	}

	private ImageSize maxSize() {
		checkConfiguration();
		return configuration.getMaxImageSize();
	}

	private void showById(long id, String defaultUri, ImageAware imageAware, ImageSize targetSize,
			DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener,
			boolean forever, boolean direct, ImageType type, int kind) {
		checkConfiguration();
		int placeholder = resourceOf(defaultUri);
		if (options == null) {
			options = configuration.defaultDisplayImageOptions;
		}
		if (placeholder != 0 && (!options.shouldShowImageOnLoading() || !options.shouldShowImageOnFail())) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cloneFrom(options);
			if (!options.shouldShowImageOnLoading()) {
				builder.showImageOnLoading(placeholder);
			}
			if (!options.shouldShowImageOnFail()) {
				builder.showImageOnFail(placeholder);
			}
			options = builder.build();
		}
		FtCenter current = center;
		FtFileCenter files = current != null && current.getToken() != null ? current.getFileCenter() : null;
		if (id <= 0 || files == null) {
			String fallback = placeholder != 0 ? ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(placeholder))
					: defaultUri;
			show(fallback, fallback, imageAware, targetSize, options, listener, progressListener, false, true, type);
			return;
		}
		String uri = kind == KIND_EMOJI ? files.buildEmojiUrl(id) : files.buildImageUrl(id, type);
		show(uri, uri + files.getParams(id), imageAware, targetSize, options, listener, progressListener, forever,
				direct, type);
	}

	/** The resource id that a placeholder uri names by its digits (drawable://12 or file://12), else 0. */
	private static int resourceOf(String defaultUri) {
		if (defaultUri == null) {
			return 0;
		}
		int start = defaultUri.indexOf("://");
		String digits = start < 0 ? defaultUri : defaultUri.substring(start + 3);
		try {
			return Math.max(0, Integer.parseInt(digits));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Displays uri in imageAware. fetchUri is where the bytes come from (uri plus the download params
	 * for an id); listeners see uri.
	 */
	private void show(final String uri, final String fetchUri, final ImageAware imageAware, ImageSize targetSize,
			DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener,
			final boolean forever, boolean direct, ImageType type) {
		checkConfiguration();
		if (options == null) {
			options = configuration.defaultDisplayImageOptions;
		}
		if (listener == null) {
			listener = new SimpleImageLoadingListener();
		}
		// Unlike UIL, which throws IllegalArgumentException for a null view wrapper, this stub
		// reaches this line with a null imageAware and fails with a NullPointerException.
		View view = imageAware.getWrappedView();
		if (uri == null || uri.length() == 0) {
			engine.cancelDisplayTaskFor(imageAware);
			listener.onLoadingStarted(uri, view);
			imageAware.setImageDrawable(options.shouldShowImageForEmptyUri()
					? options.getImageForEmptyUri(configuration.resources) : null);
			listener.onLoadingComplete(uri, view, null);
			return;
		}
		if (targetSize == null) {
			targetSize = ImageSizeUtils.defineTargetSizeForView(imageAware, configuration.getMaxImageSize());
		}
		String memoryCacheKey = MemoryCacheUtils.generateKey(uri, targetSize);
		engine.prepareDisplayTaskFor(imageAware, memoryCacheKey);
		listener.onLoadingStarted(uri, view);

		Handler handler = handlerFor(options);
		Bitmap cached = configuration.memoryCache.get(memoryCacheKey);
		if (cached != null && !cached.isRecycled()) {
			if (options.shouldPostProcess()) {
				ImageLoadingInfo info = new ImageLoadingInfo(uri, imageAware, targetSize, memoryCacheKey, options,
						listener, progressListener, engine.getLockForUri(uri));
				ProcessAndDisplayImageTask task = new ProcessAndDisplayImageTask(engine, cached, info, handler);
				if (options.isSyncLoading()) {
					task.run();
				} else {
					engine.submit(task);
				}
			} else {
				options.getDisplayer().display(cached, imageAware, LoadedFrom.MEMORY_CACHE);
				listener.onLoadingComplete(uri, view, cached);
			}
			return;
		}
		if (options.shouldShowImageOnLoading()) {
			imageAware.setImageDrawable(options.getImageOnLoading(configuration.resources));
		} else if (options.isResetViewBeforeLoading()) {
			imageAware.setImageDrawable(null);
		}

		if (direct) {
			ImageLoadingInfo info = new ImageLoadingInfo(fetchUri, imageAware, targetSize, memoryCacheKey, options,
					new UriReporter(uri, listener), reporterOf(uri, progressListener), engine.getLockForUri(fetchUri));
			LoadAndDisplayImageTask task = new LoadAndDisplayImageTask(engine, info, handler);
			if (options.isSyncLoading()) {
				task.run();
			} else {
				engine.submit(task);
			}
			return;
		}

		final String diskKey = type != null ? type.type + uri : uri;
		final DisplayImageOptions fetchOptions = options;
		final ImageSize size = targetSize;
		final ImageLoadingListener target = listener;
		final ImageLoadingProgressListener progress = progressListener;
		final Handler callbackHandler = handler;
		final String cacheKey = memoryCacheKey;
		Runnable fetch = new Runnable() {
			@Override
			public void run() {
				File file;
				try {
					file = fetchToDisk(diskKey, fetchUri, fetchOptions, imageAware, uri, progress, callbackHandler,
							forever);
				} catch (IOException | RuntimeException e) {
					// Every exception from the fetch is reported as IO_ERROR here, whereas UIL's
					// LoadAndDisplayImageTask reports an IllegalStateException as NETWORK_DENIED
					// and other unexpected throwables as UNKNOWN.
					fail(uri, imageAware, fetchOptions, target, callbackHandler, e);
					return;
				}
				String fileUri = ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath());
				DisplayImageOptions fromFile = new DisplayImageOptions.Builder().cloneFrom(fetchOptions)
						.cacheOnDisk(false).build();
				ImageLoadingInfo info = new ImageLoadingInfo(fileUri, imageAware, size, cacheKey, fromFile,
						new UriReporter(uri, target), null, engine.getLockForUri(fileUri));
				new LoadAndDisplayImageTask(engine, info, callbackHandler).run();
			}
		};
		if (options.isSyncLoading()) {
			fetch.run();
		} else {
			fetchExecutor.execute(fetch);
		}
	}

	/** The disk-cache file under diskKey, fetched from fetchUri first when it is not there yet. */
	private File fetchToDisk(String diskKey, String fetchUri, DisplayImageOptions options,
			final ImageAware imageAware, final String uri, final ImageLoadingProgressListener progress,
			final Handler handler, boolean forever) throws IOException {
		DiskCache diskCache = configuration.diskCache;
		File file = diskCache.get(diskKey);
		if (file != null && file.exists() && file.length() > 0) {
			return file;
		}
		// The stream comes from configuration.downloader whatever the engine's network-denied flag
		// says, unlike UIL, which swaps in its network-denying downloader after
		// denyNetworkDownloads(true). The file is also stored in the disk cache even when
		// options.isCacheOnDisk() is false; UIL then decodes straight from the stream.
		InputStream in = configuration.downloader.getStream(fetchUri, options.getExtraForDownloader());
		if (in == null) {
			throw new IOException("No stream for " + uri);
		}
		final boolean sync = options.isSyncLoading();
		boolean saved;
		try {
			saved = diskCache.save(diskKey, in, new IoUtils.CopyListener() {
				@Override
				public boolean onBytesCopied(final int current, final int total) {
					if (progress != null) {
						LoadAndDisplayImageTask.runTask(new Runnable() {
							@Override
							public void run() {
								progress.onProgressUpdate(uri, imageAware.getWrappedView(), current, total);
							}
						}, sync, handler, engine);
					}
					// Returning true lets the copy always run to the end, whereas UIL's task
					// returns false to stop the copy once its thread is interrupted or the view
					// has moved on to another uri.
					return true;
				}
			}, forever);
		} finally {
			IoUtils.closeSilently(in);
		}
		file = diskCache.get(diskKey);
		if (!saved || file == null || !file.exists()) {
			throw new IOException("Could not cache " + uri);
		}
		return file;
	}

	private void fail(final String uri, final ImageAware imageAware, final DisplayImageOptions options,
			final ImageLoadingListener listener, Handler handler, final Throwable cause) {
		LoadAndDisplayImageTask.runTask(new Runnable() {
			@Override
			public void run() {
				// This sets the fail image and calls the listener with no check that imageAware
				// still waits for this uri, unlike UIL's task, which drops the failure callbacks
				// when interrupted or when the view has been reused for another image.
				if (options.shouldShowImageOnFail()) {
					imageAware.setImageDrawable(options.getImageOnFail(configuration.resources));
				}
				listener.onLoadingFailed(uri, imageAware.getWrappedView(),
						new FailReason(FailReason.FailType.IO_ERROR, cause));
			}
		}, options.isSyncLoading(), handler, engine);
	}

	private static Handler handlerFor(DisplayImageOptions options) {
		if (options.isSyncLoading()) {
			return null;
		}
		Handler handler = options.getHandler();
		if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
			handler = new Handler();
		}
		return handler;
	}

	private static ImageLoadingProgressListener reporterOf(final String uri,
			final ImageLoadingProgressListener progress) {
		if (progress == null) {
			return null;
		}
		return new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				progress.onProgressUpdate(uri, view, current, total);
			}
		};
	}

	private void checkConfiguration() {
		if (configuration == null) {
			throw new IllegalStateException("ImageLoader must be init with configuration before using");
		}
	}

	/** Hands the engine's callbacks on with the uri the caller asked for. */
	private static final class UriReporter implements ImageLoadingListener {
		private final String uri;
		private final ImageLoadingListener listener;

		UriReporter(String uri, ImageLoadingListener listener) {
			this.uri = uri;
			this.listener = listener;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			listener.onLoadingStarted(uri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			listener.onLoadingFailed(uri, view, failReason);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			listener.onLoadingComplete(uri, view, loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			listener.onLoadingCancelled(uri, view);
		}
	}
}
