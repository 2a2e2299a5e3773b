/*
 * A bottom sheet that shows a copy of the given entries in a MyGridView through an
 * ImageTextAdapter and forwards item taps to an optional OnGridItemClickListener. Item clicks go
 * through GridItemClickListener, which reads itemClickListener at click time. Because of that,
 * setOnItemClickListener works whether it is called before or after the dialog is created. The
 * cancel button is routed through this dialog's own onClick, which dismisses it.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.adapter.ImageTextAdapter;
import dalnemex.android.component.MyGridView;
import dalnemex.android.device.DeviceInfo;

public class GridDialog extends Dialog implements View.OnClickListener {
    private ImageTextAdapter adapter;
    private Activity activity;
    private TextView cancelButton;
    private MyGridView gridView;
    OnGridItemClickListener itemClickListener;
    /**
     * Keeps its own copy of the entries passed in, so later changes to the caller's list are not
     * seen here.
     */
    private LinkedList items = new LinkedList();
    Window window;

    public GridDialog(Activity context, int theme, LinkedList entries) {
        super(context, theme);
        this.activity = context;
        this.items.addAll(entries);
    }

    public void setOnItemClickListener(OnGridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shares);
        this.cancelButton = (TextView) findViewById(R.id.cancelButton);
        this.gridView = (MyGridView) findViewById(R.id.share);
        this.cancelButton.setOnClickListener(this);
        // Passes 120/750 of DeviceInfo.screenWidth to the adapter, so a 1080 px screen gives
        // 172.8, which truncates to 172. The value is 0 if DeviceInfo.init has not run.
        this.adapter = new ImageTextAdapter(this.activity, this.items, (int) ((120.0d * DeviceInfo.screenWidth) / 750.0d));
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    public void onClick(View v) {
        // Only the cancel button is wired to this handler, and any other id is ignored.
        switch (v.getId()) {
            case R.id.cancelButton /*2131362049*/:
                dismiss();
                return;
            default:
                return;
        }
    }

    public void show() {
        super.show();
        this.window = getWindow();
        this.window.setWindowAnimations(R.style.BottomActivityStyle);
        this.window.setBackgroundDrawableResource(17170445);
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 80;
        windowParams.height = -2;
        // The width is the full display width in pixels, and the height wraps the content.
        windowParams.width = display.getWidth();
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(windowParams);
    }
}
