/*
 * Checks FtDbCenter against databases created from the SQL scripts under src/main/assets/database.
 * The tests run under Robolectric so that DBMgr gets an Android context. setUp builds a center for
 * uid 7 with a base database and a chat database. The first test writes, updates, reads and
 * deletes a temporary chat row, and the second stores a location chat and rebuilds it through
 * ChatBuilder.
 */
package ft.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ft.bean.user.TokenPlusBean;
import ft.common.db.DBConfig;
import ft.common.db.DBInstance;
import ft.common.db.DBMgr;
import ft.core.entity.chat.ChatBuilder;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.entity.chat.TempChatEntity;
import ft.core.entity.chat.content.LocationChatEntity;

import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Round trips through the database handlers on the schema the app ships.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FtDbCenterTest {
    private FtDbCenter db;

    /**
     * The path is relative, so the tests must run with the module directory as the working
     * directory; the script stream goes into the DBConfig for the named database file.
     */
    private static DBInstance open(DBMgr mgr, String name, String script) throws IOException {
        return mgr.getDB(new DBConfig(name, new FileInputStream("src/main/assets/database/" + script)));
    }

    @Before
    public void setUp() throws IOException {
        DBMgr mgr = new DBMgr(RuntimeEnvironment.getApplication());
        TokenPlusBean token = new TokenPlusBean();
        token.setUid(7);
        db = new FtDbCenter();
        // The lambda maps each name to a two-element array holding that name twice; the base
        // database is passed before the chat database.
        db.init(token, name -> new String[] {name, name}, open(mgr, "base.db", "base_v2.2.sql"),
                open(mgr, "chat.db", "msg_v2.0.sql"));
    }

    @Test
    public void tempChatRowRoundTrip() {
        TempChatEntity t = new TempChatEntity();
        t.setChatId(55);
        t.setContentType(51);
        t.setFileId(900);
        t.setTryCount(6);
        t.setContent("{\"chat_id\":55}");
        t.setFileName("f1");
        db.insertTChat(t);
        // The second argument replaces the try count of chat 55: it was inserted as 6 and reads
        // back as 5.
        db.updateTChat(55, 5);

        TempChatEntity back = db.searchTChat(55);
        assertEquals(51, back.getContentType());
        assertEquals(900L, back.getFileId());
        assertEquals(5, back.getTryCount());
        assertEquals("f1", back.getFileName());
        assertEquals(1, db.searchTChats().size());

        db.deleteTChat(55);
        assertNull(db.searchTChat(55));
    }

    @Test
    public void locationChatIsRebuiltFromItsRow() {
        LocationChatEntity sent = db.chatDb().insertLocationChat(9, 7, 0, 0, "Main St", 30.5, 114.25, 320,
                240, "snap.jpg");
        // The row is looked up by the local id that the insert returned, not by chat id.
        ChatRecordEntity row = db.searchChatLId(sent.getLocalId());
        // ChatBuilder picks the entity class from the stored row; the test expects a
        // LocationChatEntity whose address, longitude, width and file name match the insert
        // arguments.
        ChatRecordEntity chat = ChatBuilder.build(row);
        assertTrue(chat instanceof LocationChatEntity);
        LocationChatEntity location = (LocationChatEntity) chat;
        assertEquals("Main St", location.getAddress());
        assertEquals(114.25, location.getLng(), 0);
        assertEquals(320, location.getWidth());
        assertEquals("snap.jpg", location.getFileName());
    }
}
