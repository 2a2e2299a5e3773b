package backend;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import ft.common.Constant;

/**
 * Stand-in for the backend's TCP sync channel (backend-api.md §4): packets are 0x6F, a type byte
 * (kind in bits 7..3, resend flag 0x04, length-size bits 1..0 for sized kinds) and a body. It
 * answers the handshake (AuthReq 0x00 -> 0x08 clientId + MD5(random || CLIENT_KEY); Auth 0x10 ->
 * 0x18 when the sign MD5(secret || proof || seq) matches a live token, else 0x20), pings every
 * authenticated connection, and pushes "<version>:1" as QoS-0 data (0x38) to a user's connections
 * when the user's sync log grows.
 */
final class TcpChannel {
    private final State state;
    private ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-ping");
        t.setDaemon(true);
        return t;
    });
    private int clientIds;

    TcpChannel(State state) {
        this.state = state;
    }

    void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName(StandInServer.HOST));
        Thread t = new Thread(this::acceptLoop, "stand-in-tcp");
        t.setDaemon(true);
        t.start();
        pinger.scheduleAtFixedRate(() -> {
            for (Conn c : conns)
                if (c.uid != 0)
                    c.write(new byte[]{0x6F, 0x28});
        }, 60, 60, TimeUnit.SECONDS);
    }

    int getPort() {
        return server.getLocalPort();
    }

    void stop() {
        pinger.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns)
            c.close();
    }

    /** Sends a QoS-0 data packet to every authenticated connection of uid. */
    void push(long uid, String msg) {
        for (Conn c : conns)
            if (c.uid == uid)
                c.write(sized(0x38, msg.getBytes(StandardCharsets.US_ASCII)));
    }

    static byte[] sized(int kind, byte[] payload) {
        int n = payload.length;
        int lenBytes = n <= 0xFF ? 1 : n <= 0xFFFF ? 2 : n <= 0xFFFFFF ? 3 : 4;
        byte[] b = new byte[2 + lenBytes + n];
        b[0] = 0x6F;
        b[1] = (byte) (kind | (lenBytes - 1));
        for (int i = 0; i < lenBytes; i++)
            b[2 + i] = (byte) (n >>> (8 * (lenBytes - 1 - i)));
        System.arraycopy(payload, 0, b, 2 + lenBytes, n);
        return b;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s, ++clientIds);
                conns.add(c);
                Thread t = new Thread(c::readLoop, "stand-in-tcp-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Conn {
        final Socket socket;
        final int clientId;
        volatile long uid;
        byte[] proof;

        Conn(Socket socket, int clientId) {
            this.socket = socket;
            this.clientId = clientId;
        }

        synchronized void write(byte[] b) {
            try {
                OutputStream os = socket.getOutputStream();
                os.write(b);
                os.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    if (in.readUnsignedByte() != 0x6F)
                        continue; // not a packet start: skip to the next magic byte
                    int type = in.readUnsignedByte();
                    int kind = type & 0xF8;
                    if (kind == 0x00) { // AuthReq: 16 random bytes
                        byte[] random = new byte[16];
                        in.readFully(random);
                        proof = StandInServer.md5(random, Constant.CLIENT_KEY);
                        byte[] b = new byte[22];
                        b[0] = 0x6F;
                        b[1] = 0x08;
                        for (int i = 0; i < 4; i++)
                            b[2 + i] = (byte) (clientId >>> (24 - 8 * i));
                        System.arraycopy(proof, 0, b, 6, 16);
                        write(b);
                    } else if (kind == 0x10) { // Auth: token id, sequence, sign
                        long tokenId = in.readLong();
                        int seq = in.readInt();
                        byte[] sign = new byte[16];
                        in.readFully(sign);
                        write(new byte[]{0x6F, (byte) (auth(tokenId, seq, sign) ? 0x18 : 0x20)});
                    } else if (kind == 0x28) { // a ping from the client
                        write(new byte[]{0x6F, 0x30});
                    } else if (kind == 0x38 || kind == 0x40 || kind == 0x48) { // upstream data
                        int len = 0;
                        for (int i = 0; i <= (type & 3); i++)
                            len = (len << 8) | in.readUnsignedByte();
                        int seq = kind == 0x38 ? 0 : in.readInt();
                        in.readFully(new byte[len]);
                        if (kind != 0x38)
                            write(intPacket(kind == 0x40 ? 0x50 : 0x58, seq));
                    } else if (kind >= 0x50 && kind <= 0x68) { // acks; a REL gets its COMP
                        int seq = in.readInt();
                        if (kind == 0x60)
                            write(intPacket(0x68, seq));
                    } else if (kind == 0x70) { // close
                        in.readUnsignedByte();
                        break;
                    }
                    // 0x30 (pong) has no body and needs no answer
                }
            } catch (IOException ignored) {
            }
            close();
        }

        private boolean auth(long tokenId, int seq, byte[] sign) {
            synchronized (state) {
                JSONObject token = state.tokens.get(tokenId);
                if (token == null || proof == null)
                    return false;
                byte[] s = StandInServer.md5(token.optString("secret").getBytes(StandardCharsets.UTF_8),
                        proof, new byte[]{(byte) (seq >>> 24), (byte) (seq >>> 16), (byte) (seq >>> 8), (byte) seq});
                if (!java.util.Arrays.equals(s, sign))
                    return false;
                uid = token.optLong("uid");
                return true;
            }
        }
    }

    private static byte[] intPacket(int kind, int seq) {
        return new byte[]{0x6F, (byte) kind, (byte) (seq >>> 24), (byte) (seq >>> 16), (byte) (seq >>> 8), (byte) seq};
    }
}
