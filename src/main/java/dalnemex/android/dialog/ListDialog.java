/*
 * A full-screen dialog that lists one SelectableEntry per key of a LinkedHashMap, with a TitleBar
 * whose left action dismisses it. Each map value must be a non-empty ArrayList: its first element
 * becomes the entry's MenuEntry and its size becomes the count. The first entry starts selected,
 * and ItemSelectListener handles item clicks. adapter, items, selectListener and selectedIndex are
 * package-visible, so other classes in this package can reach them.
 */
package dalnemex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import dalnemex.android.R;
import dalnemex.android.adapter.MemberAdapter;
import dalnemex.android.component.TitleBar;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.SelectableEntry;

public class ListDialog extends Dialog {
    MemberAdapter adapter;
    Activity activity;
    private LinkedHashMap data;
    private ListView listView;
    LinkedList<SelectableEntry> items = new LinkedList();
    private TitleBar titleBar;
    OnValueSelectedListener selectListener;
    int selectedIndex = 0;
    Window window;

    public ListDialog(Activity context, LinkedHashMap lhm, int theme) {
        super(context, theme);
        this.activity = context;
        this.data = lhm;
        if (this.data != null) {
            // LinkedHashMap iterates in insertion order, so the list follows the order in which
            // keys were added. A value that is not an ArrayList, or is an empty list, throws here.
            for (Map.Entry entry : (Set<Map.Entry>) this.data.entrySet()) {
                this.items.add(new SelectableEntry((String) entry.getKey(), (MenuEntry) ((ArrayList) entry.getValue()).get(0), ((ArrayList) entry.getValue()).size()));
            }
        }
        // With a null or empty map, the list stays empty and nothing is preselected.
        if (!this.items.isEmpty()) {
            ((SelectableEntry) this.items.get(0)).setSelected(true);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        this.listView = (ListView) findViewById(R.id.listview);
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        setupTitleBar();
        this.adapter = new MemberAdapter(this.activity, this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ItemSelectListener(this));
    }

    private void setupTitleBar() {
        this.titleBar.setTitle(this.activity.getResources().getString(R.string.all_friends));
        this.titleBar.setLeftClick(new ItemDismissClickListener(this));
    }

    public void setOnSelectListener(OnValueSelectedListener listener) {
        this.selectListener = listener;
    }

    public void show() {
        super.show();
        // Scrolls to selectedIndex, which starts at 0, on every show.
        this.listView.setSelection(this.selectedIndex);
        this.window = getWindow();
        this.window.setWindowAnimations(R.style.AlertActivityStyle);
        this.window.setBackgroundDrawableResource(17170445);
        WindowManager.LayoutParams windowParams = this.window.getAttributes();
        windowParams.gravity = 17;
        // Setting both dimensions to -1 makes the window fill the screen.
        windowParams.height = -1;
        windowParams.width = -1;
        setCanceledOnTouchOutside(true);
        getWindow().setAttributes(windowParams);
    }
}
