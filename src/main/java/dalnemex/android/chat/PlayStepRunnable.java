/*
 * Plays the current record of ChatMusicController's play list, then reposts itself until the list
 * is used up, when it resets state to 0 and clears the list.
 */
package dalnemex.android.chat;

import dalnemex.android.model.PlayRecord;

class PlayStepRunnable implements Runnable {//播放步骤
    final ChatMusicController outer;
    PlayStepRunnable(ChatMusicController outer) {
        this.outer=outer;
    }


    @Override
    public void run() {
        try {
            outer.playCurrent();//播放
            outer.playIndex += 1;//序列加一
            if (outer.playIndex < outer.playList.size()) {//还有数据
                // The delay comes from the record about to play, so each record's getDisTime is
                // the gap before that record is played.
                outer.handler.postDelayed(this, ((PlayRecord)outer.playList.get(outer.playIndex)).getDisTime());//播放，延时
            }else{
                outer.handler.removeCallbacks(this);
                outer.state = 0;
                outer.playList.clear();
            }
        } catch (Exception e) {
        }
    }
}
