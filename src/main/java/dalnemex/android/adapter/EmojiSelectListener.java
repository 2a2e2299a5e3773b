/*
 * Declares no methods; EmojiGridAdapter only stores an instance through setSelectListener.
 */
package dalnemex.android.adapter;

public interface EmojiSelectListener {
}
