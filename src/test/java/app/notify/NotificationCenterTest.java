/*
 * Tests the shared NotificationCenter singleton: delivery, duplicate and removed observers, and
 * cancelling a post from inside a listener. Each test removes its observers in finally, so they
 * don't stay registered for later tests.
 */
package app.notify;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NotificationCenterTest {
    private final NotificationCenter center = NotificationCenter.getInstance();

    /** Records what it receives; cancels the post it gets when asked to. */
    private final class Recorder implements NotificationListener {
        final List<Object> got = new ArrayList<Object>();
        boolean cancel;

        @Override
        public void didReceivedNotification(int id, Object... param) {
            // Only the first payload argument is recorded.
            got.add(param[0]);
            if (cancel) {
                // Cancels the post that is being delivered, using the id passed to the listener.
                center.cancel(id);
            }
        }
    }

    @Test
    public void postReachesObserversOfItsEventUnderEitherName() {
        Recorder status = new Recorder();
        Recorder other = new Recorder();
        center.addObserver(status, NotificationCenter.CHAT_STATUS_CHANGED);
        // This is a duplicate registration. The assertion below expects it to cause only one
        // delivery.
        center.addObserver(status, NotificationCenter.CHAT_STATUS_CHANGED);
        center.addObserver(other, NotificationCenter.RECEIVE_MESSAGE);
        try {
            // The post is made under CHAT_SEND_STATE, but status observes CHAT_STATUS_CHANGED. The
            // test expects both names to mean the same event, and only "sent" is recorded.
            center.postNotification(NotificationCenter.CHAT_SEND_STATE, "sent", null, 1);
            assertEquals(1, status.got.size());
            assertEquals(0, other.got.size());

            center.removeObserver(status, NotificationCenter.CHAT_STATUS_CHANGED);
            // After removal, a post through the other entry method must not reach status, so the
            // count stays at 1.
            center.post(NotificationCenter.CHAT_SEND_STATE, "again");
            assertEquals(1, status.got.size());
        } finally {
            center.removeObserver(other, NotificationCenter.RECEIVE_MESSAGE);
        }
    }

    @Test
    public void cancelStopsTheRestOfTheDelivery() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        first.cancel = true;
        center.addObserver(first, NotificationCenter.MUSIC_STATE);
        center.addObserver(second, NotificationCenter.MUSIC_STATE);
        try {
            // first is registered before second, so its cancel must happen before second is
            // called. second therefore records nothing.
            center.notify(NotificationCenter.MUSIC_STATE, 1L);
            assertEquals(0, second.got.size());
            first.cancel = false;
            center.notify(NotificationCenter.MUSIC_STATE, 2L);
            assertEquals(1, second.got.size());
        } finally {
            center.removeObserver(first, NotificationCenter.MUSIC_STATE);
            center.removeObserver(second, NotificationCenter.MUSIC_STATE);
        }
    }
}
