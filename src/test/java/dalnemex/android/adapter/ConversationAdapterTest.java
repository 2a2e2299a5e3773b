/*
 * Builds a ConversationAdapter from two MessageItemView rows and checks that removing and
 * inserting rows keeps getItemById, getItem, getCount and getPinnedCount in step. The row helper
 * gives each row ids equal to its objectId, so the removed row's sequence id and the lookups can
 * all use one number.
 */
package dalnemex.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dalnemex.android.item.MessageItemView;

/**
 * The conversation list keeps its rows, their lookup by id and the count of friend/group rows in
 * step when a row is deleted (message tab long-press menu) or inserted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationAdapterTest {

    /**
     * The boolean goes into the outgoing position. The counts below show that rows built with true
     * are the ones getPinnedCount counts: of two rows, one is true and the count is 1.
     */
    private static MessageItemView row(long objectId, boolean outgoing) {
        return new MessageItemView(null, objectId, objectId, "n" + objectId, 0, 0, "hi", outgoing, 0,
                false, 0, null);
    }

    @Test
    public void deletingAndInsertingRowsKeepsLookupAndCountInStep() {
        ArrayList rows = new ArrayList();
        rows.add(row(1, true));
        rows.add(row(2, false));
        ConversationAdapter adapter = new ConversationAdapter(RuntimeEnvironment.getApplication(), rows);
        assertEquals(1, adapter.getPinnedCount());

        // Row 0 is the one built with true, so removing it drops the pinned count from 1 to 0 and
        // leaves 1 row.
        MessageItemView removed = adapter.removeItemAt(0);
        assertEquals(1, removed.getSequenceId());
        assertNull(adapter.getItemById(1));
        assertEquals(0, adapter.getPinnedCount());
        assertEquals(1, adapter.getCount());

        MessageItemView added = row(3, true);
        adapter.insertItem(added, 0);
        assertSame(added, adapter.getItemById(3));
        assertSame(added, adapter.getItem(0));
        assertEquals(1, adapter.getPinnedCount());
    }
}
