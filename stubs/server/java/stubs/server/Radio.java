/*
 * Stand-in for the radio servers: www.radio.example (station XML at
 * /mobilev3/station/<id>/<version>/<device id>, streams at /stream/<id>.mp3 and .aac from
 * data/media) and the playlist host named in dataobjects/Playlist, www.rmfon.pl (playlist at
 * /stacje/playlista_<id>.xml.txt, following the clock through the station's looping track list,
 * covers at /okladki/<w>_<h>/<cover>.png drawn at that size).
 * For tests: POST /_down on either host takes both down (every call answered 503) until /_reset.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Radio implements StubServer.Host {

    private static final Pattern STATION = Pattern.compile("/mobilev3/station/(\\d+)/(\\d+)/[^/]*");
    private static final Pattern STREAM = Pattern.compile("/stream/(\\d+)\\.(mp3|aac)");
    private static final Pattern PLAYLIST = Pattern.compile("/stacje/playlista_(\\d+)\\.xml\\.txt");
    private static final Pattern COVER = Pattern.compile("/okladki/(\\d+)_(\\d+)/([A-Za-z0-9]+)\\.png");

    private final Data _data;
    private volatile boolean _down;

    Radio(Data data) {
        _data = data;
    }

    @Override
    public void handle(Call c) throws Exception {
        Matcher m;
        if (c.path.equals("/_down") && "POST".equals(c.method)) {
            _down = true;
            c.json(Call.map("down", true));
        } else if (_down)
            c.text(503, "text/plain; charset=utf-8", "radio server down");
        else if (c.host.equals("www.radio.example") && (m = STATION.matcher(c.path)).matches())
            station(c, m.group(1));
        else if (c.host.equals("www.radio.example") && (m = STREAM.matcher(c.path)).matches()) {
            JsonObject s = station(m.group(1));
            if (s == null)
                c.notFound();
            else
                _data.serve(c, "media", Data.str(s, m.group(2) + "_file"));
        } else if (c.host.equals("www.rmfon.pl") && (m = PLAYLIST.matcher(c.path)).matches())
            playlist(c, m.group(1));
        else if (c.host.equals("www.rmfon.pl") && (m = COVER.matcher(c.path)).matches()) {
            String color = Data.str(_data.radio.getAsJsonObject("covers"), m.group(3));
            int w = Integer.parseInt(m.group(1)), h = Integer.parseInt(m.group(2));
            if (color == null || w < 1 || h < 1 || w > 1000 || h > 1000)
                c.notFound();
            else
                c.send(200, "image/png", Png.solid(w, h, color));
        } else
            c.notFound();
    }

    private JsonObject station(String id) {
        for (JsonObject s : Data.objects(_data.radio.getAsJsonArray("stations")))
            if (Data.str(s, "id").equals(id))
                return s;
        return null;
    }

    private void station(Call c, String id) throws Exception {
        JsonObject s = station(id);
        if (s == null) {
            c.text(404, "text/plain; charset=utf-8", "unknown station " + id);
            return;
        }
        String base = "http://www.radio.example/stream/" + id;
        c.text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rmfon revision=\"" + Data.str(s, "revision") + "\">\n"
                + "<station id=\"" + id + "\" name=\"" + Call.escape(Data.str(s, "name")) + "\" stream_aac=\"" + base + ".aac\" stream_mp3=\""
                + base + ".mp3\" similary=\"" + Data.str(s, "similary") + "\"/>\n"
                + "</rmfon>\n");
    }

    /** Orders -2..3 around the track playing now; uptime = seconds left of it + 10. */
    private void playlist(Call c, String id) throws Exception {
        JsonObject s = station(id);
        if (s == null) {
            c.text(404, "text/plain; charset=utf-8", "unknown station " + id);
            return;
        }
        JsonArray tracks = s.getAsJsonArray("tracks");
        int n = tracks.size();
        long total = 0;
        for (int i = 0; i < n; i++)
            total += length(tracks, i);
        long now = Instant.now().getEpochSecond();
        long pos = Math.floorMod(now - Instant.parse(Data.str(_data.radio, "epoch")).getEpochSecond(), total);
        int current = 0;
        while (pos >= length(tracks, current)) {
            pos -= length(tracks, current);
            current++;
        }
        long currentStart = now - pos;
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());

        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<playlista>\n");
        x.append("<uptime>").append(length(tracks, current) - pos + 10).append("</uptime>\n");
        long start = currentStart;
        for (int k = -1; k >= -2; k--)
            start -= length(tracks, Math.floorMod(current + k, n));
        for (int k = -2; k <= 3; k++) {
            JsonObject t = tracks.get(Math.floorMod(current + k, n)).getAsJsonObject();
            String cover = Data.str(t, "cover");
            x.append("<item order=\"").append(k).append("\">")
                    .append("<author>").append(Call.escape(Data.str(t, "author"))).append("</author>")
                    .append("<title>").append(Call.escape(Data.str(t, "title"))).append("</title>")
                    .append("<recordTitle>").append(Call.escape(Data.str(t, "record"))).append("</recordTitle>")
                    .append("<year>").append(Data.str(t, "year")).append("</year>")
                    .append("<coverUrl>").append(cover.isEmpty() ? "" : "http://www.rmfon.pl/okladki/100_100/" + cover + ".png").append("</coverUrl>")
                    .append("<start>").append(time.format(Instant.ofEpochSecond(start))).append("</start>")
                    .append("<lenght>").append(length(tracks, Math.floorMod(current + k, n))).append("</lenght>")
                    .append("</item>\n");
            start += length(tracks, Math.floorMod(current + k, n));
        }
        c.text(200, "text/xml; charset=utf-8", x.append("</playlista>\n").toString());
    }

    private static long length(JsonArray tracks, int i) {
        return tracks.get(i).getAsJsonObject().get("length").getAsLong();
    }
}
