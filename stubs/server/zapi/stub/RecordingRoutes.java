package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The recordings part of the stand-in API server: each account's recordings of programmes of the
 * guide ({@link GuideRoutes}), its series recordings and its quota (minutes), and the box recorder
 * with its schedule. Refusals use the codes the app tells apart: 428 a full quota, 409 with
 * num_to_record a series with more episodes than are recorded unasked (sent again with
 * series_force), 461 a series recording for an account that may not record series, 464 the
 * removal of a series recording that is not active (both make the app fetch its session again),
 * 620 too many box recordings at one time, 621 no such box recorder.
 */
public final class RecordingRoutes {

    /** Series with more episodes to record than this ask first (409). */
    public static final int SERIES_CONFIRM_ABOVE = 3;
    /** Box recordings that may run at one time. */
    public static final int RECORDER_TUNERS = 2;
    private static final long DAY = 24 * 3600L;

    /** One recording of a programme. */
    public static final class Recording {
        public final long id;
        public final GuideRoutes.Program program;
        /** The watched position as an ISO time, null while unwatched. */
        public String position;

        Recording(long id, GuideRoutes.Program program) {
            this.id = id;
            this.program = program;
        }
    }

    /** One account's recordings, removed recordings (for undelete), series recordings and box recordings. */
    public static final class Store {
        public final Map<Long, Recording> recordings = new LinkedHashMap<>();
        public final Map<Long, Recording> removed = new HashMap<>();
        /** Active series recordings as "seriesId:cid". */
        public final Set<String> series = new HashSet<>();
        public int quotaMinutes = 50 * 60;
        public boolean seriesEligible = true;
        /** Whether the account may record at all, may buy recording, and may record on its box. */
        public boolean recordingEligible = true;
        public boolean recordingSubscribable = true;
        public boolean localRecordingEligible = true;
        /** Whether the session names the recordings hub page; without it the app lists the playlist itself. */
        public boolean recordingsPage = true;
        public final int recorderId;
        public String recorderName = "Living room box";
        /** Box recordings: recording id to programme. */
        public final Map<Long, GuideRoutes.Program> boxRecordings = new LinkedHashMap<>();

        Store(int recorderId) {
            this.recorderId = recorderId;
        }

        public int usedMinutes() {
            int used = 0;
            for (Recording r : recordings.values()) {
                used += r.program.minutes();
            }
            return used;
        }

        public Recording byProgram(long programId) {
            for (Recording r : recordings.values()) {
                if (r.program.id == programId) {
                    return r;
                }
            }
            return null;
        }
    }

    private final GuideRoutes guide;
    public final Map<ZapiServer.Account, Store> stores = new HashMap<>();
    private long nextId = 1;

    private RecordingRoutes(GuideRoutes guide) {
        this.guide = guide;
    }

    /** Needs {@link GuideRoutes} registered first. */
    static void register(ZapiServer server) {
        RecordingRoutes rec = new RecordingRoutes(GuideRoutes.of(server));
        server.addPart(rec);
        server.route("GET", "zapi/v2/playlist", r -> rec.withStore(r, rec::playlist));
        server.route("POST", "zapi/playlist/program", r -> rec.withStore(r, rec::recordProgram));
        server.route("POST", "zapi/playlist/remove", r -> rec.withStore(r, rec::remove));
        server.route("POST", "zapi/playlist/recording/undelete", r -> rec.withStore(r, rec::undelete));
        server.route("POST", "zapi/playlist/batch_remove", r -> rec.withStore(r, rec::batchRemove));
        server.route("GET", "zapi/playlist/recording", r -> rec.withStore(r, rec::recording));
        server.route("POST", "zapi/playlist/recording", r -> rec.withStore(r, rec::updatePosition));
        server.route("POST", "zapi/series_recording/start", r -> rec.withStore(r, rec::startSeries));
        server.route("POST", "zapi/series_recording/remove", r -> rec.withStore(r, rec::removeSeries));
        server.route("GET", "zapi/lpvr/recorders", r -> rec.withStore(r, rec::recorders));
        server.route("GET", "zapi/lpvr/pending_recordings", r -> rec.withStore(r, (s, q) -> rec.boxList(s, q, true)));
        server.route("GET", "zapi/lpvr/recent_completions", r -> rec.withStore(r, (s, q) -> rec.boxList(s, q, false)));
        server.route("POST", "zapi/lpvr/schedule_recording", r -> rec.withStore(r, rec::schedule));
        server.route("POST", "zapi/lpvr/stop_recording", r -> rec.withStore(r, rec::stop));
    }

    public static RecordingRoutes of(ZapiServer server) {
        return server.part(RecordingRoutes.class);
    }

    public Store store(ZapiServer.Account account) {
        return stores.computeIfAbsent(account, a -> new Store(stores.size() + 1));
    }

    /** The session's recording fields of an account (quota, series and box eligibility, recordings page). */
    public void addSessionFields(ZapiServer.Account account, JsonObject session) {
        if (account == null) {
            return;
        }
        Store s = store(account);
        session.addProperty("max_playlist_duration", s.quotaMinutes);
        session.addProperty("series_recording_eligible", s.seriesEligible);
        session.addProperty("recording_eligible", s.recordingEligible);
        session.addProperty("recording_subscribable", s.recordingSubscribable);
        session.addProperty("local_recording_eligible", s.localRecordingEligible);
        if (!s.recordingsPage) {
            session.remove("recordings_page_public_id");
        }
    }

    private interface Handler {
        ZapiServer.Response handle(Store store, ZapiServer.Request r);
    }

    private ZapiServer.Response withStore(ZapiServer.Request r, Handler handler) {
        if (r.session.account == null) {
            return error(403, 1, "not logged in");
        }
        return handler.handle(store(r.session.account), r);
    }

    // ---- playlist

    private ZapiServer.Response playlist(Store s, ZapiServer.Request r) {
        JsonArray list = new JsonArray();
        for (Recording rec : s.recordings.values()) {
            list.add(recordingJson(rec));
        }
        // The playlist lists only channels that are recordable but not watchable live; every
        // channel of this server is live (ChannelRoutes), so there are none.
        JsonArray channels = new JsonArray();
        JsonObject body = duration(s);
        body.add("recordings", list);
        body.add("channels", channels);
        return ok(body);
    }

    /** program_id alone records it; series=True records its series too (see {@link #recordSeries}). */
    private ZapiServer.Response recordProgram(Store s, ZapiServer.Request r) {
        GuideRoutes.Program p = guide.program(GuideRoutes.number(r.param("program_id")));
        if (p == null) {
            return error(404, 404, "no such program");
        }
        if ("true".equalsIgnoreCase(r.param("series"))) {
            return recordSeries(s, p.seriesId, p.cid, p, "true".equalsIgnoreCase(r.param("series_force")));
        }
        if (p.end + GuideRoutes.RECALL_SECONDS <= guide.now()) {
            return error(400, 1, "the program can no longer be recorded");
        }
        Recording rec = s.byProgram(p.id);
        if (rec == null) {
            if (s.usedMinutes() + p.minutes() > s.quotaMinutes) {
                return error(428, 428, "the recordings quota is full");
            }
            rec = add(s, p);
        }
        return ok(recordingAnswer(s, rec));
    }

    private ZapiServer.Response startSeries(Store s, ZapiServer.Request r) {
        int seriesId = (int) GuideRoutes.number(r.param("tv_series_id"));
        String cid = r.param("cid");
        if (!guide.channels.containsKey(cid)) {
            return error(400, 1, "tv_series_id and cid are required");
        }
        return recordSeries(s, seriesId, cid, null, "true".equalsIgnoreCase(r.param("series_force")));
    }

    /**
     * Records the given programme (if any) and the series' upcoming episodes on the channel, and
     * keeps the series recording active. Episodes beyond the quota are left out; the given
     * programme itself must fit.
     */
    private ZapiServer.Response recordSeries(Store s, int seriesId, String cid, GuideRoutes.Program first, boolean force) {
        if (!s.seriesEligible) {
            return error(403, 461, "this account may not record series");
        }
        if (seriesId == 0 || !hasSeries(seriesId, cid)) {
            return error(404, 404, "no such series on this channel");
        }
        List<GuideRoutes.Program> episodes = new ArrayList<>();
        if (first != null && s.byProgram(first.id) == null) {
            episodes.add(first);
        }
        for (GuideRoutes.Program p : guide.programs) {
            if (p.seriesId == seriesId && p.cid.equals(cid) && p.start > guide.now()
                    && p != first && s.byProgram(p.id) == null) {
                episodes.add(p);
            }
        }
        if (episodes.size() > SERIES_CONFIRM_ABOVE && !force) {
            ZapiServer.Response response = error(409, 409, "the series has many episodes to record");
            ((JsonObject) response.body).addProperty("num_to_record", episodes.size());
            return response;
        }
        if (first != null && s.byProgram(first.id) == null && s.usedMinutes() + first.minutes() > s.quotaMinutes) {
            return error(428, 428, "the recordings quota is full");
        }
        Recording answer = first == null ? null : s.byProgram(first.id);
        for (GuideRoutes.Program p : episodes) {
            if (s.usedMinutes() + p.minutes() <= s.quotaMinutes) {
                Recording rec = add(s, p);
                answer = answer == null ? rec : answer;
            }
        }
        s.series.add(seriesId + ":" + cid);
        if (answer == null) {
            for (Recording rec : s.recordings.values()) {
                if (rec.program.seriesId == seriesId && rec.program.cid.equals(cid)) {
                    answer = rec;
                    break;
                }
            }
        }
        JsonObject body = answer == null ? duration(s) : recordingAnswer(s, answer);
        JsonObject series = new JsonObject();
        series.addProperty("series_recorded_asynchronously", false);
        body.add("series", series);
        return ok(body);
    }

    /** Stops a series recording and removes its episodes that have not begun. */
    private ZapiServer.Response removeSeries(Store s, ZapiServer.Request r) {
        String key = GuideRoutes.number(r.param("tv_series_id")) + ":" + r.param("cid");
        if (!s.series.remove(key)) {
            return error(404, 464, "no active series recording for this series and channel");
        }
        int deleted = 0;
        for (Recording rec : new ArrayList<>(s.recordings.values())) {
            if ((rec.program.seriesId + ":" + rec.program.cid).equals(key) && rec.program.start > guide.now()) {
                s.recordings.remove(rec.id);
                deleted++;
            }
        }
        JsonObject body = duration(s);
        body.addProperty("num_deleted", deleted);
        body.addProperty("async", false);
        return ok(body);
    }

    private ZapiServer.Response remove(Store s, ZapiServer.Request r) {
        Recording rec = s.recordings.remove(GuideRoutes.number(r.param("recording_id")));
        if (rec == null) {
            return error(404, 404, "no such recording");
        }
        s.removed.put(rec.id, rec);
        return ok(duration(s));
    }

    private ZapiServer.Response undelete(Store s, ZapiServer.Request r) {
        Recording rec = s.removed.get(GuideRoutes.number(r.param("recording_id")));
        if (rec == null) {
            return error(404, 404, "no removed recording with this id");
        }
        if (s.usedMinutes() + rec.program.minutes() > s.quotaMinutes) {
            return error(428, 428, "the recordings quota is full");
        }
        s.removed.remove(rec.id);
        s.recordings.put(rec.id, rec);
        return ok(recordingAnswer(s, rec));
    }

    /**
     * Removes the recordings named in recording_ids ("3, 7"), or those of the recordings
     * collection (teaser_collection_public_id) that the filter parameters (cid, category) keep,
     * less exclude_recording_ids. force=True also stops the series recordings of what it removes.
     */
    private ZapiServer.Response batchRemove(Store s, ZapiServer.Request r) {
        List<Recording> chosen = new ArrayList<>();
        if (r.param("recording_ids") != null) {
            for (long id : ids(r.param("recording_ids"))) {
                if (s.recordings.containsKey(id)) {
                    chosen.add(s.recordings.get(id));
                }
            }
        } else if (r.param("teaser_collection_public_id") != null) {
            Set<Long> excluded = new HashSet<>(ids(r.param("exclude_recording_ids")));
            for (Recording rec : s.recordings.values()) {
                if (!excluded.contains(rec.id) && HubRoutes.filterKeeps(r, rec.program.cid, rec.program.category)) {
                    chosen.add(rec);
                }
            }
        } else {
            return error(400, 1, "recording_ids or teaser_collection_public_id is required");
        }
        boolean force = "true".equalsIgnoreCase(r.param("force"));
        JsonArray removed = new JsonArray();
        for (Recording rec : chosen) {
            s.recordings.remove(rec.id);
            s.removed.put(rec.id, rec);
            if (force) {
                s.series.remove(rec.program.seriesId + ":" + rec.program.cid);
            }
            removed.add(rec.id);
        }
        JsonObject body = duration(s);
        body.add("recording_ids", removed);
        return ok(body);
    }

    private ZapiServer.Response recording(Store s, ZapiServer.Request r) {
        Recording rec = s.recordings.get(GuideRoutes.number(r.param("recording_id")));
        return rec == null ? error(404, 404, "no such recording") : ok(recordingAnswer(s, rec));
    }

    /** Stores the watched position (an ISO time within the programme). */
    private ZapiServer.Response updatePosition(Store s, ZapiServer.Request r) {
        Recording rec = s.recordings.get(GuideRoutes.number(r.param("recording_id")));
        if (rec == null) {
            return error(404, 404, "no such recording");
        }
        try {
            rec.position = Instant.parse(r.param("position")).toString();
        } catch (DateTimeParseException | NullPointerException e) {
            return error(400, 1, "position must be an ISO time");
        }
        return ok(recordingAnswer(s, rec));
    }

    // ---- the box recorder

    private ZapiServer.Response recorders(Store s, ZapiServer.Request r) {
        JsonObject recorder = new JsonObject();
        recorder.addProperty("recorder_id", s.recorderId);
        recorder.addProperty("status", recorderStatus(s));
        recorder.addProperty("name", s.recorderName);
        JsonArray list = new JsonArray();
        list.add(recorder);
        JsonObject body = new JsonObject();
        body.add("local_recorders", list);
        return ok(body);
    }

    /** Pending: box recordings that have not ended; completions: those that ended in the last day. */
    private ZapiServer.Response boxList(Store s, ZapiServer.Request r, boolean pending) {
        if (GuideRoutes.number(r.param("recorder_id")) != s.recorderId) {
            return error(404, 621, "no such recorder");
        }
        long now = guide.now();
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, GuideRoutes.Program> e : s.boxRecordings.entrySet()) {
            GuideRoutes.Program p = e.getValue();
            if (pending ? p.end > now : p.end <= now && p.end > now - DAY) {
                list.add(boxJson(e.getKey(), p, !pending));
            }
        }
        JsonObject body = new JsonObject();
        body.add("local_recordings", list);
        return ok(body);
    }

    private ZapiServer.Response schedule(Store s, ZapiServer.Request r) {
        if (GuideRoutes.number(r.param("recorder_id")) != s.recorderId) {
            return error(404, 621, "no available recorder");
        }
        GuideRoutes.Program p = guide.program(GuideRoutes.number(r.param("program_id")));
        if (p == null || p.end <= guide.now()) {
            return error(400, 1, "no such program to come");
        }
        Long id = null;
        int overlapping = 0;
        for (Map.Entry<Long, GuideRoutes.Program> e : s.boxRecordings.entrySet()) {
            if (e.getValue() == p) {
                id = e.getKey();
            } else if (e.getValue().start < p.end && e.getValue().end > p.start) {
                overlapping++;
            }
        }
        if (id == null) {
            if (overlapping >= RECORDER_TUNERS) {
                return error(409, 620, "too many recordings at this time");
            }
            id = nextId++;
            s.boxRecordings.put(id, p);
        }
        JsonObject body = new JsonObject();
        body.addProperty("recorder_status", recorderStatus(s));
        body.add("local_recording", boxJson(id, p, false));
        return ok(body);
    }

    private ZapiServer.Response stop(Store s, ZapiServer.Request r) {
        if (s.boxRecordings.remove(GuideRoutes.number(r.param("recording_id"))) == null) {
            return error(404, 404, "no such box recording");
        }
        JsonObject body = new JsonObject();
        body.addProperty("recorder_status", recorderStatus(s));
        return ok(body);
    }

    /** "overscheduled" while some time has more box recordings than tuners, else "ready". */
    private String recorderStatus(Store s) {
        for (GuideRoutes.Program p : s.boxRecordings.values()) {
            int at = 0;
            for (GuideRoutes.Program q : s.boxRecordings.values()) {
                at += q.start <= p.start && q.end > p.start ? 1 : 0;
            }
            if (at > RECORDER_TUNERS) {
                return "overscheduled";
            }
        }
        return "ready";
    }

    // ---- JSON

    private Recording add(Store s, GuideRoutes.Program p) {
        Recording rec = new Recording(nextId++, p);
        s.recordings.put(rec.id, rec);
        return rec;
    }

    private JsonObject duration(Store s) {
        JsonObject body = new JsonObject();
        body.addProperty("playlist_duration", s.usedMinutes());
        return body;
    }

    private JsonObject recordingAnswer(Store s, Recording rec) {
        JsonObject body = duration(s);
        body.add("recording", recordingJson(rec));
        return body;
    }

    /** A recording in the keys of the app's RecordingInfo. */
    public JsonObject recordingJson(Recording rec) {
        GuideRoutes.Program p = rec.program;
        JsonObject j = new JsonObject();
        j.addProperty("id", rec.id);
        j.addProperty("cid", p.cid);
        j.addProperty("start", iso(p.start));
        j.addProperty("end", iso(p.end));
        j.addProperty("program_id", p.id);
        j.addProperty("title", p.title);
        j.addProperty("episode_title", p.episodeTitle);
        j.addProperty("image_url", "http://sandbox.tvapi.example/images/program-" + p.id + "/format_480x360.jpg");
        j.addProperty("image_url_640x360", "http://sandbox.tvapi.example/images/program-" + p.id + "/format_640x360.jpg");
        // An unwatched recording's position is its start (the details screen reads it as a time).
        j.addProperty("position", rec.position != null ? rec.position : iso(p.start));
        j.addProperty("partial", false);
        j.addProperty("level", "hd");
        j.addProperty("image_token", "program-" + p.id);
        j.addProperty("tv_series_id", p.seriesId);
        j.addProperty("series_recording_eligible", p.seriesId != 0);
        j.addProperty("expiration", iso(p.end + 365 * DAY));
        return j;
    }

    private JsonObject boxJson(long id, GuideRoutes.Program p, boolean completed) {
        JsonObject j = new JsonObject();
        j.addProperty("recording_id", id);
        j.addProperty("cid", p.cid);
        j.addProperty("start", iso(p.start));
        j.addProperty("end", iso(p.end));
        j.addProperty("program_id", p.id);
        j.addProperty("title", p.title);
        j.addProperty("status_code", 0);
        if (completed) {
            j.addProperty("completed_at", iso(p.end));
        }
        return j;
    }

    /** Whether an active series recording of the account covers this series on this channel. */
    public boolean isSeriesActive(ZapiServer.Account account, int seriesId, String cid) {
        return account != null && store(account).series.contains(seriesId + ":" + cid);
    }

    /** The account's active series recordings, as the session's recorded_tv_series lists them. */
    public JsonArray seriesJson(ZapiServer.Account account) {
        JsonArray list = new JsonArray();
        for (String key : store(account).series) {
            JsonObject j = new JsonObject();
            j.addProperty("tv_series_id", Integer.parseInt(key.substring(0, key.indexOf(':'))));
            j.addProperty("cid", key.substring(key.indexOf(':') + 1));
            list.add(j);
        }
        return list;
    }

    private boolean hasSeries(int seriesId, String cid) {
        for (GuideRoutes.Program p : guide.programs) {
            if (p.seriesId == seriesId && p.cid.equals(cid)) {
                return true;
            }
        }
        return false;
    }

    private static List<Long> ids(String joined) {
        List<Long> ids = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                long n = GuideRoutes.number(id.trim());
                if (n >= 0) {
                    ids.add(n);
                }
            }
        }
        return ids;
    }

    static String iso(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).toString();
    }
}
