/*
 * Audio message. The constructor copies a base record and parses its JSON content into audioId and
 * mediaLength through AudioContent; getContentStr rebuilds the JSON from those fields.
 */
package ft.core.entity.chat.content;

import ft.bean.chat.content.AudioContent;
import ft.core.entity.chat.ChatRecordEntity;

import org.json.JSONException;

public class AudioChatEntity extends ChatRecordEntity {
    private static final long serialVersionUID = 1L;
    /**语音id*/
    protected long audioId;
    /**媒体长度*/
    protected int mediaLength;
    public AudioChatEntity(){}
    /**
     * Throws JSONException when content cannot be parsed; ChatBuilder.build turns that into a null
     * result.
     */
    public AudioChatEntity(ChatRecordEntity chatRecordEntity) throws JSONException {
        super.set(chatRecordEntity);
        AudioContent audioContent = new AudioContent(content);
        audioId = audioContent.getAudioId();
        mediaLength = audioContent.getMediaLength();
    }

    /**
     * Builds the JSON from the current fields, not from content, so values set through the setters
     * show up here while content stays unchanged. Returns null if serialising fails.
     */
    public String getContentStr() {
        AudioContent audioContent = new AudioContent();
        audioContent.setAudioId(audioId);
        audioContent.setMediaLength(mediaLength);
        String audioContentStr = null;
        try {
            audioContentStr = audioContent.toJson().toString();
        } catch (JSONException e) {
        }
        return audioContentStr;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public int getMediaLength() {
        return mediaLength;
    }

    public void setMediaLength(int mediaLength) {
        this.mediaLength = mediaLength;
    }
}
