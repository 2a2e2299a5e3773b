/*
 * Backs an emoji grid that has one fixed first cell. Position 0 shows the upload-photo drawable,
 * and positions 1 to n show the items shifted by one. Each view is inflated once with a square
 * container of imageSize and reused through its tag holder. An emoji is shown from its local file
 * when that file exists. Otherwise, if its id is nonzero, it is fetched through the image loader,
 * and CroppedImageLoadingListener crops it square and saves it to that file.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.EmojiItem;
import dalnemex.android.tool.ImageOptions;

public class EmojiAdapter extends BaseAdapter {
	private LinkedList<EmojiItem> items = new LinkedList<EmojiItem>();
	private Context context;
	private int imageSize;
	
	public EmojiAdapter(Context context,LinkedList<EmojiItem> items,int imageSize) {
		this.context = context;
		// Items are copied into this adapter's own list, so addItem and removeItem do not change
		// the caller's list.
		this.items.addAll(items);
		this.imageSize = imageSize;
	}

	public LinkedList<EmojiItem> getItems() {
		return items;
	}
	
	public void addItem(EmojiItem item){
		items.add(item);
	}
	
	public void removeItem(int position){
		items.remove(position);
	}

	@Override
	public int getCount() {
		// one extra cell for the delete button
		return items.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		// Position 0 is the fixed first cell and maps to null; position 3 returns items.get(2).
		return arg0 == 0 ? null : items.get(arg0 - 1);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		EmojiViewHolder holder;
		if (arg1 == null) {
			holder = new EmojiViewHolder(this);
			arg1 = LayoutInflater.from(context).inflate(R.layout.layout_editmyexpression, null);
			holder.icon = (ImageView) arg1.findViewById(R.id.emoji_image);
			holder.container = (RelativeLayout) arg1.findViewById(R.id.emoji_container);
			// The square size is set only when a view is first inflated, and recycled views keep
			// it.
			android.view.ViewGroup.LayoutParams params = holder.container.getLayoutParams();
			params.width = imageSize;
			params.height = imageSize;
			holder.container.setLayoutParams(params);
			arg1.setTag(holder);
		} else {
			holder = (EmojiViewHolder) arg1.getTag();
		}
		if(arg0 == 0){
			// Padding is reset on every bind because a recycled view may carry the item padding
			// from an emoji cell.
			holder.container.setPadding(0, 0, 0, 0);
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.chat_upload_photo_icon);
		}else{
			int padding = context.getResources().getDimensionPixelOffset(R.dimen.emoji_grid_item_padding);
			holder.container.setPadding(padding, padding, padding, padding);
			int position = arg0 - 1;
			holder.icon.setVisibility(View.VISIBLE);
			File file = FtCenterController.getInstance().center.getFileCenter()
					.getEmojiFile(items.get(position).getType(), items.get(position).getId());
			loadEmojiImage(file, holder.icon, items.get(position).getId());
		}		
		return arg1;
	}
	
	private void loadEmojiImage(File emojiFile, ImageView imageView, long emojiId) {
		if (emojiFile.exists()) {
			ImageLoader
					.getInstance()
					.displayImage(Scheme.FILE.wrap(emojiFile.getPath()), imageView,
							false, true, 0, ImageType.MIDDLE,0);
		} else {
			// With no file and an id of 0 nothing is loaded, so the view keeps its current
			// drawable.
			if (emojiId == 0) {
				return;
			}
			ImageLoader
					.getInstance()
					.loadImage(
							emojiId,
							Scheme.DRAWABLE
									.wrap(String
											.valueOf(ImageOptions.defaultImageId)),
							ImageOptions.getInstance().getLoadOptions(),
							new CroppedImageLoadingListener(this, imageView,emojiFile),
							false, false, 1, ImageType.MIDDLE, 1);
		}
	}

}
