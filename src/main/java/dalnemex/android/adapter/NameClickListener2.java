package dalnemex.android.adapter;

import android.view.View;

import dalnemex.android.chat.FtCenterController;

/**
 * Click handler for the author name text that opens that user's profile through the adapter.
 */
class NameClickListener2 implements View.OnClickListener {
    final TribeFeedAdapter adapter;

    private final long     userId;

    NameClickListener2(TribeFeedAdapter adapter, long userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // A negative id or the current user's own uid skips the profile screen entirely.
        if (this.userId >= 0 && this.userId != FtCenterController.getInstance().getFtInfo().getUid()) {
            this.adapter.openProfile(userId);

        }
    }
}
