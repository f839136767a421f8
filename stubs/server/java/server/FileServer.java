// Stands in for the app maker's server: serves stubs/server/files/ on http://127.0.0.1:8089 (tests and StartApp start it).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves files under stubs/server/files on a fixed local port, answering 404 for paths that are
 * not regular files; start returns without serving if a server is already started here or the port
 * is taken.
 */
public class FileServer {

    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) return;
        Path root = Paths.get("stubs/server/files").toAbsolutePath();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        } catch (java.net.BindException e) {
            return; // already served by another test sandbox of this JVM
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".xml")) return "text/xml";
        return "text/html";
    }
}
