/*
 * Backs an emoji picker grid whose cell and icon sizes come from the constructor and whose look
 * depends on the panel type and mode. For type 0, each item's URL holds a drawable resource id.
 * For types 1 and 2 in mode 0, the first cell shows a resource id stored in getEndTime. Every
 * other cell may get a badge from its state and shows the emoji file for the type and getEndTime,
 * or a white drawable when that file is absent. A title shows only when it is non-null and
 * non-empty.
 */
package dalnemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import ft.bean.file.ImageBean.ImageType;

import java.io.File;
import java.util.List;

import dalnemex.android.R;
import dalnemex.android.chat.EmojiPanelFactory;
import dalnemex.android.chat.FtCenterController;
import dalnemex.android.model.Notice;
import dalnemex.android.tool.ImageOptions;

public class EmojiGridAdapter extends BaseAdapter {
	
	private EmojiSelectListener selectListener;
	
	/**
	 * The caller's list is kept rather than copied, so changes made through getItems or by the
	 * caller are what the next bind reads.
	 */
	private List<Notice> items;
	
	private Context context;
	
	/**
	 * Size of the icon view; cellWidth and cellHeight below size the surrounding container.
	 */
	private int itemWidth;
	
	private int itemHeight;
	
	private int cellWidth;
	
	private int cellHeight;
	
	private long type;
	
	private boolean showEmoji;
	
	private int mode;
	
	public EmojiGridAdapter(Context context,List<Notice> items,int cellWidth,int cellHeight,int itemWidth,int itemHeight,long type,boolean showEmoji,int mode){
		this.items = items;
		this.context = context;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.type = type;
		this.showEmoji = showEmoji;
		this.mode = mode;
	}
	
	public void setSelectListener(EmojiSelectListener selectListener) {
		this.selectListener = selectListener;
	}
	
	

	public List<Notice> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EmojiGridViewHolder holder;
		if(convertView == null){
			holder = new EmojiGridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_expressionitem, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.emoji_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.emoji_grid_icon);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.emoji_grid_container);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.emoji_badge_icon);
			// Sizes are set only at inflation, which holds for reuse because every cell of this
			// adapter uses the same values.
			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();
			params1.width = itemWidth;
			params1.height = itemHeight;
			holder.iconView.setLayoutParams(params1);
			ViewGroup.LayoutParams params = holder.container.getLayoutParams();
			params.width = cellWidth;
			params.height = cellHeight;
			holder.container.setLayoutParams(params);
			convertView.setTag(holder);
		}else{
			holder = (EmojiGridViewHolder) convertView.getTag();
		}
		if(items.get(position).getTitle() == null || items.get(position).getTitle().isEmpty()){
			holder.nameText.setVisibility(View.GONE);
		}else{
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(items.get(position).getTitle());
		}
		// The badge is hidden on every bind so a recycled cell drops a badge from another item;
		// only the last branch may show it again.
		holder.badgeView.setVisibility(View.GONE);
		if(type == 0){
			// Scheme.DRAWABLE.crop removes the scheme prefix and the rest is parsed as an int
			// resource id, so a non-numeric remainder throws NumberFormatException.
			holder.iconView.setImageResource(Integer.valueOf(ImageDownloader.Scheme.DRAWABLE.crop(items.get(position).getUrl())));
		}else if((type == 1 ||type == 2) && mode == 0 && position == 0){
			// getEndTime is cast to an int resource id here, while the last branch passes it as
			// the emoji id.
			holder.iconView.setImageResource((int) items.get(position).getEndTime());
		}else{
			if(items.get(position).getState() != 0){
				holder.badgeView.setVisibility(View.VISIBLE);
				// State n picks emojiDrawableIds[n - 1], so state 1 uses index 0.
				holder.badgeView.setImageResource(EmojiPanelFactory.emojiDrawableIds[items.get(position).getState() - 1]);
			}
			File emojiFile = FtCenterController.getInstance().center.getFileCenter()
					.getEmojiFile(type, items.get(position).getEndTime());
			
			if(emojiFile.exists()){
				// Any exception from displayImage is swallowed, and the cell keeps whatever it
				// showed before.
				try{
					ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(emojiFile.getAbsolutePath()), holder.iconView,
							ImageOptions.getInstance().getDisplayOptions(), false, true, 0, ImageType.MIDDLE ,0);
				}catch(Exception e){
				
				}
			}else{
				// With no local file a white drawable is shown; no download is started here.
				ImageLoader
					.getInstance()
					.displayImage(
							ImageDownloader.Scheme.DRAWABLE
									.wrap(String
											.valueOf(R.drawable.white_background)),
							holder.iconView,
							ImageOptions.getInstance().getDisplayOptions(), false, true, 0, ImageType.MIDDLE, 0);
			}
		}
		return convertView;
	}

	
}
