/*
 * Full-screen browser over a list of MediaItem passed in the intent, paged with HackyViewPager and
 * a circle indicator. The "type" extra picks the mode: 1 adds a delete action; 2 and 3 show the
 * title and bottom bars with a select toggle and a confirm button that counts selections against a
 * maximum; 0 only browses. toggleSelected keeps each item's selected flag, currentCount and the
 * button label in step. finishWithResult turns the adapter's items into the caller's result, and
 * back presses go through it in every mode except 0. The class extends Activity directly, so it
 * pushes itself onto ActivityStack and reports to analytics itself.
 */
package dalnemex.android.activity;

import dalnemex.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.external.viewpagerindicator.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.BigPictureAdapter;
import dalnemex.android.component.HackyViewPager;
import dalnemex.android.component.TitleBar;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ToastHelper;

public class BrowsePicActivity extends Activity {
    HackyViewPager viewPager;
    CirclePageIndicator pageIndicator;
    BigPictureAdapter adapter;
    TitleBar titleBar;
    RelativeLayout bottomLayout;
    private Button confirmButton;
    /**
     * MediaItem entries from the "list" extra. The adapter is built on this list, and
     * finishWithResult reads the selections back through adapter.getItems.
     */
    List mediaList;
    ArrayList menuItems = new ArrayList();
    private int startPosition = 0;
    // 1 删除,2、3 选择
    int mode = 0;
    /**
     * Defaults; in modes 2 and 3 they are replaced by the "allCount" and "currentCount" extras.
     */
    private int maxCount = 9;
    private int currentCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsepic);
        ActivityStack.getInstance().push(this);
        initViews();
    }

    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.myTitlebar);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        startPosition = getIntent().getIntExtra("position", 0);
        mode = getIntent().getIntExtra("type", 0);
        mediaList = (List) getIntent().getSerializableExtra("list");

        confirmButton.setOnClickListener(new BrowsePicShowBarListener(this));

        switch (mode) {
        case 1:
            titleBar.setLeftClick(new BrowsePicHideBarListener2(this));
            menuItems.add(new MenuItem("delete", R.color.titlebar_button_text_color, 1, R.drawable.selector_bar_icon_detele));
            titleBar.setRighClick(menuItems);
            titleBar.setOnRightListener(new BrowsePicRemoveCallback(this));
            break;
        case 2:
        case 3:
            titleBar.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            titleBar.setLeftClick(new BrowsePicHideBarListener(this));
            menuItems.add(new MenuItem("select", R.color.titlebar_button_text_color, 1, R.drawable.tribe_post_to_select));
            titleBar.setRighClick(menuItems);
            titleBar.setOnRightListener(new BrowsePicDeleteCallback(this));
            break;
        default:
            break;

        }

        if (mediaList != null && adapter == null) {
            adapter = new BigPictureAdapter(this, mediaList, mode);
            if (mode == 2 || mode == 3) {
                maxCount = getIntent().getIntExtra("allCount", 9);
                currentCount = getIntent().getIntExtra("currentCount", 0);
                // The label is formatted with the current count and then the maximum. The button
                // is disabled while currentCount is 0.
                confirmButton.setText(String.format(getResources().getString(R.string.browseButtonText),
                        currentCount, maxCount));
                if (currentCount == 0) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
            adapter.setListener(new BrowsePicPageTapCallback(this));
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition);
        // The opening page shows the selected icon if its item is already selected; later pages
        // are updated by the page-change listener.
        if (((MediaItem) mediaList.get(startPosition)).isSelected()) {
            ((ImageView) titleBar.getRightView("select"))
                    .setImageResource(R.drawable.tribe_post_selected);
        }

        // Dots are shown only for 2 to 9 pictures; one picture, or 10 and more, hides the
        // indicator.
        if (mediaList.size() > 1 && mediaList.size() < 10) {
            pageIndicator.setViewPager(viewPager);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(new BrowsePicPageChangeListener(this));

    }

    protected void toggleSelected() {
        ImageView imageView = (ImageView) titleBar.getRightView("select");
        int current = viewPager.getCurrentItem();
        Boolean selected = ((MediaItem) mediaList.get(current)).isSelected();

        // Selecting at the limit, for example currentCount 9 with maxCount 9, shows a toast and
        // changes nothing. Deselecting is never blocked.
        if (!selected) {
            if (maxCount == currentCount) {
                new ToastHelper(this, getResources().getString(R.string.tipFull)).show();
                return;
            }
            imageView.setImageResource(R.drawable.tribe_post_selected);
            currentCount++;
        } else {
            imageView.setImageResource(R.drawable.tribe_post_to_select);
            currentCount--;
        }

        ((MediaItem) mediaList.get(current)).setSelected(!selected);

        confirmButton.setText(String.format(getResources().getString(R.string.browseButtonText),
                currentCount, maxCount));
        if (currentCount == 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    final void finishWithResult(boolean isFinish) {
        List<MediaItem> list = adapter.getItems();

        Intent intent = new Intent();
        if (mode == 2) {
            // Mode 2 returns the positions of selected items; selecting the first and third of
            // four gives [0, 2].
            ArrayList<Integer> list2 = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    list2.add(i);
                }
            }
            intent.putExtra("select", list2);
            intent.putExtra("isFinish", isFinish);
        } else if (mode == 3) {
            // Mode 3 returns the titles of selected items under "preview".
            ArrayList list2 = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected()) {
                    list2.add(list.get(i).getTitle());
                }
            }
            intent.putExtra("preview", list2);
            intent.putExtra("isFinish", isFinish);
        } else {
            // Other modes return the path of every item still in the adapter under "removes",
            // whether selected or not.
            ArrayList results = new ArrayList();
            for (MediaItem mediaItem : list) {
                results.add(mediaItem.getPath());
            }
            intent.putExtra("removes", results);
        }

        // This method always reports RESULT_OK.
        setResult(RESULT_OK, intent);
        ActivityStack.getInstance().finishTop();
    }

    @Override
    public void onBackPressed() {
        // Mode 0 leaves without a result; every other mode returns one with isFinish false.
        if (mode == 0) {
            ActivityStack.getInstance().finishTop();
        } else {
            finishWithResult(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
