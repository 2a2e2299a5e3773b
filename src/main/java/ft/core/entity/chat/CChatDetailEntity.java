/*
 * Pairs a recent-conversation row, read from a Cursor through CurrentChatEntity, with a
 * ContactEntity attached later by setInfo; the cursor constructor leaves info null.
 */
package ft.core.entity.chat;

import android.database.Cursor;

import ft.core.entity.base.ContactEntity;

/**联系人信息和最后一条聊天记录组合类型*/
public class CChatDetailEntity extends CurrentChatEntity {
    private static final long serialVersionUID = 1L;

    private ContactEntity info;

    public CChatDetailEntity() {
    }

    public CChatDetailEntity(Cursor cursor) {
        super(cursor);
    }

    public ContactEntity getInfo() {
        return info;
    }

    public void setInfo(ContactEntity info) {
        this.info = info;
    }
}
