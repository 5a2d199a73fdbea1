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

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

    private static volatile Map<String, Host> _hosts;
    private static final Map<String, List<Map<String, Object>>> _recorded = new HashMap<>();

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        load();
        ExecutorService executor = Executors.newCachedThreadPool();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        List<HttpServer> servers = new ArrayList<>();
        for (int port : new int[] {80, 8080})
            servers.add(HttpServer.create(new InetSocketAddress(loopback, port), 0));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(Tls.context()));
        servers.add(https);
        for (HttpServer s : servers) {
            s.createContext("/", StubServer::dispatch);
            s.setExecutor(executor);
            s.start();
        }
        System.out.println("stub server: http 80, 8080, https 443 on " + loopback.getHostAddress()
                + ", data " + Data.DIR.getAbsolutePath());
        Thread.currentThread().join();
    }

    private static void load() throws IOException {
        Data data = new Data();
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
