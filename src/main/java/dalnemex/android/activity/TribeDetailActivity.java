/*
 * Two-page screen holding a person tribe page and a followed tribe page in a ViewPager. On KitKat
 * and above it sets a translucent, tinted status bar. The pager is built at once when a token is
 * present; otherwise the screen waits for the LOGIN_SUCCESS notification and builds it then. The
 * "page" extra picks the first page shown. Each touch first stops any refresh in progress on the
 * visible page, and a page-change listener gets this activity so it can reach both fragments.
 */
package dalnemex.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.FragmentAdapter;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.fragment.PersonTribeFragment;
import dalnemex.android.fragment.TribeFocusFragment;

public class TribeDetailActivity extends FragmentActivity implements NotificationListener {

    private ViewPager viewPager;
    /**
     * Fragments in pager order: index 0 is personFragment and index 1 is focusFragment.
     */
    private ArrayList fragments = new ArrayList();
    private FragmentAdapter pagerAdapter;
    PersonTribeFragment personFragment;
    TribeFocusFragment focusFragment;
    /**
     * Stays null below KitKat because setupStatusBar only creates it on newer versions, so callers
     * of getTintManager have to handle null.
     */
    SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ActivityStack.getInstance().push(this);
        setupStatusBar();
        // Without a token, viewPager stays null until login; dispatchTouchEvent checks for that.
        if (FtCenterController.getInstance().isTokenPresent()) {
            setupViewPager();
        } else {
            registerNotifications();
        }
    }

    /**
     * 注册登陆成功的通知
     */
    private void registerNotifications() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.LOGIN_SUCCESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.LOGIN_SUCCESS);
    }

    /**
     * 设置切换适配器
     */
    private void setupViewPager() {
        // getExtras() must not be null, so the launching intent has to carry extras; a missing
        // "page" key defaults to page 0.
        int page = getIntent().getExtras().getInt("page", 0);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With two pages, a limit of 1 keeps the page that is not shown alive as well.
        viewPager.setOffscreenPageLimit(1);
        focusFragment = new TribeFocusFragment();
        personFragment = new PersonTribeFragment();
        // Adding personFragment first gives it index 0, which matches the check on getCurrentItem
        // in dispatchTouchEvent.
        fragments.add(personFragment);
        fragments.add(focusFragment);
        // The guard means the adapter, the starting page and the fragment flags are set only on
        // the first call that gets this far.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(page);
            // Starting on page 1 enables tinting in the focus page; any other starting page hides
            // the person page's title instead.
            if (page == 1) {
                focusFragment.setTintEnabled(true);
            } else {
                personFragment.setHideTitle(true);
            }
        }
        viewPager.setOnPageChangeListener(new TribeDetailPageChangeListener(this));
    }

    /**
     * Left empty without calling super, so the fragment and view state are not saved for
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * 设置status bar
     */
    private void setupStatusBar() {
        // Translucent system bars need KitKat (API 19) or later, so older devices keep the default
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            //设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.titlebar_bg);
            //设置透明度
            tintManager.setStatusBarAlpha(0.0F);
        }

    }

    /**
     * 触摸时通知当前页面
     *
     * @param ev the ev
     * @return boolean boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first notifies the visible page, before normal dispatch: page 0 finishes its
        // refresh, page 1 gets stopRefresh.
        if (viewPager == null) {
            // Before login the pager does not exist, so touches pass straight through.
            return super.dispatchTouchEvent(ev);
        }
        if (viewPager.getCurrentItem() == 0) {
            if (personFragment != null) {
                personFragment.finishRefresh();
            }
        } else {
            if (focusFragment != null) {
                focusFragment.stopRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public SystemBarTintManager getTintManager() {
        return tintManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing is tracked between the onResume and onPause calls.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.LOGIN_SUCCESS) {
            // Builds the pager that onCreate skipped because no token was present then.
            setupViewPager();
        }
    }
}
