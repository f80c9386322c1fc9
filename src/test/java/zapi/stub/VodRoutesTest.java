package zapi.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stand-in server's search, rental, wish-list and subscribe rules. */
public class VodRoutesTest {
    private ZapiServer server;
    private int port;
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    private int status;

    @Before
    public void start() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = new ZapiServer();
        server.addAccount("a@example.com", "pw");
        server.start(port);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/" + path));
        if ("POST".equals(method)) {
            b.header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form == null ? "" : form));
        } else {
            b.GET();
        }
        HttpResponse<String> r = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
        status = r.statusCode();
        return new JsonParser().parse(r.body()).getAsJsonObject();
    }

    private void login() throws Exception {
        call("POST", "zapi/v2/account/login", "login=a%40example.com&password=pw");
    }

    @Test
    public void programSearchMatchesTitleAndTime() throws Exception {
        JsonObject past = call("GET", "zapi/program/search?query=ocean&start=0&rows=20&group=True&time=l", null);
        JsonObject later = call("GET", "zapi/program/search?query=ocean&start=0&rows=20&group=True&time=g", null);
        JsonObject none = call("GET", "zapi/program/search?query=zzz&start=0&rows=20&group=True", null);
        assertEquals(1, past.get("total").getAsInt());
        assertEquals(0, later.get("total").getAsInt());
        assertEquals(0, none.getAsJsonArray("groups").size());
        assertEquals(1, call("GET", "zapi/avod/videos/search?query=kitchen", null).getAsJsonArray("avod_videos").size());
        assertEquals(1, call("GET", "zapi/vod/film/search?query=night&provider=filmshop", null).getAsJsonArray("films").size());
    }

    @Test
    public void rentalExpiresByItsPeriod() throws Exception {
        call("GET", "zapi/vod/rentals?provider=filmshop", null);
        assertEquals(403, status);
        login();
        JsonObject rental = call("POST", "zapi/vod/rentals/v102-hd/a102-hd?provider=filmshop", "");
        assertEquals(200, status);
        long id = rental.get("id").getAsLong();
        call("POST", "zapi/vod/rentals/" + id + "/update", "provider=filmshop&position=60");
        assertEquals(200, status);
        VodRoutes.of(server).clockOffsetMillis = 25L * 3600 * 1000;
        assertEquals(1, call("GET", "zapi/vod/rentals?provider=filmshop", null).getAsJsonArray("video_rentals").size());
        call("POST", "zapi/vod/rentals/" + id + "/update", "provider=filmshop&position=90");
        assertEquals(403, status);
    }

    @Test
    public void watchListAddAndRemove() throws Exception {
        login();
        assertEquals(1, call("POST", "zapi/vod/watch_list/add/101", "provider=filmshop").getAsJsonArray("films").size());
        assertEquals(1, call("GET", "zapi/vod/watch_list?provider=filmshop", null).getAsJsonArray("films").size());
        assertEquals(0, call("POST", "zapi/vod/watch_list/remove/101", "provider=filmshop").getAsJsonArray("films").size());
    }

    @Test
    public void subscribeChecksTheReceiptAndTheSessionShowsIt() throws Exception {
        login();
        String wrong = URLEncoder.encode("{\"packageName\":\"other.app\",\"subscriptionId\":\"s\",\"purchaseToken\":\"t\"}",
                StandardCharsets.UTF_8);
        call("POST", "zapi/account/subscribe", "shop_id=android&autorenew=true&receipt_data=" + wrong);
        assertEquals(400, status);
        String good = URLEncoder.encode("{\"packageName\":\"com.bbv.player\",\"subscriptionId\":\"hd\",\"purchaseToken\":\"t1\"}",
                StandardCharsets.UTF_8);
        call("POST", "zapi/account/subscribe", "shop_id=android&autorenew=true&receipt_data=" + good);
        assertEquals(200, status);
        call("POST", "zapi/account/subscribe", "shop_id=android&autorenew=true&receipt_data=" + good);
        assertEquals(200, status);
        JsonObject user = call("GET", "zapi/v2/session", null).getAsJsonObject("session").getAsJsonObject("user");
        assertEquals(1, user.getAsJsonArray("subscriptions").size());
        assertTrue(user.getAsJsonArray("subscriptions").get(0).getAsJsonObject().get("autorenewing").getAsBoolean());
    }
}
