package dalnemex.android.fragment;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;

import java.io.File;

import dalnemex.android.chat.FtCenterController;
import dalnemex.android.tool.ImageOptions;

/**
 * 背景提供者，用于加载并显示用户的背景图片
 */
class BackgroundLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	
	final PersonTribeFragment fragment;

	BackgroundLayoutListener(PersonTribeFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * This runs once after the header has been laid out, so the header's width and height are
	 * known.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		
		File photoFile = FtCenterController.getInstance().center
				.getFileCenter().getBackgroundFile(fragment.userInfo.getUid(),
						fragment.headerInfo.getTimestamp());
		
		// A stored background file is loaded directly. Otherwise the image is fetched from its
		// URL, with the default drawable shown meanwhile. BackgroundCacheLoadListener then copies
		// the downloaded image into photoFile.
		if (photoFile.exists()) {
			ImageLoader.getInstance().loadImage(
					ImageDownloader.Scheme.FILE.wrap(photoFile
							.getPath()),
					new BackgroundImageLoadListener(
							this), false,
					true, 2,
					ImageBean.ImageType.MIDDLE, 0);
		} else {
			ImageLoader.getInstance().loadImage(
					fragment.headerInfo.getTimestamp(),
					ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(ImageOptions.DEFAULT_RES_ID)),
					ImageOptions.getInstance().build(),
					new BackgroundCacheLoadListener(this,
							photoFile), false,
					false, 2,
					ImageBean.ImageType.SOURCE, 0);

		}

		// The shadow is sized to the header's measured size. It becomes visible only after that.
		ViewGroup.LayoutParams params = fragment.headerShadow.getLayoutParams();
		params.width = fragment.headerLayout.getWidth();
		params.height = fragment.headerLayout.getHeight();
		fragment.headerShadow.setLayoutParams(params);
		fragment.headerShadow.setVisibility(View.VISIBLE);
		// Below API 16 only removeGlobalOnLayoutListener exists. Removing the listener keeps later
		// layouts from loading the image again.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			fragment.headerLayout.getViewTreeObserver()
					.removeGlobalOnLayoutListener(
							BackgroundLayoutListener.this);
		}else{
			fragment.headerLayout.getViewTreeObserver()
					.removeOnGlobalLayoutListener(
							BackgroundLayoutListener.this);
		}
	}

}
