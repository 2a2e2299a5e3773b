package dalnemex.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import dalnemex.android.R;

/**
 * 内置浏览器: shows the page of the "link" extra under the "title" extra.
 *
 * @see WebActivityViewClient
 * @see WebActivityChromeClient
 * @see WebActivityCloseClickListener
 */
public class WebActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.web_layout, this);
		initTitle();
		initView();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void initView() {
		webView = (WebView) findViewById(R.id.web_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebActivityViewClient(this));
		webView.setWebChromeClient(new WebActivityChromeClient(this));
		String link = getIntent().getStringExtra("link");
		if (link != null) {
			webView.loadUrl(link);
		}
	}

	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getIntent().getStringExtra("title"));
		titlebar_title.setLeftClick(new WebActivityCloseClickListener(this));
	}
}
