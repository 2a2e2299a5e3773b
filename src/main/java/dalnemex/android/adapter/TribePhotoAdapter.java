/*
 * Lists a tribe's photo topics as cards. Items are kept in display order, with a HashMap from id
 * to item. getView binds a recycled PhotoItemViewHolder with the type icon, the time or a
 * click-to-load link, the title, a description built from JSON with highlights, the counts, the
 * owner avatar and a photo grid. Parsed text and the grid's image adapter are cached on each
 * TopicItem, and grid taps go to PhotoAdapterClickListener.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.component.MyGridView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.item.TopicItem;
import dalnemex.android.model.MusicUserInfo;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.MyStyleSpan;
import dalnemex.android.tool.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import wv.common.unit.HR;

public class TribePhotoAdapter extends BaseAdapter {

    private ArrayList<TopicItem>       items     = new ArrayList<TopicItem>();
    /**
     * One entry per id: adding another item with the same id replaces the mapping, while the list
     * keeps both items.
     */
    private HashMap<Long, TopicItem>   itemsById = new HashMap<Long, TopicItem>();
    Context                            context;

    /**
     * These fields are static and shared by every instance of this class; the first constructor
     * call sets them.
     */
    private static int                 photoWidth;
    private static int                 photoSpacing;

    private String                     token;

    /**
     * 通告适配器
     * 
     * @param context
     *            上下文
     * @param items
     *            通告列表
     */
    public TribePhotoAdapter(Context context, ArrayList<TopicItem> items) {
        this.context = context;

        this.token = ((MyApplication) context.getApplicationContext()).getTempCachePath();
        // The items are copied into the adapter's own list; the caller's list is not kept.
        for (TopicItem item : items) {
            this.items.add(item);
            this.itemsById.put(item.getId(), item);
        }

        // Integer math: a 720 px screen with 16 px margins gives 720 - 64 = 656, so photoWidth is
        // 656 * 160 / 622 = 168 and photoSpacing is 656 * 24 / 622 = 25.
        if (photoWidth <= 0 || photoSpacing <= 0) {
            photoWidth = (int) (DeviceInfo.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.tribe_card_margin_x) * 4) * 160 / 622;
            photoSpacing = (int) (DeviceInfo.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.tribe_card_margin_x) * 4) * 24 / 622;
        }
    }

    public TopicItem getItemById(long id) {
        // Returns null for an unknown id.
        return this.itemsById.get(id);
    }

    /**
     * 添加消息
     * 
     * @param item
     *            消息
     */
    public void addItem(TopicItem item) {
        // Unlike addItems, this does not notify the list view; callers must call
        // notifyDataSetChanged.
        this.items.add(item);
        this.itemsById.put(item.getId(), item);
    }

    /**
     * 指明位置添加消息
     * 
     * @param item
     */
    public void addItemAt(TopicItem item, int index) {
        // index must be between 0 and the current size, or ArrayList throws
        // IndexOutOfBoundsException.
        this.items.add(index, item);
        this.itemsById.put(item.getId(), item);
    }

    /**
     * 添加消息集合
     * 
     * @param items
     *            消息集合
     */
    public void addItems(ArrayList items) {

        for (TopicItem item : (ArrayList<TopicItem>) items) {
            this.items.add(item);
            this.itemsById.put(item.getId(), item);
        }
        // The only mutator here that refreshes the attached list view itself.
        this.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void removeItem(Object obj) {
        // obj must be a TopicItem. The first equal element leaves the list, and the id entry is
        // removed regardless of any other listed item that shares that id.
        this.items.remove(obj);
        this.itemsById.remove(((TopicItem) obj).getId());
    }

    /**
     * Clear the Items
     */
    public void clear() {
        this.items.clear();
        this.itemsById.clear();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with one to three images narrow their grid, so they are recycled only among
        // themselves.
        TopicItem item = this.items.get(position);
        if (item.getImages() != null && item.getImages().size() > 0 && item.getImages().size() <= 3) {
            return 0;
        }
        return 1;
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhotoItemViewHolder holder;

        if (convertView == null) {
            holder = new PhotoItemViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tribe_photo, null);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.type_img_icon);
            holder.contentText = (TextView) convertView.findViewById(R.id.text_content);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.text_desc);
            holder.countText = (TextView) convertView.findViewById(R.id.text_like_count);
            holder.replyCountText = (TextView) convertView.findViewById(R.id.text_comment_count);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
            holder.photoGrid = (MyGridView) convertView.findViewById(R.id.grid_photo);

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_header);
            // Set once at inflation, so every recycled row keeps a bold title.
            holder.contentText.getPaint().setFakeBoldText(true);
            // The gap between cells equals the photoSpacing that bindPhotoGrid subtracts in its
            // width formula.
            holder.photoGrid.setHorizontalSpacing(photoSpacing);
            convertView.setTag(holder);
        } else {
            holder = (PhotoItemViewHolder) convertView.getTag();
        }

        TopicItem item = this.items.get(position);
        holder.messageId = item.getId();

        this.bindTypeIcon(item, holder);

        this.bindTimeText(item, holder);

        if (item.getTitle() != null && !item.getTitle().isEmpty()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(EmojiManager.getInstance().emojify(item.getTitle(), this.context));
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        if (item.getContent() != null && !item.getContent().isEmpty()) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            // Parsing runs only while getComments is null; after a successful parse, later binds
            // show the cached spanned text directly.
            if (item.getComments() == null) {
                try {
                    // Expects "content" and "list" keys. A JSONException is printed and leaves any
                    // earlier cached text in place.
                    JSONObject obj = new JSONObject(item.getContent());
                    String content = obj.getString("content");
                    if (content == null || content.isEmpty()) {
                        holder.descriptionText.setVisibility(View.GONE);
                    } else {
                        String array = obj.getString("list");
                        LinkedList<MusicUserInfo> musics = MusicUserInfo.parseList(array);
                        item.setComments(musics);

                        SpannableString ss = EmojiManager.getInstance().emojify(content, this.context);

                        // Characters from getStartTime up to getLastTime (end excluded) are
                        // coloured blue and bolded for each parsed entry.
                        for (MusicUserInfo musicUserInfo : musics) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                                    this.context.getResources().getColor(R.color.blue));
                            MyStyleSpan styleSpan = new MyStyleSpan(Typeface.BOLD);
                            ss.setSpan(colorSpan, musicUserInfo.getStartTime(), musicUserInfo.getLastTime(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(styleSpan, musicUserInfo.getStartTime(), musicUserInfo.getLastTime(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                        item.setSpannedText(ss);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            holder.descriptionText.setText(item.getSpannedText());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        holder.countText.setText(String.valueOf(item.getLikeCount()));
        // The displayed reply count is getCommentCount minus one, so 3 shows 2.
        holder.replyCountText.setText(String.valueOf(item.getCommentCount() - 1));
        HR rect = new HR();
        // The avatar files are looked up by the item's getUpdateTime value; the same HR instance
        // is passed to the sample lookup and to loadImage4.
        File sampleCard = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(item.getUpdateTime(), rect);
        File originCard = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(item.getUpdateTime(), ImageType.MIDDLE);

        ImageUtils.loadImage4(item.getUpdateTime(), rect, originCard, sampleCard, holder.avatar, token, ImageOptions.avatarOptions, 0);
        bindPhotoGrid(item, holder);

        return convertView;
    }

    @SuppressWarnings("unchecked")
    private void bindPhotoGrid(TopicItem item, PhotoItemViewHolder holder) {
        if (item.getImages() != null && item.getImages().size() > 0) {
            holder.photoGrid.setVisibility(View.VISIBLE);
            if (photoWidth > 0) {
                // The image adapter is created once per item and kept with setViewHolder, so it is
                // reused on later binds.
                TribeImageAdapter adapter = item.getViewHolder();
                if (adapter == null) {

                    adapter = new TribeImageAdapter(context, item.getImages(), photoWidth, ImageOptions.getInstance().getGridOptions(), false);
                    item.setViewHolder(adapter);
                }

                if (item.getImages().size() <= 3 && item.getImages().size() > 0) {
                    ViewGroup.LayoutParams lp = holder.photoGrid.getLayoutParams();
                    // Two images with photoWidth 168 and photoSpacing 25 give 2 * 193 - 25 = 361
                    // px.
                    lp.width = item.getImages().size() * (photoWidth + photoSpacing) - photoSpacing;
                    holder.photoGrid.setLayoutParams(lp);
                    holder.photoGrid.setNumColumns(item.getImages().size());
                }
                holder.photoGrid.setAdapter(adapter);
            }
        } else {
            holder.photoGrid.setVisibility(View.GONE);

        }
        // The listener is replaced even when the grid is hidden.
        holder.photoGrid.setOnItemClickListener(new PhotoAdapterClickListener(this, item));
    }

    private void bindTimeText(TopicItem item, PhotoItemViewHolder holder) {
        // A position of -1 replaces the date with the click-to-load string, with an
        // UnderlineClickSpan over its whole length.
        if (item.getPosition() == -1) {
            SpannableString ss = new SpannableString(context.getResources().getString(R.string.click_to_load));
            UnderlineClickSpan clickSpan = new UnderlineClickSpan(this);

            ss.setSpan(clickSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeText.setText(ss);
        } else {
            holder.timeText.setText(TimeFormatter.formatDate(this.context, item.getCreateTime()));
        }
    }

    private void bindTypeIcon(TopicItem item, PhotoItemViewHolder holder) {
        // Only types 0 and 1 change the icon; other values leave the visibility the recycled row
        // had.
        switch (item.getType()) {
        case 0:
            holder.typeIcon.setVisibility(View.VISIBLE);
            break;
        case 1:
            holder.typeIcon.setVisibility(View.GONE);
            break;
        }
    }

}
