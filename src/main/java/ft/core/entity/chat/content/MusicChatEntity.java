/*
 * Music message. The constructor copies a base record and parses data, musicType and mediaLength
 * from its JSON content through MusicContent; getContentStr rebuilds the JSON from those fields.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.MusicContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

public class MusicChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**音乐标识*/
    protected String data;
    /**音乐类型*/
    protected int musicType;
    /**媒体长度*/
    protected int mediaLength;

    public MusicChatEntity() {
    }

    /**
     * Throws JSONException when content cannot be parsed, which ChatBuilder.build turns into null.
     */
    public MusicChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException {
        super.set(chatRecordEntity);
        MusicContent musicContent = new MusicContent(content);
        data = musicContent.getData();
        musicType = musicContent.getMusicType();
        mediaLength = musicContent.getMediaLength();
    }

    /**
     * The JSON comes from the current fields, not from content, so setter changes are included
     * while content stays as it was. Returns null if serialising fails.
     */
    public String getContentStr() {
        MusicContent musicContent = new MusicContent();
        musicContent.setData(data);
        musicContent.setMediaLength(mediaLength);
        musicContent.setMusicType(musicType);
        String musicContentStr = null;
        try {
            musicContentStr = musicContent.toJson().toString();
        } catch (JSONException e) {
        }
        return musicContentStr;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }
}
