// Stand-in for the app's backend API (the "WRHAgent" HTTP server): starts it on 127.0.0.1.
package server;

/** Command-line start: {@code java -cp <classes> server.Main [port]} (default 9000). */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        BackendServer server = start(port);
        System.out.println("Backend stand-in ready on http://127.0.0.1:" + server.port() + "/");
    }

    /** Starts a server with freshly seeded state; port 0 picks any free port. */
    public static BackendServer start(int port) throws java.io.IOException {
        return BackendServer.start(port, new State());
    }
}
