package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The hubs part of the stand-in API server: pages of teaser-collection links, teaser collections
 * computed from the guide ({@link GuideRoutes}), the account's recordings ({@link RecordingRoutes})
 * and the films ({@link VodRoutes}), with paging (page from 0, per_page), sorting and the filters
 * cid and category; sub-navigations; and the series page from the guide's series.
 */
final class HubRoutes {

    /** Page id to title and its collections; the first collection of "start" is the marquee. */
    static final Map<String, String[]> PAGES = new LinkedHashMap<>();
    /** Collection id to title. */
    static final Map<String, String> COLLECTIONS = new LinkedHashMap<>();
    private static final List<String> FILTERS = Arrays.asList("cid", "category");

    static {
        PAGES.put("start", new String[]{"Highlights", "tc-now", "tc-next", "tc-series", "tc-recall"});
        PAGES.put("broadcast", new String[]{"TV", "tc-now", "tc-next", "tc-recall"});
        PAGES.put("vod", new String[]{"On demand", "tc-films", "tc-series"});
        // Below the account's recordings, the recordings page offers what is on now and what can
        // still be recalled: broadcasts whose teasers play live or as recall.
        PAGES.put("recordings", new String[]{"Recordings", "tc-recordings", "tc-recorded-series", "tc-now", "tc-recall"});
        COLLECTIONS.put("tc-now", "On now");
        COLLECTIONS.put("tc-next", "Coming up");
        COLLECTIONS.put("tc-recall", "Missed it?");
        COLLECTIONS.put("tc-series", "Series");
        COLLECTIONS.put("tc-films", "Films");
        COLLECTIONS.put("tc-recordings", "My recordings");
        COLLECTIONS.put("tc-recorded-series", "Recorded series");
    }

    private HubRoutes() {
    }

    /** Needs {@link GuideRoutes}, {@link RecordingRoutes} and {@link VodRoutes} registered first. */
    static void register(ZapiServer server) {
        server.route("GET", "zapi/v2/cached/{pgHash}/pages/{id}", r -> page(server, r));
        server.route("GET", "zapi/v2/cached/{pgHash}/teaser_collections/{id}", r -> collection(server, r));
        server.route("GET", "zapi/sub_navigations/{id}", r -> subNavigation(r));
        server.route("GET", "zapi/series", r -> series(server, r));
    }

    /** The session's page ids, for the session answer. */
    static void addSessionFields(JsonObject session) {
        session.addProperty("start_page_public_id", "start");
        session.addProperty("broadcast_page_public_id", "broadcast");
        session.addProperty("vod_page_public_id", "vod");
        session.addProperty("recordings_page_public_id", "recordings");
    }

    private static ZapiServer.Response page(ZapiServer server, ZapiServer.Request r) {
        String id = r.pathParams.get(1);
        String[] page = PAGES.get(id);
        if (!GuideRoutes.knownHash(server, r) || page == null) {
            return error(404, 404, "no such page");
        }
        JsonArray elements = new JsonArray();
        for (int i = 1; i < page.length; i++) {
            JsonObject content = new JsonObject();
            content.addProperty("per_page", 10);
            content.addProperty("style", i == 1 && id.equals("start") ? "marquee" : "carousel");
            content.addProperty("teaser_collection_public_id", page[i]);
            JsonObject element = new JsonObject();
            element.add("content", content);
            element.addProperty("element_type", "teaser-collection-link");
            element.addProperty("element_content_type", "Editorial::TeaserCollection");
            element.addProperty("element_content_id", page[i]);
            elements.add(element);
        }
        JsonObject body = new JsonObject();
        body.add("elements", elements);
        body.addProperty("public_id", id);
        body.addProperty("title", page[0]);
        if (id.equals("vod")) {
            body.addProperty("sub_navigation_public_id", "sn-vod");
        } else if (id.equals("recordings")) {
            body.addProperty("sub_navigation_public_id", "sn-recordings");
        }
        boolean recordings = id.equals("recordings");
        body.addProperty("display_total_recordings", recordings);
        // The empty state shows while the account has no recordings.
        RecordingRoutes rec = RecordingRoutes.of(server);
        body.addProperty("display_empty_recordings", recordings && (r.session.account == null || rec == null
                || rec.store(r.session.account).recordings.isEmpty()));
        body.addProperty("display_manage_recordings", recordings);
        return ok(body);
    }

    /** One teaser with what it is sorted and filtered by. */
    private static final class Item {
        final JsonObject teaser;
        final String cid;
        final String category;
        final long start;
        final String title;

        Item(JsonObject teaser, String cid, String category, long start, String title) {
            this.teaser = teaser;
            this.cid = cid;
            this.category = category;
            this.start = start;
            this.title = title;
        }
    }

    private static ZapiServer.Response collection(ZapiServer server, ZapiServer.Request r) {
        String id = r.pathParams.get(1);
        if (!GuideRoutes.knownHash(server, r) || !COLLECTIONS.containsKey(id)) {
            return error(404, 404, "no such teaser collection");
        }
        List<Item> items = items(server, r.session.account, id);
        List<Item> kept = new ArrayList<>();
        for (Item item : items) {
            if (filterKeeps(r, item.cid, item.category)) {
                kept.add(item);
            }
        }
        String sorting = r.param("sorting") == null ? (id.equals("tc-recall") ? "-start" : "start") : r.param("sorting");
        Comparator<Item> order = sorting.equals("title") ? Comparator.comparing((Item i) -> i.title)
                : Comparator.comparingLong((Item i) -> i.start);
        kept.sort(sorting.startsWith("-") ? order.reversed() : order);
        int perPage = Math.max(1, (int) Math.min(100, GuideRoutes.number(r.param("per_page")) < 1 ? 10
                : GuideRoutes.number(r.param("per_page"))));
        int page = (int) Math.max(0, GuideRoutes.number(r.param("page")));
        JsonArray teasers = new JsonArray();
        for (int i = page * perPage; i < Math.min(kept.size(), (page + 1) * perPage); i++) {
            teasers.add(kept.get(i).teaser);
        }
        JsonObject body = new JsonObject();
        body.add("teasers", teasers);
        body.addProperty("public_id", id);
        // page_public_id names the collection's own page, which its "see all" header opens: a page
        // that holds this collection alone. A collection without one drills down to its list.
        for (Map.Entry<String, String[]> p : PAGES.entrySet()) {
            if (p.getValue().length == 2 && p.getValue()[1].equals(id)) {
                body.addProperty("page_public_id", p.getKey());
                break;
            }
        }
        body.addProperty("title", COLLECTIONS.get(id));
        body.addProperty("subtitle", "");
        body.addProperty("teasers_total", kept.size());
        body.add("sortings", sortings());
        body.addProperty("current_sorting", sorting);
        body.add("filterings", filterings(server, items));
        JsonObject current = new JsonObject();
        for (String param : FILTERS) {
            if (r.param(param) != null && !r.param(param).isEmpty()) {
                JsonArray values = new JsonArray();
                for (String v : r.param(param).split(",")) {
                    values.add(v);
                }
                current.add(param, values);
            }
        }
        body.add("current_filterings", current);
        body.addProperty("display_manage_recordings", id.equals("tc-recordings"));
        return ok(body);
    }

    /** Whether the request's filter parameters (cid, category; values comma separated) keep an item. */
    static boolean filterKeeps(ZapiServer.Request r, String cid, String category) {
        String[] values = {cid, category};
        for (int i = 0; i < FILTERS.size(); i++) {
            String wanted = r.param(FILTERS.get(i));
            if (wanted != null && !wanted.isEmpty() && !Arrays.asList(wanted.split(",")).contains(values[i])) {
                return false;
            }
        }
        return true;
    }

    private static List<Item> items(ZapiServer server, ZapiServer.Account account, String id) {
        GuideRoutes guide = GuideRoutes.of(server);
        long now = guide.now();
        List<Item> items = new ArrayList<>();
        if (id.equals("tc-films")) {
            VodRoutes vod = VodRoutes.of(server);
            for (JsonObject film : vod == null ? new ArrayList<JsonObject>() : new ArrayList<>(vod.films.values())) {
                JsonObject t = teaser("Tvod::Film", film.get("id").getAsString(), film.get("title").getAsString(),
                        String.valueOf(film.get("year").getAsInt()), film.get("image_token").getAsString(), null, film);
                items.add(new Item(t, null, "Film", film.get("year").getAsLong(), film.get("title").getAsString()));
            }
        } else if (id.equals("tc-series") || id.equals("tc-recorded-series")) {
            // The recorded series are those of the account's recorded episodes; their page lists
            // the recordings only.
            boolean recorded = id.equals("tc-recorded-series");
            List<GuideRoutes.Program> programs = recorded ? recordedPrograms(server, account) : guide.programs;
            Set<String> seen = new LinkedHashSet<>();
            for (GuideRoutes.Program p : programs) {
                if (p.seriesId != 0 && seen.add(p.seriesId + ":" + p.cid)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("cid", p.cid);
                    s.addProperty("tv_series_id", p.seriesId);
                    s.addProperty("image_token", "series-" + p.seriesId);
                    s.addProperty("title", p.title);
                    s.addProperty("recordings_only", recorded);
                    s.addProperty("series_recording_eligible", true);
                    items.add(new Item(teaser("Tv::Series", String.valueOf(p.seriesId), p.title,
                            guide.channels.get(p.cid), "series-" + p.seriesId, p.cid, s), p.cid, p.category, p.start, p.title));
                }
            }
        } else {
            List<GuideRoutes.Program> programs = new ArrayList<>();
            if (id.equals("tc-recordings")) {
                programs = recordedPrograms(server, account);
            } else {
                for (GuideRoutes.Program p : guide.programs) {
                    boolean running = p.start <= now && now < p.end;
                    if (id.equals("tc-now") ? running : id.equals("tc-next") ? p.start > now && p.start < now + 12 * 3600
                            : p.end <= now && p.end + GuideRoutes.RECALL_SECONDS > now) {
                        programs.add(p);
                    }
                }
            }
            for (GuideRoutes.Program p : programs) {
                items.add(new Item(teaser("Tv::Broadcast", String.valueOf(p.id), p.title,
                        p.episodeTitle != null ? p.episodeTitle : guide.channels.get(p.cid), "program-" + p.id, p.cid,
                        guide.programJson(p)), p.cid, p.category, p.start, p.title));
            }
        }
        return items;
    }

    private static List<GuideRoutes.Program> recordedPrograms(ZapiServer server, ZapiServer.Account account) {
        List<GuideRoutes.Program> programs = new ArrayList<>();
        RecordingRoutes rec = RecordingRoutes.of(server);
        if (account != null && rec != null) {
            for (RecordingRoutes.Recording recording : rec.store(account).recordings.values()) {
                programs.add(recording.program);
            }
        }
        return programs;
    }

    private static JsonObject teaser(String type, String teasableId, String title, String text, String imageToken,
                                     String cid, JsonObject teasable) {
        JsonObject t = new JsonObject();
        t.addProperty("teasable_type", type);
        t.addProperty("teasable_id", teasableId);
        t.addProperty("title", title);
        t.addProperty("text", text);
        t.addProperty("image_token", imageToken);
        if (cid != null) {
            t.addProperty("logo_token", cid);
        }
        t.add("teasable", teasable.deepCopy());
        t.addProperty("display_subtitle_in_marquee", true);
        return t;
    }

    private static JsonArray sortings() {
        JsonArray list = new JsonArray();
        String[][] sorts = {{"Earliest first", "start"}, {"Latest first", "-start"}, {"Title", "title"}};
        for (String[] s : sorts) {
            JsonObject sort = new JsonObject();
            sort.addProperty("label", s[0]);
            sort.addProperty("param", s[1]);
            list.add(sort);
        }
        return list;
    }

    /** A channel and a category filter group, with the values found among the collection's items. */
    private static JsonArray filterings(ZapiServer server, List<Item> items) {
        Map<String, String> channels = GuideRoutes.of(server).channels;
        Set<String> cids = new TreeSet<>();
        Set<String> categories = new TreeSet<>();
        for (Item item : items) {
            if (item.cid != null) {
                cids.add(item.cid);
            }
            categories.add(item.category);
        }
        JsonArray groups = new JsonArray();
        String[] labels = {"Channel", "Category"};
        List<Set<String>> found = Arrays.asList(cids, categories);
        for (int i = 0; i < FILTERS.size(); i++) {
            JsonArray values = new JsonArray();
            for (String v : found.get(i)) {
                JsonObject value = new JsonObject();
                value.addProperty("value", v);
                value.addProperty("label", i == 0 ? channels.get(v) : v);
                values.add(value);
            }
            JsonObject group = new JsonObject();
            group.addProperty("label", labels[i]);
            group.addProperty("param", FILTERS.get(i));
            group.add("values", values);
            groups.add(group);
        }
        return groups;
    }

    private static ZapiServer.Response subNavigation(ZapiServer.Request r) {
        String id = r.pathParams.get(0);
        String[][] tabs;
        if (id.equals("sn-vod")) {
            tabs = new String[][]{{"Films", "tc-films"}, {"Series", "tc-series"}};
        } else if (id.equals("sn-recordings")) {
            // The first tab is the recordings page itself; the others open one of its collections.
            tabs = new String[][]{{"All", "recordings"}, {"My recordings", "tc-recordings"}, {"Recorded series", "tc-recorded-series"}};
        } else if (id.equals("sn-tv")) {
            tabs = new String[][]{{"On now", "tc-now"}, {"Coming up", "tc-next"}, {"Missed it?", "tc-recall"}};
        } else {
            return error(404, 404, "no such sub navigation");
        }
        JsonArray list = new JsonArray();
        for (String[] tab : tabs) {
            JsonObject t = new JsonObject();
            t.addProperty("title", tab[0]);
            t.addProperty("content_id", tab[1]);
            t.addProperty("content_type", PAGES.containsKey(tab[1]) ? "Editorial::Page" : "Editorial::TeaserCollection");
            list.add(t);
        }
        JsonObject body = new JsonObject();
        body.addProperty("public_id", id);
        body.addProperty("title", id.equals("sn-vod") ? "On demand" : id.equals("sn-recordings") ? "Recordings" : "TV");
        body.add("sub_navigation_tabs", list);
        return ok(body);
    }

    /**
     * A series on a channel (any channel without cid): its seasons, the current season's episodes
     * (every season's with all_seasons=True), sorted by start (sorting=-start: latest first).
     * recordings_only=True keeps the account's recordings only (450 without a login); a
     * season_number the series lacks is 451.
     */
    private static ZapiServer.Response series(ZapiServer server, ZapiServer.Request r) {
        GuideRoutes guide = GuideRoutes.of(server);
        RecordingRoutes rec = RecordingRoutes.of(server);
        int seriesId = (int) GuideRoutes.number(r.param("tv_series_id"));
        String cid = r.param("cid");
        boolean recordingsOnly = "true".equalsIgnoreCase(r.param("recordings_only"));
        ZapiServer.Account account = r.session.account;
        if (recordingsOnly && account == null) {
            return error(403, 450, "recordings need a login");
        }
        List<GuideRoutes.Program> all = new ArrayList<>();
        for (GuideRoutes.Program p : guide.programs) {
            if (p.seriesId == seriesId && seriesId != 0 && (cid == null || cid.equals(p.cid))) {
                all.add(p);
            }
        }
        if (all.isEmpty()) {
            return error(404, 404, "no such series");
        }
        List<GuideRoutes.Program> shown = new ArrayList<>();
        for (GuideRoutes.Program p : all) {
            if (!recordingsOnly || rec.store(account).byProgram(p.id) != null) {
                shown.add(p);
            }
        }
        long now = guide.now();
        TreeSet<Integer> seasons = new TreeSet<>();
        Integer current = null;
        for (GuideRoutes.Program p : shown) {
            seasons.add(p.season);
            if (current == null && p.end > now) {
                current = p.season;
            }
        }
        if (r.param("season_number") != null) {
            current = (int) GuideRoutes.number(r.param("season_number"));
            if (!seasons.contains(current)) {
                return error(404, 451, "no such season");
            }
        } else if (current == null && !seasons.isEmpty()) {
            current = seasons.last();
        }
        boolean allSeasons = "true".equalsIgnoreCase(r.param("all_seasons"));
        String sorting = "-start".equals(r.param("sorting")) ? "-start" : "start";
        JsonArray programs = new JsonArray();
        int available = 0;
        int future = 0;
        for (GuideRoutes.Program p : all) {
            available += p.end <= now && p.end + GuideRoutes.RECALL_SECONDS > now ? 1 : 0;
            future += p.start > now ? 1 : 0;
        }
        List<GuideRoutes.Program> season = new ArrayList<>();
        for (GuideRoutes.Program p : shown) {
            if (allSeasons || p.season.equals(current)) {
                season.add(p);
            }
        }
        if (sorting.equals("-start")) {
            season.sort(Comparator.comparingLong((GuideRoutes.Program p) -> p.start).reversed());
        }
        for (GuideRoutes.Program p : season) {
            programs.add(guide.programJson(p));
        }
        GuideRoutes.Program first = all.get(0);
        JsonObject s = new JsonObject();
        s.addProperty("cid", first.cid);
        s.addProperty("image_token", "series-" + seriesId);
        s.addProperty("title", first.title);
        s.addProperty("series_recording_active", rec.isSeriesActive(account, seriesId, first.cid));
        s.addProperty("series_recording_eligible", true);
        s.add("programs", programs);
        s.addProperty("total_episodes", all.size());
        s.addProperty("available_episodes", available);
        s.addProperty("future_episodes", future);
        JsonArray sortings = new JsonArray();
        for (JsonElement sort : sortings()) {
            if (!sort.getAsJsonObject().get("param").getAsString().equals("title")) {
                sortings.add(sort);
            }
        }
        s.add("sortings", sortings);
        s.addProperty("current_sorting", sorting);
        JsonArray seasonNumbers = new JsonArray();
        for (Integer n : seasons) {
            seasonNumbers.add(n);
        }
        s.add("season_numbers", seasonNumbers);
        if (current != null) {
            s.addProperty("current_season_number", current);
        }
        s.addProperty("display_manage_recordings", recordingsOnly);
        JsonObject body = new JsonObject();
        body.add("series", s);
        return ok(body);
    }
}
