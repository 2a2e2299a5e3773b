/*
 * Turns seek-bar drags on an IntimacyView into view state and animations. Each progress change
 * updates targetProgress and the currentValue position on the track. On release the bar either
 * animates back to lastTarget or, when the drag ended in a new level, calls showConfirmDialog.
 */
package dalnemex.android.component;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class IntimacySeekBarListener implements OnSeekBarChangeListener {

	final IntimacyView intimacyView;

	IntimacySeekBarListener(IntimacyView intimacyView) {
		this.intimacyView = intimacyView;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// A release below lastTarget skips the level search and animates straight back.
		if (intimacyView.lastTarget <= seekBar.getProgress()) {
			int progress = seekBar.getProgress();
			// If no level range contains the progress, the loop ends with no action.
			for (IntimacyLevel level : intimacyView.ranges) {
				if (level.min <= progress && progress <= level.max) {
					// With the lock icon shown, a release at 79 or above is pushed back to
					// lastTarget, whatever its level.
					if (intimacyView.showLockIcon && progress >= 79) {
						intimacyView.progressAnimator.setIntValues(new int[]{seekBar.getProgress(),
								intimacyView.lastTarget});
						// The duration is 10 ms per step: a release at 60 with lastTarget 40
						// animates for 200 ms.
						intimacyView.progressAnimator.setDuration(Math.abs(
								intimacyView.lastTarget - seekBar.getProgress()) * 10);
						intimacyView.progressAnimator.start();
						break;
					}
					// A level starting above lastTarget means the drag entered a higher level, so
					// that level is confirmed by dialog instead of animated back.
					if (level.min > intimacyView.lastTarget
							|| progress > level.max) {
						intimacyView.showConfirmDialog(level);
						break;
					}
					intimacyView.progressAnimator.setIntValues(new int[]{intimacyView.getProgress(),
							intimacyView.lastTarget});
					intimacyView.progressAnimator.setDuration(Math.abs(
							intimacyView.lastTarget - intimacyView.getProgress()) * 10);
					intimacyView.progressAnimator.start();
					break;
				}
			}
		} else {
			intimacyView.progressAnimator.setIntValues(new int[]{seekBar.getProgress(),
					intimacyView.lastTarget});
			intimacyView.progressAnimator.setDuration(Math.abs(
					intimacyView.lastTarget - seekBar.getProgress()) * 10);
			intimacyView.progressAnimator.start();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar swipeListView) {
	}

	@Override
	public void onProgressChanged(SeekBar swipeListView, int progress,
			boolean fromUser) {
		// For example, trackWidth 400, progress 50 and viewHeight 60 give 400*50/100 + 60/2 = 230.
		intimacyView.currentValue = intimacyView.trackWidth
				* progress / 100 + intimacyView.viewHeight / 2;
		intimacyView.targetProgress = progress;
	}
}
