/*
 * RecyclerView adapter over FileItem entries. Each row shows the item's name, a relative time and
 * an avatar. The avatar's sample and MIDDLE photo files come from the file center by photo id, and
 * ImageUtils.loadImage4 loads it with the default avatar resource as fallback. Row clicks reach an
 * OnItemClickCallback through RecyclerItemClickListener.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.ArrayList;

import dalnemex.android.R;
import dalnemex.android.application.MyApplication;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.FileItem;
import dalnemex.android.tool.ImageOptions;
import dalnemex.android.tool.ImageUtils;
import dalnemex.android.tool.TimeFormatter;

import wv.common.unit.HR;

public class PhotoRecyclerAdapter extends Adapter {
    /**
     * When null at bind time, rows get no click handler.
     */
    OnItemClickCallback listener;
    private ArrayList items;
    private Context context;
    /**
     * Holds the application's getForeverCachePath value, read once here and passed to every
     * loadImage4 call.
     */
    private String userId;

    /**
     * Both framework callbacks delegate to typed helpers, so the cast to PhotoRecyclerViewHolder
     * happens in one place.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        this.bindHolder((PhotoRecyclerViewHolder) holder, position);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public PhotoRecyclerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.userId = ((MyApplication) this.context.getApplicationContext()).getForeverCachePath();
    }

    public PhotoRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_photo_recycler, parent, false);
        return new PhotoRecyclerViewHolder(this, view);
    }

    public void bindHolder(PhotoRecyclerViewHolder holder, final int position) {
        holder.nameView.setText(((FileItem) this.items.get(position)).getName());
        holder.dateView.setText(TimeFormatter.formatRelativeTime(this.context, ((FileItem) this.items.get(position)).getTime()));
        // A fresh HR is created per bind and passed to both getSamplePhotoFile and loadImage4.
        HR helper = new HR();
        File samplePhotoFile = FtCenterController.getInstance().center.getFileCenter().getSamplePhotoFile(((FileItem) this.items.get(position)).getPhotoId(), helper);
        File photoFile = FtCenterController.getInstance().center.getFileCenter().getPhotoFile(((FileItem) this.items.get(position)).getPhotoId(), ImageType.MIDDLE);
        ImageUtils.loadImage4(((FileItem) this.items.get(position)).getPhotoId(), helper, photoFile, samplePhotoFile, holder.avatarView, this.userId, ImageOptions.defaultAvatarRes, 0);
        if (this.listener != null) {
            // The position is fixed when the row is bound. If items change without a rebind, a
            // click reports the old index.
            holder.itemView.setOnClickListener(new RecyclerItemClickListener(this, position));
        }

    }

    public int getItemCount() {
        return this.items.size();
    }
}
