/*
 * Orders chat entries by their last chat time, newest first, for the transmit screen's list.
 */
package dalnemex.android.activity;

import ft.core.entity.chat.CChatDetailEntity;

import java.util.Comparator;

class ChatDetailTimeComparator implements Comparator {
    final TransmitActivity activity;

    ChatDetailTimeComparator(TransmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be chat detail entities, or the casts throw.
        return compareByTime((CChatDetailEntity) lhs, (CChatDetailEntity) rhs);
    }

    /**
     * Compares B against A, so a later time sorts first: with A at 100 and B at 200 the result is
     * positive and A goes after B.
     */
    public int compareByTime(CChatDetailEntity parmA, CChatDetailEntity parmB) {
        return Integer.valueOf(parmB.getLastChatUtime()).compareTo(Integer.valueOf(parmA.getLastChatUtime()));
    }
}
