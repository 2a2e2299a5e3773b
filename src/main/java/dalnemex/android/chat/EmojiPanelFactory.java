/*
 * Builds the paged grids of the chat emoji panel: a preset set from EmojiManager, a fixed drawable
 * set, and two categories read from the emoji database by parent id 1 and 2. Each build method
 * splits its item list into fixed-size pages, inflates one item_edittext_pageitem layout per page,
 * sizes the MyGridView margins and spacing from the given panel size minus reservedSpace, and
 * returns each page view paired with its EmojiGridAdapter. Taps go to click handlers that reach
 * the factory's listener fields. refreshSpacing later recomputes preset-page spacing for a new
 * size on pages already built.
 */
package dalnemex.android.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.core.entity.emoji.EmojiEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalnemex.android.adapter.EmojiGridAdapter;
import dalnemex.android.application.MyApplication;
import dalnemex.android.component.MyGridView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.model.Notice;
import dalnemex.android.model.ViewAdapterPair;
import dalnemex.android.tool.DrawableItem;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.R;

public class EmojiPanelFactory {
    /**
     * Preset items in EmojiManager list order; buildLocalPages and refreshSpacing read element 0,
     * so this list must not be empty when they run.
     */
    private ArrayList localItems = new ArrayList();
    private ArrayList drawableItems = new ArrayList();
    /**
     * Maps each drawable index, boxed as Long, to its Notice; filled by loadDrawables and read by
     * getItem.
     */
    private HashMap itemsById = new HashMap();

    /**
     * Shared instance made on the first getInstance call; that check uses no locking.
     */
    private static EmojiPanelFactory instance=null;

    private final int perPageCount = 21;
    private final int columnCount = 3;


    private int emojiSizeDp = 52;
    private int marginDp = 12;
    private final int gapDp = 2;
    private final int largeSizeDp = 96;
    private final int wideSizeDp = 108;
    private final int smallSizeDp = 30;

    private int emojiCellDp = largeSizeDp;
    private int drawableCellDp = largeSizeDp;
    private final int flagCellDp = 45;
    private final int rowGapDp = 2;
    private final int innerGapDp = 8;

    /**
     * Pixel sum of four panel dimension resources, the second counted twice; every gap formula
     * subtracts it from the panel size before dividing the remainder.
     */
    private int reservedSpace;

    /**
     * Read by EmojiItemClickListener when a preset cell is tapped; while null, those taps do
     * nothing.
     */
    SelectionListener listener;
    ItemSelectListener pageListener;

    public static int[] emojiDrawableIds = {R.drawable.head_u1f60a, R.drawable.head_u1f60d, R.drawable.head_u1f60e, R.drawable.head_u1f61a, R.drawable.head_u1f61d, R.drawable.head_u1f62a,
            R.drawable.head_u1f62b, R.drawable.head_u1f62d, R.drawable.head_u1f62e, R.drawable.head_u1f64b, R.drawable.head_u1f64e, R.drawable.head_u1f64f, R.drawable.head_u1f604, R.drawable.head_u1f609, R.drawable.head_u1f615,
            R.drawable.head_u1f621, R.drawable.head_u1f622, R.drawable.head_u1f626, R.drawable.head_u1f631, R.drawable.head_u1f633, R.drawable.head_u1f637, R.drawable.head_u1f645};
    //设置点击监听
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
    //设置页面监听
    public void setPageListener(ItemSelectListener p) {
        pageListener = p;
    }

    //获取实例
    public static EmojiPanelFactory  getInstance(){
        if(instance==null){
            instance=new EmojiPanelFactory();
        }
        return instance;
    }

    /**
     * 构造方法, 依次加载drawable列表和预设表情
     * Construction method, loads the drawable items and then the local items
     */
    public EmojiPanelFactory(){

        loadDrawables();
        loadLocalItems();

        // Requires MyApplication.appContext to be set before the first instance is created.
        reservedSpace =MyApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.emoji_panel_reserved_1)+MyApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.emoji_panel_reserved_2)*2+
                MyApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.emoji_panel_reserved_3)+
                MyApplication.appContext.getResources().getDimensionPixelOffset(R.dimen.emoji_panel_reserved_4);
    }
    private void loadDrawables() {
        for(int i=0;i<emojiDrawableIds.length;i++){
            // Index i is passed as the Notice's numeric argument and used as the map key; the
            // image URI wraps the resource id in the drawable scheme for the image loader.
            Notice n = new Notice(null,"",i, ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(emojiDrawableIds[i])));
            drawableItems.add(n);
            itemsById.put((long)i,n);
        }
    }

    private void loadLocalItems(){
        for(int i=0;i<EmojiManager.getInstance().getEmojiList().size();i++){
            localItems.add(new Notice(null,((DrawableItem)EmojiManager.getInstance().getEmojiList().get(i)).getName(),0,"drawable://"+((DrawableItem)EmojiManager.getInstance().getEmojiList().get(i)).getFileName()));
        }
    }

    public Notice getItem(long id) {
        // Returns null for any id without a drawable item, e.g. anything outside 0 to 21 for the
        // 22 entries of emojiDrawableIds.
        return (Notice)itemsById.get(id);
    }

    /**
     * 构造预定义表情面板
     * @param widthPx 显示表情面板的宽度px
     */
    public ArrayList buildLocalPages(Context ctx, int widthPx) {
        ArrayList list = new ArrayList();

        // Label height is reserved only when the first preset item has a title; that one item
        // decides for the whole set.
        int labelPx = 0;
        if(((Notice)localItems.get(0)).getTitle()!=null){
            labelPx = ctx.getResources().getDimensionPixelOffset(R.dimen.emoji_label_height);
        }
        int cellPx = ImageUtils.scaleWidth(emojiSizeDp);
        int paddingPx = ImageUtils.scaleWidth(marginDp);
        // Widest cell that fits seven columns across the screen after side padding, e.g. a 1080px
        // screen with 36px padding gives (1080-72)/7 = 144.
        int maxCellWidth = (int)((DeviceInfo.screenWidth - 2*paddingPx)/7.0);
        // Three rows of cells plus labels take their share, and the rest is split over four gaps
        // above, between and below the rows; e.g. widthPx 800, reservedSpace 200, cells 144 and no
        // labels give (800-200-432)/4 = 42.
        int gapPx = (widthPx - reservedSpace - 3*(maxCellWidth + labelPx))/4;
        // When the scaled cell is wider than what fits, the cell shrinks to maxCellWidth; the gap
        // keeps the same formula.
        if (maxCellWidth < cellPx){
            gapPx = (widthPx - reservedSpace - 3*(labelPx + maxCellWidth))/4;
            cellPx = maxCellWidth;
        }
        // Twenty items per page, rounded up, so 45 items give 3 pages of 20, 20 and 5; the last
        // page always runs to the end of the list.
        int numPage = localItems.size()/20;
        if(localItems.size()%20!=0){numPage++;}
        for (int j = 0; j < numPage; j++) {

            int fromIndex = j*20;
            int toIndex;
            if (j == numPage - 1) {
                toIndex = localItems.size();
            } else {
                toIndex = (j+1)*20;
            }

            View pageView = LayoutInflater.from(ctx).inflate(R.layout.item_edittext_pageitem,null);

            MyGridView grid = (MyGridView)pageView.findViewById(R.id.myGridView_page);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)grid.getLayoutParams();
            lp.setMargins(paddingPx, gapPx, paddingPx, gapPx);
            grid.setLayoutParams(lp);
            // Seven columns by three rows give 21 slots: 20 items plus the delete entry.
            grid.setNumColumns(7);
            grid.setVerticalSpacing(gapPx);
            List tagNoticeListTemp = new ArrayList();
            // Items are copied into a new list, so the delete entry appended next leaves
            // localItems unchanged.
            tagNoticeListTemp.addAll(localItems.subList(fromIndex, toIndex));
            //每页末尾附加的固定项
            tagNoticeListTemp.add(new Notice(null,null,0,ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.chat_sticker_delete))));
            EmojiGridAdapter adapter = new EmojiGridAdapter(ctx, tagNoticeListTemp,  maxCellWidth, maxCellWidth, cellPx, cellPx, 0, false, j);
            grid.setAdapter(adapter);
            // The click listener gets the same list as the adapter, so a tapped position maps to
            // the Notice shown, including the trailing delete entry.
            grid.setOnItemClickListener(new EmojiItemClickListener(this, tagNoticeListTemp));

            list.add(new ViewAdapterPair(pageView,adapter));
        }
        return list;
    }

    /**
     * 构造分类表情面板
     * @param widthPx 显示表情面板的宽度px
     */
    public ArrayList buildEmojiPages(Context ctx, int widthPx) {
        ArrayList list = new ArrayList();
        // Category 1 uses wide image cells and small side padding between columns.
        final int cellPx = ImageUtils.scaleWidth(largeSizeDp);
        final int imgCellPx = ImageUtils.scaleWidth(wideSizeDp);
        final int paddingPx = ImageUtils.scaleWidth(smallSizeDp);

        // Two rows of imgCellPx take their share and the rest is split over three gaps, e.g.
        // widthPx 900, reservedSpace 200 and imgCellPx 300 give (900-200-600)/3 = 33.
        int gapPx = (widthPx - reservedSpace - imgCellPx*2)/3;
        List tagNoticeList = new ArrayList();
        // Entries with parent id 1, in the LinkedHashMap's iteration order; each becomes a Notice
        // placed after the fixed first entry.
        LinkedHashMap localList = FtCenterController.getInstance().center.getDbCenter().emojiDb().searchEmojisPId(1);
        // This fixed entry always comes first, so the first page holds it plus up to nine database
        // entries.
        tagNoticeList.add(new Notice(null,"",2130837928L,null));
        for (Map.Entry entry : (Set<Map.Entry>) localList.entrySet()) {
            EmojiEntity mEmojiEntity=(EmojiEntity) entry.getValue();
            Notice n=new Notice(null,"",mEmojiEntity.getImageId(),null);
            n.setStartTime(1);//表情包id
            n.setProgress(mEmojiEntity.getWidth());//宽度
            n.setPriority(mEmojiEntity.getHeight());//高度
            tagNoticeList.add(n);
        }
        // Pages of 2 rows by 5 columns hold 10 items; e.g. 23 items give 3 pages of 10, 10 and 3.
        int numPage = tagNoticeList.size()/(2*5);
        if(tagNoticeList.size()%(2*5)!=0){numPage++;}
        for (int j = 0; j < numPage; j++) {

            int fromIndex = j*2*5;
            int toIndex;
            if (j == numPage - 1) {
                toIndex = tagNoticeList.size();
            } else {
                toIndex = (j+1)*2*5;
            }

            View pageView = LayoutInflater.from(ctx).inflate(R.layout.item_edittext_pageitem, null);
            MyGridView coffeeGrid = (MyGridView)pageView.findViewById(R.id.myGridView_page);
            LinearLayout.LayoutParams coffeeLp = (LinearLayout.LayoutParams)coffeeGrid.getLayoutParams();
            coffeeLp.setMargins(paddingPx, gapPx, paddingPx, gapPx);
            coffeeGrid.setNumColumns(5);
            coffeeGrid.setLayoutParams(coffeeLp);
            coffeeGrid.setHorizontalSpacing(paddingPx);
            coffeeGrid.setVerticalSpacing(gapPx);

            // A view into tagNoticeList, not a copy, shared by the adapter and the click handler.
            List dataTempList = tagNoticeList.subList(fromIndex, toIndex);
            EmojiGridAdapter adapter = new EmojiGridAdapter(ctx, dataTempList,  imgCellPx, imgCellPx, cellPx, cellPx, 1, false, j);
            adapter.setSelectListener(new EmojiGridCallback(this));
            coffeeGrid.setAdapter(adapter);
            // The handler receives the page slice, its start offset within the full list and the
            // page's adapter.
            coffeeGrid.setOnItemClickListener(new ItemClickHandler(this, dataTempList, fromIndex, adapter));
            list.add(new ViewAdapterPair(pageView,adapter));
        }

        return list;
    }

    /**
     * New empty page
     * */
    public ArrayList createEmptyPage(int index, String pPid) {
        // Ignores both arguments and returns a new empty list.
        ArrayList list = new ArrayList();
        return list;
    }


    /**
     * 构造图片面板
     *
     * @param widthPx 显示表情面板的宽度px
     */
    public ArrayList buildDrawablePages(Context ctx, int widthPx) {
        ArrayList list = new ArrayList();
        int extraPx = 0;
        // Label height is added only when the first drawable item has a title; that item decides
        // for all pages.
        if(((Notice) drawableItems.get(0)).getTitle()!=null){
            extraPx = ctx.getResources().getDimensionPixelOffset(R.dimen.emoji_label_height);
        }
        // cellPx is the image size plus label height and is passed as the cell size; imgCellPx is
        // the bare image size.
        final int cellPx = ImageUtils.scaleWidth(drawableCellDp) + extraPx;
        final int imgCellPx = ImageUtils.scaleWidth(drawableCellDp);
        final int paddingPx = ImageUtils.scaleWidth(flagCellDp);

        // Two rows of cellPx take their share and the rest is split over three gaps.
        int gapPx = (widthPx - reservedSpace - cellPx*2)/3;

        // Eight items per page (2 by 4), so the 22 drawables give pages of 8, 8 and 6; no column
        // count is set here, so the grid keeps the one from its layout.
        int numPage = drawableItems.size()/(2*4);
        if(drawableItems.size()%(2*4)!=0){numPage++;}
        for (int j = 0; j < numPage; j++) {

            int fromIndex = j*2*4;
            int toIndex;
            if (j == numPage - 1) {
                toIndex = drawableItems.size();
            } else {
                toIndex = (j+1)*2*4;
            }

            View pageView = LayoutInflater.from(ctx).inflate(R.layout.item_edittext_pageitem, null);
            MyGridView coffeeGrid = (MyGridView)pageView.findViewById(R.id.myGridView_page);
            LinearLayout.LayoutParams coffeeLp = (LinearLayout.LayoutParams)coffeeGrid.getLayoutParams();
            coffeeLp.setMargins(paddingPx, gapPx, paddingPx, gapPx);
            coffeeGrid.setLayoutParams(coffeeLp);
            coffeeGrid.setHorizontalSpacing(paddingPx);
            coffeeGrid.setVerticalSpacing(gapPx);

            // A view into drawableItems, shared by the adapter and the click handler.
            List dataTempList = drawableItems.subList(fromIndex, toIndex);
            EmojiGridAdapter adapter = new EmojiGridAdapter(ctx, dataTempList,  cellPx, cellPx, imgCellPx, imgCellPx, 0, false, j);
            coffeeGrid.setAdapter(adapter);

            // Taps go to SimpleItemClickHandler with only the page slice, with no offset or
            // adapter.
            coffeeGrid.setOnItemClickListener(new SimpleItemClickHandler(this, dataTempList));
            list.add(new ViewAdapterPair(pageView,adapter));
        }

        return list;
    }
    /**
     * 构造表情包2的面板
     *
     * @param widthPx 显示表情面板的宽度px
     */
    public ArrayList buildFlagPages(Context ctx, int widthPx) {
        ArrayList list = new ArrayList();
        final int imgCellPx = ImageUtils.scaleWidth(drawableCellDp);
        final int paddingPx = ImageUtils.scaleWidth(flagCellDp);//间距

        // Same two-row, three-gap formula as the category 1 pages, using imgCellPx.
        int gapPx = (widthPx - reservedSpace - imgCellPx*2)/3;
        List tagNoticeList = new ArrayList();
        List tagNoticeDefaultList = new ArrayList();
        tagNoticeList.add(new Notice(null,"",2130837928L,null));
        LinkedHashMap localList = FtCenterController.getInstance().center.getDbCenter().emojiDb().searchEmojisPId(2);
        // One slot per flag value from 1 to 22, indexed by flag minus 1; a later entry with the
        // same flag replaces an earlier one, and flag 0 entries keep their database order in
        // tagNoticeDefaultList.
        EmojiEntity emojiEntity[]=new EmojiEntity[emojiDrawableIds.length];
        for (Map.Entry entry : (Set<Map.Entry>) localList.entrySet()) {
            EmojiEntity mEmojiEntity=(EmojiEntity) entry.getValue();
            Notice n=new Notice(null,"",mEmojiEntity.getImageId(),null);
            n.setStartTime(2);//表情包id
            n.setProgress(mEmojiEntity.getWidth());//宽度
            n.setPriority(mEmojiEntity.getHeight());//高度
            n.setState(mEmojiEntity.getFlag());//标记
            if(mEmojiEntity.getFlag()==0){
                tagNoticeDefaultList.add(n);
            }else{
                emojiEntity[mEmojiEntity.getFlag()-1]=mEmojiEntity;
            }
        }
        // Flagged entries are added in ascending flag order and empty slots are skipped, e.g.
        // flags 3 and 1 end up as 1 then 3; unflagged entries follow all of them.
        for(int l=0;l<emojiEntity.length;l++){
            if(emojiEntity[l]!=null){
                // Rebuilds the Notice from the stored entity, setting the same fields as the loop
                // above.
                Notice n=new Notice(null,"",emojiEntity[l].getImageId(),null);
                n.setStartTime(2);//表情包id
                n.setProgress(emojiEntity[l].getWidth());//宽度
                n.setPriority(emojiEntity[l].getHeight());//高度
                n.setState(emojiEntity[l].getFlag());//标记
                tagNoticeList.add(n);
            }
        }
        if(tagNoticeDefaultList.size()!=0){
            tagNoticeList.addAll(tagNoticeDefaultList);
        }
        // Ten items per page as in buildEmojiPages, counting the fixed first entry.
        int numPage = tagNoticeList.size()/(2*5);
        if(tagNoticeList.size()%(2*5)!=0){numPage++;}
        for (int j = 0; j < numPage; j++) {

            int fromIndex = j*2*5;
            int toIndex;
            if (j == numPage - 1) {
                toIndex = tagNoticeList.size();
            } else {
                toIndex = (j+1)*2*5;
            }

            View pageView = LayoutInflater.from(ctx).inflate(R.layout.item_edittext_pageitem, null);
            MyGridView coffeeGrid = (MyGridView)pageView.findViewById(R.id.myGridView_page);
            LinearLayout.LayoutParams coffeeLp = (LinearLayout.LayoutParams)coffeeGrid.getLayoutParams();
            coffeeGrid.setNumColumns(5);
            coffeeLp.setMargins(paddingPx, gapPx, paddingPx, gapPx);
            coffeeGrid.setLayoutParams(coffeeLp);
            coffeeGrid.setHorizontalSpacing(paddingPx);
            coffeeGrid.setVerticalSpacing(gapPx);

            List dataTempList = tagNoticeList.subList(fromIndex, toIndex);
            // Cell and image size are both imgCellPx on these pages.
            EmojiGridAdapter adapter = new EmojiGridAdapter(ctx, dataTempList,  imgCellPx, imgCellPx, imgCellPx, imgCellPx, 2, false, j);
            adapter.setSelectListener(new OwnerBinding(this));
            coffeeGrid.setAdapter(adapter);
            coffeeGrid.setOnItemClickListener(new ItemClickHandler(this,dataTempList,fromIndex,adapter));
            list.add(new ViewAdapterPair(pageView,adapter));
        }

        return list;
    }
    /**新建空白页*/
    public ArrayList createEmptyFlagPage(int index, String pPid) {
        // Ignores both arguments and returns a new empty list.
        ArrayList list = new ArrayList();
        return list;
    }

    /**
     * Make the spacing between the rows in the emoji grid dynamically.
     */
    public void refreshSpacing(List  viewAdapterPairs, Context ctx, int widthPx){
        // Recomputes the preset-page gap with the same formulas as buildLocalPages, so pages built
        // for one size can be adjusted without being inflated again.
        int extraPx = 0;
        if(((Notice)localItems.get(0)).getTitle()!=null){
            extraPx = ctx.getResources().getDimensionPixelOffset(R.dimen.emoji_label_height);
        }

        int cellPx = ImageUtils.scaleWidth(emojiSizeDp);
        int paddingPx = ImageUtils.scaleWidth(marginDp);
        int maxCellWidth = (int)((DeviceInfo.screenWidth - 2*paddingPx)/7.0);
        //根据Item间距调整gap适配屏幕
        int gapPx = (widthPx - reservedSpace - 3*(maxCellWidth + extraPx))/4;
        if (maxCellWidth < cellPx){
            gapPx = (widthPx - reservedSpace - 3*(extraPx + maxCellWidth))/4;
        }

        // Each pair is treated as a preset page: its view must contain myGridView_page with
        // LinearLayout params; only the margins and vertical spacing change, not the cell sizes.
        for(ViewAdapterPair t:(List<ViewAdapterPair>) viewAdapterPairs){
            MyGridView coffeeGrid = (MyGridView)t.getView().findViewById(R.id.myGridView_page);
            LinearLayout.LayoutParams coffeeLp = (LinearLayout.LayoutParams)coffeeGrid.getLayoutParams();
            coffeeLp.setMargins(paddingPx, gapPx, paddingPx, gapPx);
            coffeeGrid.setLayoutParams(coffeeLp);
            coffeeGrid.setVerticalSpacing(gapPx);
        }
    }
}
