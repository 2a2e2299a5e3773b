/*
 * Click listener that clears the SearchInputView's editText by setting it to an empty string on
 * every click.
 */
package dalnemex.android.component;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final SearchInputView inputView;

    ClearTextClickListener(SearchInputView searchInputView) {
        this.inputView = searchInputView;
    }

    @Override
    public void onClick(View v) {
        this.inputView.editText.setText("");
    }
}
