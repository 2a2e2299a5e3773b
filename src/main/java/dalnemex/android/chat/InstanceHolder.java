/*
 * Holds the TribeManager singleton, which is built eagerly when this class is first loaded.
 */
package dalnemex.android.chat;

class InstanceHolder {

	static TribeManager instance = new TribeManager();
}
