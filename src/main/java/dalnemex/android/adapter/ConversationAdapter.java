/*
 * Backs the conversation list. It keeps the items in an ordered list plus a map from sequence id
 * to item, and counts how many items are outgoing. getView inflates a row once and caches its
 * views in a ConversationViewHolder. Each rebind sets the row's text, status icon, pin icon, badge
 * and backgrounds from the item, then hands the avatar to bindAvatar. bindAvatar either sets a
 * resource, shows a local sample file, or starts a load whose AvatarLoadListener crops the result
 * and saves it to the photo file.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import dalnemex.android.R;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.item.MessageItemView;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.TimeFormatter;

import wv.common.unit.HR;

public class ConversationAdapter extends BaseAdapter {
    private ArrayList items;
    /**
     * Insert, remove and clear keep this map in step with items. If two items share a sequence id,
     * the later one replaces the map entry while the list keeps both.
     */
    private LinkedHashMap itemsById;
    private Context context;
    /**
     * pageNumber and loadCount are only stored and returned for callers; the adapter itself never
     * reads them.
     */
    private int pageNumber;
    private int loadCount;
    /**
     * Passed to getSamplePhotoFile when resolving each avatar's sample file.
     */
    private HR helper;
    // number of items whose isOutgoing() is true
    private int pinnedCount;

    public ArrayList getItems() {
        return this.items;
    }

    public MessageItemView getItemById(long sequenceId) {
        return (MessageItemView) this.itemsById.get(Long.valueOf(sequenceId));
    }

    public void incrementPageNumber() {
        this.pageNumber += 1;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public void incrementLoadCount() {
        this.loadCount += 1;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public void setLoadCount(int count) {
        this.loadCount = count;
    }

    /**
     * The index must be within 0..size, or ArrayList.add throws before any counter changes.
     */
    public void insertItem(MessageItemView item, int which) {
        this.items.add(which, item);
        this.itemsById.put(Long.valueOf(item.getSequenceId()), item);
        notifyDataSetChanged();
        if (item.isOutgoing()) {
            this.pinnedCount += 1;
        }

    }

    /**
     * Unlike insertItem, this does not call notifyDataSetChanged, and neither do removeItem and
     * clear. The caller must refresh the list. A bad index throws from ArrayList.remove.
     */
    public MessageItemView removeItemAt(int which) {
        MessageItemView item = (MessageItemView) this.items.remove(which);
        if (item != null) {
            this.itemsById.remove(Long.valueOf(item.getSequenceId()));
            if (item.isOutgoing()) {
                this.pinnedCount -= 1;
            }
        }

        return item;
    }

    /**
     * pinnedCount drops whenever the item is outgoing, whether or not the list held it. Pass only
     * items that are in this adapter.
     */
    public void removeItem(MessageItemView item) {
        this.items.remove(item);
        this.itemsById.remove(Long.valueOf(item.getSequenceId()));
        if (item.isOutgoing()) {
            this.pinnedCount -= 1;
        }

    }

    public void clear() {
        this.items.clear();
        this.itemsById.clear();
        this.pinnedCount = 0;
    }

    public int getPinnedCount() {
        return this.pinnedCount;
    }

    /**
     * Overwrites the outgoing counter directly, so getStickyCount follows whatever value is set
     * here.
     */
    public void setCount(int count) {
        this.pinnedCount = count;
    }

    /**
     * Number of items whose isOutgoing() is false.
     */
    public int getStickyCount() {
        // For example, 10 items with 3 outgoing give 7.
        return this.items.size() - this.pinnedCount;
    }

    /**
     * The adapter copies the elements into its own list, so later changes to the caller's list are
     * not seen. The loop's update clause adds each item only after the body has registered it in
     * the map and counter.
     */
    public ConversationAdapter(Context context, ArrayList items) {
        this.items = new ArrayList();
        this.itemsById = new LinkedHashMap();
        this.pageNumber = 0;
        this.loadCount = 0;
        this.pinnedCount = 0;
        this.context = context;
        this.helper = new HR();

        MessageItemView item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); this.items.add(item)) {
            item = (MessageItemView) iterator.next();
            this.itemsById.put(Long.valueOf(item.getSequenceId()), item);
            if (item.isOutgoing()) {
                ++this.pinnedCount;
            }
        }

    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Returns the position, not the sequence id, so ids shift when items are inserted or removed.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationViewHolder holder;
        MessageItemView mgvItem;
        // Views are looked up only when a row is first inflated. Recycled rows get the same holder
        // back from the tag.
        if (convertView == null) {
            holder = new ConversationViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.display_simple_msg, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.title);
            holder.messageView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.status);
            holder.pinIcon = (ImageView) convertView.findViewById(R.id.pin);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.avatarView.setCircle(true);
            if (Build.VERSION.SDK_INT >= 14) {
                holder.avatarView.setLayerType(1, null);
            }

            holder.badgeView = (TextView) convertView.findViewById(R.id.badge);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ConversationViewHolder) convertView.getTag();
        }

        // Both branches set the divider's visibility because a recycled row keeps its previous
        // state. Only the last row hides it.
        if (position == this.items.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        mgvItem = (MessageItemView) this.items.get(position);
        holder.itemId = mgvItem.getSequenceId();
        // A null owner name is written as empty text so a recycled row does not show the previous
        // item's name.
        if (mgvItem.getOwnerName() != null) {
            holder.nameView.setText(mgvItem.getOwnerName());
        } else {
            holder.nameView.setText("");
        }

        holder.dateView.setText(TimeFormatter.formatRelativeTime(this.context, mgvItem.getDuration()));
        // The icon is hidden for an unpinned, outgoing, unmuted item. Otherwise muted shows the
        // mute icon, and outgoing (which here means pinned) shows the outgoing icon. The remaining
        // case, for example pinned and incoming and unmuted, is made visible and then hidden
        // again.
        if (!mgvItem.isPinned() && mgvItem.isOutgoing() && !mgvItem.isMuted()) {
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.statusIcon.setVisibility(View.VISIBLE);
            if (mgvItem.isMuted()) {
                holder.statusIcon.setImageResource(R.drawable.common_mute);
            } else if (mgvItem.isOutgoing()) {
                holder.statusIcon.setImageResource(R.drawable.common_out_going);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }
        }

        // The same iconRes value 1 also selects the marked default avatar in bindAvatar.
        if (mgvItem.getIconRes() == 1) {
            holder.pinIcon.setVisibility(View.VISIBLE);
        } else {
            holder.pinIcon.setVisibility(View.GONE);
        }

        mgvItem.render(holder.messageView);
        ViewGroup.LayoutParams layoutParams;
        // INVISIBLE keeps the badge's space in the layout. A positive count on an unpinned
        // outgoing item shows a number at badge size: 42 shows "42", and 150 shows "···". Any
        // other item with unread messages gets an empty dot at pin size.
        if (mgvItem.getUnreadCount() <= 0) {
            if (holder.badgeView.getVisibility() == View.VISIBLE) {
                holder.badgeView.setVisibility(View.INVISIBLE);
            }
        } else {
            layoutParams = holder.badgeView.getLayoutParams();
            if (!mgvItem.isPinned() && mgvItem.isOutgoing()) {
                layoutParams.height = this.context.getResources().getDimensionPixelOffset(R.dimen.conversation_item_badge_size);
                layoutParams.width = this.context.getResources().getDimensionPixelOffset(R.dimen.conversation_item_badge_size);
                holder.badgeView.setLayoutParams(layoutParams);
                if (mgvItem.getUnreadCount() > 99) {
                    holder.badgeView.setText("···");
                } else {
                    holder.badgeView.setText(String.valueOf(mgvItem.getUnreadCount()));
                }

                if (!holder.badgeView.isShown()) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                }
            } else {
                layoutParams.height = this.context.getResources().getDimensionPixelOffset(R.dimen.conversation_item_pin_size);
                layoutParams.width = this.context.getResources().getDimensionPixelOffset(R.dimen.conversation_item_pin_size);
                holder.badgeView.setLayoutParams(layoutParams);
                holder.badgeView.setText("");
                holder.badgeView.setVisibility(View.VISIBLE);
            }
        }

        // Both branches set all three backgrounds, so a recycled row never keeps the other kind's
        // colours.
        if (mgvItem.isOutgoing()) {
            holder.badgeView.setBackgroundResource(R.drawable.common_red_point);
            holder.avatarView.setBackgroundResource(R.drawable.selector_green_contact_list_round);
            convertView.setBackgroundResource(R.drawable.selector_green_contact_list_round);
        } else {
            holder.badgeView.setBackgroundResource(R.drawable.common_blue_point);
            convertView.setBackgroundResource(R.drawable.selector_white_contact_list_round);
            holder.avatarView.setBackgroundResource(R.drawable.selector_white_contact_list_round);
        }

        this.bindAvatar(mgvItem, holder);
        return convertView;
    }

    /**
     * iconRes 10 shows the fixed avatar and returns before any loading. iconRes 1 switches the
     * default resource and options to the marked set. A timestamp of 0 shows the default resource.
     * Otherwise the sample and MIDDLE photo files are derived from the timestamp.
     */
    private void bindAvatar(final MessageItemView mgvItem, final ConversationViewHolder holder) {
        int defaultImg = ImageOptions.defaultAvatarRes;
        DisplayImageOptions imageOption = ImageOptions.getInstance().getAvatarOptions();
        final long timestamp = mgvItem.getTimestamp();
        if (mgvItem.getIconRes() == 1) {
            defaultImg = ImageOptions.markedAvatarRes;
            imageOption = ImageOptions.getInstance().getMarkedAvatarOptions();
        } else if (mgvItem.getIconRes() == 10) {
            holder.avatarView.setImageResource(ImageOptions.fixedAvatarRes);
            return;
        }

        if (timestamp == 0L) {
            holder.avatarView.setImageResource(defaultImg);
        } else {
            final File file = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(timestamp, this.helper);
            final File file2 = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(timestamp, ImageType.MIDDLE);
            // An existing sample file is displayed directly with no listener, so that path neither
            // crops the image nor copies anything to the photo file.
            if (file.exists()) {
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()), holder.avatarView, false, true, 0, ImageType.MIDDLE, 0);
            } else {
                // the default image is shown until the photo is loaded
                ImageLoader.getInstance().displayImage(timestamp, ImageDownloader.Scheme.FILE.wrap(String.valueOf(defaultImg)), new ImageViewAware(holder.avatarView), imageOption, new AvatarLoadListener(this, file, holder, file2), false, false, 0, ImageType.MIDDLE, 0);
            }
        }
    }
}
