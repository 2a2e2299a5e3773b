/*
 * Shows a swipeable gallery of the pictures passed in the intent extras "list", "position" and
 * "isEdit", with a circle indicator for small sets. In edit mode the adapter gets a remove
 * listener and a finish callback. On back, exitWithRemovals returns the paths of removed
 * MediaItems as the "removes" extra with RESULT_OK. It then drops cached and displayed bitmaps and
 * finishes through ActivityStack, onto which onCreate pushed the activity. onResume and onPause
 * report to MobclickAgent.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.external.viewpagerindicator.CirclePageIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.model.MediaItem;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;
import ru.truba.touchgallery.TouchView.UrlTouchImageView;

public class BrowsePicturesActivity extends Activity {

	GalleryViewPager viewPager;
	UrlPagerAdapter adapter;
	CirclePageIndicator indicator;
	List pictures;
	private boolean isEdit = false;
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_pics);
		ActivityStack.getInstance().push(this);
		setupGallery();
	}

	private void setupGallery() {

		viewPager = (GalleryViewPager) findViewById(R.id.browse_pics_viewPager);
		indicator = (CirclePageIndicator) findViewById(R.id.browse_pics_indicator);
		
		// extract data from intent
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		position = getIntent().getIntExtra("position", 0);
		pictures = (List) getIntent().getSerializableExtra("list");		

		// With no "list" extra the pager gets no adapter and the indicator keeps its layout
		// visibility.
		if (pictures != null) {
			// The adapter is built only once, so a repeated setupGallery call reuses it together
			// with its listeners.
			if (null == adapter) {
				adapter = new UrlPagerAdapter(this, pictures, isEdit);

				// if editable, add listeners
				if (isEdit) {
					adapter.setRemoveListener(new BrowsePicturesRemoveListener(this));
					adapter.setFinishCallback(new BrowsePicturesDeleteCallback(this));
				}
			}
			viewPager.setOffscreenPageLimit(3);
			viewPager.setAdapter(adapter);
			// Opens on the "position" extra, page 0 when it is absent.
			viewPager.setCurrentItem(position);

			// show indicator only for more than one and fewer than 10 pictures
			if (pictures.size() > 1 && pictures.size() < 10) {
				indicator.setViewPager(viewPager);
			} else {
				indicator.setVisibility(View.GONE);
			}
		}
	}

	final void exitWithRemovals() {

		List removes = adapter.getRemoved();
		// Paths follow the order of adapter.getRemoved(); an empty list still returns RESULT_OK
		// with an empty "removes" extra.
		ArrayList<String> urlList = new ArrayList<String>();

		// Every item of adapter.getRemoved() must be a MediaItem, or this cast throws.
		for (MediaItem media : (List<MediaItem>) removes) {
			urlList.add(media.getPath());
		}

		Intent i = new Intent();
		i.putExtra("removes", urlList);

		// The result is set before finishTop so the caller receives it.
		setResult(Activity.RESULT_OK, i);

		// clear cache
		ImageLoader.getInstance().clearMemoryCache();

		// clear bitmap in view
		ArrayList<UrlTouchImageView> imageViews = adapter.getViews();
		for (UrlTouchImageView view : imageViews) {
			// Clearing each drawable lets the views stop holding their bitmaps after the memory
			// cache was emptied.
			view.getImageView().setImageDrawable(null);
			view.getImageView();
		}
		
		// nullify components
		indicator = null;
		viewPager = null;
		adapter = null;
		imageViews.clear();
		
		ActivityStack.getInstance().finishTop();
	}

	@Override
	public void onBackPressed() {
		// Back always returns the removals instead of the default finish, also outside edit mode.
		exitWithRemovals();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
