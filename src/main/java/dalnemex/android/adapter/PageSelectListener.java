/*
 * Receives the page position when a big picture is tapped, as BigPictureTapListener reports it.
 */
package dalnemex.android.adapter;

public interface PageSelectListener {
	public void onPageSelected(int page);
}
