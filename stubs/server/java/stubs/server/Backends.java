/*
 * Stand-in for the monitoring backend monitor.norrovio.example (POST /events, one event object or
 * an array of them) and the beacon SDK backend api.priravo.example (GET /settings, GET /layout
 * from data/priravo.json, POST /history). What arrives is kept by StubServer for GET /_recorded;
 * a new call is one more entry in the route table below.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

final class Backends implements StubServer.Host {

    interface Route {
        void answer(Call c) throws Exception;
    }

    private final Map<String, Route> _routes = new LinkedHashMap<>();

    Backends(Data data) {
        _routes.put("monitor.norrovio.example POST /events", Backends::received);
        _routes.put("api.priravo.example GET /settings", c -> c.json(data.priravo.get("settings")));
        _routes.put("api.priravo.example GET /layout", c -> c.json(data.priravo.get("layout")));
        _routes.put("api.priravo.example POST /history", Backends::received);
    }

    @Override
    public void handle(Call c) throws Exception {
        Route route = _routes.get(c.host + " " + c.method + " " + c.path);
        if (route == null)
            c.notFound();
        else
            route.answer(c);
    }

    /** {"received": <number of JSON objects posted>}, 400 for a body that is not JSON. */
    private static void received(Call c) throws Exception {
        JsonElement json;
        try {
            json = new JsonParser().parse(c.body);
        } catch (RuntimeException e) {
            c.json(400, Call.map("error", "body is not JSON"));
            return;
        }
        int count = json.isJsonArray() ? json.getAsJsonArray().size() : json.isJsonObject() ? 1 : 0;
        if (count == 0)
            c.json(400, Call.map("error", "no JSON object posted"));
        else
            c.json(Call.map("received", count));
    }
}
