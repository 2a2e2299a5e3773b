/*
 * Tests ChatController against a real FtDbCenter opened on the schema scripts from
 * src/main/assets, signed in as uid 7 and chatting with uid 9. setUp opens both databases, clears
 * all chats and registers the test as an observer of CHAT_CHANGED and sendCount;
 * didReceivedNotification records each payload into changed or totals. The receive helper stores a
 * text chat and hands it to ChatReceiveListener, then runs the main looper so that posted
 * notifications arrive before the asserts. The tests then read the current-chat row, the unread
 * counts and the recorded notifications.
 */
package dalnemex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listener.ChatReceiveListener;
import app.listener.PinyinTool;
import app.notify.NotificationCenter;
import app.notify.NotificationListener;
import ft.bean.user.TokenPlusBean;
import ft.common.db.DBConfig;
import ft.common.db.DBMgr;
import ft.core.db.FtDbCenter;
import ft.core.entity.base.ContactEntity;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.CurrentChatEntity;

/**
 * A chat the core received becomes a conversation row with an unread count, the screens hear of
 * it, and opening the chat clears the count. Runs in the app (MyApplication) on the shipped schema.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatControllerTest implements NotificationListener {

    private static final long ME = 7;
    private static final long FRIEND = 9;
    /**
     * The FtCenterController singleton's database center, kept so that tests can insert chats and
     * read current-chat rows directly.
     */
    private FtDbCenter db;
    /**
     * CHAT_CHANGED payloads in arrival order; the test reads element 0 of each as the chat record.
     */
    private final List<Object[]> changed = new ArrayList<Object[]>();
    /**
     * Totals carried by sendCount notifications; the last entry is the most recent total.
     */
    private final List<Integer> totals = new ArrayList<Integer>();

    @Before
    public void setUp() throws IOException {
        DBMgr mgr = new DBMgr(RuntimeEnvironment.getApplication());
        TokenPlusBean token = new TokenPlusBean();
        token.setUid(ME);
        token.setSecret("s");
        // Signed in as ME: the center takes the stored token when its store is first used.
        FtCenterController.getInstance().setTokenBean(token);
        db = (FtDbCenter) FtCenterController.getInstance().center.getDbCenter();
        // base.db is built from base_v2.2.sql and chat.db from msg_v2.0.sql, each through a
        // DBConfig that pairs the file name with its script stream.
        db.init(token, new PinyinTool(),
                mgr.getDB(new DBConfig("base.db", new FileInputStream("src/main/assets/database/base_v2.2.sql"))),
                mgr.getDB(new DBConfig("chat.db", new FileInputStream("src/main/assets/database/msg_v2.0.sql"))));
        // The controller is a singleton shared by all tests, so chats left by an earlier test are
        // cleared first.
        ChatController.getInstance().clearAllChats();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.CHAT_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.sendCount);
        // Runs whatever set-up posted to the main looper now, so any sendCount it sends lands in
        // totals before the clear below rather than during the test.
        shadowOf(Looper.getMainLooper()).idle();
        totals.clear();
    }

    @After
    public void tearDown() {
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.CHAT_CHANGED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.sendCount);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.CHAT_CHANGED) {
            // args is stored as it is; the test takes args[0] as the received chat record.
            changed.add(args);
        } else {
            // sendCount is the only other id registered, and its first argument is the total
            // unread count.
            totals.add((Integer) args[0]);
        }
    }

    private ChatRecordEntity receive(String text) {
        // The chat is stored in chat.db first, with FRIEND as both ids, and only then handed to
        // the listener, which builds the conversation row from that record.
        ChatRecordEntity record = db.chatDb().insertTextChat(FRIEND, FRIEND, 3, 0, text, null);
        new ChatReceiveListener().onReceiveChat(record, true);
        // Idles the main looper so that notifications the listener posted are delivered before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return record;
    }

    @Test
    public void receivedChatsCountAsUnreadUntilTheChatIsOpened() {
        receive("hello");
        ChatRecordEntity second = receive("again");

        CurrentChatEntity row = db.cchatDb().searchCChat(FRIEND);
        // After two received chats the unread count is 2, and the row points at the latest record
        // and its text.
        assertEquals(2, row.getUnReadCount());
        assertEquals(second.getLocalId(), row.getLocalId());
        assertEquals("again", row.getContent());
        assertEquals(2, ChatController.getUnreadCount(FRIEND));
        assertEquals(2, changed.size());
        assertSame(second, changed.get(1)[0]);
        // The last total is 2, because FRIEND's conversation is the only one holding unread chats.
        assertEquals(Integer.valueOf(2), totals.get(totals.size() - 1));
        assertEquals(ChatController.MSG_TYPE_TEXT_OTHER,
                ChatController.getInstance().getMessageType(second.getIsMy(), second.getContentType()));

        ContactEntity friend = new ContactEntity();
        friend.setObjectId(FRIEND);
        // markChatRead takes a contact, and only objectId is set, naming FRIEND's row.
        ChatController.getInstance().markChatRead(friend);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.cchatDb().searchCChat(FRIEND).getUnReadCount());
        assertEquals(0, ChatController.getUnreadCount(FRIEND));
        assertEquals(Integer.valueOf(0), totals.get(totals.size() - 1));
    }

    @Test
    public void aDraftKeepsItsStatusWhenAChatArrives() {
        // Saves "typing…" as the draft of FRIEND's row before any chat arrives. The received chat
        // must then leave the status at 0 and keep the draft while adding one unread.
        ChatController.getInstance().updateChat(FRIEND, null, null, 0, null, "typing…", false);
        receive("hi");
        CurrentChatEntity row = db.cchatDb().searchCChat(FRIEND);
        assertEquals(0, row.getStatus());
        assertEquals("typing…", row.getEditContent());
        assertEquals(1, row.getUnReadCount());
    }
}
