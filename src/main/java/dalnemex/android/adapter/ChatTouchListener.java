/*
 * Touch listener for a media chat record that hands every event to its gesture detector and
 * returns the detector's result. When a press ends or is cancelled, it also posts PHOTO_HOLD with
 * false plus the record's photo id and package id.
 */
package dalnemex.android.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.notify.NotificationCenter;

import ft.core.entity.chat.ChatRecordEntity;

class ChatTouchListener implements View.OnTouchListener {

    final ChatAdapter owner;

    private final ChatRecordEntity entity;

    private final GestureDetector gestureDetector;


    ChatTouchListener(ChatAdapter owner, ChatRecordEntity entity, GestureDetector gestureDetector){
        this.owner = owner;
        this.entity = entity;
        this.gestureDetector = gestureDetector;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent ACTION_UP and 3 is ACTION_CANCEL, the two ways a press ends.
        if (event.getAction() == 1 || event.getAction() == 3)
            NotificationCenter
                    .getInstance()
                    .post(NotificationCenter.PHOTO_HOLD,
                            Boolean.valueOf(false),
                            Long.valueOf(this.entity.getPhotoId()),
                            Long.valueOf(this.entity.getPhotoPackageId()));
        return this.gestureDetector.onTouchEvent(event);
    }
}
