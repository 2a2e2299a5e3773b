/*
 * Runs FtCenter's login, chat and tribe tasks against a StandInServer started for each test, with
 * HttpApiUrl pointed at its HTTP address and TCP port. Each Client owns an FtCenter in a temporary
 * folder and puts every chat, tribe result and TCP session event it hears into one queue; next
 * takes the first event of a wanted type from it. run turns a task's callback into a blocking
 * wait. Tests sign clients up by SMS code and build their databases from the shipped schema
 * scripts, and where pushes are needed they wait for auth and sync first.
 */
package ft.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StandInRecord;
import backend.StandInServer;
import ft.bean.file.ImageBean.ImageType;
import ft.bean.file.SimpleImageBean;
import ft.bean.user.TokenPlusBean;
import ft.common.HttpApiUrl;
import ft.common.db.DBInstance;
import ft.core.entity.chat.ChatRecordEntity;
import ft.core.file.FtFileCenter;
import ft.core.entity.tribe.PostEntity;
import ft.core.entity.tribe.TopicEntity;
import ft.core.entity.tribe.topic.ImageTopicEntity;
import ft.core.listener.IReceiveChatListener;
import ft.core.listener.ITribeListener;
import ft.core.task.JsonHttpTask;
import ft.core.task.login.CheckTokenTask;
import ft.core.task.login.PwLoginTask;
import ft.core.task.login.ReqSmsTask;
import ft.core.task.login.SmsRegisterTask;
import ft.core.task.tribe.GetPostsTask;
import wv.common.coder.Md5Coder;

/**
 * The client core's jobs against the stand-in server (stubs/server), started in-process on free
 * loopback ports: each step runs through FtCenter's own tasks, as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJobsTest {
	/**
	 * TemporaryFolder gives each Client its own folders and removes them after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	StandInServer server;
	final List<Client> clients = new ArrayList<Client>();
	/**
	 * Counter behind mobile(), so each sign-up in a test uses a new number.
	 */
	int mobiles = 0;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		// Given 0 for both ports, the server takes free ports, which the lines below read back.
		server.start(0, 0);
		// Must run before any Client task, because every task sends to these addresses.
		HttpApiUrl.setSerAddr(server.getHttpAddress());
		HttpApiUrl.setLogAddr(server.getHttpAddress());
		HttpApiUrl.setTcpAddr("127.0.0.1", server.getTcpPort());
	}

	@After
	public void stopServer() {
		// Every client's center is destroyed first, and only then is the server stopped.
		for (Client c : clients)
			c.center.destory();
		server.stop();
	}

	/** One app instance: its FtCenter, databases and listeners. */
	final class Client implements IReceiveChatListener, ITribeListener, FtTcpSynCenter.IClientHandler {
		final FtCenter center;
		TokenPlusBean token;
		/**
		 * Listener callbacks add to this queue and next drains it; events of every type share the
		 * one queue.
		 */
		final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

		Client() throws Exception {
			File dir = tmp.newFolder();
			// The token supplier reads the field, so the center sees a token only after signUp
			// sets it; the second supplier always answers true.
			center = new FtCenter(() -> token, () -> true, dir);
			clients.add(this);
		}

		/** Signs the mobile up with the SMS code the server sent, then starts the center. */
		Client signUp(String mobile) throws Exception {
			// The task's captchas must equal the md5 of the mobile followed by the code the server
			// recorded for it.
			ReqSmsTask sms = run(cb -> center.getTaskCenter().login().reqSms(mobile, cb));
			assertEquals(Md5Coder.md5Str(mobile + server.lastSmsCode(mobile)), sms.getCaptchas());
			// The code is read from the server's own record and sent back with the mobile.
			SmsRegisterTask reg = run(cb -> center.getTaskCenter().login().smsRegister(mobile, server.lastSmsCode(mobile), "m1", cb));
			assertEquals(200, reg.getRespStatus());
			// token must be set before init, because the center's supplier returns this field.
			token = reg.getToken();
			File dir = tmp.newFolder();
			// Each database is built in a new folder from its schema script; the lambda answers
			// any name with {name, name}, and this client is passed as the TCP client handler.
			center.init(token, db(new File(dir, "base.db"), "base_v2.2.sql"), db(new File(dir, "chat.db"), "msg_v2.0.sql"),
					name -> new String[] {name, name}, this);
			center.getLsnCenter().setReceiveChatLsn(this);
			center.getLsnCenter().setTribeLsn(this);
			return this;
		}

		<T extends JsonHttpTask> T run(Consumer<TaskCallback<T>> start) throws Exception {
			// The future completes from whichever callback fires; onError completes it
			// exceptionally, so get throws an ExecutionException with that cause.
			CompletableFuture<T> done = new CompletableFuture<T>();
			start.accept(new TaskCallback<T>() {
				public void onResult(T task) {
					done.complete(task);
				}

				public void onError(T task, Exception e) {
					done.completeExceptionally(e);
				}
			});
			// Waits at most 30 seconds, and a callback that never fires ends in a
			// TimeoutException.
			return done.get(30, TimeUnit.SECONDS);
		}

		/** Waits until the TCP session is authenticated and the first full sync is done. */
		Client online() throws InterruptedException {
			// Collects distinct string events until it holds two. Since only "auth" and "syn" are
			// added as strings, that means both arrived, in either order, with repeats ignored.
			java.util.Set<Object> seen = new java.util.HashSet<Object>();
			while (seen.size() < 2)
				seen.add(next(String.class));
			return this;
		}

		<T> T next(Class<T> type) throws InterruptedException {
			// Waits up to 30 seconds for each event; events of other types are taken off the queue
			// and dropped, and a 30-second gap ends in an AssertionError.
			for (Object e; (e = events.poll(30, TimeUnit.SECONDS)) != null; )
				if (type.isInstance(e))
					return type.cast(e);
			throw new AssertionError("no " + type.getSimpleName());
		}

		public void onReceiveChat(ChatRecordEntity record, boolean isMyChat) {
			events.add(record);
		}

		public void onSendTopicResult(TopicEntity data) {
			events.add(data);
		}

		public void onSendPostResult(PostEntity data) {
			events.add(data);
		}

		public void onAuthSuccess() {
			// "auth" and "syn" are the two strings that online waits for.
			events.add("auth");
		}

		public void onSynData() {
			events.add("syn");
		}

		/**
		 * The remaining callbacks do nothing, so a failure shows up only as an event that next
		 * never finds.
		 */
		public void onReceivePost(PostEntity data) {}
		public void onSendPostFail(PostEntity data) {}
		public void onSendPostFail(PostEntity data, Exception e) {}
		public void onReceivePraise(ft.core.entity.tribe.PraiseEntity data) {}
		public void onReceiveMail(int total) {}
		public void onReceiveDynamic(int total) {}
		public void onSendTopicFail(TopicEntity data) {}
		public void onSendTopicFail(TopicEntity data, Exception e) {}
		public void onAuthFail() {}
		public void onDisConn() {}
		public void onForceClose() {}
		public void onSynFail(Exception ex) {}
	}

	/** A database made from the app's own schema script (assets/database). */
	static DBInstance db(File file, String script) throws Exception {
		// Opens or creates the file and runs the script one non-blank line at a time, so each
		// statement must sit on a single line.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		for (String line : Files.readAllLines(Paths.get("src/main/assets/database", script)))
			if (!line.trim().isEmpty())
				db.execSQL(line);
		return new DBInstance(db);
	}

	String mobile() {
		// Numbers run 13800000001, 13800000002 and so on; the counter lives on the test instance,
		// so it restarts for each test.
		return "1380000" + String.format("%04d", ++mobiles);
	}

	@Test
	public void signUpBySmsCodeThenSignInByPassword() throws Exception {
		Client c = new Client();
		String mobile = mobile();
		c.run(cb -> c.center.getTaskCenter().login().reqSms(mobile, cb));
		String code = server.lastSmsCode(mobile);
		// Changes only the first digit, 9 to 0 and anything else to 9, so the code always differs;
		// for example 123456 becomes 923456.
		String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
		SmsRegisterTask bad = c.run(cb -> c.center.getTaskCenter().login().smsRegister(mobile, wrong, "m1", cb));
		assertEquals(401, bad.getRespStatus()); // what the sign-up screen shows as a wrong code

		// signUp requests a fresh code and registers with it, this time successfully.
		c.signUp(mobile);
		assertEquals(200, c.run(cb -> c.center.getTaskCenter().user().setPassword("pass1234", cb)).getRespStatus());
		PwLoginTask wrongPw = c.run(cb -> c.center.getTaskCenter().login().pwLogin(mobile, "pass12345", "m1", cb));
		assertEquals(30102, wrongPw.getRespStatus());
		PwLoginTask login = c.run(cb -> c.center.getTaskCenter().login().pwLogin(mobile, "pass1234", "m1", cb));
		assertEquals(200, login.getRespStatus());
		// Password login returns a token for the same uid that the SMS sign-up gave.
		assertEquals(c.token.getUid(), login.getToken().getUid());

		CheckTokenTask live = c.run(cb -> c.center.getTaskCenter().login().checkToken(login.getToken(), cb));
		assertEquals(200, live.getRespStatus());
		TokenPlusBean forged = new TokenPlusBean();
		// The forged token copies the live one through its JSON and changes only tokenId, so the
		// 402 below answers an unknown token id.
		forged.toStruct(login.getToken().toJson());
		forged.setTokenId(999999);
		CheckTokenTask dead = c.run(cb -> c.center.getTaskCenter().login().checkToken(forged, cb));
		assertEquals(402, dead.getRespStatus()); // sends the app back to sign-in
	}

	@Test
	public void friendsChatThroughTcpPushAndSync() throws Exception {
		// Both clients go online before the friend request, so their TCP sessions are up to
		// receive pushes.
		Client a = new Client().signUp(mobile()).online();
		Client b = new Client().signUp(mobile()).online();
		assertEquals(200, a.run(cb -> a.center.getTaskCenter().friend().addFriend(b.token.getUid(), 1, cb)).getRespStatus());
		assertEquals(200, a.run(cb -> a.center.getTaskCenter().chat()
				.sendTextChat(1, b.token.getUid(), 0, 0, null, "hello b", cb, 0)).getRespStatus());
		// b.next skips b's queued non-chat events and returns the first chat record pushed to it.
		ChatRecordEntity got = b.next(ChatRecordEntity.class);
		assertEquals(a.token.getUid(), got.getFromUid());
		// contains rather than equals, so the received content need not be the bare text.
		assertTrue(got.getContent().contains("hello b"));
	}

	@Test
	public void topicWithImageReplyAndImageDownload() throws Exception {
		Client a = new Client().signUp(mobile());
		Client b = new Client().signUp(mobile());
		File png = tmp.newFile("in.png");
		// A 6 by 4 PNG with one red pixel, matching the 6 and 4 of the SimpleImageBean in the
		// local topic.
		BufferedImage img = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
		img.setRGB(1, 1, 0xFF0000);
		ImageIO.write(img, "png", png);
		// a's own uid serves as the tribe id.
		long tribe = a.token.getUid();

		// The topic is stored locally first, and sendImageTopic sends it by that local id; its
		// result arrives as a TopicEntity event.
		ImageTopicEntity local = a.center.getDbCenter().topicDb().insertImageTopic(tribe, 0, 0, 0, "title", null,
				"first", Collections.singletonList(new SimpleImageBean(0L, 6, 4)), FtFileCenter.createFileName());
		a.center.getTaskCenter().tribe().sendImageTopic(local.getLocalId(), tribe, "title", 0, 0, 0, null, "first",
				Collections.singletonList(png), null, 5);
		TopicEntity topic = a.next(TopicEntity.class);
		// The server-side image id is read from the JSON content of the returned topic and used
		// for the download below.
		long imageId = new JSONObject(topic.getContent()).getJSONArray("image").getJSONObject(0).getLong("image_id");

		assertEquals(200, b.run(cb -> b.center.getTaskCenter().tribe().praise(0, topic.getTopicId(), tribe, cb, 5))
				.getRespStatus());
		PostEntity localPost = b.center.getDbCenter().postDb().insertImagePost(topic.getTopicId(), topic.getTopicId(),
				tribe, 0, 0, 0, null, "reply", false, 0, 0, null);
		b.center.getTaskCenter().tribe().sendImagePost(localPost.getLocalId(), topic.getTopicId(), topic.getTopicId(),
				tribe, 0, 0, 0, "reply", null, null, null, 5);
		assertEquals(2, b.next(PostEntity.class).getFloor());
		GetPostsTask posts = a.run(cb -> a.center.getTaskCenter().tribe().getPosts(topic.getTopicId(), 0, 20, cb));
		assertEquals(1, posts.getAddPosts().size());
		// The like came before the reply: the topic's praise offset still moves on to it.
		a.run(cb -> a.center.getTaskCenter().tribe().getPraises(topic.getTopicId(), 0, cb));
		// StandInRecord.praises(server) lists the praises the server stored; after getPraises, the
		// first one's update_time must equal the topic's last praise time.
		assertEquals(StandInRecord.praises(server).get(0).optLong("update_time"),
				a.center.getDbCenter().topicDb().searchTopicTId(topic.getTopicId()).getLastPraiseTime());

		// Downloads by image id, with "k" plus the id as the second argument, then compares the
		// bytes with the uploaded PNG.
		File down = b.center.getFileCenter().down.synDownloadChatImage(imageId, "k" + imageId, ImageType.SOURCE);
		assertNotNull(down);
		assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(down.toPath()));
	}
}
