/*
 * Backs an emoji grid laid out in three zones. Built-in emoji fill positions 0 to n-1, one
 * upload-photo cell sits at position n, and extra emoji follow it. Every built-in cell shows a
 * frame drawable picked by its position, and it shows a lock in place of the image when its id is
 * 0. Images come from the local emoji file. If that file is missing and the id is nonzero, the
 * image loader fetches it, and EmojiImageLoadingListener saves the result to that file.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.LinkedList;

import dalnemex.android.R;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.EmojiItem;
import dalnemex.android.tool.ImageOptions;

public class EmojiPagerAdapter extends BaseAdapter {
	private LinkedList<EmojiItem> items = new LinkedList<EmojiItem>();
	
	private LinkedList<EmojiItem> extraItems = new LinkedList<EmojiItem>();
	
	private Context context;
	private int imageSize;
	
	
	public EmojiPagerAdapter(Context context,LinkedList<EmojiItem> items,LinkedList<EmojiItem> extraItems,int imageSize) {
		this.context = context;
		this.items.addAll(items);
		this.extraItems.addAll(extraItems);
		this.imageSize = imageSize;
	}
	
	public LinkedList<EmojiItem> getItems(){
		return this.items;
	}
	
	public LinkedList<EmojiItem> getExtraItems(){
		return this.extraItems;
	}
	
	public void addExtraItem(EmojiItem item){
		extraItems.add(item);
	}
	
	public void removeExtraItem(int position){
		extraItems.remove(position);
	}

	@Override
	public int getCount() {
		// Example: 4 built-in and 2 extra items give 7 cells, with 0-3 built-in, 4 the upload cell
		// and 5-6 extra.
		return items.size()+1+extraItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Valid only for built-in positions below items.size(); larger positions throw
		// IndexOutOfBoundsException.
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		EmojiPagerViewHolder holder;
		if (arg1 == null) {
			holder = new EmojiPagerViewHolder(this);
			arg1 = LayoutInflater.from(context).inflate(R.layout.layout_editmyhead, null);
			holder.icon = (ImageView) arg1.findViewById(R.id.emoji_image);
			holder.frameIcon = (ImageView) arg1.findViewById(R.id.emoji_frame);
			holder.lockIcon = (ImageView) arg1.findViewById(R.id.emoji_lock);
			// Only the icon is resized, once per inflated view.
			android.view.ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
			params.width = imageSize;
			params.height = imageSize;
			holder.icon.setLayoutParams(params);
			arg1.setTag(holder);
		} else {
			holder = (EmojiPagerViewHolder) arg1.getTag();
		}
		if(arg0 == items.size()){
			holder.frameIcon.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.lockIcon.setVisibility(View.GONE);
			holder.icon.setImageResource(R.drawable.chat_upload_photo_icon);
		}else if(arg0 < items.size()){
			//内置表情
			holder.frameIcon.setVisibility(View.VISIBLE);
			// Id 0 shows the lock and makes the image INVISIBLE, so it still keeps its layout
			// space.
			if(items.get(arg0).getId() == 0){
				holder.lockIcon.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.INVISIBLE);
			}else{
				holder.icon.setVisibility(View.VISIBLE);
				holder.lockIcon.setVisibility(View.GONE);		
				File file = FtCenterController.getInstance().center.getFileCenter()
						.getEmojiFile(items.get(arg0).getType(), items.get(arg0).getId());
				loadEmojiImage(file, holder.icon, items.get(arg0).getId());
			}
			// The frame is picked by position, so emojiDrawableIds needs at least items.size()
			// entries.
			holder.frameIcon.setImageResource(EmojiPanelFactory.emojiDrawableIds[arg0]);
		}else{
			//扩展表情
			int position = arg0 - 1 - items.size();
			holder.frameIcon.setVisibility(View.GONE);
			holder.lockIcon.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			File file = FtCenterController.getInstance().center.getFileCenter()
					.getEmojiFile(extraItems.get(position).getType(), extraItems.get(position).getId());
			loadEmojiImage(file, holder.icon, extraItems.get(position).getId());
		}		
		return arg1;
	}

	private void loadEmojiImage(File emojiFile, ImageView imageView,
			long emojiId) {
		if (emojiFile.exists()) {
			ImageLoader
					.getInstance()
					.displayImage(Scheme.FILE.wrap(emojiFile.getPath()), imageView,
							false, true, 0, ImageType.MIDDLE,0);
		} else {
			// With no file and an id of 0 nothing is loaded, so the view keeps its current image.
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
							new EmojiImageLoadingListener(this, imageView,emojiFile),
							false, false, 1, ImageType.MIDDLE, 1);
		}
	}
}
