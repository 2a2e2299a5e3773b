/*
 * A callback for a UserInfo being picked; UserInfo keeps one through setListener.
 */
package dalnemex.android.item;

public interface UserSelectListener {

	void onUserSelected(UserInfo notice);

	
}
