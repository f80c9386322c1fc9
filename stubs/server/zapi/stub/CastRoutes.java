package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The cast and display-ads part of the stand-in API server: each account's set-top boxes
 * (zapi/cast/list_receiver), which point at the set-top box stand-in ({@link SetTopBox}) on this
 * machine, and the ad slot of each ad style (zapi/v2/ad/display), with the page, teaser collection
 * or channel it is asked for as targeting.
 */
public final class CastRoutes {


    /** One set-top box of an account, as ReceiverInfo reads it. */
    public static final class Receiver {
        public final String deviceId;
        public final String deviceName;
        public String apiUrl;
        /** "active" boxes are offered to the app; any other state is listed but not offered. */
        public String state = "active";

        Receiver(String deviceId, String deviceName, String apiUrl) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.apiUrl = apiUrl;
        }
    }

    /** The API URL a new account's box gets: the set-top box stand-in on its default address. */
    public String boxUrl = "http://127.0.0.2/" + SetTopBox.API_PATH;
    public final Map<ZapiServer.Account, List<Receiver>> receivers = new HashMap<>();
    /** Ad style to its slot: ad unit path and sizes ([width, height] pairs). */
    public final Map<String, JsonObject> adSlots = new LinkedHashMap<>();

    private CastRoutes() {
    }

    static void register(ZapiServer server) {
        CastRoutes cast = new CastRoutes();
        cast.addSlot("mobile-banner", 320, 50);
        cast.addSlot("mobile-medrect", 300, 250);
        cast.addSlot("mobile-billboard", 320, 160);
        cast.addSlot("prestitial", 320, 480);
        cast.addSlot("branding_day", 320, 100);
        cast.addSlot("tvsa", 300, 600);
        cast.addSlot("mb", 320, 50);
        server.addPart(cast);
        server.route("GET", "zapi/cast/list_receiver", cast::listReceivers);
        server.route("GET", "zapi/v2/ad/display", cast::displayAd);
    }

    /** This part's state of a server. */
    public static CastRoutes of(ZapiServer server) {
        return server.part(CastRoutes.class);
    }

    private void addSlot(String adStyle, int width, int height) {
        JsonObject slot = new JsonObject();
        slot.addProperty("adUnitPath", "/4242/app/" + adStyle);
        JsonArray size = new JsonArray();
        JsonArray pair = new JsonArray();
        pair.add(width);
        pair.add(height);
        size.add(pair);
        slot.add("size", size);
        adSlots.put(adStyle, slot);
    }

    /** The account's boxes; an account that has none yet gets one living-room box. */
    public List<Receiver> receiversOf(ZapiServer.Account account) {
        return receivers.computeIfAbsent(account, a -> {
            List<Receiver> list = new ArrayList<>();
            list.add(new Receiver("stb-" + a.publicId, "Living room", boxUrl));
            return list;
        });
    }

    private ZapiServer.Response listReceivers(ZapiServer.Request r) {
        if (r.session.account == null) {
            return error(403, 1, "not logged in");
        }
        JsonArray list = new JsonArray();
        for (Receiver receiver : receiversOf(r.session.account)) {
            JsonObject o = new JsonObject();
            o.addProperty("device_id", receiver.deviceId);
            o.addProperty("device_name", receiver.deviceName);
            o.addProperty("api_url", receiver.apiUrl);
            o.addProperty("state", receiver.state);
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("receivers", list);
        return ok(body);
    }

    private ZapiServer.Response displayAd(ZapiServer.Request r) {
        String adStyle = r.param("ad_style");
        JsonObject slot = adStyle == null ? null : adSlots.get(adStyle);
        if (slot == null) {
            return error(404, 404, "no ad for ad_style " + adStyle);
        }
        JsonObject body = slot.deepCopy();
        JsonObject targeting = new JsonObject();
        targeting.addProperty("ad_style", adStyle);
        for (String context : new String[]{"cid", "page_public_id", "teaser_collection_public_id"}) {
            if (r.param(context) != null) {
                targeting.addProperty(context, r.param(context));
            }
        }
        targeting.addProperty("loggedin", r.session.account != null ? "1" : "0");
        body.add("targeting", targeting);
        return ok(body);
    }
}
