package zapi.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a TV with a cast receiver, a device that can't be had here. Play services' cast
 * part (the host's shadows in src/test) hands it what the app sends: the media to load (the media
 * info's JSON: content id, stream type, metadata and custom data) with its start position and
 * autoplay, play, pause, stop and seek, and the messages on the app's channel. It keeps them, runs
 * its position on its own clock while it plays, and answers its media status (in the JSON of the
 * cast media channel) from that state.
 */
public class CastTv {

    public final String id;
    public final String name;

    /** The media of the last load as the app sent it, null before the first and after a stop. */
    public JsonObject media;
    public long startPosition;
    public boolean autoplay;
    /** PLAYING, PAUSED or IDLE; idleReason tells why it is idle (FINISHED, CANCELLED...). */
    public String playerState = "IDLE";
    public String idleReason;
    /** The messages on the app's channel, "namespace message", in order. */
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    private int mediaSessionId;
    /** Position in milliseconds at {@link #positionAt}; it runs on with the clock while playing. */
    private long position;
    private long positionAt = System.currentTimeMillis();
    private final List<Runnable> listeners = new ArrayList<>();

    public CastTv(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** Runs the listener after each change of what the TV plays. */
    public synchronized void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public synchronized void load(String mediaJson, long positionMillis, boolean autoplay) {
        media = new JsonParser().parse(mediaJson).getAsJsonObject();
        startPosition = positionMillis;
        this.autoplay = autoplay;
        mediaSessionId++;
        playerState = autoplay ? "PLAYING" : "PAUSED";
        idleReason = null;
        setPosition(positionMillis);
        changed();
    }

    public synchronized void play() {
        if (media != null && !"PLAYING".equals(playerState)) {
            setPosition(position());
            playerState = "PLAYING";
            changed();
        }
    }

    public synchronized void pause() {
        if ("PLAYING".equals(playerState)) {
            setPosition(position());
            playerState = "PAUSED";
            changed();
        }
    }

    public synchronized void stop() {
        if (media != null) {
            media = null;
            playerState = "IDLE";
            idleReason = "CANCELLED";
            setPosition(0);
            changed();
        }
    }

    public synchronized void seek(long positionMillis) {
        if (media != null) {
            setPosition(positionMillis);
            changed();
        }
    }

    public void message(String namespace, String message) {
        messages.add(namespace + " " + message);
    }

    /** Milliseconds into what it plays. */
    public synchronized long position() {
        return "PLAYING".equals(playerState) ? position + System.currentTimeMillis() - positionAt : position;
    }

    /** The media status as the cast media channel sends it; null while nothing is loaded. */
    public synchronized String status() {
        if (media == null && idleReason == null) {
            return null;
        }
        JsonObject status = new JsonObject();
        status.addProperty("mediaSessionId", mediaSessionId);
        status.addProperty("playerState", playerState);
        if (idleReason != null) {
            status.addProperty("idleReason", idleReason);
        }
        status.addProperty("playbackRate", 1);
        status.addProperty("currentTime", position() / 1000.0);
        if (media != null) {
            status.add("media", media);
        }
        return status.toString();
    }

    private void setPosition(long positionMillis) {
        position = Math.max(0, positionMillis);
        positionAt = System.currentTimeMillis();
    }

    private void changed() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
