/*
 * Lets the user pick one or more local photos from a grid and returns them to the caller as one
 * "imgs" string extra, with the entries joined by "--". initView reads the launch extras, sets up
 * the bottom bar and calls loadPhotos, which shows a progress dialog and runs LoadPhotosRunnable
 * on a new thread; mainHandler is the PhotoLoadHandler bound to this activity. The selection lives
 * in the adapter's selected-items map, keyed by grid position. onClick either returns that
 * selection straight away or sends it to BrowsePicActivity for preview, and onActivityResult
 * merges the browse or preview result back into the map and the grid.
 */
package dalnemex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dalnemex.android.R;
import dalnemex.android.activity2.ActivityStack;
import dalnemex.android.adapter.PhotoGridAdapter;
import dalnemex.android.dialog.ListDialog;
import dalnemex.android.dialog.SquareDialog;
import dalnemex.android.model.MediaItem;
import dalnemex.android.model.MenuEntry;
import dalnemex.android.model.MenuItem;
import dalnemex.android.tool.ImageUtil;
import dalnemex.android.tool.RequestCodes;

/**
 * 图片选择用于多选
 * 
 */
public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener{
	GridView gridView;
	PhotoGridAdapter adapter;
	SquareDialog loadingDialog;
	private LinearLayout bottomBar;
	TextView previewText;
	Button confirmButton;
	ListDialog waitDialog;
	/**
	 * Upper bound of photos, from the "num" extra (default 1), shown in the confirm label as "n /
	 * max".
	 */
	int maxCount;
	private int selectedCount=0;
	float sizeLimit;
	
	private final int gridColumns=4;
	
	/**
	 * Keyed by album title; initView seeds it with the all-photos title mapped to an empty list,
	 * and LinkedHashMap keeps that key first.
	 */
	LinkedHashMap<String, ArrayList<MenuEntry>> selectedMap=new LinkedHashMap<String, ArrayList<MenuEntry>>();
	ArrayList<MenuEntry> photoList=new ArrayList<MenuEntry>();
	private ArrayList<MenuItem> menuItems=new ArrayList<MenuItem>();
	
	/**
	 * Read from the intent extras of the same names in initView; they decide whether the bottom
	 * bar is shown.
	 */
	boolean isSend=false,needCut=false,expression=false;
	
	boolean bottomBarVisible=false,loaded=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setView(R.layout.activity_photoselect, this);
		
		initTitle();
		
		initView();
	}
	
	@Override
	protected void initTitle() {
		titlebar_title.setTitle(getResources().getString(R.string.photoAll));
		titlebar_title.setLeftClick(new PhotoCloseClickListener(this));
		
		menuItems.add(new MenuItem(getResources().getString(R.string.album), R.color.titlebar_button_text_color,0,R.drawable.ic_launcher));
		titlebar_title.setRighClick(menuItems);
		titlebar_title.setOnRightListener(new AlbumPickListener(this));
		// The album button is created with the title bar but starts hidden.
		titlebar_title.getRightView(getString(R.string.album)).setVisibility(View.GONE);
	}
	
	@Override
	protected void initView() {
		needCut=this.getIntent().getBooleanExtra("needCut", false);
		isSend=this.getIntent().getBooleanExtra("isSend", false);
		expression=this.getIntent().getBooleanExtra("expression", false);
		
		maxCount=getIntent().getIntExtra("num", 1);
		
		sizeLimit=getIntent().getFloatExtra("size", ImageUtil.defaultSize);
		
		previewText=(TextView)findViewById(R.id.previewText);
		confirmButton=(Button)findViewById(R.id.confirmButton);
		bottomBar=(LinearLayout)findViewById(R.id.bottomBar);
		
		// The label reads the finish text and then "0 / max" until a browse or preview result
		// changes the count.
		confirmButton.setText(getResources().getString(R.string.finish)+selectedCount+" / "+maxCount);
		
		// The preview-and-confirm bar is shown only for plain multi-select, when neither isSend
		// nor needCut is set; expression is checked after this, so it hides the bar even then.
		if(!isSend && !needCut){
			bottomBarVisible=true;
			bottomBar.setVisibility(View.VISIBLE);
		}else{
			bottomBar.setVisibility(View.GONE);
		}
		
		if(expression){
			bottomBarVisible=false;
			bottomBar.setVisibility(View.GONE);
		}
		
		confirmButton.setOnClickListener(this);
		previewText.setOnClickListener(this);
		
		
		gridView=(GridView)findViewById(R.id.gridView);
		
		ArrayList items=new ArrayList();
		selectedMap.put(getResources().getString(R.string.photoAll), items);
		
		loadPhotos();
	}
	
	private void loadPhotos(){
		if(loadingDialog==null)
			loadingDialog=new SquareDialog(this, R.style.SquareProgressDialog);
		loadingDialog.show();
		
		new Thread(new LoadPhotosRunnable(this)).start();
	}
	
	Handler mainHandler=new PhotoLoadHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Crop and take-photo results that carry a non-null "result" extra are handed unchanged to
		// this activity's caller, and finishTop then closes the top of ActivityStack.
		if(requestCode==RequestCodes.CROP_PHOTO&&resultCode==RESULT_OK&&data.getStringExtra("result")!=null){
			setResult(RESULT_OK, data);
			ActivityStack.getInstance().finishTop();
		}
		if(requestCode==RequestCodes.TAKE_PHOTO&&resultCode==RESULT_OK&&data.getStringExtra("result")!=null){
			setResult(RESULT_OK, data);
			ActivityStack.getInstance().finishTop();
		}
		// The browser returns grid positions in "select". With isFinish the names at those
		// positions are joined and returned at once; otherwise the positions replace the current
		// selection.
		if(requestCode==RequestCodes.BROWSE_PHOTOS&&resultCode==RESULT_OK){
			ArrayList<Integer> pos=data.getIntegerArrayListExtra("select");
			boolean isFinish=data.getBooleanExtra("isFinish", false);
			if(isFinish){
				//完成
				StringBuffer buffer=new StringBuffer();
				
				//回到之前页面
				for(Integer index:pos){
					buffer.append(adapter.getItems().get(index).getName()).append("--");
				}
				// Drops the trailing separator, so names a and b go from "a--b--" to "a--b".
				buffer.setLength(buffer.length()-2);
				
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("imgs", buffer.toString());
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				
				ActivityStack.getInstance().finishTop();
			}else{
				//判断按钮
				if(pos.size()==0){
					confirmButton.setEnabled(false);
					previewText.setEnabled(false);
				}else{
					confirmButton.setEnabled(true);
					previewText.setEnabled(true);
				}
				
				if(pos!=null)
					confirmButton.setText(getResources().getString(R.string.finish)+pos.size()+" / "+maxCount);
				
				// The map is rebuilt from scratch: an item's enabled flag is set only when its
				// position is in pos, so the grid matches what the browser returned.
				LinkedHashMap<Integer, String> selectedItems=adapter.getSelectedItems();
				selectedItems.clear();
				
				for(int i=0;i<adapter.getItems().size();i++){
					if(pos.contains(i)){
						adapter.getItems().get(i).setEnabled(true);
						selectedItems.put(i, adapter.getItems().get(i).getName());
					}
					else adapter.getItems().get(i).setEnabled(false);
				}
				//刷新列表
				adapter.notifyDataSetChanged();
			}
		}
		// The preview returns plain file paths in "preview"; on finish each one is wrapped with
		// the file scheme again before joining.
		if(requestCode==RequestCodes.PREVIEW_SELECTED&&resultCode==RESULT_OK){
			ArrayList<String> paths=data.getStringArrayListExtra("preview");
			boolean isFinish=data.getBooleanExtra("isFinish", false);
			if(isFinish){
				//完成
				StringBuffer buffer=new StringBuffer();
				
				//回到之前页面
				for(String path:paths){
					buffer.append(ImageDownloader.Scheme.FILE.wrap(path)).append("--");
				}
				buffer.setLength(buffer.length()-2);
				
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("imgs", buffer.toString());
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				
				ActivityStack.getInstance().finishTop();
			}else{
				//判断按钮
				if(paths.size()==0){
					confirmButton.setEnabled(false);
					previewText.setEnabled(false);
				}else{
					confirmButton.setEnabled(true);
					previewText.setEnabled(true);
				}
				
				if(paths!=null)
					confirmButton.setText(getResources().getString(R.string.finish)+paths.size()+" / "+maxCount);
				
				LinkedHashMap<Integer, String> selectedItems=adapter.getSelectedItems();
				
				// A selected entry stays only if its path, with the file scheme stripped by crop,
				// is still in the returned list. Other entries lose their flag and are removed
				// through the iterator, which avoids a ConcurrentModificationException; nothing is
				// added on this path.
				Iterator<Map.Entry<Integer, String>> iterator=selectedItems.entrySet().iterator();
				while(iterator.hasNext()){
					Map.Entry<Integer, String> entry=iterator.next();
					int index=entry.getKey();
					String path=ImageDownloader.Scheme.FILE.crop(entry.getValue());
					if(!paths.contains(path)){
						adapter.getItems().get(index).setEnabled(false);
						iterator.remove();
					}
				}//把选中的去掉
				
				//刷新列表
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		switch (v.getId()) {
		case R.id.confirmButton:
			StringBuffer buffer=new StringBuffer();
			
			// The values are joined in the order they were selected, because the adapter's
			// LinkedHashMap iterates in insertion order.
			for(Map.Entry<Integer, String> entry:((Map<Integer, String>) adapter.getSelectedItems()).entrySet()){
				buffer.append(entry.getValue()).append("--");
			}
			buffer.setLength(buffer.length()-2);
			
			bundle.putString("imgs", buffer.toString());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			
			ActivityStack.getInstance().finishTop();
			break;
		case R.id.previewText:
			//预览
			intent.setClass(PhotoSelectActivity.this, BrowsePicActivity.class);
			// Each selected entry becomes a MediaItem marked selected, with the scheme-stripped
			// path passed as its first and third arguments. allCount and currentCount are both the
			// selection size.
			List<MediaItem> items=new LinkedList<MediaItem>();
			int size=adapter.getSelectedItems().size();
			for(Map.Entry<Integer, String> entry:((Map<Integer, String>) adapter.getSelectedItems()).entrySet()){
				MediaItem item=new MediaItem(ImageDownloader.Scheme.FILE.crop(entry.getValue()), 0L, ImageDownloader.Scheme.FILE.crop(entry.getValue()), -1);
				item.setSelected(true);
				items.add(item);
			}
			intent.putExtra("allCount", size);
			intent.putExtra("currentCount", size);
			intent.putExtra("type", 3);
			intent.putExtra("list", (Serializable)items);
			// The reply returns to onActivityResult under PREVIEW_SELECTED.
			startActivityForResult(intent, RequestCodes.PREVIEW_SELECTED);
			break;
		}
	}
}
