/*
 * Delete confirmation for one expression in the grid; on confirm it asks EditMyExpressionActivity
 * to remove the emoji behind the clicked cell.
 */
package dalnemex.android.activity;

import dalnemex.android.dialog.OnAlternateConfirmListener;

class EditMyExpressionDeleteConfirmListener implements OnAlternateConfirmListener{
    final EditMyExpressionItemClickListener itemClickListener;
    private final int position;

    EditMyExpressionDeleteConfirmListener(EditMyExpressionItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Grid position 0 is the add cell, so the list index is one less: position 4 maps to index
        // 3.
        EditMyExpressionActivity.removeEmojiAt(itemClickListener.activity, position - 1);
    }
}
