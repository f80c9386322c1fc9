/*
 * Holds the guide, on-demand videos, films, rentals, wish lists and subscriptions in memory, and
 * answers the routes that register adds after it seeds one instance; other code reaches that
 * instance through of(server), and subscriptionsJson and providersJson feed the session. Handlers
 * that need an account return 403 when the session has none, and most then require
 * provider=filmshop before reading state. Rental and subscription ids come from counters that
 * start at 1 and only grow. The seeded guide is aligned to the start of the current hour when the
 * server starts, while expiry checks and show timing use now(), so changing clockOffsetMillis
 * moves them.
 */
package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The search, on-demand and shop part of the stand-in API server: program search over a small
 * guide kept here, on-demand videos, films for rent, each account's rentals and wish list, and
 * subscriptions bought with a store receipt. Every answer is computed from this state and the
 * request; times are read from {@link #now()}, which a test may move with {@link #clockOffsetMillis}.
 */
public final class VodRoutes {

    /** The one film provider the session names (vod_providers) and the film calls expect. */
    public static final String PROVIDER = "filmshop";
    /** The package name that the app's Google receipts carry. */
    public static final String PACKAGE_NAME = "com.bbv.player";

    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            .withZone(ZoneOffset.UTC);

    /** One show of the guide; times in epoch milliseconds. */
    public static final class Show {
        public final long id;
        public final String title;
        public final String episodeTitle;
        public final String cid;
        public final String channelTitle;
        public final long start;
        public final long end;
        public final String tvSeriesId;

        Show(long id, String title, String episodeTitle, String cid, String channelTitle, long start, long end,
             String tvSeriesId) {
            this.id = id;
            this.title = title;
            this.episodeTitle = episodeTitle;
            this.cid = cid;
            this.channelTitle = channelTitle;
            this.start = start;
            this.end = end;
            this.tvSeriesId = tvSeriesId;
        }
    }

    /** One rental of an account. */
    public static final class Rental {
        public final long id;
        public final JsonObject film;
        public final JsonObject video;
        public final long startedAt;
        public final long endsAt;
        public long position;
        public String audioTrack;

        Rental(long id, JsonObject film, JsonObject video, long startedAt, long endsAt) {
            this.id = id;
            this.film = film;
            this.video = video;
            this.startedAt = startedAt;
            this.endsAt = endsAt;
        }
    }

    /** One subscription of an account, made from a receipt. */
    public static final class Subscription {
        public final int id;
        public final String shopId;
        public final String sku;
        public final String receiptKey;
        public final long beginning;
        public final boolean autorenew;

        Subscription(int id, String shopId, String sku, String receiptKey, long beginning, boolean autorenew) {
            this.id = id;
            this.shopId = shopId;
            this.sku = sku;
            this.receiptKey = receiptKey;
            this.beginning = beginning;
            this.autorenew = autorenew;
        }
    }

    public final List<Show> guide = new ArrayList<>();
    public final Map<String, JsonObject> avodVideos = new LinkedHashMap<>();
    public final Map<Long, JsonObject> films = new LinkedHashMap<>();
    public final Map<ZapiServer.Account, List<Rental>> rentals = new HashMap<>();
    public final Map<ZapiServer.Account, Set<Long>> watchLists = new HashMap<>();
    public final Map<ZapiServer.Account, List<Subscription>> subscriptions = new HashMap<>();
    /** Receipts already used: store key (purchase token or receipt id) to the account that used it. */
    public final Map<String, ZapiServer.Account> usedReceipts = new HashMap<>();
    /** Moves the server's clock, so that a test can let rentals run out or shows pass. */
    public long clockOffsetMillis;
    private long nextRentalId = 1;
    private int nextSubscriptionId = 1;

    private VodRoutes() {
    }

    static void register(ZapiServer server) {
        VodRoutes vod = new VodRoutes();
        vod.seed();
        server.addPart(vod);
        server.route("GET", "zapi/program/search", vod::searchPrograms);
        server.route("GET", "zapi/avod/videos/search", vod::searchAvod);
        server.route("GET", "zapi/avod/videos/{token}", vod::avodVideo);
        server.route("GET", "zapi/vod/film/search", vod::searchFilms);
        server.route("GET", "zapi/v2/cached/{pgHash}/vod/film/{id}", vod::film);
        server.route("GET", "zapi/vod/rentals", vod::listRentals);
        server.route("POST", "zapi/vod/rentals/{id}/update", vod::updateRental);
        server.route("POST", "zapi/vod/rentals/{video_token}/{availability_token}", vod::rent);
        server.route("GET", "zapi/vod/watch_list", vod::watchList);
        server.route("POST", "zapi/vod/watch_list/add/{film_id}", r -> vod.changeWatchList(r, true));
        server.route("POST", "zapi/vod/watch_list/remove/{film_id}", r -> vod.changeWatchList(r, false));
        server.route("POST", "zapi/account/subscribe", vod::subscribe);
    }

    /** This part's state of a server. */
    public static VodRoutes of(ZapiServer server) {
        return server.part(VodRoutes.class);
    }

    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** A small guide around the time the server starts, some videos and two films for rent. */
    private void seed() {
        long hour = 3600_000L;
        long base = (System.currentTimeMillis() / hour) * hour;
        addShow("Evening News", "Monday edition", "ard", "Das Erste", base - 3 * hour, base - 2 * hour, null);
        addShow("Evening News", "Tuesday edition", "ard", "Das Erste", base + 20 * hour, base + 21 * hour, null);
        addShow("Mountain Doctor", "Episode 4", "zdf", "ZDF", base - 2 * hour, base + 2 * hour, "501");
        addShow("Mountain Doctor", "Episode 5", "zdf", "ZDF", base + 22 * hour, base + 23 * hour, "501");
        addShow("Ocean Life", null, "arte", "arte", base - 30 * hour, base - 29 * hour, null);
        addShow("Ocean Life", null, "arte", "arte", base - hour, base + 3 * hour, null);

        addAvodVideo("av-ocean-1", "Ocean Life: the reef", "Documentary", 2640);
        addAvodVideo("av-cook-1", "Quick Kitchen", "Pasta in ten minutes", 600);
        addAvodVideo("av-mount-1", "Mountain Doctor: behind the scenes", "Making of", 1500);

        addFilm(101, "The Long Harbour", 2019, 6480, "Drama at a northern port.", "4.5",
                video("v101-sd", "a101-sd", "SD", 3.99f, 48 * 3600),
                video("v101-hd", "a101-hd", "HD", 4.99f, 48 * 3600));
        addFilm(102, "Night Train", 2021, 5700, "A thriller on the last train home.", "3.5",
                video("v102-hd", "a102-hd", "HD", 5.49f, 24 * 3600));
    }

    public Show addShow(String title, String episodeTitle, String cid, String channelTitle, long start, long end,
                        String tvSeriesId) {
        Show show = new Show(guide.size() + 1, title, episodeTitle, cid, channelTitle, start, end, tvSeriesId);
        guide.add(show);
        return show;
    }

    public JsonObject addAvodVideo(String token, String title, String subtitle, long durationSeconds) {
        JsonObject v = new JsonObject();
        v.addProperty("token", token);
        v.addProperty("title", title);
        v.addProperty("subtitle", subtitle);
        v.addProperty("description", title + ". " + subtitle + ".");
        v.addProperty("duration", durationSeconds);
        v.addProperty("image_token", "img-" + token);
        v.addProperty("year", 2020);
        v.addProperty("drm_required", false);
        v.addProperty("published_until", (now() / 1000) + 30L * 24 * 3600);
        v.add("categories", new JsonArray());
        v.add("genres", new JsonArray());
        avodVideos.put(token, v);
        return v;
    }

    public JsonObject addFilm(long id, String title, int year, long runtimeSeconds, String description, String stars,
                              JsonObject... videos) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("title", title);
        f.addProperty("original_title", title);
        f.addProperty("description", description);
        f.addProperty("year", year);
        f.addProperty("runtime", runtimeSeconds);
        f.addProperty("age_limit", 12);
        f.addProperty("adult", false);
        f.addProperty("image_token", "film-" + id);
        JsonArray languages = new JsonArray();
        languages.add("de");
        languages.add("en");
        f.add("audio_languages", languages);
        JsonArray categories = new JsonArray();
        JsonObject category = new JsonObject();
        category.addProperty("id", "drama");
        category.addProperty("name", "Drama");
        categories.add(category);
        f.add("categories", categories);
        JsonObject credits = new JsonObject();
        JsonArray directors = new JsonArray();
        JsonObject director = new JsonObject();
        director.addProperty("id", id * 10);
        director.addProperty("person_id", id * 100);
        director.addProperty("role_name", "director");
        director.addProperty("name", "Director of " + title);
        directors.add(director);
        credits.add("director", directors);
        f.add("credits", credits);
        JsonArray trailers = new JsonArray();
        JsonObject trailer = new JsonObject();
        trailer.addProperty("token", "trailer-" + id);
        trailers.add(trailer);
        f.add("trailers", trailers);
        JsonArray videoArray = new JsonArray();
        for (JsonObject v : videos) {
            videoArray.add(v);
        }
        f.add("videos", videoArray);
        JsonObject rating = new JsonObject();
        rating.addProperty("stars", stars);
        f.add("homedia_review_rating", rating);
        films.put(id, f);
        return f;
    }

    public static JsonObject video(String token, String availabilityToken, String quality, float price,
                                   int rentalPeriodSeconds) {
        JsonObject v = new JsonObject();
        v.addProperty("token", token);
        v.addProperty("availability_token", availabilityToken);
        v.addProperty("quality", quality);
        v.addProperty("price", price);
        v.addProperty("currency", "EUR");
        v.addProperty("rental_period_in_seconds", rentalPeriodSeconds);
        return v;
    }

    // ---- search

    /**
     * Shows whose title holds the query, in the time range asked for: l past, e running now,
     * g upcoming, and their pairs (le, ge, ne); no time is every show. group=True groups the page
     * of shows by title.
     */
    private ZapiServer.Response searchPrograms(ZapiServer.Request r) {
        String query = lower(r.param("query"));
        String time = r.param("time") == null ? "" : r.param("time");
        String series = r.param("tv_series_id");
        int start = intParam(r, "start", 0);
        int rows = intParam(r, "rows", 20);
        long now = now();
        List<Show> matches = new ArrayList<>();
        for (Show show : guide) {
            boolean byQuery = series == null || series.isEmpty()
                    ? !query.isEmpty() && lower(show.title).contains(query)
                    : series.equals(show.tvSeriesId) && (query.isEmpty() || lower(show.title).contains(query));
            if (byQuery && inTime(show, time, now)) {
                matches.add(show);
            }
        }
        Collections.sort(matches, (a, b) -> Long.compare(a.start, b.start));
        List<Show> page = matches.subList(Math.min(start, matches.size()), Math.min(start + rows, matches.size()));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        boolean grouped = "true".equalsIgnoreCase(r.param("group"));
        for (Show show : page) {
            String key = grouped ? show.title : "";
            groups.computeIfAbsent(key, k -> new JsonArray()).add(programJson(show));
        }
        JsonArray groupArray = new JsonArray();
        for (JsonArray programs : groups.values()) {
            JsonObject group = new JsonObject();
            group.add("programs", programs);
            groupArray.add(group);
        }
        JsonObject body = new JsonObject();
        body.add("groups", groupArray);
        body.addProperty("total", matches.size());
        return ok(body);
    }

    private static boolean inTime(Show show, String time, long now) {
        boolean past = show.end <= now;
        boolean present = show.start <= now && now < show.end;
        boolean future = show.start > now;
        switch (time) {
            case "l":
                return past;
            case "e":
                return present;
            case "g":
                return future;
            case "le":
                return past || present;
            case "ge":
                return present || future;
            case "ne":
                return !present;
            default:
                return true;
        }
    }

    private static JsonObject programJson(Show show) {
        JsonObject p = new JsonObject();
        p.addProperty("id", show.id);
        p.addProperty("title", show.title);
        p.addProperty("episode_title", show.episodeTitle);
        p.addProperty("start", UTC.format(Instant.ofEpochMilli(show.start)));
        p.addProperty("end", UTC.format(Instant.ofEpochMilli(show.end)));
        p.addProperty("cid", show.cid);
        p.addProperty("channel_title", show.channelTitle);
        p.addProperty("image_token", "show-" + show.id);
        p.add("categories", new JsonArray());
        if (show.tvSeriesId != null) {
            p.addProperty("tv_series_id", show.tvSeriesId);
        }
        return p;
    }

    private ZapiServer.Response searchAvod(ZapiServer.Request r) {
        String query = lower(r.param("query"));
        JsonArray videos = new JsonArray();
        for (JsonObject v : avodVideos.values()) {
            if (!query.isEmpty() && lower(v.get("title").getAsString()).contains(query)) {
                videos.add(v);
            }
        }
        JsonObject body = new JsonObject();
        body.add("avod_videos", videos);
        return ok(body);
    }

    private ZapiServer.Response avodVideo(ZapiServer.Request r) {
        JsonObject v = avodVideos.get(r.pathParams.get(0));
        if (v == null) {
            return error(404, 404, "no such video");
        }
        return ok(v.deepCopy());
    }

    private ZapiServer.Response searchFilms(ZapiServer.Request r) {
        if (!PROVIDER.equals(r.param("provider"))) {
            return error(400, 1, "unknown provider");
        }
        String query = lower(r.param("query"));
        JsonArray found = new JsonArray();
        for (JsonObject f : films.values()) {
            if (!query.isEmpty() && (lower(f.get("title").getAsString()).contains(query)
                    || lower(f.get("original_title").getAsString()).contains(query))) {
                found.add(f);
            }
        }
        JsonObject body = new JsonObject();
        body.add("films", found);
        return ok(body);
    }

    private ZapiServer.Response film(ZapiServer.Request r) {
        JsonObject f = films.get(longOrMinus(r.pathParams.get(1)));
        if (f == null) {
            return error(404, 404, "no such film");
        }
        return ok(f.deepCopy());
    }

    // ---- rentals

    /** Every rental of the account, the expired ones too: their ends_at lies in the past. */
    private ZapiServer.Response listRentals(ZapiServer.Request r) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        if (!PROVIDER.equals(r.param("provider"))) {
            return error(400, 1, "unknown provider");
        }
        JsonArray list = new JsonArray();
        for (Rental rental : rentals.getOrDefault(account, Collections.emptyList())) {
            list.add(rentalJson(rental));
        }
        JsonObject body = new JsonObject();
        body.add("video_rentals", list);
        return ok(body);
    }

    /** Renting a video that the account holds unexpired gives that rental again. */
    private ZapiServer.Response rent(ZapiServer.Request r) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        if (!PROVIDER.equals(r.param("provider"))) {
            return error(400, 1, "unknown provider");
        }
        String videoToken = r.pathParams.get(0);
        String availabilityToken = r.pathParams.get(1);
        for (JsonObject f : films.values()) {
            for (JsonElement e : f.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (videoToken.equals(v.get("token").getAsString())
                        && availabilityToken.equals(v.get("availability_token").getAsString())) {
                    List<Rental> own = rentals.computeIfAbsent(account, a -> new ArrayList<>());
                    long now = now();
                    for (Rental rental : own) {
                        if (rental.video == v && rental.endsAt > now) {
                            return ok(rentalJson(rental));
                        }
                    }
                    long period = v.get("rental_period_in_seconds").getAsLong() * 1000;
                    Rental rental = new Rental(nextRentalId++, f, v, now, now + period);
                    own.add(rental);
                    return ok(rentalJson(rental));
                }
            }
        }
        return error(404, 404, "no such video or availability");
    }

    /** Stores the position or audio track of a rental that has not run out. */
    private ZapiServer.Response updateRental(ZapiServer.Request r) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        long id = longOrMinus(r.pathParams.get(0));
        for (Rental rental : rentals.getOrDefault(account, Collections.emptyList())) {
            if (rental.id == id) {
                if (rental.endsAt <= now()) {
                    return error(403, 1, "the rental has expired");
                }
                if (r.param("position") != null) {
                    long position = longOrMinus(r.param("position"));
                    if (position < 0) {
                        return error(400, 1, "position must be a number of seconds");
                    }
                    rental.position = position;
                }
                if (r.param("selected_audio_track") != null) {
                    rental.audioTrack = r.param("selected_audio_track");
                }
                return ok(rentalJson(rental));
            }
        }
        return error(404, 404, "no such rental");
    }

    private JsonObject rentalJson(Rental rental) {
        JsonObject j = new JsonObject();
        j.addProperty("id", rental.id);
        j.addProperty("price", rental.video.get("price").getAsFloat());
        j.addProperty("currency", rental.video.get("currency").getAsString());
        j.addProperty("rental_period_in_seconds", rental.video.get("rental_period_in_seconds").getAsInt());
        j.addProperty("position", rental.position);
        j.add("video", rental.video.deepCopy());
        j.add("film", rental.film.deepCopy());
        j.addProperty("started_at", OFFSET.format(Instant.ofEpochMilli(rental.startedAt)));
        j.addProperty("ends_at", OFFSET.format(Instant.ofEpochMilli(rental.endsAt)));
        if (rental.audioTrack != null) {
            j.addProperty("selected_audio_track", rental.audioTrack);
        }
        return j;
    }

    // ---- wish list

    private ZapiServer.Response watchList(ZapiServer.Request r) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        if (!PROVIDER.equals(r.param("provider"))) {
            return error(400, 1, "unknown provider");
        }
        return ok(watchListJson(account));
    }

    private ZapiServer.Response changeWatchList(ZapiServer.Request r, boolean add) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        if (!PROVIDER.equals(r.param("provider"))) {
            return error(400, 1, "unknown provider");
        }
        long id = longOrMinus(r.pathParams.get(0));
        if (!films.containsKey(id)) {
            return error(404, 404, "no such film");
        }
        Set<Long> list = watchLists.computeIfAbsent(account, a -> new LinkedHashSet<>());
        if (add) {
            list.add(id);
        } else {
            list.remove(id);
        }
        return ok(watchListJson(account));
    }

    private JsonObject watchListJson(ZapiServer.Account account) {
        JsonArray list = new JsonArray();
        for (Long id : watchLists.getOrDefault(account, Collections.emptySet())) {
            list.add(films.get(id).deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("films", list);
        return body;
    }

    // ---- subscriptions

    /**
     * Checks a store receipt in the form the app builds from the billing stand-ins' purchases:
     * Google {"packageName","subscriptionId","purchaseToken"} with the app's package name, Amazon
     * {"receiptId","userId"}. A receipt belongs to the first account that sends it; sending it
     * again from that account (the app's retry of a failed subscription) changes nothing.
     */
    private ZapiServer.Response subscribe(ZapiServer.Request r) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 1, "not logged in");
        }
        String shopId = r.param("shop_id");
        JsonObject receipt;
        try {
            JsonElement parsed = r.param("receipt_data") == null ? null : new JsonParser().parse(r.param("receipt_data"));
            receipt = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            receipt = null;
        }
        if (receipt == null) {
            return error(400, 1, "receipt_data is not a receipt");
        }
        String sku;
        String key;
        if ("android".equals(shopId)) {
            if (!PACKAGE_NAME.equals(text(receipt, "packageName"))) {
                return error(400, 1, "the receipt is for another app");
            }
            sku = text(receipt, "subscriptionId");
            key = text(receipt, "purchaseToken");
        } else if ("amazon".equals(shopId)) {
            sku = "amazon";
            key = text(receipt, "receiptId");
            if (text(receipt, "userId").isEmpty()) {
                return error(400, 1, "the receipt names no store user");
            }
        } else {
            return error(400, 1, "unknown shop");
        }
        if (sku.isEmpty() || key.isEmpty()) {
            return error(400, 1, "the receipt is incomplete");
        }
        key = shopId + ":" + key;
        ZapiServer.Account owner = usedReceipts.get(key);
        if (owner != null && owner != account) {
            return error(409, 1, "the receipt belongs to another account");
        }
        if (owner == null) {
            usedReceipts.put(key, account);
            subscriptions.computeIfAbsent(account, a -> new ArrayList<>()).add(new Subscription(
                    nextSubscriptionId++, shopId, sku, key, now(), "true".equals(r.param("autorenew"))));
        }
        return ok(new JsonObject());
    }

    /** The account's subscriptions as the session's user object lists them. */
    static JsonArray subscriptionsJson(ZapiServer server, ZapiServer.Account account) {
        VodRoutes vod = of(server);
        JsonArray list = new JsonArray();
        if (vod == null) {
            return list;
        }
        for (Subscription s : vod.subscriptions.getOrDefault(account, Collections.emptyList())) {
            long end = s.beginning + 30L * 24 * 3600 * 1000;
            JsonObject j = new JsonObject();
            j.addProperty("id", s.id);
            j.addProperty("service_id", Math.abs(s.sku.hashCode() % 1000) + 1);
            j.addProperty("beginning", UTC.format(Instant.ofEpochMilli(s.beginning)));
            j.addProperty("expiration", UTC.format(Instant.ofEpochMilli(end)));
            j.addProperty("renewal_date", UTC.format(Instant.ofEpochMilli(end)));
            j.addProperty("autorenewing", s.autorenew);
            j.addProperty("may_autorenew", true);
            j.addProperty("external_autorenewing", s.autorenew);
            j.addProperty("shop_id", s.shopId);
            list.add(j);
        }
        return list;
    }

    /** The session's film providers. */
    static JsonArray providersJson() {
        JsonArray providers = new JsonArray();
        providers.add(PROVIDER);
        return providers;
    }

    // ---- helpers

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static int intParam(ZapiServer.Request r, String name, int fallback) {
        try {
            return r.param(name) == null ? fallback : Math.max(0, Integer.parseInt(r.param(name)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long longOrMinus(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
