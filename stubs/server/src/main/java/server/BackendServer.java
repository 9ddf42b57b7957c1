// Stand-in for the app's backend API: the HTTP server, its routes and the JSON envelope.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A running stand-in: {@link #port()}, {@link #state()}, {@link #stop()}. */
public final class BackendServer {
    /** One endpoint: the decoded request in, the answer out. */
    interface Handler {
        Reply handle(Req req);
    }

    private volatile State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private BackendServer(int port, State initial) throws IOException {
        this.state = initial;
        Auth.register(this);
        Network.register(this);
        Assets.register(this);
        Messages.register(this);
        Files.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    static BackendServer start(int port, State state) throws IOException {
        return new BackendServer(port, state);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    /** Replaces the state with a freshly seeded one (the app keeps its server address per process). */
    public void reset() {
        state = new State();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        State state = this.state;
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && Files.isImagePath(path)) {
                byte[] img;
                synchronized (state) {
                    img = Files.image(state, path);
                }
                if (img == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, Files.contentType(path), img);
                }
                return;
            }
            Handler handler = routes.get(path);
            Reply reply;
            if (handler == null) {
                reply = Reply.fail(0, "接口不存在:" + path);
            } else {
                Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Host"), ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestBody(), state);
                try {
                    synchronized (state) {
                        reply = handler.handle(req);
                    }
                } catch (Reply.Fail f) {
                    reply = f.reply;
                }
            }
            byte[] body = Json.write(reply.envelope()).getBytes(StandardCharsets.UTF_8);
            send(ex, handler == null ? 404 : 200, "application/json; charset=utf-8", body);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            byte[] body = Json.write(Reply.fail(0, "服务器错误").envelope()).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "application/json; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
