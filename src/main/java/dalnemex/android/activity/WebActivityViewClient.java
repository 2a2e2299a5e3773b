/*
 * Keeps link navigation inside the embedded WebView.
 */
package dalnemex.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the app has handled the URL, after loading it into the same
        // view.
        return true;
    }
}
