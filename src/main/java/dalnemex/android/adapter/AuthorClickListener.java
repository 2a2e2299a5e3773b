/*
 * Opens the author's profile when a post's author avatar is clicked, by calling the adapter's
 * openProfile.
 */
package dalnemex.android.adapter;

import android.view.View;

import dalnemex.android.chat.FtCenterController;

class AuthorClickListener implements View.OnClickListener {
    final TribeFeedAdapter adapter;
    private final long      userId;

    AuthorClickListener(TribeFeedAdapter adapter, long userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // Negative ids and the signed-in user's own uid are ignored, so tapping your own avatar
        // does nothing.
        if (this.userId >= 0 && this.userId != FtCenterController.getInstance().getFtInfo().getUid()) {
            this.adapter.openProfile(userId);

        }
    }
}
