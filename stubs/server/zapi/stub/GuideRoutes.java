package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The programme-guide part of the stand-in API server: a week of programmes on a few channels
 * (three days back, four ahead of the day the server starts), built once at start, and the guide
 * window and programme details requests answered from it. The channels are the server's, as
 * {@link ChannelRoutes} lists them (registered first); ard, zdf and arte are also the ids the search
 * guide of {@link VodRoutes} uses. Times are in epoch seconds, as the app's ProgramInfo reads them.
 */
public final class GuideRoutes {

    /** Programmes that ended stay watchable as recall this long. */
    public static final long RECALL_SECONDS = 7L * 24 * 3600;
    private static final long DAY = 24 * 3600L;

    /** One programme of the guide. seriesId 0 is a programme that belongs to no series. */
    public static final class Program {
        public final long id;
        public final String cid;
        public final String title;
        public final String episodeTitle;
        public final long start;
        public final long end;
        public final int seriesId;
        public final Integer season;
        public final Integer episode;
        public final String category;

        Program(long id, String cid, String title, String episodeTitle, long start, long end, int seriesId,
                Integer season, Integer episode, String category) {
            this.id = id;
            this.cid = cid;
            this.title = title;
            this.episodeTitle = episodeTitle;
            this.start = start;
            this.end = end;
            this.seriesId = seriesId;
            this.season = season;
            this.episode = episode;
            this.category = category;
        }

        public long minutes() {
            return (end - start) / 60;
        }
    }

    /** Channel id to channel title, in guide order: the server's channels. */
    public final Map<String, String> channels = new LinkedHashMap<>();
    public final List<Program> programs = new ArrayList<>();
    private final Map<Long, Program> byId = new HashMap<>();
    /** Moves the guide's clock, so that a test can let programmes pass. */
    public long clockOffsetMillis;

    private GuideRoutes() {
    }

    static void register(ZapiServer server) {
        GuideRoutes guide = new GuideRoutes();
        guide.seed(server);
        server.addPart(guide);
        server.route("GET", "zapi/v2/cached/program/power_guide/{pgHash}", r -> guide.window(server, r));
        server.route("GET", "zapi/v2/cached/program/power_details/{pgHash}", r -> guide.details(server, r));
        // POST zapi/channels/recall is AccountRoutes'.
    }

    /** This part's state of a server. */
    public static GuideRoutes of(ZapiServer server) {
        return server.part(GuideRoutes.class);
    }

    /** Now, in epoch seconds. */
    public long now() {
        return (System.currentTimeMillis() + clockOffsetMillis) / 1000;
    }

    public Program program(long id) {
        return byId.get(id);
    }

    /**
     * Lets the channel's programme on now start the given seconds earlier, so that a test gets a
     * programme that has run that long; the programmes it then covers give way (dropped, or the
     * one it starts in ends where it starts). Returns the programme as it is now.
     */
    public Program startEarlier(String cid, long seconds) {
        long now = now();
        Program onNow = null;
        for (Program p : programs) {
            if (p.cid.equals(cid) && p.start <= now && now < p.end) {
                onNow = p;
            }
        }
        Program moved = new Program(onNow.id, cid, onNow.title, onNow.episodeTitle, onNow.start - seconds, onNow.end,
                onNow.seriesId, onNow.season, onNow.episode, onNow.category);
        for (int i = programs.size() - 1; i >= 0; i--) {
            Program p = programs.get(i);
            if (p == onNow) {
                programs.set(i, moved);
            } else if (p.cid.equals(cid) && p.end > moved.start && p.start < onNow.start) {
                programs.remove(i);
                byId.remove(p.id);
                if (p.start < moved.start) {
                    Program cut = new Program(p.id, cid, p.title, p.episodeTitle, p.start, moved.start, p.seriesId,
                            p.season, p.episode, p.category);
                    programs.add(i, cut);
                    byId.put(p.id, cut);
                }
            }
        }
        byId.put(moved.id, moved);
        return moved;
    }

    /**
     * Each channel's day: title, minutes, series id (0 for none), category; repeated to fill the week.
     * A channel of the server without a day of its own here gets the first one.
     */
    private void seed(ZapiServer server) {
        for (JsonObject channel : server.channels) {
            channels.put(channel.get("cid").getAsString(), channel.get("title").getAsString());
        }
        Map<String, Object[][]> days = new LinkedHashMap<>();
        days.put("ard", new Object[][]{
                {"Morning Magazine", 180, 0, "Info"}, {"Evening News", 30, 0, "News"},
                {"Crime Scene", 90, 701, "Crime"}, {"Talk Tonight", 75, 0, "Talk"},
                {"Late Film", 105, 0, "Film"}});
        days.put("zdf", new Object[][]{
                {"Mountain Doctor", 60, 702, "Series"}, {"Garden Hour", 45, 0, "Lifestyle"},
                {"Evening Report", 30, 0, "News"}, {"Harbour Police", 60, 703, "Crime"},
                {"Night Show", 45, 0, "Comedy"}});
        days.put("arte", new Object[][]{
                {"Ocean Life", 50, 704, "Documentary"}, {"Concert", 100, 0, "Music"},
                {"Cinema Classics", 120, 0, "Film"}, {"Art Stories", 30, 705, "Culture"}});
        days.put("sport1", new Object[][]{
                {"Sport Today", 60, 0, "Sport"}, {"Football Live", 120, 0, "Sport"},
                {"Motor World", 45, 706, "Sport"}, {"Sport Clips", 30, 0, "Sport"}});
        days.put("eurosport", new Object[][]{
                {"Tennis Open", 150, 0, "Sport"}, {"Cycling Tour", 180, 707, "Sport"},
                {"Winter Sports", 90, 0, "Sport"}});
        long today = now() / DAY * DAY;
        long id = 100_001;
        Map<Integer, Integer> episodes = new HashMap<>();
        for (String cid : channels.keySet()) {
            Object[][] day = days.getOrDefault(cid, days.values().iterator().next());
            long time = today - 3 * DAY;
            for (int i = 0; time < today + 4 * DAY; i++) {
                Object[] show = day[i % day.length];
                int minutes = (Integer) show[1];
                int seriesId = (Integer) show[2];
                Integer season = null;
                Integer episode = null;
                String episodeTitle = null;
                if (seriesId != 0) {
                    int n = episodes.merge(seriesId, 1, Integer::sum) - 1;
                    season = 1 + n / 8;
                    episode = 1 + n % 8;
                    episodeTitle = "Episode " + episode;
                }
                Program p = new Program(id++, cid, (String) show[0], episodeTitle, time, time + minutes * 60L,
                        seriesId, season, episode, (String) show[3]);
                programs.add(p);
                byId.put(p.id, p);
                time = p.end;
            }
        }
        Collections.sort(programs, (a, b) -> Long.compare(a.start, b.start));
    }

    /** The programmes of every channel that overlap [start, end), grouped per channel. */
    private ZapiServer.Response window(ZapiServer server, ZapiServer.Request r) {
        if (!knownHash(server, r)) {
            return error(404, 404, "unknown power guide hash");
        }
        long start = number(r.param("start"));
        long end = number(r.param("end"));
        if (start < 0 || end <= start) {
            return error(400, 1, "start and end (epoch seconds, end after start) are required");
        }
        JsonArray list = new JsonArray();
        for (String cid : channels.keySet()) {
            JsonArray shows = new JsonArray();
            for (Program p : programs) {
                if (p.cid.equals(cid) && p.start < end && p.end > start) {
                    shows.add(programJson(p));
                }
            }
            JsonObject channel = new JsonObject();
            channel.addProperty("cid", cid);
            channel.add("programs", shows);
            list.add(channel);
        }
        JsonObject body = new JsonObject();
        body.add("channels", list);
        return ok(body);
    }

    /** The programmes named in program_ids (comma separated); ids the guide lacks are left out. */
    private ZapiServer.Response details(ZapiServer server, ZapiServer.Request r) {
        if (!knownHash(server, r)) {
            return error(404, 404, "unknown power guide hash");
        }
        String ids = r.param("program_ids");
        if (ids == null || ids.trim().isEmpty()) {
            return error(400, 1, "program_ids is required");
        }
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            Program p = byId.get(number(id.trim()));
            if (p != null) {
                list.add(programJson(p));
            }
        }
        JsonObject body = new JsonObject();
        body.add("programs", list);
        return ok(body);
    }

    /** A programme in the short keys of the app's ProgramInfo. */
    public JsonObject programJson(Program p) {
        JsonObject j = new JsonObject();
        j.addProperty("id", p.id);
        j.addProperty("t", p.title);
        j.addProperty("et", p.episodeTitle);
        j.addProperty("s", p.start);
        j.addProperty("e", p.end);
        j.addProperty("cid", p.cid);
        JsonArray categories = new JsonArray();
        categories.add(p.category);
        j.add("c", categories);
        JsonArray genres = new JsonArray();
        genres.add(p.category);
        j.add("g", genres);
        j.addProperty("sr_u", p.end + RECALL_SECONDS);
        j.addProperty("i_t", "program-" + p.id);
        j.addProperty("year", 2020);
        j.addProperty("country", "DE");
        JsonObject credits = new JsonObject();
        JsonArray director = new JsonArray();
        director.add("Director of " + p.title);
        credits.add("director", director);
        j.add("cr", credits);
        j.addProperty("ts_id", p.seriesId);
        j.addProperty("ser_e", p.seriesId != 0);
        j.addProperty("r_e", true);
        if (p.season != null) {
            j.addProperty("s_no", p.season);
            j.addProperty("e_no", p.episode);
        }
        j.addProperty("d", p.title + (p.episodeTitle == null ? "" : ", " + p.episodeTitle) + " on "
                + channels.get(p.cid) + ".");
        j.addProperty("yp_r", "12");
        j.addProperty("bo", false);
        return j;
    }

    /** Whether the request's pgHash path segment is the one the session names. */
    static boolean knownHash(ZapiServer server, ZapiServer.Request r) {
        String hash = server.sessionJson(r.session).getAsJsonObject("session").get("power_guide_hash").getAsString();
        return hash.equals(r.pathParams.get(0));
    }

    static long number(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
