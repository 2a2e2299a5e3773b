/*
 * Mirrors the web page's load progress in the activity's progress bar.
 */
package dalnemex.android.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebActivityChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebActivityChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            // Hidden at 100 percent; nothing here shows it again for a later load.
            this.activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
