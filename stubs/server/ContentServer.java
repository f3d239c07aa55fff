// Stand-in for the Kana Town content server: serves the JSON files of stubs/server/data on localhost.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Pattern;

/**
 * GET status, bundles, bundles/{id}/rubrics and bundles/{id}/vocabs answer with the file of the
 * same path plus ".json" under the data folder; anything else is 404. The data folder is read
 * relative to the working directory, the project root.
 */
public class ContentServer {

    public static final int DEFAULT_PORT = 8087;

    private static final Path DATA = Paths.get("stubs", "server", "data");
    private static final Pattern ROUTES = Pattern.compile("/(status|bundles|bundles/[A-Za-z0-9_-]+/(rubrics|vocabs))");

    private final int mPort;
    private HttpServer mServer;

    public ContentServer(int port) {
        mPort = port;
    }

    public void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), mPort), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = DATA.resolve(path.substring(1) + ".json");
        if ("GET".equals(exchange.getRequestMethod()) && ROUTES.matcher(path).matches() && Files.isRegularFile(file)) {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ContentServer(port).start();
        System.out.println("Kana Town content server on http://localhost:" + port + "/");
    }
}
