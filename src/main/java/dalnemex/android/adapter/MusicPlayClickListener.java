/*
 * Click handler for a music message. It first stops any recording playback and vibration, then
 * parses the message data into a play list. It then starts or stops the shared music controller
 * for this chat.
 */
package dalnemex.android.adapter;

import android.view.View;

import ft.core.entity.chat.content.MusicChatEntity;

import java.util.LinkedList;

import dalnemex.android.chat.ChatMusicController;
import dalnemex.android.chat.RecordManager;
import dalnemex.android.chat.VibratorController;
import dalnemex.android.model.PlayRecord;

import org.json.JSONException;

class MusicPlayClickListener implements View.OnClickListener {

    final ChatAdapter owner;

    private final MusicChatEntity entity;

    MusicPlayClickListener(ChatAdapter owner, MusicChatEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    public void onClick(View v) {


        if (RecordManager.getInstance().isPlaying())
            RecordManager.getInstance().stopPlayback();

        VibratorController.getInstance().cancelVibration();


        try {
            LinkedList<PlayRecord> musicList = PlayRecord.parseList(entity.getData());

            // State 0 starts playback, first setting play mode 0 if nothing is loaded. Any other
            // state stops the controller and restarts it only when a different chat id was
            // playing, so tapping the message that is playing stops it.
            switch (ChatMusicController.getInstance().getState()) {
                case 0:
                    if (!ChatMusicController.getInstance().isLoaded())
                        ChatMusicController.getInstance().setPlayMode(0);
                    ChatMusicController.getInstance().start2(musicList, entity.getMediaLength(), entity.getLocalId());
                    break;

                default:
                    ChatMusicController.getInstance().stop();
                    if (ChatMusicController.getInstance().getChatId() != entity.getLocalId())
                        ChatMusicController.getInstance().start2(musicList, entity.getMediaLength(), entity.getLocalId());
                    break;
            }

        } catch (JSONException e) {
            // Unparseable data is only printed and leaves the music controller untouched, though
            // recording playback and vibration have already been stopped.
            e.printStackTrace();
        }

    }
}
