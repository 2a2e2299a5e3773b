/*
 * Pairs a title string with an integer index, both set through setters.
 */
package dalnemex.android.model;

public class IndexedTitle {
	private String title;
	private int index;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
