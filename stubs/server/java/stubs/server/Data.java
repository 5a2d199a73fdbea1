/*
 * Stand-in server (stubs/server): the replacement servers' own small data set, read from the JSON
 * and media files in stubs/server/data (cards, products, shops, stories, area messages, radio,
 * beacon SDK backend), with look-ups shared by the hosts.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Data {

    static final File DIR = new File("stubs/server/data");

    final JsonObject cards, products, shops, stories, areaMessages, radio, priravo;

    private final Map<String, JsonObject> productsByCode = new LinkedHashMap<>();
    private final Map<String, JsonObject> shopsByCode = new LinkedHashMap<>();

    Data() throws IOException {
        cards = read("cards.json");
        products = read("products.json");
        shops = read("shops.json");
        stories = read("stories.json");
        areaMessages = read("area_messages.json");
        radio = read("radio.json");
        priravo = read("priravo.json");
        for (JsonObject p : objects(products.getAsJsonArray("products"))) {
            productsByCode.put(str(p, "item_no").toUpperCase(Locale.ROOT), p);
            productsByCode.put(str(p, "ean"), p);
        }
        for (JsonObject s : objects(shops.getAsJsonArray("shops")))
            shopsByCode.put(str(s, "area_code"), s);
    }

    private JsonObject read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(DIR, name).toPath(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** A product by item number (any case) or EAN code, or null. */
    JsonObject product(String code) {
        return code == null ? null : productsByCode.get(code.trim().toUpperCase(Locale.ROOT));
    }

    JsonObject brand(String code) {
        if (code == null)
            return null;
        for (Map.Entry<String, JsonElement> e : products.getAsJsonObject("brands").entrySet())
            if (e.getKey().equalsIgnoreCase(code))
                return e.getValue().getAsJsonObject();
        return null;
    }

    /** A shop by its area code (shop code = beacon major), or null. */
    JsonObject shop(String areaCode) {
        return areaCode == null ? null : shopsByCode.get(areaCode);
    }

    /** A file below the data folder, or null if the name leaves it or does not exist. */
    File file(String folder, String name) {
        if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith("."))
            return null;
        File f = new File(new File(DIR, folder), name);
        return f.isFile() ? f : null;
    }

    /** The time now as the data files write it: "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Iterable<JsonObject> objects(JsonArray array) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        if (array != null)
            for (JsonElement e : array)
                list.add(e.getAsJsonObject());
        return list;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png"))
            return "image/png";
        if (n.endsWith(".txt"))
            return "text/plain; charset=utf-8";
        if (n.endsWith(".html"))
            return "text/html; charset=utf-8";
        if (n.endsWith(".pdf"))
            return "application/pdf";
        if (n.endsWith(".mp4"))
            return "video/mp4";
        if (n.endsWith(".mp3"))
            return "audio/mpeg";
        if (n.endsWith(".aac"))
            return "audio/aac";
        return "application/octet-stream";
    }

    /** Answers a data file, or 404. */
    void serve(Call c, String folder, String name) throws IOException {
        File f = file(folder, name);
        if (f == null)
            c.notFound();
        else
            c.send(200, contentType(name), Files.readAllBytes(f.toPath()));
    }
}
