package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers each request path with the JSON file of that path under a folder (/a/b -> folder/a/b.json),
 * 404 where there is none, and prints each request (method, path, fields). On the same port, a
 * WebSocket request (the PK socket, /pk/connect) gets the socket side: it answers the client's ping
 * (msg_type 8) and, once connected, sends each line of the path's file (folder/pk/connect) as one
 * message; without that file it sends nothing. A connection that starts with a TLS handshake (the map
 * search SDK speaks HTTPS) gets the same answers inside TLS, with a certificate for 127.0.0.1 made
 * for this server; only who trusts getTrustStore() (the start, the tests) trusts it.
 */
public class JsonFileServer {

    private final HttpServer mServer;
    private final SocketSide mSocketSide;
    private final ServerSocket mFront;
    private final ServerSocket mTlsSide;
    private final File mTrustStore;

    public JsonFileServer(final File folder, int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String fields = exchange.getRequestURI().getRawQuery();
                try (InputStream in = exchange.getRequestBody()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    if (!body.isEmpty()) {
                        fields = fields == null ? body : fields + "&" + body;
                    }
                }
                System.out.println("[server] " + exchange.getRequestMethod() + " " + path
                        + (fields == null ? "" : " " + java.net.URLDecoder.decode(fields, "UTF-8")));
                File file = new File(folder, path.replaceAll("/+$", "") + ".json");
                byte[] answer = file.isFile() && !path.contains("..") ? Files.readAllBytes(file.toPath()) : null;
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (answer != null) {
                        out.write(answer);
                    }
                }
            }
        });
        mSocketSide = new SocketSide(folder);
        mFront = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        // A key and certificate for 127.0.0.1, made by the JDK's keytool.
        File keys = Files.createTempDirectory("standin-tls").toFile();
        File keyStore = new File(keys, "server.p12");
        char[] password = "standin".toCharArray();
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                    "-alias", "standin", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                    "-validity", "7").redirectErrorStream(true).start();
            keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
            keytool.waitFor();
            KeyStore server = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                server.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(server, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            // The TLS side: it unwraps what the front hands it and routes what is inside like any connection.
            mTlsSide = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            // The certificate alone, in a store that opens without a password.
            KeyStore trust = KeyStore.getInstance("JKS");
            trust.load(null, null);
            trust.setCertificateEntry("standin", server.getCertificate("standin"));
            mTrustStore = new File(keys, "trust.jks");
            try (OutputStream out = new FileOutputStream(mTrustStore)) {
                trust.store(out, password);
            }
        } catch (Exception e) {
            throw new IOException("no TLS key for the stand-in", e);
        }
    }

    /** A key store (JKS, no password needed) holding the certificate this server shows over TLS. */
    public File getTrustStore() {
        return mTrustStore;
    }

    /** Starts serving; returns the base URL, ending in a slash. */
    public String start() {
        mServer.start();
        mSocketSide.start();
        try {
            mSocketSide.mStarted.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        accept(mFront);
        accept(mTlsSide);
        return "http://127.0.0.1:" + mFront.getLocalPort() + "/";
    }

    /** Routes each connection the port accepts. */
    private void accept(ServerSocket port) {
        daemon(() -> {
            while (!port.isClosed()) {
                try {
                    Socket client = port.accept();
                    daemon(() -> route(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public void stop() {
        close(mFront);
        close(mTlsSide);
        mServer.stop(0);
        try {
            mSocketSide.stop();
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Hands a connection that starts with a TLS handshake (0x16) to the TLS side, which routes what is inside it;
     * else to the socket side if its first request asks for a WebSocket, else to the HTTP side.
     */
    private void route(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int first = in.read();
            if (first == 0x16) {
                hand(client, mTlsSide.getLocalPort(), new byte[] {(byte) first});
                return;
            }
            head.write(first);
            for (int last = first, b; last != 0x0d0a0d0a; last = last << 8 | b) {
                if ((b = in.read()) < 0) {
                    close(client);
                    return;
                }
                head.write(b);
            }
            boolean socket = head.toString("ISO-8859-1").toLowerCase().contains("upgrade: websocket");
            hand(client, socket ? mSocketSide.getPort() : mServer.getAddress().getPort(), head.toByteArray());
        } catch (IOException e) {
            close(client);
        }
    }

    /** Connects to the side on port, sends it what was read of the connection so far, then pipes both ways. */
    private static void hand(Socket client, int port, byte[] read) throws IOException {
        Socket side = new Socket("127.0.0.1", port);
        side.getOutputStream().write(read);
        daemon(() -> pipe(side, client));
        pipe(client, side);
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        }
        close(from);
        close(to);
    }

    private static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }

    /** The socket side: a WebSocket server on its own port, reached through the front port. */
    private static class SocketSide extends WebSocketServer {
        private final File mFolder;
        private final CountDownLatch mStarted = new CountDownLatch(1);

        SocketSide(File folder) {
            super(new InetSocketAddress("127.0.0.1", 0));
            mFolder = folder;
        }

        @Override
        public void onStart() {
            mStarted.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = URI.create(handshake.getResourceDescriptor()).getPath();
            System.out.println("[socket] open " + path);
            File file = new File(mFolder, path);
            try {
                if (file.isFile() && !path.contains("..")) {
                    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                        if (!line.trim().isEmpty()) {
                            conn.send(line);
                        }
                    }
                }
            } catch (IOException e) {
                System.out.println("[socket] " + e);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            if (message.matches("(?s).*\"msg_type\"\\s*:\\s*8\\b.*")) {
                conn.send("{\"code\":200,\"msg\":\"ok\",\"data\":{\"msg_type\":8,\"body\":\"pong\"}}");
            } else {
                System.out.println("[socket] " + message);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            System.out.println("[socket] closed " + code);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[socket] " + ex);
            mStarted.countDown();
        }
    }

    public static void main(String[] args) throws IOException {
        JsonFileServer server = new JsonFileServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("serving " + args[0] + " at " + server.start());
    }
}
