/*
 * Image-loader listener that, once a bitmap finishes loading, passes it to the fragment to use as
 * the header background.
 */
package dalnemex.android.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BackgroundImageLoadingListener extends SimpleImageLoadingListener {
   final PersonTribeFragment fragment;

   BackgroundImageLoadingListener(PersonTribeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      // The superclass call comes first, so the library's default completion handling runs before
      // the fragment gets the bitmap.
      super.onLoadingComplete(imageUri, view, loadedImage);
      this.fragment.setHeaderBackground(loadedImage);
   }
}
