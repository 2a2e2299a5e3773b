/*
 * Turns chat records into the subclass that matches their content type, and builds new records
 * from incoming ChatRecordBean messages. build picks a subclass by contentType; that subclass's
 * constructor copies the base fields and parses the JSON content. buildChat fills a plain
 * ChatRecordEntity, which can then be passed to build for its typed form.
 */
package ft.core.entity.chat;

import ft.bean.base.IdType;
import ft.bean.chat.ChatRecordBean;
import ft.common.ALog;
import ft.core.entity.chat.content.AudioChatEntity;
import ft.core.entity.chat.content.EmojiChatEntity;
import ft.core.entity.chat.content.ImageChatEntity;
import ft.core.entity.chat.content.LocalChatEntity;
import ft.core.entity.chat.content.LocationChatEntity;
import ft.core.entity.chat.content.MusicChatEntity;
import ft.core.entity.chat.content.TextChatEntity;
import ft.core.entity.chat.content.VedioChatEntity;
import ft.core.entity.chat.content.VibrationChatEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBuilder {
    /**
     * Returns the argument as it is when it is already the matching subclass, so its parsed fields
     * are not read again; otherwise it wraps a copy. A TextChatEntity whose type is 2 is still
     * rebuilt as ImageChatEntity, since only contentType decides. Types outside 1 to 7 and 51
     * become LocalChatEntity, which parses nothing.
     */
    public static final ChatRecordEntity build(ChatRecordEntity chat) {
        try {
            switch (chat.getContentType()) {
                case 1:
                    if (!(chat instanceof TextChatEntity)) {
                        chat = new TextChatEntity(chat);
                    }
                    break;
                case 2:
                    if (!(chat instanceof ImageChatEntity)) {
                        chat = new ImageChatEntity(chat);
                    }
                    break;
                case 3:
                    if (!(chat instanceof AudioChatEntity)) {
                        chat = new AudioChatEntity(chat);
                    }
                    break;
                case 4:
                    if (!(chat instanceof VedioChatEntity)) {
                        chat = new VedioChatEntity(chat);
                    }
                    break;
                case 5:
                    if (!(chat instanceof EmojiChatEntity)) {
                        chat = new EmojiChatEntity(chat);
                    }
                    break;
                case 6:
                    if (!(chat instanceof VibrationChatEntity)) {
                        chat = new VibrationChatEntity(chat);
                    }
                    break;
                case 7:
                    if (!(chat instanceof MusicChatEntity)) {
                        chat = new MusicChatEntity(chat);
                    }
                    break;
                case 51:
                    if (!(chat instanceof LocationChatEntity)) {
                        chat = new LocationChatEntity(chat);
                    }
                    break;
                default:
                    if (!(chat instanceof LocalChatEntity)) {
                        chat = new LocalChatEntity(chat);
                    }
                    break;
            }
            return chat;
        } catch (JSONException e) {
            ALog.log("build chat", e.toString(), e);
            return null;
        }
    }
    /**创建消息体*/
    public static final ChatRecordEntity buildChat(ChatRecordBean bean,long uid){
        int contentType = bean.getContentType();
        ChatRecordEntity entity = new ChatRecordEntity();
        entity.setChatId(bean.getChatId());
        entity.setContentType(contentType);
        entity.setCreateUtime(bean.getCreateUtime());
        entity.setFromUid(bean.getFromUid());
        // A toUid of 0 is treated as addressed to the current user uid before the object id is
        // chosen.
        long objId = bean.getToUid();
        if(objId==0){
            objId = uid;
        }
        // objectId is the other side of the conversation. When IdType reports 1, the raw toUid is
        // kept. Otherwise a message sent to uid is filed under its sender, and any other message
        // under objId. Example: uid 100, from 200, to 100, type not 1 gives objectId 200.
        if(IdType.getType(objId)==1){
            entity.setObjectId(bean.getToUid());
        }else{
            if(objId==uid){
                entity.setObjectId(bean.getFromUid());
            }else{
                entity.setObjectId(objId);
            }
        }
        entity.setPhotoId(bean.getPhotoId());
        entity.setPhotoPackageId(bean.getPhotoPackageId());
        // New records start unread, with status 1 and no file name; isMy is 1 only when the sender
        // is uid.
        entity.setIsRead(0);
        entity.setStatus(1);
        entity.setIsMy(bean.getFromUid()==uid?1:0);
        entity.setContent(bean.getContent());
        entity.setFileName(null);
        entity.setContentText(null);
        // For type 1, contentText takes the JSON field text. A parse failure only prints the stack
        // trace and leaves contentText null.
        if(contentType==1){
            try {
                entity.setContentText(new JSONObject(bean.getContent()).getString("text"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }
}
