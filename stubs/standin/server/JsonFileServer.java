package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers each request path with the JSON file of that path under a folder (/a/b -> folder/a/b.json),
 * 404 where there is none, and prints each request (method, path, fields).
 */
public class JsonFileServer {

    private final HttpServer mServer;

    public JsonFileServer(final File folder, int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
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
    }

    /** Starts serving; returns the base URL, ending in a slash. */
    public String start() {
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        JsonFileServer server = new JsonFileServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("serving " + args[0] + " at " + server.start());
    }
}
