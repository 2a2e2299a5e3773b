/*
 * Builds and drives the chat attachment menu, and getInstance hands out one shared instance.
 * setVisibleOptions picks which of the fixed options show, and buildPages lays them out as grid
 * pages sized from the screen width. A tap comes back through AttachItemClickListener to
 * onOptionSelected, which starts the camera or album for a result or turns the other options into
 * NotificationCenter events or a CallManager start. The camera output path stays in lastPhotoPath
 * for the caller to read when the result returns.
 */
package dalnemex.android.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.notify.NotificationCenter;
import dalnemex.android.R;
import dalnemex.android.activity.ChatActivity;
import dalnemex.android.activity.PhotoSelectActivity;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.IconListAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.MyGridView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.model.IconItem;
import dalnemex.android.tool.RequestCodes;
import dalnemex.android.tool.ToastHelper;

public class AttachMenu {
    /**
     * Static fields initialize in textual order, so counter must stay above the constants, which
     * take 0 (CAMERA) through 5 (CARD). SparseArray keeps keys sorted, so this is also the order
     * in which options are shown and mapped back by keyAt.
     */
    private static int counter = 0;
    public static final int CAMERA = counter++;
    public static final int ALBUM = counter++;
    public static final int LOCATION = counter++;
    public static final int FILE = counter++;
    public static final int VOICE = counter++;
    public static final int CARD = counter++;

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile AttachMenu instance = null;
    /**
     * Maximum cells per grid page, and the divisor for the page count in buildPages.
     */
    private final int pageSize = 8;
    private final int spanCount = 2;
    private final String filePrefix = "camera";
    /**
     * Every option keyed by its id constant, filled once in the constructor.
     */
    private SparseArray allOptions;
    /**
     * The subset of allOptions currently shown, rebuilt by setVisibleOptions; its index order
     * drives both the page layout and onOptionSelected.
     */
    private SparseArray visibleOptions;
    /**
     * Cell edge in pixels, scaled from a 750-unit design width.
     */
    private double cellSize;
    private int cellPadding;
    /**
     * Absolute path given to the camera as its output file; stays set until clearLastPhotoPath.
     */
    private String lastPhotoPath;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from building two.
     */
    public static AttachMenu getInstance() {
        if (instance == null) {
            synchronized (AttachMenu.class) {
                if (instance == null) {
                    instance = new AttachMenu();
                }
            }
        }
        return instance;
    }

    /**
     * Reads MyApplication.appContext and DeviceInfo.screenWidth, so both must be set before the
     * first instance is built; cell sizes are fixed here and do not follow later width changes.
     */
    public AttachMenu() {
        this.allOptions = new SparseArray();
        this.visibleOptions = new SparseArray();
        this.allOptions.put(CAMERA, new AttachOption(this, MyApplication.appContext.getResources().getString(R.string.text_camera), R.mipmap.ic_attach_camera));
        this.allOptions.put(ALBUM, new AttachOption(this, MyApplication.appContext.getResources().getString(R.string.text_album), R.mipmap.ic_attach_album));
        this.allOptions.put(LOCATION, new AttachOption(this, MyApplication.appContext.getResources().getString(R.string.text_location), R.mipmap.ic_attach_location));
        this.allOptions.put(FILE, new AttachOption(this, MyApplication.appContext.getResources().getString(R.string.text_send_files), R.mipmap.ic_attach_file));
        this.allOptions.put(VOICE, new AttachOption(this, MyApplication.appContext.getResources().getString(R.string.text_call), R.mipmap.ic_attach_voice));
        this.allOptions.put(CARD, new AttachOption(this, MyApplication.appContext.getResources().getString(R.string.text_card), R.mipmap.ic_attach_card));
        // For a 1080-pixel screen: 112 × 1080 / 750 = 161.28.
        this.cellSize = 112.0D * DeviceInfo.screenWidth / 750.0D;
        // Cell plus one divider, truncated: cellSize 161.28 with a 2-pixel divider gives (int)
        // 163.28 = 163.
        this.cellPadding = (int) (cellSize + MyApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.divider_size));
    }

    /**
     * Ids missing from allOptions are ignored and duplicates overwrite the same key, so the result
     * is ordered by id, not by the array. Call this before buildPages, which reads visibleOptions.
     */
    public void setVisibleOptions(int[] options) {
        this.visibleOptions.clear();
        for (int i = 0; i < options.length; i++) {
            AttachOption option = (AttachOption) this.allOptions.get(options[i]);
            if (option != null) {
                this.visibleOptions.put(options[i], option);
            }
        }
    }

    /**
     * Reapplies the vertical margins and spacing that buildPages sets, to pages already built,
     * using the current container width. Example: width 600, small_padding 10 and cellPadding 163
     * give (600 − 60 − 326) / 3 = 71 pixels.
     */
    public void adjustGridSpacing(List<View> pages, int containerWidth) {
        // vertical gap shared by the rows of each page
        int spacing = (containerWidth - MyApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.small_padding) * 6 - cellPadding * 2) / 3;
        for (View page : pages) {
            MyGridView gridView = (MyGridView) page.findViewById(R.id.list_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            params.setMargins(0, spacing, 0, spacing);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setLayoutParams(params);
            gridView.setVerticalSpacing(spacing);
        }
    }

    /**
     * Returns one inflated grid page per pageSize visible options, each wired to this menu's click
     * handling; spacing uses the same formula as adjustGridSpacing.
     */
    public ArrayList<View> buildPages(Context context, int containerWidth) {
        // Both scale from the 750-unit design width; on a 1080-pixel screen hSpacing is (int)
        // 83.52 = 83 and padding is (int) 92.16 = 92.
        int hSpacing = (int) (58.0D * DeviceInfo.screenWidth / 750.0D);
        int padding = (int) (64.0D * DeviceInfo.screenWidth / 750.0D);
        int spacing = (containerWidth - context.getResources().getDimensionPixelOffset(R.dimen.small_padding) * 6 - cellPadding * 2) / 3;
        ArrayList pages = new ArrayList();
        ArrayList iconItems = new ArrayList();
        int i;
        // Only the first pageSize options become icon items.
        for (i = 0; i < pageSize && i < this.visibleOptions.size(); i++) {
            AttachOption item = (AttachOption) this.visibleOptions.valueAt(i);
            iconItems.add(new IconItem(item.label, item.iconRes));
        }

        // Ceiling division: 6 visible options give 6 / 8 = 0 with remainder 6, so one page, and
        // none visible gives an empty list. allOptions holds six entries, so visibleOptions never
        // exceeds pageSize.
        i = this.visibleOptions.size() / pageSize;
        if (this.visibleOptions.size() % pageSize != 0) {
            i++;
        }

        for (int j = 0; j < i; j++) {
            int start = j * pageSize;
            int end = j == i - 1 ? iconItems.size() : (j + 1) * pageSize;
            View page = LayoutInflater.from(context).inflate(R.layout.page_layout, null);
            MyGridView gridView = (MyGridView) page.findViewById(R.id.list_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            params.setMargins(0, spacing, 0, spacing);
            gridView.setLayoutParams(params);
            gridView.setPadding(padding, 0, padding, 0);
            gridView.setHorizontalSpacing(hSpacing);
            gridView.setVerticalSpacing(spacing);
            gridView.setSelector(R.mipmap.bg_list_selector_right);
            // The adapter shows a subList view of iconItems, and cellSize sizes each cell.
            gridView.setAdapter(new IconListAdapter(context, iconItems.subList(start, end), cellSize));
            // The position this listener reports is relative to this page's adapter and is used
            // directly as an index into visibleOptions.
            gridView.setOnItemClickListener(new AttachItemClickListener(this, context));
            pages.add(page);
        }
        return pages;
    }

    /**
     * Set when the camera option fires, so read it once the camera result arrives.
     */
    public String getLastPhotoPath() {
        return lastPhotoPath;
    }

    public void clearLastPhotoPath() {
        lastPhotoPath = null;
    }

    public void onOptionSelected(int position, Context context) {
        // Turns the tapped position into the option id; this lines up because buildPages filled
        // the cells from valueAt in the same index order.
        int buttonIndex = this.visibleOptions.keyAt(position);
        Intent intent = new Intent();
        if (buttonIndex == CAMERA) {
            try {
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                String imageName = filePrefix + System.currentTimeMillis() / 1000L + ".jpg";
                MyApplication appContext = (MyApplication) context.getApplicationContext();
                File file = new File(appContext.getForeverCachePath(), imageName);
                // Recorded before launching so the path is known when the result returns; the
                // camera app writes the file itself.
                lastPhotoPath = file.getAbsolutePath();
                Uri imageUri = Uri.fromFile(file);
                intent.putExtra("orientation", 0);
                // The "output" extra tells the capture app to write the full image to this Uri.
                intent.putExtra("output", imageUri);
                ((Activity) context).startActivityForResult(intent, RequestCodes.CAMERA_REQUEST);
            } catch (Exception e) {
                new ToastHelper(MyApplication.appContext,
                        MyApplication.appContext.getString(R.string.tip_camera_cant_use));
            }
        } else if (buttonIndex == ALBUM) {
            intent.setClass(context, PhotoSelectActivity.class);
            // The value depends on whether a ChatActivity is on top of ActivityStack, not on the
            // passed context: 9 there and 1 elsewhere.
            if (ActivityStack.getInstance().getTop() instanceof ChatActivity) {
                intent.putExtra("num", 9);
            } else {
                intent.putExtra("num", 1);
            }
            ((Activity) context).startActivityForResult(intent, RequestCodes.ALBUM_REQUEST);
        } else if (buttonIndex == LOCATION) {
            notifySendLocation();
        } else if (buttonIndex == FILE) {
            notifySendFile();
        } else if (buttonIndex == VOICE) {
            startVoiceOrRequest();
        } else if (buttonIndex == CARD) {
            notifySendCard();
        }
    }

    private void notifySendFile() {
        NotificationCenter.getInstance().
                notify(NotificationCenter.EVENT_SEND_FILE);
    }

    /**
     * While CallManager reports an active call, the voice option goes out as an event; otherwise a
     * call is started with argument 1.
     */
    private void startVoiceOrRequest() {
        if (CallManager.getInstance().isActive()) {
            NotificationCenter.getInstance().
                    notify(NotificationCenter.EVENT_SEND_VOICE);
        } else {
            CallManager.getInstance().start(1);
        }
    }

    private void notifySendCard() {
        NotificationCenter.getInstance().
                notify(NotificationCenter.EVENT_SEND_CARD);
    }

    private void notifySendLocation() {
        NotificationCenter.getInstance()
                .notify(NotificationCenter.EVENT_SEND_LOCATION);
    }
}
