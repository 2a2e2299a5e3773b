/*
 * Confirm listener for deleting one extra head image; on confirm it asks EditMyHeadActivity to
 * remove the emoji at the index derived from the grid position.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnAlternateConfirmListener;

class EditMyHeadDeleteConfirmListener implements OnAlternateConfirmListener {
    final EditMyHeadItemClickListener itemClickListener;
    private final int position;
    private final int count;

    EditMyHeadDeleteConfirmListener(EditMyHeadItemClickListener itemClickListener, int position, int count) {
        this.itemClickListener = itemClickListener;
        this.position = position;
        this.count = count;
    }

    @Override
    public void onConfirm() {
        // Positions below count are existing items and count is the add cell, so extras start at
        // count + 1: with count 3, position 5 maps to index 1.
        EditMyHeadActivity.removeEmojiAt(itemClickListener.activity, position - count - 1);
    }
}
