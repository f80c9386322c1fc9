/*
 * Runs a small HTTP server that reads the method from the query string "method=...", parses the
 * request body as a JSON object (anything else becomes an empty object) and builds the answer
 * while holding the object's lock; a method it does not know gets status 404 with success false.
 * Every method name is added to calls before it is answered, unknown ones included. While PLAYING,
 * position() adds whole elapsed seconds and keeps the leftover milliseconds in positionAt, so 2.5
 * s after a read adds 2 and carries 0.5 s forward. start must run before url() gives anything but
 * null.
 */
package zapi.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the set-top box ("easycast" receiver), a device that can't be had here: a small
 * HTTP server that answers the box API the app's SetTopBoxApi calls, {apiPath}?method=..., and
 * keeps what it was told (media, player state, position, volume, tracks). Answers are the JSON
 * that the app's ReceiverStatusEvent and MediaEvent read. The app drops the port of the box's URL,
 * so the box listens on port 80 of its own loopback address (127.0.0.2 by default).
 */
public class SetTopBox {

    /** The path the app's calls go to: one segment, as the app sends it as a single path value. */
    public static final String API_PATH = "easycast";

    private final Gson gson = new Gson();
    private HttpServer server;
    private String url;

    /** The media of the last set_event (update_media_info changes it), null before the first. */
    public JsonObject media;
    /** PLAYING, PAUSED or ENDED. */
    public String playerState = "ENDED";
    /** CAST_MODE while it plays what the app sent, otherwise LIVE (the box's own tuner). */
    public String mode = "LIVE";
    /** Position in seconds at {@link #positionAt}; it runs on with the clock while playing. */
    private long position;
    private long positionAt = System.currentTimeMillis();
    public long durationSeconds;
    public int volume = 50;
    public String audioTrackId;
    public String subtitleId;
    public JsonArray audioTracks = new JsonArray();
    public JsonArray subtitles = new JsonArray();
    /** The methods the box was called with, in order. */
    public final java.util.List<String> calls = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** Starts the box on the given address and port; its API URL is then {@link #url()}. */
    public void start(String address, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(address, port), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://" + address + (port == 80 ? "" : ":" + port) + "/" + API_PATH;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The API URL that zapi/cast/list_receiver hands to the app. */
    public String url() {
        return url;
    }

    public synchronized long position() {
        if ("PLAYING".equals(playerState)) {
            long now = System.currentTimeMillis();
            position += (now - positionAt) / 1000;
            positionAt = now - (now - positionAt) % 1000;
        }
        return position;
    }

    private synchronized void setPosition(long seconds) {
        position = Math.max(0, durationSeconds > 0 ? Math.min(seconds, durationSeconds) : seconds);
        positionAt = System.currentTimeMillis();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String method = query != null && query.startsWith("method=") ? query.substring(7).split("&")[0] : "";
        byte[] in = exchange.getRequestBody().readAllBytes();
        calls.add(method);
        JsonObject body = new JsonObject();
        if (in.length > 0) {
            JsonElement parsed = new JsonParser().parse(new String(in, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        JsonObject answer;
        int status = 200;
        synchronized (this) {
            answer = answer(method, body);
            if (answer == null) {
                status = 404;
                answer = new JsonObject();
                answer.addProperty("success", false);
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String method, JsonObject body) {
        switch (method) {
            case "play":
                if (media != null) {
                    position();
                    positionAt = System.currentTimeMillis();
                    playerState = "PLAYING";
                }
                return status();
            case "pause":
                if ("PLAYING".equals(playerState)) {
                    position();
                    playerState = "PAUSED";
                }
                return status();
            case "quit":
                position();
                media = null;
                playerState = "ENDED";
                mode = "LIVE";
                setPosition(0);
                durationSeconds = 0;
                return status();
            case "seek":
                // "position" is an absolute seek, "offset" a relative one, both in seconds
                if (body.has("position")) {
                    setPosition(body.get("position").getAsLong());
                } else if (body.has("offset")) {
                    setPosition(position() + body.get("offset").getAsLong());
                }
                return status();
            case "set_event":
                load(body);
                return status();
            case "update_media_info":
                if (media != null) {
                    media = body;
                }
                return status();
            case "get_media_info": {
                JsonObject answer = media != null ? media.deepCopy() : new JsonObject();
                answer.addProperty("currentTime", position());
                answer.addProperty("success", media != null);
                return answer;
            }
            case "get_status":
            case "get_subtitle_track_infos":
            case "get_audio_track_infos":
                return status();
            case "set_volume":
                if (body.has("volume")) {
                    volume = Math.max(0, Math.min(100, body.get("volume").getAsInt()));
                }
                return status();
            case "enable_subtitle_track":
                if (body.has("subtitle_id") && hasTrack(subtitles, body.get("subtitle_id").getAsString())) {
                    subtitleId = body.get("subtitle_id").getAsString();
                }
                return status();
            case "enable_audio_track":
                if (body.has("audio_channel_id") && hasTrack(audioTracks, body.get("audio_channel_id").getAsString())) {
                    audioTrackId = body.get("audio_channel_id").getAsString();
                }
                return status();
            default:
                return null;
        }
    }

    /** Takes the app's media event: plays it from its offset, with a German and an English sound track. */
    private void load(JsonObject event) {
        media = event;
        mode = "CAST_MODE";
        playerState = event.has("autoplay") && !event.get("autoplay").getAsBoolean() ? "PAUSED" : "PLAYING";
        durationSeconds = 0;
        long offset = 0;
        JsonObject stream = event.has("stream") && event.get("stream").isJsonObject()
                ? event.getAsJsonObject("stream") : null;
        if (stream != null) {
            long start = stream.has("start") ? stream.get("start").getAsLong() : 0;
            long end = stream.has("end") ? stream.get("end").getAsLong() : 0;
            if (start > 0 && end > start) {
                durationSeconds = end - start;
            }
            if (stream.has("offset") && stream.get("offset").getAsLong() > 0) {
                offset = stream.get("offset").getAsLong();
            }
        }
        setPosition(offset);
        audioTracks = new JsonArray();
        audioTracks.add(track("audio-de", "de"));
        audioTracks.add(track("audio-en", "en"));
        subtitles = new JsonArray();
        subtitles.add(track("subtitle-off", "off"));
        subtitles.add(track("subtitle-de", "de"));
        audioTrackId = "audio-de";
        subtitleId = "subtitle-off";
    }

    private static JsonObject track(String id, String languageCode) {
        JsonObject track = new JsonObject();
        track.addProperty("id", id);
        track.addProperty("languageCode", languageCode);
        return track;
    }

    private static boolean hasTrack(JsonArray tracks, String id) {
        for (JsonElement track : tracks) {
            if (id.equals(track.getAsJsonObject().get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The box's state as ReceiverStatusEvent reads it. */
    private JsonObject status() {
        JsonObject s = new JsonObject();
        s.addProperty("success", true);
        s.addProperty("mode", mode);
        s.addProperty("receiver_state", "active");
        s.addProperty("player_state", playerState);
        s.addProperty("position", position());
        s.addProperty("duration", durationSeconds);
        s.addProperty("updated_at", String.valueOf(System.currentTimeMillis()));
        s.addProperty("volume", volume);
        s.addProperty("stb_volume", volume);
        JsonObject channel = media != null && media.has("channel") && media.get("channel").isJsonObject()
                ? media.getAsJsonObject("channel") : null;
        s.addProperty("cid", channel != null && channel.has("id") ? channel.get("id").getAsString() : "");
        s.addProperty("stream_url", media != null && media.has("url") && !media.get("url").isJsonNull()
                ? media.get("url").getAsString() : "");
        JsonObject program = media != null && media.has("program") && media.get("program").isJsonObject()
                ? media.getAsJsonObject("program") : null;
        s.addProperty("program_id", program != null && program.has("id") ? program.get("id").getAsLong() : 0L);
        if (audioTrackId != null) {
            s.addProperty("audio_track_id", audioTrackId);
        }
        if (subtitleId != null) {
            s.addProperty("subtitle_id", subtitleId);
        }
        s.add("audio_tracks", audioTracks);
        s.add("subtitles", subtitles);
        return s;
    }
}
