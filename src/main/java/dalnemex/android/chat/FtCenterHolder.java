/*
 * Holds the FtCenterController singleton, which is built when this class first loads.
 */
package dalnemex.android.chat;

class FtCenterHolder{
	static FtCenterController instance = new FtCenterController();
}
