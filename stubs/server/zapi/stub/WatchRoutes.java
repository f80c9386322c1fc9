/*
 * Serves the watch, timeshift, media and ad calls of a ZapiServer from in-memory maps, after
 * register has added the single instance as a server part that of later returns. Each channel
 * watch first passes checkChannel: login, a listed or guide channel, Wi-Fi, the account's quality
 * rank against the channel's, then the PIN countdown and its timed lock. Then stream builds the
 * JSON answer with rate-capped URLs and records the watch in watched. Later GET calls to media and
 * vast produce manifests, playlists, subtitles, a small boxed MP4 and a fixed 15-second ad, all
 * from the URL's name and duration alone. Timeshift state is keyed by session id and channel,
 * while PIN and quality state is keyed by account.
 */
package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The playback part of the stand-in API server: the watch calls (live, recall, selective recall,
 * recording, timeshift, rented and free on-demand video) and the timeshift registration. Each
 * answer is worked out from the request and this state: the channel's Wi-Fi and quality needs, the
 * account's quality, the youth-protection PIN with its attempts and lock, the programmes of the
 * guides of {@link VodRoutes} and {@link GuideRoutes}, the recordings of {@link RecordingRoutes},
 * the rentals of {@link VodRoutes}. Stream URLs point back at this server: a DASH manifest and the
 * media file it names (bytes made here), and a VAST document for channels and videos that carry an
 * ad.
 */
public final class WatchRoutes {

    /** Wrong PINs allowed before the PIN locks. */
    public static final int PIN_ATTEMPTS = 3;
    /** How long a locked PIN stays locked, in seconds. */
    public static final long PIN_LOCK_SECONDS = 300;
    /** How far back a registered timeshift may seek, in seconds. */
    public static final int TIMESHIFT_OFFSET_SECONDS = 2 * 3600;

    private static final String[] QUALITIES = {"sd", "hd", "uhd"};

    /** What the server knows about one channel. */
    public static final class Channel {
        public final String cid;
        /** Streams only on Wi-Fi or better (the watch call's wifi_or_better). */
        public boolean wifiOnly;
        /** The quality the channel streams in: sd, hd or uhd; an account needs at least this. */
        public String quality = "sd";
        /** Watching asks for the youth-protection PIN. */
        public boolean youthProtected;
        /** A video ad plays before the stream. */
        public boolean ads;
        /** Its programmes' recalls may not be sought forward (the stream's forward_seeking). */
        public boolean forwardSeekingForbidden;

        Channel(String cid) {
            this.cid = cid;
        }
    }

    /** The youth-protection PIN of an account and its wrong tries. */
    public static final class Pin {
        public String pin = "1234";
        public int attemptsLeft = PIN_ATTEMPTS;
        /** Epoch milliseconds until which the PIN is locked; 0 when it is not. */
        public long lockedUntil;
    }

    public final Map<String, Channel> channels = new LinkedHashMap<>();
    /** The highest quality each account may watch; absent means sd. */
    public final Map<ZapiServer.Account, String> accountQuality = new HashMap<>();
    public final Map<ZapiServer.Account, Pin> pins = new HashMap<>();
    /** Recordings that can be watched: recording id to the guide show it recorded. */
    public final Map<Long, VodRoutes.Show> recordings = new LinkedHashMap<>();
    /** Timeshift registrations: session id and channel to the registration time in epoch ms. */
    public final Map<String, Long> timeshiftRegistrations = new HashMap<>();
    /** Every watch that was answered with a stream: kind and id, in order. */
    public final java.util.List<String> watched = new java.util.ArrayList<>();

    private final ZapiServer server;

    private WatchRoutes(ZapiServer server) {
        this.server = server;
        channel("zdf").youthProtected = true;
        channel("arte").ads = true;
    }

    static void register(ZapiServer server) {
        WatchRoutes watch = new WatchRoutes(server);
        server.addPart(watch);
        server.route("POST", "zapi/watch/live/{cid}", r -> watch.watchChannel(r, "live", r.pathParams.get(0), null));
        server.route("POST", "zapi/watch/recall/{cid}/{pid}", r -> watch.watchChannel(r, "recall", r.pathParams.get(0), r.pathParams.get(1)));
        server.route("POST", "zapi/watch/selective_recall/{cid}/{pid}", r -> watch.watchChannel(r, "selective_recall", r.pathParams.get(0), r.pathParams.get(1)));
        server.route("POST", "zapi/watch/recording/{id}", watch::watchRecording);
        server.route("POST", "zapi/timeshift/register/{cid}", watch::registerTimeshift);
        server.route("POST", "zapi/timeshift/watch/{cid}", watch::watchTimeshift);
        server.route("POST", "zapi/watch/vod/{token}", watch::watchVod);
        server.route("POST", "zapi/avod/videos/{token}/watch", watch::watchAvod);
        server.route("GET", "media/{name}", watch::media);
        server.route("GET", "ads/{name}", watch::vast);
    }

    /** This part's state of a server. */
    public static WatchRoutes of(ZapiServer server) {
        return server.part(WatchRoutes.class);
    }

    /**
     * The channel's state, made on first use as the server's channel list gives it: the quality it
     * lists first (its lowest), and whether that needs Wi-Fi.
     */
    public Channel channel(String cid) {
        return channels.computeIfAbsent(cid, c -> {
            Channel channel = new Channel(c);
            JsonObject listed = listed(c);
            if (listed != null) {
                JsonObject quality = listed.getAsJsonArray("qualities").get(0).getAsJsonObject();
                channel.quality = quality.get("level").getAsString();
                channel.wifiOnly = quality.get("availability").getAsString().equals("needs_wifi");
            }
            return channel;
        });
    }

    public Pin pin(ZapiServer.Account account) {
        return pins.computeIfAbsent(account, a -> new Pin());
    }

    /** Makes a recording of a guide show watchable under the show's id. */
    public void addRecording(VodRoutes.Show show) {
        recordings.put(show.id, show);
    }

    private VodRoutes vod() {
        return VodRoutes.of(server);
    }

    // --- the watch calls ---

    private ZapiServer.Response watchChannel(ZapiServer.Request r, String kind, String cid, String programId) {
        ZapiServer.Response refused = checkChannel(r, cid);
        if (refused != null) {
            return refused;
        }
        Channel channel = channel(cid);
        if (programId != null) {
            VodRoutes.Show show = findShow(programId);
            if (show == null || !show.cid.equals(cid)) {
                return error(404, 421, "no such program on this channel: " + programId);
            }
            if (show.start > vod().now()) {
                return error(403, 426, "the program has not started yet");
            }
            if (!r.session.account.recallEligible) {
                return error(403, 422, "recall needs an upgrade");
            }
            ZapiServer.Response answer = stream(r, kind, cid + "-" + programId, channel.ads, (show.end - show.start) / 1000);
            if (channel.forwardSeekingForbidden) {
                ((JsonObject) answer.body).getAsJsonObject("stream").addProperty("forward_seeking", false);
            }
            return answer;
        }
        return stream(r, kind, cid, channel.ads, 0);
    }

    private ZapiServer.Response watchRecording(ZapiServer.Request r) {
        if (r.session.account == null) {
            return error(403, 6, "not logged in");
        }
        long id;
        try {
            id = Long.parseLong(r.pathParams.get(0));
        } catch (NumberFormatException e) {
            return error(400, 426, "no such recording");
        }
        VodRoutes.Show show = recordings.get(id);
        RecordingRoutes.Recording recording = RecordingRoutes.of(server).store(r.session.account).recordings.get(id);
        if (show == null && recording != null) {
            // A recording that the account made in its playlist (RecordingRoutes).
            show = show(recording.program);
        }
        if (show == null) {
            return error(404, 426, "no such recording: " + id);
        }
        ZapiServer.Response refused = checkChannel(r, show.cid);
        if (refused != null) {
            return refused;
        }
        return stream(r, "recording", "rec-" + id, false, (show.end - show.start) / 1000);
    }

    private ZapiServer.Response registerTimeshift(ZapiServer.Request r) {
        String cid = r.pathParams.get(0);
        if (r.session.account == null) {
            return error(403, 6, "not logged in");
        }
        long now = vod().now();
        String key = r.session.id + "/" + cid;
        // A registration stays as it was made, so the offset grows from the first register.
        long registered = timeshiftRegistrations.computeIfAbsent(key, k -> now);
        JsonObject body = new JsonObject();
        body.addProperty("registered_at", (int) (registered / 1000));
        body.addProperty("allowed_offset", (int) Math.min(TIMESHIFT_OFFSET_SECONDS, (now - registered) / 1000));
        body.addProperty("allowed_quality", maxQuality(r.session.account, channel(cid).quality));
        body.addProperty("forward_seeking", true);
        return ok(body);
    }

    private ZapiServer.Response watchTimeshift(ZapiServer.Request r) {
        String cid = r.pathParams.get(0);
        ZapiServer.Response refused = checkChannel(r, cid);
        if (refused != null) {
            return refused;
        }
        Long registered = timeshiftRegistrations.get(r.session.id + "/" + cid);
        if (registered == null) {
            return error(400, 470, "timeshift is not registered for " + cid);
        }
        int resume = intParam(r, "resume_time", 0);
        long registeredSeconds = registered / 1000;
        if (resume != 0 && (resume < registeredSeconds || resume > vod().now() / 1000)) {
            return error(400, 472, "resume time outside the timeshift window");
        }
        return stream(r, "timeshift", cid, false, 0);
    }

    private ZapiServer.Response watchVod(ZapiServer.Request r) {
        String token = r.pathParams.get(0);
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 6, "not logged in");
        }
        VodRoutes vod = vod();
        for (JsonObject film : vod.films.values()) {
            for (com.google.gson.JsonElement trailer : film.getAsJsonArray("trailers")) {
                if (token.equals(trailer.getAsJsonObject().get("token").getAsString())) {
                    return stream(r, "trailer", token, false, 120);
                }
            }
        }
        for (VodRoutes.Rental rental : vod.rentals.getOrDefault(account, Collections.emptyList())) {
            if (rental.video != null && token.equals(rental.video.get("token").getAsString())) {
                if (rental.endsAt <= vod.now()) {
                    return error(403, 515, "the rental has expired");
                }
                ZapiServer.Response answer = stream(r, "vod", token, false,
                        rental.film.has("runtime") ? rental.film.get("runtime").getAsLong() : 0);
                if (answer.status == 200) {
                    ((JsonObject) answer.body).addProperty("restricted_usage_expiration", rental.endsAt / 1000);
                }
                return answer;
            }
        }
        return error(403, 426, "no rental for " + token);
    }

    private ZapiServer.Response watchAvod(ZapiServer.Request r) {
        String token = r.pathParams.get(0);
        JsonObject video = vod().avodVideos.get(token);
        if (video == null) {
            return error(404, 421, "no such video: " + token);
        }
        // Free videos are paid for by the ad that plays before them.
        return stream(r, "avod", token, true, video.get("duration").getAsLong());
    }

    // --- rules shared by the watch calls ---

    /**
     * Refuses a watch that the account, the connection or the channel's quality can't have, and
     * checks the youth-protection PIN; null when the watch may go on.
     */
    private ZapiServer.Response checkChannel(ZapiServer.Request r, String cid) {
        ZapiServer.Account account = r.session.account;
        if (account == null) {
            return error(403, 6, "not logged in");
        }
        if (listed(cid) == null && findChannelInGuide(cid) == null) {
            return error(404, 421, "no such channel: " + cid);
        }
        Channel channel = channel(cid);
        if (channel.wifiOnly && !"true".equalsIgnoreCase(r.param("wifi_or_better"))) {
            return error(403, 437, "channel " + cid + " streams only on Wi-Fi");
        }
        if (needsHigherQuality(account, cid)) {
            return error(403, 422, "channel " + cid + " needs " + channel.quality + " quality");
        }
        if (channel.youthProtected) {
            return checkPin(account, r.param("youth_protection_pin"));
        }
        return null;
    }

    private ZapiServer.Response checkPin(ZapiServer.Account account, String given) {
        Pin pin = pin(account);
        long now = vod().now();
        if (pin.lockedUntil > now) {
            return pinError(264, "the PIN is locked", pin);
        }
        if (pin.lockedUntil != 0) {
            // The lock has run out: the tries start again.
            pin.lockedUntil = 0;
            pin.attemptsLeft = PIN_ATTEMPTS;
        }
        if (given == null || given.isEmpty()) {
            return pinError(261, "the youth-protection PIN is required", pin);
        }
        if (!given.equals(pin.pin)) {
            pin.attemptsLeft--;
            if (pin.attemptsLeft <= 0) {
                pin.attemptsLeft = 0;
                pin.lockedUntil = now + PIN_LOCK_SECONDS * 1000;
                return pinError(264, "too many wrong PINs", pin);
            }
            return pinError(262, "wrong PIN", pin);
        }
        pin.attemptsLeft = PIN_ATTEMPTS;
        return null;
    }

    private static ZapiServer.Response pinError(int code, String message, Pin pin) {
        ZapiServer.Response response = error(403, code, message);
        JsonObject body = (JsonObject) response.body;
        body.addProperty("attempts_left", pin.attemptsLeft);
        if (pin.lockedUntil != 0) {
            body.addProperty("locked_until", pin.lockedUntil / 1000);
            body.addProperty("total_locked_seconds", PIN_LOCK_SECONDS);
        }
        return response;
    }

    /** The WatchResponse: the stream with its URLs on this server, and an ad when there is one. */
    private ZapiServer.Response stream(ZapiServer.Request r, String kind, String id, boolean ad,
                                       long durationSeconds) {
        String name = kind + "-" + id.replaceAll("[^A-Za-z0-9_-]", "_");
        String base = server.baseUrl();
        String quality = r.session.account != null
                ? maxQuality(r.session.account, "uhd") : "sd";
        String streamType = r.param("stream_type") != null ? r.param("stream_type") : "dash";
        String manifest = base + "media/" + name + "." + (streamType.startsWith("hls") ? "m3u8" : "mpd")
                + "?duration=" + Math.max(durationSeconds, 60);
        boolean drm = streamType.endsWith("widevine") || streamType.endsWith("playready");

        JsonObject stream = new JsonObject();
        stream.addProperty("url", manifest);
        JsonArray urls = new JsonArray();
        int maxrate = "uhd".equals(quality) ? 16000 : "hd".equals(quality) ? 5000 : 1500;
        for (int rate : new int[]{1500, 5000, 16000}) {
            if (rate > maxrate) {
                break;
            }
            JsonObject url = new JsonObject();
            url.addProperty("url", manifest + "&maxrate=" + rate);
            if (drm) {
                url.addProperty("license_url", base + "license/" + name);
            }
            url.addProperty("maxrate", rate);
            urls.add(url);
        }
        stream.add("watch_urls", urls);
        // the cast device's stream, in the type (and DRM) asked for it
        String castType = r.param("cast_stream_type");
        if (castType != null) {
            stream.addProperty("cast_url", base + "media/" + name + "." + (castType.startsWith("hls") ? "m3u8" : "mpd")
                    + "?duration=" + Math.max(durationSeconds, 60) + "&stream_type=" + castType);
            if (castType.endsWith("widevine") || castType.endsWith("playready")) {
                stream.addProperty("cast_license_url", base + "license/" + name);
            }
        }
        stream.addProperty("stop_url", base + "media/" + name + ".stop");
        stream.addProperty("forward_seeking", !"live".equals(kind));
        if (ad) {
            JsonObject adInfo = new JsonObject();
            adInfo.addProperty("vast_url", base + "ads/" + name + ".xml");
            adInfo.addProperty("cast_vast_url", base + "ads/" + name + ".xml");
            stream.add("ad", adInfo);
        }
        if ("recall".equals(kind) || "selective_recall".equals(kind) || "recording".equals(kind)) {
            JsonObject padding = new JsonObject();
            padding.addProperty("pre", 60); // seconds
            padding.addProperty("post", 60);
            stream.add("padding", padding);
        }
        JsonObject body = new JsonObject();
        body.add("stream", stream);
        body.addProperty("register_timeshift_allowed", "live".equals(kind));
        body.addProperty("drm_limit_applied", r.param("max_drm_lvl") != null && drm);
        watched.add(kind + " " + id);
        return ok(body);
    }

    // --- what the player fetches ---

    /** A DASH manifest, an HLS playlist or the media file they name, made from the request. */
    private ZapiServer.Response media(ZapiServer.Request r) {
        String file = r.pathParams.get(0);
        int dot = file.lastIndexOf('.');
        String name = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1);
        int duration = intParam(r, "duration", 60);
        String base = server.baseUrl();
        switch (ext) {
            case "mpd":
                String mpd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\""
                        + " mediaPresentationDuration=\"PT" + duration + "S\" minBufferTime=\"PT2S\">\n"
                        + " <Period>\n  <AdaptationSet mimeType=\"audio/mp4\" lang=\"de\">\n"
                        + "   <Representation id=\"a1\" codecs=\"mp4a.40.2\" bandwidth=\"64000\" audioSamplingRate=\"8000\">\n"
                        + "    <BaseURL>" + base + "media/" + name + ".mp4?duration=" + duration + "</BaseURL>\n"
                        + "   </Representation>\n  </AdaptationSet>\n  <AdaptationSet mimeType=\"audio/mp4\" lang=\"en\">\n"
                        + "   <Representation id=\"a2\" codecs=\"mp4a.40.2\" bandwidth=\"64000\" audioSamplingRate=\"8000\">\n"
                        + "    <BaseURL>" + base + "media/" + name + "-en.mp4?duration=" + duration + "</BaseURL>\n"
                        + "   </Representation>\n  </AdaptationSet>\n  <AdaptationSet mimeType=\"application/ttml+xml\" lang=\"de\">\n"
                        + "   <Representation id=\"t1\" bandwidth=\"256\">\n"
                        + "    <BaseURL>" + base + "media/" + name + ".ttml?duration=" + duration + "</BaseURL>\n"
                        + "   </Representation>\n  </AdaptationSet>\n </Period>\n</MPD>\n";
                return ZapiServer.raw("application/dash+xml", mpd.getBytes(StandardCharsets.UTF_8));
            case "m3u8":
                String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + duration + "\n"
                        + "#EXTINF:" + duration + ".0,\n" + base + "media/" + name + ".mp4?duration=" + duration + "\n#EXT-X-ENDLIST\n";
                return ZapiServer.raw("application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
            case "mp4":
                return ZapiServer.raw("video/mp4", mp4(duration));
            case "ttml":
                String ttml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"de\">"
                        + "<body><div><p begin=\"0s\" end=\"" + duration + "s\">Untertitel " + name + "</p></div></body></tt>\n";
                return ZapiServer.raw("application/ttml+xml", ttml.getBytes(StandardCharsets.UTF_8));
            case "stop":
                watched.add("stop " + name);
                return ok(new JsonObject());
            default:
                return error(404, 404, "no such media: " + file);
        }
    }

    /** The VAST answer for an ad slot: one linear creative whose media file this server makes. */
    private ZapiServer.Response vast(ZapiServer.Request r) {
        String file = r.pathParams.get(0);
        String name = file.endsWith(".xml") ? file.substring(0, file.length() - 4) : file;
        String base = server.baseUrl();
        int seconds = 15;
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<VAST version=\"3.0\">\n <Ad id=\"ad-" + name + "\">\n  <InLine>\n"
                + "   <AdSystem>zapi stand-in</AdSystem>\n   <AdTitle>Ad before " + name + "</AdTitle>\n"
                + "   <Impression><![CDATA[" + base + "media/ad-" + name + ".stop]]></Impression>\n"
                + "   <Creatives>\n    <Creative>\n     <Linear>\n"
                + "      <Duration>00:00:" + String.format(Locale.ROOT, "%02d", seconds) + "</Duration>\n"
                + "      <MediaFiles>\n       <MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
                + "<![CDATA[" + base + "media/ad-" + name + ".mp4?duration=" + seconds + "]]></MediaFile>\n"
                + "      </MediaFiles>\n     </Linear>\n    </Creative>\n   </Creatives>\n"
                + "  </InLine>\n </Ad>\n</VAST>\n";
        return ZapiServer.raw("application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A small MP4 file of the given length: ftyp, a moov whose movie header carries the duration
     * (with an empty movie-extends box, as a fragmented file has), and an mdat of silence.
     */
    static byte[] mp4(int durationSeconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", ByteBuffer.allocate(16).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isomiso2".getBytes(StandardCharsets.US_ASCII)).array());
        ByteBuffer mvhd = ByteBuffer.allocate(100);
        mvhd.putInt(0);              // version and flags
        mvhd.putInt(0).putInt(0);    // creation and modification time
        mvhd.putInt(1000);           // time scale: milliseconds
        mvhd.putInt(durationSeconds * 1000);
        mvhd.putInt(0x00010000);     // rate 1.0
        mvhd.putShort((short) 0x0100); // volume 1.0
        mvhd.position(36);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            mvhd.putInt(m);
        }
        mvhd.position(96);
        mvhd.putInt(2);              // next track id
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd.array());
        box(moov, "mvex", new byte[0]); // the movie-extends box that DASH's fragmented-MP4 reader requires
        box(out, "moov", moov.toByteArray());
        box(out, "mdat", new byte[Math.min(durationSeconds, 600) * 8]);
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        out.writeBytes(ByteBuffer.allocate(8).putInt(8 + payload.length)
                .put(type.getBytes(StandardCharsets.US_ASCII)).array());
        out.writeBytes(payload);
    }

    // --- helpers ---

    private VodRoutes.Show findShow(String programId) {
        for (VodRoutes.Show show : vod().guide) {
            if (String.valueOf(show.id).equals(programId)) {
                return show;
            }
        }
        // The programme guide's programmes, which the guide and the details screens show.
        GuideRoutes.Program p = GuideRoutes.of(server).program(GuideRoutes.number(programId));
        return p == null ? null : show(p);
    }

    /** A programme of GuideRoutes' guide as a show, its times in milliseconds. */
    private VodRoutes.Show show(GuideRoutes.Program p) {
        return new VodRoutes.Show(p.id, p.title, p.episodeTitle, p.cid, GuideRoutes.of(server).channels.get(p.cid),
                p.start * 1000, p.end * 1000, null);
    }

    /** The channel's entry in the server's channel list; null when it is not listed. */
    private JsonObject listed(String cid) {
        for (JsonObject channel : server.channels) {
            if (channel.get("cid").getAsString().equals(cid)) {
                return channel;
            }
        }
        return null;
    }

    private VodRoutes.Show findChannelInGuide(String cid) {
        for (VodRoutes.Show show : vod().guide) {
            if (show.cid.equals(cid)) {
                return show;
            }
        }
        return null;
    }

    /** Whether the channel streams in a higher quality than the account may watch. */
    boolean needsHigherQuality(ZapiServer.Account account, String cid) {
        return rank(channel(cid).quality) > rank(accountQuality.getOrDefault(account, "sd"));
    }

    /** The account's quality, but no higher than the ceiling. */
    private String maxQuality(ZapiServer.Account account, String ceiling) {
        String allowed = accountQuality.getOrDefault(account, "sd");
        return rank(allowed) <= rank(ceiling) ? allowed : ceiling;
    }

    private static int rank(String quality) {
        for (int i = 0; i < QUALITIES.length; i++) {
            if (QUALITIES[i].equalsIgnoreCase(quality)) {
                return i;
            }
        }
        return 0;
    }

    private static int intParam(ZapiServer.Request r, String name, int fallback) {
        try {
            return r.param(name) == null ? fallback : Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
