// Stands in for the app's backend chat servers, which can't be had: a minimal WebSocket (RFC 6455)
// endpoint at ws://host:port/chat/{room_id}?user_id=..., as GET /v3/chat/{room_id}/servers names
// it. It takes the client's heartbeat ({"ver":1,"type":0}) and pushes WebSocketMessage JSON for
// what happens in the room.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class ChatSocket {
    private final BackendServer server;
    private final ServerSocket socket;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    private final class Conn {
        final Socket s;
        final OutputStream out;
        final long roomId;
        final String userId;

        Conn(Socket s, long roomId, String userId) throws IOException {
            this.s = s;
            this.out = s.getOutputStream();
            this.roomId = roomId;
            this.userId = userId;
        }

        synchronized void send(int opcode, byte[] payload) {
            try {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(0x80 | opcode);
                if (payload.length < 126) {
                    f.write(payload.length);
                } else if (payload.length < 65536) {
                    f.write(126);
                    f.write(payload.length >> 8);
                    f.write(payload.length);
                } else {
                    f.write(127);
                    for (int i = 7; i >= 0; i--) f.write((int) ((long) payload.length >> (8 * i)));
                }
                f.write(payload);
                out.write(f.toByteArray());
                out.flush();
            } catch (IOException e) {
                drop(this);
            }
        }
    }

    ChatSocket(BackendServer server) throws IOException {
        this.server = server;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "chat-accept");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) drop(c);
    }

    /** The distinct users connected to a room. */
    Set<String> online(long roomId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Conn c : conns) if (c.roomId == roomId) ids.add(c.userId);
        return ids;
    }

    void broadcast(long roomId, Map<String, Object> message) {
        byte[] text = BackendServer.GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        for (Conn c : conns) if (c.roomId == roomId) c.send(0x1, text);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Conn conn = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            List<String> head = new ArrayList<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) head.add(line);
            String target = head.isEmpty() ? "" : head.get(0).split(" ")[1];
            String key = null;
            for (String h : head) if (h.toLowerCase().startsWith("sec-websocket-key:")) key = h.substring(18).trim();
            String path = target.split("\\?")[0];
            Map<String, String> q = BackendServer.form(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
            long roomId;
            boolean known;
            synchronized (server.store) {
                roomId = path.startsWith("/chat/") ? BackendServer.num(path.substring(6), -1) : -1;
                known = server.store.rooms.containsKey(roomId) && server.store.users.containsKey(q.get("user_id"));
                LiveApi.Room room = server.store.rooms.get(roomId);
                Long until = room == null ? null : room.enterBlocks.get(q.get("user_id"));
                if (until != null && until > System.currentTimeMillis()) known = false;
            }
            if (key == null || !known) {
                s.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            conn = new Conn(s, roomId, q.get("user_id"));
            conns.add(conn);
            synchronized (server.store) {
                LiveApi.entered(server.store, server, roomId, conn.userId);
            }
            while (true) {
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) {
                    conn.send(0x8, payload.length >= 2 ? new byte[] {payload[0], payload[1]} : new byte[0]);
                    break;
                }
                if (opcode == 0x9) conn.send(0xA, payload);
                // Text frames are the heartbeat; the socket staying open is its answer.
            }
        } catch (Exception ignored) {
            // the peer went away
        } finally {
            if (conn != null) drop(conn);
            else try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void drop(Conn c) {
        conns.remove(c);
        try {
            c.s.close();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) if (b != '\r') sb.append((char) b);
        return sb.toString();
    }
}
