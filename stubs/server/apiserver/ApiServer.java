/*
 * Stand-in for the app's web API (API.BASE_URL), which can't be had here: a small HTTP server on 127.0.0.1
 * that serves the animals and the related apps, with the apps' icons, from the files in stubs/server/data.
 * Run: java stubs/server/apiserver/ApiServer.java <port> [data folder]
 * and start the app with the system property api.base_url=http://127.0.0.1:<port>/
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {
    private ApiServer() {
    }

    /** Port 0 takes a free port; the server's address tells which. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Path icon = data.resolve("icons").resolve(Paths.get(path).getFileName().toString());
            if (path.endsWith("/api/type/animals")) {
                send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(data.resolve("animals.json")));
            } else if (path.contains("/api/key/")) {
                String apps = new String(Files.readAllBytes(data.resolve("apps.json")), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json; charset=utf-8", apps.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/icons/") && Files.isRegularFile(icon)) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
