/*
 * Shows a timeline of posts. Each row has an avatar, the poster's name, a time, the post text, an
 * optional content image and an optional action link. Items live both in an ordered list and in a
 * map keyed by local id; addItem, removeItem and removeItemById keep the two in step, and none of
 * them notify observers. getView replaces each row's listeners, then bindActions, bindContent and
 * bindImage fill the row. Long-pressing the text opens a menu dialog held in menuDialog, which
 * CopyTextAction and LongClickMenuItemListener read afterwards.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean;
import ft.bean.file.SimpleImageBean;
import ft.core.entity.base.ContactEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import dalnemex.android.R;
import dalnemex.android.activity.PersonInformationActivity;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.component.CircleImageView;
import dalnemex.android.device.DeviceInfo;
import dalnemex.android.dialog.AdapterDialog;
import dalnemex.android.item.PostItem;
import dalnemex.android.model.NamedCallback;
import dalnemex.android.tool.EmojiManager;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.TimeFormatter;

import wv.common.unit.HR;

public class TimelineAdapter extends BaseAdapter
{
    public void setListener(OnPositionClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Looks the post up by local id in the map; returns null when no item has that id.
     */
    public PostItem findItem(long id)
    {
        return itemsById.get(id);
    }

    /**
     * Returns false for an unknown id; otherwise removes the item from both the list and the map.
     */
    public boolean removeItemById(long id)
    {
        final PostItem item = itemsById.get(id);
        if (null != item)
        {
            removeItem(item);
            return true;
        }
        return false;
    }

    /**
     * A duplicate local id adds a second list entry, but the map keeps only the latest one, so
     * findItem then returns the newer item.
     */
    public void addItem(PostItem item)
    {
        items.add(item);
        itemsById.put(item.getLocalId(), item);
    }

    /**
     * The argument must be a PostItem or the cast throws; the map entry is removed by local id,
     * while the list removal uses equals and reports whether it found the item.
     */
    public boolean removeItem(Object item)
    {
        itemsById.remove(((PostItem) item).getLocalId());
        return items.remove(item);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;

        if (convertView == null)
        {
            holder = new ViewHolder(this);
            // The field names don't follow the layout ids: titleView shows the time, subtitleView
            // the name, countView the post text, timeView the action link and iconView the content
            // image.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_published_item, null);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.avatar);
            if (Build.VERSION.SDK_INT >= 14)
                holder.avatarView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.time);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.name);
            holder.countView = (TextView) convertView
                    .findViewById(R.id.mark_text);
            holder.timeView = (TextView) convertView.findViewById(R.id.action);
            holder.iconView = (ImageView) convertView.findViewById(R.id.mark);
            if (Build.VERSION.SDK_INT >= 14)
                holder.iconView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final PostItem item = items.get(position);
        // Listeners are replaced on every bind because a recycled row may have shown another item;
        // each one captures the current item.
        holder.countView.setOnLongClickListener(new TimelineLongClickListener(this, item));
        holder.iconView.setOnClickListener(new ItemActionClickListener(this, item));
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, item));
        holder.subtitleView.setOnClickListener(new NameClickListener(this, item));

        holder.subtitleView.setText(item.getContactName());
        // The create time is divided by 1000 before formatting, e.g. 1500000000123 becomes
        // 1500000000.
        holder.titleView.setText(TimeFormatter.formatDateTime(context, item.getPost().getCreateTime()/1000));

        bindActions(holder, item);
        bindContent(holder, item, position);
        bindImage(holder, item);

        return convertView;
    }

    private void bindContent(ViewHolder holder, PostItem item, int position)
    {
        final String itemText = item.getText();
        SpannableString spannedText = item.getSpannedText();

        // Missing or empty text hides the text view entirely and adds no spans.
        if (null == itemText || itemText.isEmpty())
        {
            holder.countView.setVisibility(View.GONE);
            return;
        }
        // The text is emojified afresh from the item text on each bind, replacing the value read
        // from getSpannedText.
        spannedText = EmojiManager.getInstance().emojify(itemText, context);

        holder.countView.setVisibility(View.VISIBLE);

        // A post with status -1 shows the sent-failed tip in brown, then a space, then the text.
        if (item.getPost().getStatus()==-1) {
            String failTip = context.getResources().getString(R.string.message_sent_failed);
            SpannableString failText=EmojiManager.foregroundText(failTip,context.getResources().getColor(R.color.font_highlight_brown),0);
            holder.countView.setText(failText);
            holder.countView.append(" ");
            holder.countView.append(spannedText);
        }
        else if (item.getRelateUid() != -1) {
            SpannableString name = new SpannableString(item.getRelateName());
            name.setSpan(new UserNameSpan(this, item), 0,
                    name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new PositionClickSpan(this, position), 0,
                    spannedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.countView.setText(context.getResources().getString(R.string.ft_reply));
            holder.countView.append(name);
            holder.countView.append(": ");
            holder.countView.append(spannedText);
            holder.countView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.countView.setText(spannedText);
        }
    }

    private void bindActions(ViewHolder holder, PostItem item)
    {
        // The action link shows for highlighted items and for posts whose uid matches the current
        // user's; otherwise it is made INVISIBLE, which keeps its space in the row.
        if (item.isHighlighted() || item.getPost().getUid()==FtCenterController.getInstance().getFtInfo().getUid())
        {
            holder.timeView.setVisibility(View.VISIBLE);
            String actionText = context.getResources().getString(R.string.action);
            SpannableString actionSpanText = new SpannableString(actionText);
            actionSpanText.setSpan(new ActionClickSpan(this, item), 0, actionSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeView.setText(actionSpanText);
            holder.timeView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
            holder.timeView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindImage(ViewHolder holder, PostItem item)
    {
        // Bind avatar:
        HR imageRect = new HR();
        // The avatar is always loaded, keyed with accountId.
        File sampleFile = FtCenterController.getInstance().center
                .getFileCenter().getSamplePhotoFile(item.getHeadPhoto(), imageRect);
        File imageFile = FtCenterController.getInstance().center
                .getFileCenter().getPhotoFile(item.getHeadPhoto(), ImageBean.ImageType.MIDDLE);
        ImageUtils.loadImage4(item.getHeadPhoto(), imageRect, imageFile, sampleFile, holder.avatarView, accountId, ImageOptions.avatarPlaceholder,0);

        // Only items with an image show the content image view; its size is set from the image's
        // dimensions before loading, so the view takes its size before the bitmap arrives.
        if (item.getImage() != null)
        {
            resizeImageView(item.getImage(), holder);
            holder.iconView.setVisibility(View.VISIBLE);
            // Bind content image:
            HR imageRect2 = new HR();
            // The sample and middle-size files use the post's file name with index 0, the first
            // image.
            File sampleFile2 = FtCenterController.getInstance().center
                    .getFileCenter().getSampleTribeImageFile(item.getPost().getFileName(), 0, imageRect2);
            File imageFile2 = FtCenterController.getInstance().center
                    .getFileCenter().getTribeImageFile(item.getPost().getFileName(), 0, ImageBean.ImageType.MIDDLE);
            loadImage2(item.getImage().getImageId(), imageRect2, imageFile2, sampleFile2, holder, ImageOptions.tribePlaceholder);
        }
        else
        {
            holder.iconView.setVisibility(View.GONE);
        }
    }

    private void loadImage2(long imageId, HR imageRect, File imageFile, File sampleFile, ViewHolder holder, int iconId) {
    	// When the sample file exists and the rect reports SOURCE, the image loads from that local
    	// file with HeadPhotoLoadListener; otherwise it loads by image id with the placeholder
    	// drawable, and the middle-size file goes to ImageCopyLoadListener.
    	if(sampleFile.exists() && imageRect.obj==ImageBean.ImageType.SOURCE) {
    		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(ImageDownloader.Scheme.FILE.wrap(sampleFile.getAbsolutePath()), ImageOptions.create().build(), new HeadPhotoLoadListener(this, holder), false, true, 2, ImageBean.ImageType.MIDDLE,0);
    	}
    	else {
    		com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageId, ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(iconId)), ImageOptions.create().build(), new ImageCopyLoadListener(this, holder, iconId, imageFile), false, false, 2, ImageBean.ImageType.SOURCE, 0);
    	}
    }
    
    private void resizeImageView(SimpleImageBean imageBean, ViewHolder holder)
    {
        // The width is clamped to the range minImageWidth to maxImageWidth, and the height is
        // scaled by the same factor. With min 297 and max 667, a 150x100 image becomes 297x198 and
        // a 1000x500 image becomes 667x333; widths inside the range keep the image's own size.
        final ViewGroup.LayoutParams layoutParams = holder.iconView.getLayoutParams();
        if (imageBean.getWidth() < minImageWidth)
        {
            final float scale = (float) minImageWidth / imageBean.getWidth();

            layoutParams.width = minImageWidth;
            layoutParams.height = (int) (imageBean.getHeight() * scale);
        } else if (imageBean.getWidth() > maxImageWidth)
        {
            final float scale = (float) maxImageWidth / imageBean.getWidth();

            layoutParams.width = maxImageWidth;
            layoutParams.height = (int) (imageBean.getHeight() * scale);
        } else
        {
            layoutParams.width = imageBean.getWidth();
            layoutParams.height = imageBean.getHeight();
        }

        holder.iconView.setLayoutParams(layoutParams);
    }

    /**
     * Scales the bitmap uniformly by the same width rule as resizeImageView, creating a new
     * filtered bitmap only when the width is out of range; in-range bitmaps are set unchanged.
     */
    void applyBitmap(Bitmap bitmap, ViewHolder holder)
    {
        if (bitmap.getWidth() < minImageWidth)
        {
            final Matrix matrix = new Matrix();
            final float scale = (float) minImageWidth / bitmap.getWidth();

            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else if (bitmap.getWidth() > maxImageWidth)
        {
            final Matrix matrix = new Matrix();
            final float scale = (float) maxImageWidth / bitmap.getWidth();

            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        holder.iconView.setImageBitmap(bitmap);
    }

    Context context;
    private int minImageWidth;
    private int maxImageWidth = 0;
    OnPositionClickListener listener;
    private ArrayList<PostItem> items = new ArrayList<PostItem>();
    private HashMap<Long, PostItem> itemsById = new HashMap<Long, PostItem>();
    /**
     * The dialog for the current long-press menu, assigned by TimelineLongClickListener and
     * dismissed by CopyTextAction; it stays null until the first long-press.
     */
    AdapterDialog menuDialog;
	/**
	 * The application's forever cache path, passed to the avatar loader.
	 */
	private String accountId;

    public TimelineAdapter(Context context, ArrayList<PostItem> initItems)
    {
        super();
        this.context = context;
        accountId=((MyApplication) context.getApplicationContext()).getForeverCachePath();
        // The initial items go into both the list and the map, exactly as addItem does.
        for (PostItem item : initItems)
        {
            items.add(item);
            itemsById.put(item.getLocalId(), item);
        }

        // The largest content image is 0.618 of the screen width; the smallest is 200/686 of the
        // width inside both side margins, in integer arithmetic. A 1080px screen with 30px margins
        // gives a max of 667 and a min of 1020*200/686 = 297.
        maxImageWidth = (int) (DeviceInfo.screenWidth*0.618);
        minImageWidth  = (int) (DeviceInfo.screenWidth-context.getResources().getDimensionPixelOffset(R.dimen.margin_left_or_right)*2)*200/686;
    }

    final void openContactInfo(long uid)
    {
        // Only uids of 0 or more open the profile; the contact found in the database goes to
        // PersonInformationActivity as the "contact" extra.
        if (uid > -1)
        {
            ContactEntity contactEntity = FtCenterController
                    .getInstance().center.getDbCenter()
                    .contactDb().searchContact(uid);
            Intent intent = new Intent(context, PersonInformationActivity.class);
            intent.putExtra("contact", contactEntity);
            context.startActivity(intent);
        }
    }

    SimpleTextAdapter buildItemMenu(PostItem item)
    {
        // The menu has a single copy entry that copies the item's text; this local list shadows
        // the adapter's items field.
        final ArrayList<NamedCallback> items = new ArrayList<NamedCallback>();
        final String message = item.getText();

        // Copy action:
        items.add(new NamedCallback(context.getResources().getString(R.string.copy_text), new CopyTextAction(this, message)));

        return new SimpleTextAdapter(context, items);
     }

}
