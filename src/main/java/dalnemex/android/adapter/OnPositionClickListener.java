package dalnemex.android.adapter;

/**
 * item selection listener
 * 
 */
public interface OnPositionClickListener {
	/**
	 * item selected
	 * 
	 * @param position
	 *            item position
	 */
	public void onItemSelected(int position);
}
