/*
 * Describes one expression group with its icon path, title, key and position index. The page
 * adapter is not a constructor argument and stays null until setAdapter is called.
 */
package dalnemex.android.model;

import dalnemex.android.adapter.ExpressionPageAdapter;

public class ExpressionGroup {
	private String iconPath;
	private String title;
	private String key;
	private ExpressionPageAdapter adapter;
	private int index;
	public ExpressionGroup(){
		
	}
	
	public ExpressionGroup(int index, String iconPath, String key , String title){
		this.title = title;
		this.index = index;
		this.iconPath = iconPath;
		this.key = key;
		
	}
	public ExpressionPageAdapter getAdapter() {
		return adapter;
	}
	public void setAdapter(ExpressionPageAdapter adapter) {
		this.adapter = adapter;
	}
	public String getTitle() {
		return title;
	}
	public String getIconPath() {
		return iconPath;
	}
	public String getKey() {
		return key;
	}
	
	
}
