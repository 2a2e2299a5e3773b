/*
 * Shows a swipeable series of guide pages with a circle indicator under them. The comma-separated
 * "urls" extra is turned into cache file names in the application's background directory. Those
 * local files are shown only when all of them exist; otherwise four bundled drawables are shown.
 * The activity registers itself on ActivityStack and reports resume and pause to MobclickAgent.
 */
package dalnemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.external.viewpagerindicator.CirclePageIndicator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.GuideAdapter;
import dalnemex.android.application.MyApplication;

public class GuideActivity extends Activity
{

	private ViewPager viewPager;

	private CirclePageIndicator pageIndicator;

	private GuideAdapter guideAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ActivityStack.getInstance().push(this);
		initViews();
	}

	protected void initViews()
	{
		viewPager = (ViewPager)findViewById(R.id.act_guide_vp);
		pageIndicator = (CirclePageIndicator)findViewById(R.id.act_guide_pi);
		loadGuidePages();
	}

	private void loadGuidePages()
	{
		// Keeps up to four pages on each side of the current one built, so with the four default
		// pages none is rebuilt while swiping.
		viewPager.setOffscreenPageLimit(4);
		LinkedList<String> guideUrls = new LinkedList<String>();
		String urlsString = getIntent().getStringExtra("urls");
		if (urlsString != null)
		{
			// A value without a comma, even a single URL on its own, falls back to the default
			// pages.
			if (urlsString.contains(","))
			{
				String[] array = urlsString.split(",");
				LinkedList<File> files = new LinkedList<File>();
				File dir = ((MyApplication)getApplication()).getBackgroundDir();
				for (String url : array)
				{
					HashCodeFileNameGenerator generator = new HashCodeFileNameGenerator();
					String fileName = generator.generate(url);
					// An image counts as cached only when a file with exactly this name exists.
					// For example, with "a,b,c" and two of the three files present, 2 differs from
					// 3 and the defaults are used.
					File file = new File(dir, "guide_" + fileName + ".jpeg");
					if (file.exists())
					{
						files.add(file);
					}
				}
				// The cached guide images are used only when every one of them is on disk
				if (files.size() == array.length)
				{
					for (File file : files)
					{
						// Paths are wrapped as file URIs so the image loader reads them from disk.
						guideUrls.add(Scheme.FILE.wrap(String.valueOf(file.getAbsolutePath())));
					}
				}
				else
				{
					addDefaultGuides(guideUrls);
				}
			}
			else
			{
				addDefaultGuides(guideUrls);
			}
		}
		else
		{
			addDefaultGuides(guideUrls);
		}
		// The pager gets its adapter before the indicator is bound, because the indicator takes
		// its page count from the pager's adapter.
		guideAdapter = new GuideAdapter(this, guideUrls);
		viewPager.setAdapter(guideAdapter);
		pageIndicator.setViewPager(viewPager);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void addDefaultGuides(LinkedList list)
	{
		// Each resource id is wrapped as a drawable URI, so the adapter receives the same kind of
		// string as it does for cached files.
		list.add(Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.one)));
		list.add(Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.two)));
		list.add(Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.three)));
		list.add(Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.four)));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
