/*
 * Stand-in for every outside server the app talks to (update.clubapp.example,
 * update.shop-app.example, middleware.example, catalog.storeapi.example, items.backend.example,
 * shops.backend.example, www.radio.example, www.rmfon.pl, monitor.norrovio.example,
 * api.priravo.example). One process on the loopback address: HTTP on 80 and 8080, HTTPS on 443
 * (self-signed, see Tls), each request handed to its host by the Host header; the answers come
 * from the data in stubs/server/data and the state the requests build up.
 * The hosts resolve to this machine through stubs/server/hosts (-Djdk.net.hosts.file).
 * For tests and tries, on every host: GET /_recorded (requests that host received, as a JSON list
 * of method, path, query, body, time), DELETE /_recorded (forget them), POST /_reset (data read
 * anew, all state and records dropped).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    interface Host {
        void handle(Call c) throws Exception;
    }

    private static boolean _started;
    private static volatile Map<String, Host> _hosts;
    private static final Map<String, List<Map<String, Object>>> _recorded = new HashMap<>();
    private static final List<HttpServer> _servers = new ArrayList<>();

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server: http 80, 8080, https 443 on " + InetAddress.getLoopbackAddress().getHostAddress()
                + ", data " + dataDir().getAbsolutePath());
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM. If the ports are already bound (another instance runs),
     * it returns without starting.
     */
    public static synchronized void start() throws Exception {
        if (_started)
            return;
        load();
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            for (int port : new int[] {80, 8080})
                _servers.add(HttpServer.create(new InetSocketAddress(loopback, port), 0));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(Tls.context()));
            _servers.add(https);
        } catch (Exception e) {
            for (HttpServer s : _servers)
                s.stop(0);
            _servers.clear();
            executor.shutdown();
            if (!(e instanceof BindException) || !answers(loopback, 80))
                throw e;
            _started = true;
            return;
        }
        for (HttpServer s : _servers) {
            s.createContext("/", StubServer::dispatch);
            s.setExecutor(executor);
            s.start();
        }
        _started = true;
    }

    /** Stops the servers this JVM started; a later start() starts them again. */
    public static synchronized void stop() {
        for (HttpServer s : _servers)
            s.stop(0);
        _servers.clear();
        _started = false;
    }

    private static boolean answers(InetAddress address, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static File dataDir() {
        return new File(System.getProperty("stubs.server.data", "stubs/server/data"));
    }

    private static void load() throws IOException {
        Data data = new Data(dataDir());
        Cards cards = new Cards(data);
        Radio radio = new Radio(data);
        Catalog catalog = new Catalog(data);
        Backends backends = new Backends(data);
        Map<String, Host> hosts = new HashMap<>();
        hosts.put("update.clubapp.example", new ClubApp(data, cards));
        hosts.put("update.shop-app.example", new ShopApp(data));
        hosts.put("middleware.example", new MigService(data, cards));
        hosts.put("catalog.storeapi.example", catalog);
        hosts.put("items.backend.example", catalog);
        hosts.put("shops.backend.example", catalog);
        hosts.put("www.radio.example", radio);
        hosts.put("www.rmfon.pl", radio);
        hosts.put("monitor.norrovio.example", backends);
        hosts.put("api.priravo.example", backends);
        _hosts = hosts;
    }

    private static void dispatch(HttpExchange exchange) {
        Call c = null;
        try {
            c = new Call(exchange);
            if (c.path.equals("/_recorded")) {
                synchronized (_recorded) {
                    if ("DELETE".equals(c.method))
                        _recorded.remove(c.host);
                    List<Map<String, Object>> list = _recorded.get(c.host);
                    c.json(list == null ? new ArrayList<>() : new ArrayList<>(list));
                }
                return;
            }
            if (c.path.equals("/_reset") && "POST".equals(c.method)) {
                load();
                synchronized (_recorded) {
                    _recorded.clear();
                }
                c.json(Call.map("reset", true));
                return;
            }
            if (!c.path.startsWith("/_"))
                synchronized (_recorded) {
                    _recorded.computeIfAbsent(c.host, h -> new ArrayList<>()).add(Call.map("method", c.method, "path", c.path,
                            "query", c.rawQuery, "body", c.body, "time", System.currentTimeMillis()));
                }
            Host host = _hosts.get(c.host);
            if (host == null)
                c.json(404, Call.map("error", "unknown host " + c.host));
            else
                host.handle(c);
        } catch (Throwable t) {
            try {
                if (c != null)
                    c.json(500, Call.map("error", String.valueOf(t)));
            } catch (Exception ignored) {
            }
            exchange.close();
        }
    }
}
