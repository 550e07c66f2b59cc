package measurement;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the measurement collection server: listens on the loopback address, keeps every
 * body it receives and answers each with the status a test sets.
 */
public class CollectionServer implements AutoCloseable {

    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();

    public volatile int status = 204;

    private final HttpServer server;

    public CollectionServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", exchange -> {
            this.bodies.add(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(this.status, -1);
            exchange.close();
        });
        this.server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/upload";
    }

    @Override
    public void close() {
        this.server.stop(0);
    }
}
