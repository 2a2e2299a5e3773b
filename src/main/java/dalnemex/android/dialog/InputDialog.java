/*
 * A centered text-entry dialog with a title, an EditText and cancel and confirm buttons. Each
 * setter either applies its value to the live view or, if onCreate has not yet built the views,
 * stores it in a field that onCreate later applies. Settings can therefore be given before or
 * after the first show. The cancel button hides the keyboard and dismisses the dialog. This class
 * gives the confirm button no click listener until setConfirmListener is called, and that listener
 * decides whether the dialog closes.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dalnemex.android.R;

public class InputDialog extends Dialog {
    private Activity activity;
    private TextView cancelButton;
    private TextView confirmButton;
    private View.OnClickListener confirmListener;
    private String confirmText;
    private EditText editText;
    private int editHeight;
    private String hint;
    /**
     * 0 means no length limit.
     */
    private int maxLength = 0;
    private boolean singleLine = false;
    private TextView titleView;
    private String title;
    Window window;

    public InputDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        this.titleView = (TextView) findViewById(R.id.title);
        this.editText = (EditText) findViewById(R.id.inputtext);
        this.cancelButton = (TextView) findViewById(R.id.cancel);
        this.confirmButton = (TextView) findViewById(R.id.ok);
        this.cancelButton.setOnClickListener(new HideKeyboardDismissListener(this));
        if (this.confirmListener != null) {
            this.confirmButton.setOnClickListener(this.confirmListener);
        }
        if (this.title != null) {
            this.titleView.setText(this.title);
        }
        if (this.confirmText != null) {
            this.confirmButton.setText(this.confirmText);
        }
        ViewGroup.LayoutParams layoutParams;
        // A zero editHeight keeps the height that the layout gives the EditText.
        if (this.editHeight != 0) {
            layoutParams = this.editText.getLayoutParams();
            layoutParams.height = this.editHeight;
            this.editText.setLayoutParams(layoutParams);
        }
        if (this.hint != null) {
            this.editText.setHint(this.hint);
        }
        // A nonzero maxLength installs a LengthFilter, while 0 installs an empty filter array,
        // which removes any earlier limit.
        if (this.maxLength != 0) {
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        } else {
            this.editText.setFilters(new InputFilter[0]);
        }
        this.editText.setSingleLine(this.singleLine);
    }

    public void setSingleLine(boolean singleLine) {
        if (this.editText != null) {
            this.editText.setSingleLine(singleLine);
        } else {
            this.singleLine = singleLine;
        }
    }

    public void setMaxLength(int length) {
        if (this.editText != null) {
            // Uses the same rule as onCreate: 0 clears the filters, and any other value caps the
            // input at that many characters.
            this.editText.setFilters(length != 0 ? new InputFilter[]{new InputFilter.LengthFilter(length)} : new InputFilter[0]);
        } else {
            this.maxLength = length;
        }
    }

    public void setEditHeight(int height) {
        ViewGroup.LayoutParams layoutParams;
        if (this.editText != null) {
            layoutParams = this.editText.getLayoutParams();
            layoutParams.height = height;
            this.editText.setLayoutParams(layoutParams);
            return;
        }
        this.editHeight = height;
    }

    public void setInputText(String text) {
        if (this.editText != null) {
            this.editText.setText(text);
        } else {
            this.hint = text;
        }
    }

    public void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        } else {
            this.title = title;
        }
    }

    public void setConfirmText(String text) {
        if (this.confirmButton != null) {
            this.confirmButton.setText(text);
        } else {
            this.confirmText = text;
        }
    }

    /**
     * Returns the live Editable, which reflects later edits; editText exists only after onCreate.
     */
    public Editable getInputText() {
        return this.editText.getText();
    }

    /**
     * Once the views exist, the listener is attached and the keyboard is hidden immediately;
     * before that, the listener is kept for onCreate.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(confirmListener);
            hideKeyboard();
            return;
        }
        this.confirmListener = confirmListener;
    }

    /**
     * Closes the soft keyboard through the focused view's window token, so the dialog must have a
     * focused view when this runs.
     */
    final void hideKeyboard() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
    }

    public void show() {
        super.show();
        // Clears the previous entry on every show, so a reopened dialog starts empty; the first
        // show has already run onCreate, so editText exists here.
        this.editText.setText("");
        this.window = getWindow();
        this.window.setBackgroundDrawableResource(17170445);
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 17;
        windowParams.height = -2;
        // The width is 75% of the display width, so a 720 px display gives 540 px.
        windowParams.width = (int) (display.getWidth() * 0.75d);
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(windowParams);
    }
}
