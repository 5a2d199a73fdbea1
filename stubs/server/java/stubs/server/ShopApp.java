/*
 * Stand-in for the server update.shop-app.example: check_slot.php (hands a device an update key),
 * get_update.php (the stories with frames and contents, only for a key it handed out),
 * ack_update.php (ends the slot), brand_img.php, and the files those answers name (/content/<file>
 * from data/content, /brand/<code>.png drawn in the brand's colour).
 * For tests: POST /_frame?story=&frame=<frame JSON as in data/stories.json> adds a frame to a
 * story, timed now, so the story counts as changed.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopApp implements StubServer.Host {

    private final Data _data;
    /** device id -> update key handed out and not yet acknowledged */
    private final Map<String, String> _slots = new HashMap<>();
    private final SecureRandom _random = new SecureRandom();

    ShopApp(Data data) {
        _data = data;
    }

    @Override
    public void handle(Call c) throws Exception {
        String p = c.path;
        if (p.equals("/check_slot.php"))
            checkSlot(c);
        else if (p.equals("/get_update.php"))
            getUpdate(c);
        else if (p.equals("/ack_update.php"))
            ackUpdate(c);
        else if (p.equals("/brand_img.php"))
            brandImage(c);
        else if (p.equals("/_frame") && "POST".equals(c.method))
            addFrame(c);
        else if (p.startsWith("/content/"))
            _data.serve(c, "content", p.substring(9));
        else if (p.startsWith("/brand/") && p.endsWith(".png")) {
            JsonObject brand = _data.brand(p.substring(7, p.length() - 4));
            if (brand == null)
                c.notFound();
            else
                c.send(200, "image/png", Png.solid(200, 100, Data.str(brand, "color")));
        } else
            c.notFound();
    }

    /** null when did is given and fv is 2, else the error text. */
    static String checkDeviceAndVersion(Call c) {
        if (c.q("did") == null || c.q("did").isEmpty())
            return "missing did";
        if (!"2".equals(c.q("fv")))
            return "unsupported fv " + c.q("fv");
        return null;
    }

    private void checkSlot(Call c) throws Exception {
        String error = checkDeviceAndVersion(c);
        if (error != null) {
            c.json(Call.map("check_slot", "error", "desc", error));
            return;
        }
        String key = new BigInteger(64, _random).toString(16);
        synchronized (_slots) {
            _slots.put(c.q("did"), key);
        }
        c.json(Call.map("check_slot", "success", "update_key", key));
    }

    private boolean validKey(Call c) {
        synchronized (_slots) {
            String key = _slots.get(c.q("did"));
            return key != null && key.equals(c.q("uk"));
        }
    }

    private void getUpdate(Call c) throws Exception {
        String error = checkDeviceAndVersion(c);
        if (error == null && !validKey(c))
            error = "invalid update key";
        if (error != null) {
            c.json(Call.map("get_update", "error", "desc", error));
            return;
        }
        String base = Data.str(_data.stories, "content_base");
        List<Object> stories = new ArrayList<>();
        for (JsonObject s : Data.objects(_data.stories.getAsJsonArray("stories"))) {
            List<Object> frames = new ArrayList<>();
            for (JsonObject f : Data.objects(s.getAsJsonArray("frames"))) {
                String time = Data.str(f, "update_time");
                List<Object> contents = new ArrayList<>();
                for (JsonObject fc : Data.objects(f.getAsJsonArray("content")))
                    contents.add(Call.map("frame_content_id", Data.str(fc, "frame_content_id"), "fc_update_time", time,
                            "title", Data.str(fc, "title"), "content_addr", base + Data.str(fc, "file")));
                frames.add(Call.map("frame_id", Data.str(f, "frame_id"), "f_update_time", time, "fc_update_time", time,
                        "frame_order", Data.str(f, "frame_order"), "frame_type", Data.str(f, "frame_type"),
                        "dest_url", Data.str(f, "dest_url"), "content", contents));
            }
            String time = storyTime(s);
            stories.add(Call.map("story_id", Data.str(s, "story_id"), "brand_id", Data.str(s, "brand_id"),
                    "date_from", Data.str(s, "date_from"), "date_to", Data.str(s, "date_to"),
                    "update_status", Data.str(s, "update_status"),
                    "f_update_time", time, "fc_update_time", time, "update_time", time,
                    "beacon_major", Data.str(s, "beacon_major"), "beacon_minor", Data.str(s, "beacon_minor"),
                    "title", Data.str(s, "title"), "story_order", Data.str(s, "story_order"),
                    "font_color", Data.str(s, "font_color"), "bg_color", Data.str(s, "bg_color"),
                    "frames", frames));
        }
        c.json(Call.map("get_update", "success", "stories", stories));
    }

    private void ackUpdate(Call c) throws Exception {
        boolean ok = validKey(c);
        if (ok)
            synchronized (_slots) {
                _slots.remove(c.q("did"));
            }
        c.json(ok ? Call.map("ack_update", "success") : Call.map("ack_update", "error", "desc", "invalid update key"));
    }

    private void addFrame(Call c) throws Exception {
        JsonObject frame = new JsonParser().parse(c.q("frame")).getAsJsonObject();
        frame.addProperty("update_time", Data.now());
        for (JsonObject s : Data.objects(_data.stories.getAsJsonArray("stories")))
            if (Data.str(s, "story_id").equals(c.q("story")))
                s.getAsJsonArray("frames").add(frame);
        c.json(Call.map("added", frame.toString()));
    }

    private void brandImage(Call c) throws Exception {
        String id = c.q("id");
        JsonObject brand = _data.brand(id);
        if (brand == null)
            c.json(Call.map("result", "error", "desc", "unknown brand " + id));
        else
            c.json(Call.map("result", "success", "src", "https://update.shop-app.example/brand/" + id.toLowerCase(Locale.ROOT) + ".png"));
    }

    /** A story's update time: the latest of its frames' times. */
    static String storyTime(JsonObject story) {
        String latest = "";
        for (JsonObject f : Data.objects(story.getAsJsonArray("frames")))
            if (Data.str(f, "update_time").compareTo(latest) > 0)
                latest = Data.str(f, "update_time");
        return latest;
    }
}
