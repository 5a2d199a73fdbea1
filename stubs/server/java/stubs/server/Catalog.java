/*
 * Stand-in for the catalogue servers: items.backend.example:8080 (product images:
 * /ItemService/SIZEER/img=<code>[,<code>...] lists them, /ItemService/SIZEER/image/<item>_<n>.png
 * draws them), shops.backend.example (online sizes: /shops/app/controller/img.php?sizes=<item>)
 * and catalog.storeapi.example (shops of a chain: /shops/?c=api&format=json&shop_id=<chain>).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalog implements StubServer.Host {

    private static final Pattern IMAGE = Pattern.compile("/ItemService/SIZEER/image/(.+)_(\\d+)\\.png");

    private final Data _data;

    Catalog(Data data) {
        _data = data;
    }

    @Override
    public void handle(Call c) throws Exception {
        Matcher m;
        if (c.host.equals("items.backend.example") && c.path.startsWith("/ItemService/SIZEER/img="))
            images(c, Call.decode(c.path.substring("/ItemService/SIZEER/img=".length())));
        else if (c.host.equals("items.backend.example") && (m = IMAGE.matcher(c.path)).matches()) {
            JsonObject p = _data.product(m.group(1));
            int n = Integer.parseInt(m.group(2));
            if (p == null || n < 1 || n > p.get("images").getAsInt())
                c.notFound();
            else
                c.send(200, "image/png", Png.solid(400, 400, Data.str(p, "color")));
        } else if (c.host.equals("shops.backend.example") && c.path.equals("/shops/app/controller/img.php"))
            sizes(c, c.q("sizes"));
        else if (c.host.equals("catalog.storeapi.example") && c.path.equals("/shops/"))
            shops(c);
        else
            c.notFound();
    }

    /** {"<code as asked>": {"1": url, "2": url}, ...}; codes without a product or images are left out. */
    private void images(Call c, String codes) throws Exception {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String code : codes.split(",")) {
            JsonObject p = _data.product(code);
            if (p == null || p.get("images").getAsInt() == 0)
                continue;
            Map<String, Object> urls = new LinkedHashMap<>();
            for (int i = 1; i <= p.get("images").getAsInt(); i++)
                urls.put(String.valueOf(i), "http://items.backend.example:8080/ItemService/SIZEER/image/" + Data.str(p, "item_no") + "_" + i + ".png");
            answer.put(code, urls);
        }
        c.json(answer);
    }

    /** {"<item>": {"0": "42", "1": "42 2/3", ...}}, or {} for an unknown item. */
    private void sizes(Call c, String itemNo) throws Exception {
        Map<String, Object> answer = new LinkedHashMap<>();
        JsonObject p = _data.product(itemNo);
        if (p != null) {
            Map<String, Object> sizes = new LinkedHashMap<>();
            int i = 0;
            for (JsonElement size : p.getAsJsonArray("online_sizes"))
                sizes.put(String.valueOf(i++), size.getAsString());
            answer.put(Data.str(p, "item_no"), sizes);
        }
        c.json(answer);
    }

    private void shops(Call c) throws Exception {
        if (!"api".equals(c.q("c")) || !"json".equals(c.q("format")) || c.q("shop_id") == null) {
            c.json(400, Call.map("success", false, "count", 0, "data", new ArrayList<>()));
            return;
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject s : Data.objects(_data.shops.getAsJsonArray("shops"))) {
            if (!Data.str(s, "chain").equals(c.q("shop_id")) || s.get("published").getAsInt() != 1)
                continue;
            list.add(Call.map("shop_id", Data.str(s, "chain"), "published", s.get("published").getAsInt(),
                    "adres", Data.str(s, "adres"), "miasto", Data.str(s, "miasto"), "lokalizacja", Data.str(s, "lokalizacja"),
                    "telefon", Data.str(s, "telefon"), "pon-pt", Data.str(s, "pon-pt"), "sob", Data.str(s, "sob"),
                    "niedz", Data.str(s, "niedz"), "id", s.get("id").getAsInt(),
                    "params", Call.map("lat", Data.str(s, "lat"), "log", Data.str(s, "log"))));
        }
        c.json(Call.map("success", true, "count", list.size(), "data", list));
    }
}
