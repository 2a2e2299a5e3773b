/*
 * Full-screen tip dialog that presents FocusTipAdapter pages in a ViewPager with a circle page
 * indicator and a zoom-out page transition. Touches on the outer layout are forwarded to the pager
 * through FocusTipTouchListener, and the back button closes the dialog through
 * FocusTipClickListener. The views exist only after onCreate, which runs when the dialog is first
 * shown.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.external.viewpagerindicator.CirclePageIndicator;

import dalnemex.android.R;
import dalnemex.android.adapter.FocusTipAdapter;
import dalnemex.android.tool.ZoomOutPageTransformer;

public class FocusTipDialog extends Dialog {
    private RelativeLayout layout;
    private Button button;
    private CirclePageIndicator indicator;
    /**
     * Package-private so FocusTipTouchListener can forward touch events to it.
     */
    ViewPager viewPager;
    private FocusTipAdapter adapter;
    private Activity activity;
    private Window window;

    public FocusTipDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_focus);

        viewPager = (ViewPager) findViewById(R.id.vpPager);
        indicator = (CirclePageIndicator) findViewById(R.id.pagerIndicator);
        layout = (RelativeLayout) findViewById(R.id.rlDialog);
        button = (Button) findViewById(R.id.btnBack);
        adapter = new FocusTipAdapter(activity);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages built on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        // The first argument draws pages in reverse order while the transformer animates them.
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Leaves a 30-pixel gap between adjacent pages.
        viewPager.setPageMargin(30);
        indicator.setViewPager(viewPager);

        // Swipes anywhere on the dialog's layout, not only on the pager itself, turn the pages.
        layout.setOnTouchListener(new FocusTipTouchListener(this));
        button.setOnClickListener(new FocusTipClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        window = getWindow();
        window.setWindowAnimations(R.style.pop_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Unlike the bottom sheets in this package, this window fills the screen in both
        // directions and sets no gravity.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        this.setCanceledOnTouchOutside(true);
        this.getWindow().setAttributes(layoutParams);
    }
}
