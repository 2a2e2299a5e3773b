/*
 * Gesture callbacks for a media chat record. A confirmed single tap may open person info. A long
 * press posts PHOTO_HOLD with true, the photo id, the package id and the content type.
 */
package dalnemex.android.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.notify.NotificationCenter;

import ft.core.entity.chat.ChatRecordEntity;

class MediaGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ChatAdapter owner;

    private final ChatRecordEntity entity;

    MediaGestureListener(ChatAdapter owner, ChatRecordEntity entity){
        super();
        this.owner = owner;
        this.entity = entity;
    }

    /**
     * Taps on records from uid 10485760010 do nothing. Otherwise, records not from this user
     * (getIsMy 0) open person info, and the user's own records do so only when the content type is
     * 9.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (entity.getFromUid() == 10485760010L) {
            return super.onSingleTapConfirmed(e);
        }
        if (entity.getIsMy() == 0) {
            owner.openPersonInfo(entity);
            return super.onSingleTapConfirmed(e);
        }
        if (entity.getContentType() == 9) {
            owner.openPersonInfo(entity);
        }
        return super.onSingleTapConfirmed(e);
    }

    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        NotificationCenter
                .getInstance()
                .post(NotificationCenter.PHOTO_HOLD,
                        Boolean.valueOf(true),
                        Long.valueOf(entity.getPhotoId()),
                        Long.valueOf(entity.getPhotoPackageId()),
                        Integer.valueOf(entity.getContentType()));
    }
}
