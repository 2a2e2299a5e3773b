/*
 * Fallback type for records whose content type has no parser; it only copies the base fields and
 * reads no JSON.
 */
package ft.core.entity.chat.content;

import ft.core.entity.chat.ChatRecordEntity;

/**本地消息*/
public class LocalChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    public LocalChatEntity() {}
    public LocalChatEntity(ChatRecordEntity chatRecordEntity) {
        super.set(chatRecordEntity);
    }
}
