/*
 * Replacement for the stats host that UrlConfig names (a server that can't be had here): a small
 * HTTP server on the JDK's com.sun.net.httpserver that records every stat it receives, its path
 * (with any query) and body, and answers each with a short body computed from what it recorded.
 * Clients reach it through the JVM's http.proxyHost/http.proxyPort settings, so UrlConfig keeps
 * its hosts.
 */
package statshost;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StatsHost {

    /** One recorded stat. */
    public static class Stat {
        public final String path;
        public final String body;

        Stat(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Stat> stats = new ArrayList<Stat>();

    private StatsHost(int port) throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            int count;
            synchronized (stats) {
                stats.add(new Stat(path, body.toString(StandardCharsets.UTF_8)));
                count = 0;
                for (Stat s : stats)
                    if (s.path.equals(path))
                        count++;
            }
            System.out.println("[stats host] " + exchange.getRequestMethod() + " " + path + " " + body);
            byte[] answer = ("recorded " + count + " of " + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
    }

    /** Starts the host on the given port (0 for any free one). */
    public static StatsHost start(int port) throws java.io.IOException {
        return new StatsHost(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends this JVM's plain HTTP requests through this host. */
    public StatsHost useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    /** A copy of the stats recorded so far, in the order received. */
    public List<Stat> stats() {
        synchronized (stats) {
            return new ArrayList<Stat>(stats);
        }
    }

    /** Waits up to timeoutMillis for count stats at path; returns those recorded there by then. */
    public List<Stat> waitFor(String path, int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            List<Stat> found = new ArrayList<Stat>();
            for (Stat s : stats())
                if (s.path.equals(path))
                    found.add(s);
            if (found.size() >= count || System.currentTimeMillis() > end)
                return found;
            Thread.sleep(50);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StatsHost host = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stats host listening on 127.0.0.1:" + host.port());
    }
}
