/*
 * Holds one emoji package row read from a cursor together with its emojis, a list that starts
 * empty and is filled only through setEmojis.
 */
package ft.core.entity.emoji;

import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;

/**
 * 表情包、表情列表
 */
public class EmojiDetailEntity extends EmojiPackageEntity {
    protected List emojis = new LinkedList();

    public EmojiDetailEntity(Cursor cursor) {
        super(cursor);
    }

    public List getEmojis() {
        return emojis;
    }

    public void setEmojis(List emojis) {
        this.emojis = emojis;
    }
}
