/*
 * Menu entry holding an id, icon resource, label and click listener fixed at construction, plus
 * the view built for it, which is attached later through setView and is null until then.
 */
package dalnemex.android.model;

import android.view.View;

public class MenuItem2 {

	private int id;
	private int iconRes;
	private String label;
	private View.OnClickListener listener;
	private View view;

	public MenuItem2() {
		
	}
	
	public MenuItem2(int id, View.OnClickListener listener, int iconRes,
			String label) {
		this.id = id;
		this.listener = listener;
		this.iconRes = iconRes;
		this.label = label;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getLabel() {
		return label;
	}

	public int getId() {
		return id;
	}

	public View.OnClickListener getListener() {
		return listener;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

}
