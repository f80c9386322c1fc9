package zapi.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static zapi.stub.ZapiServer.error;
import static zapi.stub.ZapiServer.ok;

/**
 * The channels part of the stand-in API server: the channel list of the session's power guide
 * hash (groups, qualities and availability, as ChannelsResponseV2 reads them), each account's
 * favourites, and the catalogue, computed from the server's channels and accounts. A session that
 * nobody is logged in to sees every quality as subscribable, and an account sees so the channels
 * that stream in a higher quality than it may watch.
 */
final class ChannelRoutes {

    private ChannelRoutes() {
    }

    static void register(ZapiServer server) {
        server.channels.add(channel("ard", "Das Erste", "Public", true, 3600, quality("sd", "available"),
                quality("hd", "available")));
        server.channels.add(channel("zdf", "ZDF", "Public", true, 3600, quality("sd", "available"),
                quality("hd", "available")));
        // only over Wi-Fi
        server.channels.add(channel("arte", "Arte", "Public", false, null, quality("sd", "needs_wifi")));
        server.channels.add(channel("sport1", "Sport 1", "Sport", true, null, quality("sd", "available")));
        // HD only
        server.channels.add(channel("eurosport", "Eurosport HD", "Sport", false, null, quality("hd", "available")));

        server.route("GET", "zapi/v2/cached/channels/{pgHash}", r -> channels(server, r));
        server.route("GET", "zapi/channels/favorites", r -> favorites(r));
        server.route("POST", "zapi/channels/favorites/update", r -> updateFavorites(server, r));
        server.route("GET", "zapi/catalog", r -> catalog(server));
        server.route("GET", "shop", r -> shopPage(server, r));
        server.route("GET", "shop/{result}", r -> shopResultPage(server, r));
    }

    /** The channels grouped by their group, in the order the groups first appear. */
    private static ZapiServer.Response channels(ZapiServer server, ZapiServer.Request r) {
        if (!server.sessionJson(r.session).getAsJsonObject("session").get("power_guide_hash").getAsString()
                .equals(r.pathParams.get(0))) {
            return error(404, 404, "no channel list for power guide hash " + r.pathParams.get(0));
        }
        List<String> groupNames = new ArrayList<>();
        JsonArray groups = new JsonArray();
        for (JsonObject channel : server.channels) {
            String groupName = channel.get("group").getAsString();
            if (!groupNames.contains(groupName)) {
                groupNames.add(groupName);
                JsonObject group = new JsonObject();
                group.addProperty("name", groupName);
                group.add("channels", new JsonArray());
                groups.add(group);
            }
            JsonObject answer = channel.deepCopy();
            answer.remove("group");
            // a channel in a higher quality than the account's can be had only with an upgrade
            if (r.session.account == null
                    || WatchRoutes.of(server).needsHigherQuality(r.session.account, answer.get("cid").getAsString())) {
                for (int i = 0; i < answer.getAsJsonArray("qualities").size(); i++) {
                    answer.getAsJsonArray("qualities").get(i).getAsJsonObject().addProperty("availability", "subscribable");
                }
            }
            groups.get(groupNames.indexOf(groupName)).getAsJsonObject().getAsJsonArray("channels").add(answer);
        }
        JsonObject body = new JsonObject();
        body.add("channel_groups", groups);
        return ok(body);
    }

    private static ZapiServer.Response favorites(ZapiServer.Request r) {
        if (r.session.account == null) {
            return error(403, 1, "not logged in");
        }
        JsonArray favorites = new JsonArray();
        for (String cid : r.session.account.favorites) {
            favorites.add(cid);
        }
        JsonObject body = new JsonObject();
        body.add("favorites", favorites);
        return ok(body);
    }

    /** "cids" is the whole new list, comma-joined, in favourite order; an empty value clears it. */
    private static ZapiServer.Response updateFavorites(ZapiServer server, ZapiServer.Request r) {
        if (r.session.account == null) {
            return error(403, 1, "not logged in");
        }
        String cids = r.param("cids");
        if (cids == null) {
            return error(400, 1, "cids is required");
        }
        List<String> favorites = new ArrayList<>();
        for (String cid : cids.isEmpty() ? new String[0] : cids.split(",")) {
            if (server.channels.stream().noneMatch(c -> c.get("cid").getAsString().equals(cid))) {
                return error(400, 1, "no such channel: " + cid);
            }
            if (!favorites.contains(cid)) {
                favorites.add(cid);
            }
        }
        r.session.account.favorites.clear();
        r.session.account.favorites.addAll(favorites);
        return ok(new JsonObject());
    }

    /** One service per channel group, and a monthly product for the HD qualities. */
    private static ZapiServer.Response catalog(ZapiServer server) {
        JsonArray services = new JsonArray();
        List<String> types = new ArrayList<>();
        for (JsonObject channel : server.channels) {
            String type = channel.get("group").getAsString().toLowerCase();
            if (!types.contains(type)) {
                types.add(type);
                JsonObject service = new JsonObject();
                service.addProperty("type", type);
                services.add(service);
            }
        }
        JsonArray products = new JsonArray();
        products.add(product("hd_monthly", "HD", 599, false));
        JsonArray trialProducts = new JsonArray();
        trialProducts.add(product("hd_trial", "HD trial", 0, true));
        JsonObject shop = new JsonObject();
        shop.addProperty("id", "android");
        JsonArray shops = new JsonArray();
        shops.add(shop);
        JsonObject catalog = new JsonObject();
        catalog.add("services", services);
        catalog.add("products", products);
        catalog.add("trial_products", trialProducts);
        catalog.add("consumables", new JsonArray());
        catalog.add("shops", shops);
        JsonObject body = new JsonObject();
        body.add("catalog", catalog);
        return ok(body);
    }

    /**
     * The shop page that the session's shop_url names, as the app's web view loads it: one pack per
     * catalogue product, each a link to the purchase deep link that the app hands over
     * (purchaseUrl), with this shop's success and error pages to come back to.
     */
    private static ZapiServer.Response shopPage(ZapiServer server, ZapiServer.Request r) {
        String purchaseUrl = r.param("purchaseUrl");
        StringBuilder html = new StringBuilder("<html><body><h1>Packs</h1><ul>");
        for (com.google.gson.JsonElement e : ((JsonObject) catalog(server).body).getAsJsonObject("catalog")
                .getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            String sku = product.get("sku").getAsString();
            html.append("<li>").append(product.get("name").getAsString()).append(" ")
                    .append(String.format(java.util.Locale.ROOT, "%.2f", product.get("cost").getAsInt() / 100.0))
                    .append(" ").append(product.get("currency").getAsString());
            if (purchaseUrl != null && !purchaseUrl.isEmpty()) {
                html.append(" <a href=\"").append(purchaseUrl).append("?selectedSku=").append(sku)
                        .append("&iapSuccessUrl=").append(encode(server.baseUrl() + "shop/success"))
                        .append("&iapErrorUrl=").append(encode(server.baseUrl() + "shop/error"))
                        .append("\">Buy</a>");
            }
            html.append("</li>");
        }
        html.append("</ul>");
        String showLoginUrl = r.param("showLoginUrl");
        if (showLoginUrl != null && !showLoginUrl.isEmpty()) {
            // the way back to the app's login screen, for someone who already has an account
            html.append("<a href=\"").append(showLoginUrl).append("\">Log in</a>");
        }
        html.append("</body></html>");
        return ZapiServer.raw("text/html", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The shop's page after a purchase: "success" or "error". */
    private static ZapiServer.Response shopResultPage(ZapiServer server, ZapiServer.Request r) {
        String result = r.pathParams.get(0);
        if (!"success".equals(result) && !"error".equals(result)) {
            return error(404, 404, "no such shop page: " + result);
        }
        String text = "success".equals(result) ? "Thank you for your purchase." : "The purchase did not go through.";
        return ZapiServer.raw("text/html", ("<html><body><p>" + text + "</p></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String encode(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static JsonObject product(String sku, String name, int cost, boolean trial) {
        JsonObject product = new JsonObject();
        product.addProperty("sku", sku);
        product.addProperty("service_id", 1);
        product.addProperty("shop_id", "android");
        product.addProperty("name", name);
        product.addProperty("description", name + " channels");
        product.addProperty("length", 1);
        product.addProperty("units", "months");
        product.addProperty("month_count", 1);
        product.addProperty("currency", "EUR");
        product.addProperty("cost", cost);
        product.addProperty("vat_amount", cost * 19 / 119);
        product.addProperty("active", true);
        product.addProperty("is_trial", trial);
        return product;
    }

    private static JsonObject channel(String cid, String title, String group, boolean recording,
                                      Integer selectiveRecallSeconds, JsonObject... qualities) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", cid.hashCode() & 0xffff);
        channel.addProperty("cid", cid);
        channel.addProperty("title", title);
        channel.addProperty("group", group);
        channel.addProperty("recording", recording);
        if (selectiveRecallSeconds != null) {
            channel.addProperty("selective_recall_seconds", selectiveRecallSeconds);
        }
        JsonArray list = new JsonArray();
        for (JsonObject quality : qualities) {
            JsonObject q = quality.deepCopy();
            q.addProperty("logo_token", cid + "-" + q.get("level").getAsString());
            // the channel's name in this quality, which the app shows: "ZDF", "ZDF HD"
            q.addProperty("title", q.get("level").getAsString().equals("hd") && !title.endsWith(" HD") ? title + " HD" : title);
            for (String variant : Arrays.asList("black_84", "white_84", "black_42", "white_42")) {
                q.addProperty("logo_" + variant, "/logos/" + cid + "/" + variant + ".png");
            }
            list.add(q);
        }
        channel.add("qualities", list);
        return channel;
    }

    private static JsonObject quality(String level, String availability) {
        JsonObject quality = new JsonObject();
        quality.addProperty("level", level);
        quality.addProperty("availability", availability);
        quality.addProperty("drm_required", false);
        JsonArray streamTypes = new JsonArray();
        streamTypes.add("dash");
        streamTypes.add("hls");
        quality.add("stream_types", streamTypes);
        return quality;
    }
}
