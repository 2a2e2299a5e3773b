package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import ft.common.Constant;
import wv.common.coder.Aes128Coder;
import wv.common.coder.Md5Coder;

/**
 * Stand-in for the app's backend server, which is not available: the HTTP API under /KOProj_v2
 * (login, friend, chat, invitation, syn, user, tribe, image/audio/emoji/vedio files), the log
 * service under /KOProj_log/opinion, the start-up config service (/config) and the TCP sync
 * channel (see TcpChannel). Written from the client's code alone (shared/backend-api.md): it keeps
 * its state in memory, listens on 127.0.0.1 only, and computes every reply from the request and
 * that state. Start: {@code StandInServer <httpPort> <tcpPort>}, or {@link #start(int, int)} in a
 * test (port 0 picks a free port).
 */
public class StandInServer {
    static final String HOST = "127.0.0.1";

    private HttpServer http;
    private ExecutorService pool;
    private TcpChannel tcp;
    final State state = new State();
    private final Api api = new Api(this);

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer();
        s.start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("stand-in server: http://" + HOST + ":" + s.getHttpPort() + " tcp "
                + HOST + ":" + s.getTcpPort());
    }

    public synchronized void start(int httpPort, int tcpPort) throws IOException {
        tcp = new TcpChannel(state);
        tcp.start(tcpPort);
        state.tcp = tcp;
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 50);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            tcp.stop();
            http = null;
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getTcpPort() {
        return tcp.getPort();
    }

    /** "http://127.0.0.1:port": what the app's setting hands to setSerAddr and setLogAddr. */
    public String getHttpAddress() {
        return "http://" + HOST + ":" + getHttpPort();
    }

    /** The last SMS code issued for a mobile, as the SMS gateway would deliver it. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /** One API request: its form fields and file parts, and the signed-in caller. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<byte[]>> files = new LinkedHashMap<>();
        long uid;
        String secret;

        String s(String k) {
            return p.get(k);
        }

        boolean has(String k) {
            return p.containsKey(k) && !p.get(k).isEmpty();
        }

        /** Numbers the client leaves out are formatted as its sentinel -10000 in a feature. */
        long l(String k) {
            return has(k) ? Long.parseLong(p.get(k).trim()) : -10000L;
        }

        int i(String k) {
            return (int) l(k);
        }

        double d(String k) {
            return has(k) ? Double.parseDouble(p.get(k)) : 0;
        }

        List<Long> ids(String k) {
            List<Long> r = new ArrayList<>();
            if (has(k))
                for (String v : p.get(k).split(","))
                    if (!v.trim().isEmpty())
                        r.add(Long.parseLong(v.trim()));
            return r;
        }

        byte[] file(String k) {
            List<byte[]> l = files.get(k);
            return l == null || l.isEmpty() ? null : l.get(0);
        }
    }

    /** A failed request: answered as {"s":status,"m":message}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/config")) {
                send(ex, 200, config(query(ex.getRequestURI().getRawQuery()).get("version"))
                        .toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/config/splash.png")) {
                send(ex, 200, splash());
            } else if (path.endsWith(".do")) {
                send(ex, 200, api(ex, path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                download(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, new byte[0]);
        } finally {
            ex.close();
        }
    }

    private JSONObject api(HttpExchange ex, String path) throws Exception {
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data"))
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).trim(), r);
        else
            r.p.putAll(query(new String(body, StandardCharsets.UTF_8)));
        // "/KOProj_v2/friend/addFriend.do" -> "friend/addFriend"
        String[] seg = path.substring(0, path.length() - 3).split("/");
        String name = seg.length >= 4 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
        JSONObject out;
        try {
            synchronized (state) {
                out = api.call(name, r);
            }
            if (out == null)
                return new JSONObject().put("s", 404).put("m", "no such endpoint: " + name);
            out.put("s", 200);
        } catch (Fail f) {
            out = new JSONObject().put("s", f.status).put("m", String.valueOf(f.getMessage()));
        }
        return out;
    }

    /**
     * Checks token_id and sign: sign = md5Hex(feature&secret&unittime), where the feature is the
     * one the client's task builds for this endpoint.
     */
    void checkSign(Req r, String feature) throws Fail {
        JSONObject token = state.tokens.get(r.l("token_id"));
        if (token == null)
            throw new Fail(402, "token invalid");
        r.uid = token.optLong("uid");
        r.secret = token.optString("secret");
        if (!md5Hex(feature + "&" + r.secret + "&" + r.s("unittime")).equalsIgnoreCase(r.s("sign")))
            throw new Fail(401, "sign error");
        if (state.users.get(r.uid).optInt("user_status") == 0)
            throw new Fail(30202, "user disabled");
    }

    private void download(HttpExchange ex, String path) throws IOException {
        // <base>/image/<type>/<id>, <base>/audio/<id>, <base>/emoji/<id>, <base>/vedio/<id>
        String[] seg = path.split("/");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] data = null;
        int status = 404;
        try {
            String kind = seg[seg.length - (path.contains("/image/") ? 3 : 2)];
            long id = Long.parseLong(seg[seg.length - 1]);
            synchronized (state) {
                JSONObject token = state.tokens.get(Long.parseLong(q.get("token_id")));
                if (token == null || !md5Hex(id + "&" + token.optString("secret") + "&"
                        + q.get("unittime")).equalsIgnoreCase(q.get("sign"))) {
                    status = 403;
                } else {
                    data = state.file(kind, id);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
        }
        if (data != null)
            send(ex, 200, data);
        else
            send(ex, status, new byte[0]);
    }

    /** The config service's answer (AppConfig.parseConfig), built from this server's addresses. */
    private JSONObject config(String version) throws Exception {
        String base = getHttpAddress();
        JSONObject httpSer = new JSONObject().put("IP", HOST).put("port", String.valueOf(getHttpPort()));
        JSONArray guide = new JSONArray(); // the setting backend.guide lists the guide pages, "" for none
        for (String page : System.getProperty("backend.guide", base + "/config/splash.png").split(",")) {
            if (!page.isEmpty())
                guide.put(page);
        }
        return new JSONObject().put("splash", base + "/config/splash.png")
                .put("guide", guide)
                .put("httpserver", httpSer)
                .put("tcpserver", new JSONObject().put("IP", HOST).put("port", String.valueOf(getTcpPort())))
                .put("customservice", httpSer)
                .put("inviteswitcher", Boolean.getBoolean("backend.inviteswitcher")) // invitation-only sign-up, off unless set
                .put("versioncontrol", Integer.getInteger("backend.versioncontrol", 0)) // 1-3 offer apkurl as an update, 4 extensionurl
                .put("version", version == null ? "" : version)
                .put("apkurl", System.getProperty("backend.apkurl", ""))
                .put("extensionurl", System.getProperty("backend.extensionurl", ""));
    }

    private static byte[] splash() throws IOException {
        BufferedImage img = new BufferedImage(48, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 80; y++)
                img.setRGB(x, y, 0x3F7FBF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null)
            return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                try {
                    m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return m;
    }

    /** multipart/form-data: text parts become params, parts with a filename become files. */
    static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0)
                break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null)
                    r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                else
                    r.p.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0)
            i = head.indexOf(";" + key + "=\"");
        if (i < 0)
            return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++)
                if (a[i + j] != b[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ crypto (wv.common.coder)

    static byte[] md5(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (byte[] p : parts)
                md.update(p);
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String s) {
        return Md5Coder.md5Str(s);
    }

    /** The password the client sent with Aes128Coder.encodeBase64(plain, CLIENT_KEY). */
    static String aesDecrypt(String base64) {
        String plain = base64 == null ? null : Aes128Coder.decodeBase64(base64, Constant.CLIENT_KEY);
        if (plain == null)
            throw new Fail(20003, "params error");
        return plain;
    }
}
