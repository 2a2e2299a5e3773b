/*
 * Base for the app's screens. setView registers the activity with ActivityStack, places the given
 * layout inside a shared base layout that holds the TitleBar, and installs touch listeners on
 * both. Subclasses call setView before touching titlebar_title, then implement initTitle and
 * initView. Back presses go through ActivityStack, and resume and pause are reported to the Umeng
 * analytics agent. Helpers are also provided for a tinted translucent system bar and for hiding
 * the soft keyboard.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.component.TitleBar;

public abstract class BaseActivity extends Activity {
    /**
     * Assigned only in setView, so it stays null until a subclass calls it.
     */
    protected TitleBar titlebar_title;
    private LinearLayout linearLayout_base;
    private SystemBarTintManager mTintManager;

    protected View lastView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    protected void setView(int layoutId, Activity activity) {
        // Pushed first, so every screen built through setView is on the stack that other screens
        // use to finish it.
        ActivityStack.getInstance().push(activity);
        LinearLayout view_base = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        linearLayout_base = (LinearLayout) view_base.findViewById(R.id.linearLayout_base);
        titlebar_title = (TitleBar) view_base.findViewById(R.id.myTitlebar);

        View view = LayoutInflater.from(this).inflate(layoutId, null);
        // The content fills its parent in both directions.
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutparams);
        view.setOnTouchListener(new BaseActivityHideKeyboardTouchListener(this));

        view_base.addView(view);
        view_base.setOnTouchListener(new BaseActivityHideKeyboardTouchListener2(this));

        setContentView(view_base);
    }

    /** 处理沉浸式状态栏 */

    protected void initSystemBar() {

        // Translucent bar flags exist from API 19 on. On older devices the default bars stay and
        // mTintManager stays null.
        if (Build.VERSION.SDK_INT >= 19) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            mTintManager = new SystemBarTintManager(this);

            mTintManager.setStatusBarTintEnabled(true);

            mTintManager.setNavigationBarTintEnabled(true);

            mTintManager.setStatusBarTintResource(R.color.status_bar_tint);

        }

    }

    protected void changeSystemBarColor() {
    }

    protected abstract void initView();

    protected abstract void initTitle();

    protected void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The exception that follows is
            // swallowed by the empty catch, like any other failure in this method.
            if (imm.isActive()) {
                IBinder ib = getCurrentFocus().getApplicationWindowToken();
                if (ib != null) {
                    imm.hideSoftInputFromWindow(ib, 0); // 强制隐藏键盘
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then ActivityStack.finishTop.
        super.onBackPressed();
        ActivityStack.getInstance().finishTop();
    }

    /** 触摸点落在该 EditText 之外时返回 true */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds are strict. For an EditText at (100, 200) sized 300 by 50, a touch at (250, 220)
        // returns false, while a touch at x 100 or y 250 counts as outside and returns true. A
        // null or non-EditText view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below to track the session for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
