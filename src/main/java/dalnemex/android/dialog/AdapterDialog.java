/*
 * A bottom-sheet dialog that shows a caller-supplied BaseAdapter in a list, with a title, a
 * separator and a cancel button that dismisses it. Setters called before onCreate store their
 * values in fields, and onCreate applies them once the views exist. After that, the setters act on
 * the views directly, so configuration works whether it comes before or after the first show. show
 * then places the window at the bottom, full width and as tall as its content.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dalnemex.android.R;

public class AdapterDialog extends Dialog {
    Activity activity;
    private BaseAdapter adapter;
    private TextView cancelButton;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    private TextView titleView;
    private View headerView;
    private String title;
    Window window;
    /**
     * Remembers a hideHeader call that was made before the views exist.
     */
    private boolean headerHidden = false;

    public AdapterDialog(Activity context, int theme, BaseAdapter adapter) {
        super(context, theme);
        this.activity = context;
        this.adapter = adapter;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_dialog);
        this.titleView = (TextView) findViewById(R.id.title);
        this.listView = (ListView) findViewById(R.id.list);
        this.headerView = findViewById(R.id.seperator);
        this.cancelButton = (TextView) findViewById(R.id.cancelButton);
        this.listView.setAdapter(this.adapter);
        this.cancelButton.setOnClickListener(new ListDismissListener(this));
        if (this.title != null) {
            this.titleView.setText(this.title);
        }
        // Applies a deferred hideHeader request; visibility 8 hides the title and separator so
        // that they take no space.
        if (this.headerHidden) {
            this.titleView.setVisibility(8);
            this.headerView.setVisibility(8);
        }
        if (this.itemClickListener != null) {
            this.listView.setOnItemClickListener(this.itemClickListener);
        }
    }

    public void setTitle(String title) {
        if (this.titleView == null) {
            this.title = title;
        } else {
            this.titleView.setText(title);
        }
    }

    public void hideHeader() {
        // Both views must exist for them to be hidden right away. If either is still null, the
        // request is deferred to onCreate.
        if (!(this.titleView == null || this.headerView == null)) {
            this.titleView.setVisibility(8);
            this.headerView.setVisibility(8);
        } else {
            this.headerHidden = true;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        if (this.listView == null) {
            this.itemClickListener = itemClickListener;
        } else {
            this.listView.setOnItemClickListener(itemClickListener);
        }
    }

    public BaseAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Runs after super.show(), so onCreate has already built the views. Gravity 80 pins the window
     * to the bottom, height -2 wraps the content and width -1 fills the screen width.
     */
    public void show() {
        super.show();
        this.window = getWindow();
        this.window.setWindowAnimations(R.style.BottomActivityStyle);
        this.window.setBackgroundDrawableResource(17170445);
        this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 80;
        windowParams.height = -2;
        windowParams.width = -1;
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(windowParams);
    }
}
