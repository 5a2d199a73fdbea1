/*
 * Stand-in for the monitoring backend monitor.norrovio.example (POST /events, one event object or
 * an array of them) and the beacon SDK backend api.priravo.example (GET /settings, GET /layout
 * computed from data/priravo.json, stories.json and shops.json, POST /history; each call needs the
 * X-Installation-Id header). What arrives is kept by StubServer for GET /_recorded; a new call is
 * one more entry in the route table below.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Backends implements StubServer.Host {

    interface Route {
        void answer(Call c) throws Exception;
    }

    private final Map<String, Route> _routes = new LinkedHashMap<>();

    Backends(Data data) {
        _routes.put("monitor.norrovio.example POST /events", Backends::received);
        _routes.put("api.priravo.example GET /settings", c -> c.json(data.priravo.get("settings")));
        _routes.put("api.priravo.example GET /layout", c -> layout(c, data));
        _routes.put("api.priravo.example POST /history", Backends::history);
    }

    @Override
    public void handle(Call c) throws Exception {
        Route route = _routes.get(c.host + " " + c.method + " " + c.path);
        if (route == null)
            c.notFound();
        else if (c.host.equals("api.priravo.example") && c.exchange.getRequestHeaders().getFirst("X-Installation-Id") == null)
            c.json(400, Call.map("error", "X-Installation-Id missing"));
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

    /**
     * The beacon layout: an action for each story of today that a shop beacon shows (major = the
     * shop's area code, minor), with the story's delay, and the SSIDs of the data set's shops.
     */
    private static void layout(Call c, Data data) throws Exception {
        String today = LocalDate.now().toString();
        JsonObject delays = data.priravo.getAsJsonObject("delays_s");
        List<Map<String, Object>> actions = new ArrayList<>();
        for (JsonObject story : Data.objects(data.stories.getAsJsonArray("stories"))) {
            JsonObject shop = data.shop(Data.str(story, "beacon_major"));
            if (shop == null || today.compareTo(Data.str(story, "date_from", "")) < 0
                    || today.compareTo(Data.str(story, "date_to", "9999")) > 0)
                continue;
            String id = Data.str(story, "story_id");
            actions.add(Call.map("actionId", "story-" + id,
                    "proximityUuid", Data.str(data.priravo, "beacon_region"),
                    "major", Integer.parseInt(Data.str(story, "beacon_major")),
                    "minor", Integer.parseInt(Data.str(story, "beacon_minor")),
                    "subject", Data.str(shop, "name"), "body", Data.str(story, "title"), "url", null,
                    "delay", delays.has(id) ? delays.get(id).getAsInt() : 0));
        }
        List<String> wifis = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.priravo.getAsJsonObject("wifis").entrySet())
            if (data.shop(e.getKey()) != null)
                wifis.add(e.getValue().getAsString());
        c.json(Call.map("actions", actions, "wifis", wifis));
    }

    /** A history upload: {"scans": n, "actions": n, "conversions": n}; 400 without those lists. */
    private static void history(Call c) throws Exception {
        JsonObject history;
        try {
            history = new JsonParser().parse(c.body).getAsJsonObject();
        } catch (RuntimeException e) {
            c.json(400, Call.map("error", "body is not a JSON object"));
            return;
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String list : new String[] {"scans", "actions", "conversions"}) {
            JsonElement rows = history.get(list);
            if (rows == null || !rows.isJsonArray()) {
                c.json(400, Call.map("error", list + " missing"));
                return;
            }
            counts.put(list, ((JsonArray) rows).size());
        }
        c.json(counts);
    }
}
