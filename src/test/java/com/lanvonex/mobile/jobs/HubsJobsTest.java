/*
 * Runs the app's hub screens end to end under Robolectric. Each test logs in through Start and
 * opens a drawer entry, then finds rows by their header views. It asserts on the texts shown and
 * on the "METHOD path" lines that ZapiServer logs in server.requests. Each test gets a new server,
 * started on port 80 with one account before the test and stopped after it, so sessions and
 * recordings do not carry over. Recordings are seeded over HTTP by record. The static helpers here
 * are package-visible, and PlaybackJobsTest calls record too.
 */
package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.adapter.CarouselAdapter;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.hub.options.SortAndFilterOptionsDialog;
import com.lanvonex.mobile.components.hub.seasons.SeriesFragment;
import com.lanvonex.mobile.fragments.DrillDownFragment;
import com.lanvonex.mobile.fragments.HubFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import zapi.stub.GuideRoutes;
import zapi.stub.RecordingRoutes;
import zapi.stub.ZapiServer;

/** The hubs' jobs, run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HubsJobsTest {

    /**
     * The one account that startServer registers; record looks sessions up by this login and no
     * other, so recordings always go to this account.
     */
    static final String LOGIN = "viewer@example.com";
    static final String PASSWORD = "secret";

    /**
     * JUnit 4 makes a new instance for each test method, so each test starts with a fresh server
     * and an empty request log.
     */
    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        // Port 80 matters because record posts to a URL with no port, which reaches this server
        // only on the default HTTP port.
        server.start(80);
        server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() {
        // Stopping here frees port 80 so the next test's startServer can bind it again.
        server.stop();
    }

    @Test
    public void highlightsFromTheDrawerShowTheirCollections() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_highlights);

        // The drawer's page lives in the fragment tagged "content". Navigation replaces it, so
        // tests read the tag again after each click instead of keeping the old fragment.
        Fragment content = main.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue(content instanceof HubFragment);
        assertTrue(server.requests.contains("GET /zapi/v2/cached/pg1/pages/start"));
        List<String> texts = Start.texts(content.getView());
        assertTrue(texts.toString(), texts.contains("Coming up"));
    }

    @Test
    public void onDemandFromTheDrawerShowsItsFilms() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_avod);

        Fragment content = main.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue(content instanceof HubFragment);
        assertTrue(server.requests.contains("GET /zapi/v2/cached/pg1/pages/vod"));
        List<String> texts = Start.texts(content.getView());
        assertTrue(texts.toString(), texts.contains("Films"));
        assertTrue(texts.toString(), texts.contains("The Long Harbour"));
    }

    @Test
    public void seeAllOnACollectionOpensItsDrillDown() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_avod);

        // header returns the row's header container, and its click is the collection's "see all".
        View header = header(main.getSupportFragmentManager().findFragmentByTag("content").getView(), "Films");
        header.performClick();
        // The click only queues the fragment change; settling runs it before "content" is read
        // again.
        Start.settle();

        Fragment content = main.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue(String.valueOf(content), content instanceof DrillDownFragment);
        List<String> texts = Start.texts(content.getView());
        assertTrue(texts.toString(), texts.contains("The Long Harbour"));
    }

    /**
     * A page of a hub row or of a drill-down that an outage keeps from arriving is asked for again
     * when the list is scrolled to it once more.
     */
    @Test
    public void pageLostToAnOutageIsAskedForOnTheNextScroll() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_highlights);
        // The header's parent is the row, which holds both the header and the horizontal list of
        // teasers.
        View row = (View) header(main.getSupportFragmentManager().findFragmentByTag("content").getView(), "Coming up").getParent();
        assertAskedAgainAfterAnOutage((RecyclerView) Start.find(row, v -> v instanceof RecyclerView));

        // The same check then runs on the drill-down's own list, which pages from the same
        // collection.
        header(row, "Coming up").performClick();
        Start.settle();
        View drillDown = main.getSupportFragmentManager().findFragmentByTag("content").getView();
        assertAskedAgainAfterAnOutage((RecyclerView) Start.find(drillDown, v -> v instanceof RecyclerView));
    }

    /** Scrolls to the first teaser not yet asked for during an outage, and again after it. */
    private void assertAskedAgainAfterAnOutage(RecyclerView list) throws Exception {
        // The adapter's scroll offset is taken as the first position whose page has not been
        // fetched yet. Scrolling there is what asks for the next page.
        int firstUnasked = ((CarouselAdapter) list.getAdapter()).getScrollOffset();
        // With the server down, that page's fetch fails, which is the outage under test.
        server.stop();
        list.scrollToPosition(firstUnasked);
        Start.settle();

        server.start(80);
        // before holds the log's size at restart. For example, with 12 lines logged, the assertion
        // below needs the page at index 12 or later, so only a request made after the restart
        // counts.
        int before = server.requests.size();
        // Going back to 0 first makes the next scroll a real move, so the list binds firstUnasked
        // anew and the adapter gets its chance to ask again.
        list.scrollToPosition(0);
        Start.settle();
        list.scrollToPosition(firstUnasked);
        String page = "GET /zapi/v2/cached/pg1/teaser_collections/tc-next";
        // The fetch runs off the main thread, so the test polls instead of settling once.
        Start.settleUntil(() -> server.requests.lastIndexOf(page) >= before);
        assertTrue(server.requests.lastIndexOf(page) >= before);
    }

    /**
     * The recordings hub's "My recordings" row shows the recording's title and opens its
     * drill-down; the drill-down's options dialog sorts it latest first and then keeps one
     * channel's recordings.
     */
    @Test
    public void drillDownIsSortedAndFilteredFromItsOptions() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        GuideRoutes guide = GuideRoutes.of(server);
        GuideRoutes.Program first = null;
        GuideRoutes.Program second = null;
        // Picks the first programme that starts after now, then a later one on another channel
        // with another title. The different title lets indexOf tell them apart; the different
        // channel lets the channel filter keep one and drop the other.
        for (GuideRoutes.Program p : guide.programs) {
            if (p.start > guide.now() && first == null) {
                first = p;
            } else if (first != null && p.start > first.start && !p.cid.equals(first.cid)
                    && !p.title.equals(first.title)) {
                second = p;
                break;
            }
        }
        // These record calls come after logIn, so they reuse the app's own session cookie.
        record(first);
        record(second);
        Start.openDrawerItem(main, R.id.nav_hubtype_recordings);
        Fragment hub = main.getSupportFragmentManager().findFragmentByTag("content");
        // first is reassigned in the loop and so is not effectively final; a lambda can capture
        // only this copy.
        String title = first.title;
        // The hub loads asynchronously, so the test waits for the row to appear and to carry the
        // title.
        Start.settleUntil(() -> header(hub.getView(), "My recordings") != null
                && Start.texts((View) header(hub.getView(), "My recordings").getParent()).contains(title));
        List<String> row = Start.texts((View) header(hub.getView(), "My recordings").getParent());
        assertTrue(row.toString(), row.contains(title));
        header(hub.getView(), "My recordings").performClick();
        Start.settleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("content") != hub);

        Fragment drillDown = main.getSupportFragmentManager().findFragmentByTag("content");
        List<String> texts = Start.texts(drillDown.getView());
        // indexOf returns -1 for a missing title, so this fails both when first is absent and when
        // second is absent or comes first. first starts earlier, so the default order here is
        // earliest first.
        assertTrue(texts.toString(), texts.indexOf(first.title) >= 0 && texts.indexOf(first.title) < texts.indexOf(second.title));
        drillDown.getView().findViewById(R.id.sortAndFilterLayout).performClick();
        Start.settle();
        View options = null;
        // The dialog's views are not in the activity's tree, so its window's decor view is kept as
        // the root for withText.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SortAndFilterOptionsDialog) {
                options = ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        withText(options, "Latest first").performClick();
        // The sort change reloads only after a delay, so the clock is advanced before reading the
        // list again.
        waitForTheReload();
        texts = Start.texts(drillDown.getView());
        assertTrue(texts.toString(), texts.indexOf(second.title) >= 0 && texts.indexOf(second.title) < texts.indexOf(first.title));

        ((View) withText(options, guide.channels.get(first.cid)).getParent()).findViewById(R.id.filterSwitch).performClick();
        waitForTheReload();
        texts = Start.texts(drillDown.getView());
        assertTrue(texts.toString(), texts.contains(first.title));
        assertFalse(texts.toString(), texts.contains(second.title));
    }

    /**
     * A recorded series' teaser on the recordings hub opens the series page with its title and the
     * recorded episode's season.
     */
    @Test
    public void recordedSeriesOpensItsSeriesPage() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        GuideRoutes guide = GuideRoutes.of(server);
        GuideRoutes.Program episode = null;
        for (GuideRoutes.Program p : guide.programs) {
            // The episode == null check keeps the first upcoming programme with a series id; later
            // matches do not replace it.
            if (p.start > guide.now() && p.seriesId != 0 && episode == null) {
                episode = p;
            }
        }
        record(episode);
        Start.openDrawerItem(main, R.id.nav_hubtype_recordings);
        Fragment hub = main.getSupportFragmentManager().findFragmentByTag("content");
        // More than one text in the row means at least one teaser is there besides the header's
        // title.
        Start.settleUntil(() -> header(hub.getView(), "Recorded series") != null
                && Start.texts((View) header(hub.getView(), "Recorded series").getParent()).size() > 1);
        View row = (View) header(hub.getView(), "Recorded series").getParent();
        View teaser = withText(row, episode.title);
        // Climbs from the title's TextView to the nearest ancestor with a click listener, which is
        // the teaser itself.
        while (!teaser.hasOnClickListeners()) {
            teaser = (View) teaser.getParent();
        }
        teaser.performClick();
        Start.settleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("content") != hub);

        Fragment series = main.getSupportFragmentManager().findFragmentByTag("content");
        // episode is assigned in the loop, so the lambda captures this copy instead.
        String title = episode.title;
        Start.settleUntil(() -> Start.texts(series.getView()).contains(title));
        assertTrue(String.valueOf(series), series instanceof SeriesFragment);
        assertTrue(server.requests.contains("GET /zapi/series"));
        List<String> texts = Start.texts(series.getView());
        assertTrue(texts.toString(), texts.contains("Season " + episode.season));
    }

    /**
     * The recordings hub's page has a sub-navigation: its tabs show over the page, and the "My
     * recordings" tab opens that collection in place of the page's rows.
     */
    @Test
    public void recordingsSubNavigationTabOpensItsCollection() throws Exception {
        server.addAccount(LOGIN, PASSWORD);
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        GuideRoutes.Program show = RecordingsJobsTest.upcoming(GuideRoutes.of(server), false);
        record(server, show);
        Start.openDrawerItem(main, R.id.nav_hubtype_recordings);
        Fragment hub = main.getSupportFragmentManager().findFragmentByTag("content");
        TabLayout tabs = hub.getView().findViewById(R.id.subNavigationView);
        Start.settleUntil(() -> tabs.isShown() && tabs.getTabCount() > 3);
        assertTrue(server.requests.contains("GET /zapi/sub_navigations/sn-recordings"));
        // Start.texts on the TabLayout gives the tab labels in order.
        assertEquals(Arrays.asList("All", "My recordings", "Recorded series"), Start.texts(tabs));
        // Before a tab is picked, the page's rows are shown, including this row.
        assertTrue(header(hub.getView(), "My recordings") != null);

        RecordingsJobsTest.click(tabs, "My recordings");
        Start.settleUntil(() -> Start.texts(hub.getView().findViewById(R.id.verticalViewContainer)).contains(show.title));
        assertTrue(Start.texts(hub.getView().findViewById(R.id.verticalViewContainer)).contains(show.title));
        // After the tab is picked, the row header is gone, because the collection replaced the
        // page's rows.
        assertTrue(header(hub.getView(), "My recordings") == null);
    }

    /**
     * The teaser of an upcoming recording on the recordings hub: its lower part opens the
     * programme's details, its card is the recording's checkmark, which cancels the recording.
     */
    @Test
    public void recordingTeaserOpensDetailsAndCancels() throws Exception {
        server.addAccount(LOGIN, PASSWORD);
        GuideRoutes.Program next = RecordingsJobsTest.upcoming(GuideRoutes.of(server), false);
        // This runs before logIn, so no session exists for the login yet and record makes a device
        // session of its own.
        record(server, next);
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_hubtype_recordings);
        View hub = main.getSupportFragmentManager().findFragmentByTag("content").getView();
        Start.settleUntil(() -> header(hub, "My recordings") != null
                && Start.texts((View) header(hub, "My recordings").getParent()).contains(next.title));
        View row = (View) header(hub, "My recordings").getParent();

        View lower = withText(row, next.title);
        // Climbs from the title up to the card's lower container, the part that opens the details.
        while (lower.getId() != R.id.itemLowerCardContainer) {
            lower = (View) lower.getParent();
        }
        lower.performClick();
        Start.settle();
        // Robolectric records the started activity's intent instead of launching it, so the test
        // checks its target and extras.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // A missing extra would read as 0 or null and fail the comparison.
        assertEquals(next.id, details.getLongExtra("bundle_args_program_id", 0));
        assertEquals(next.cid, details.getStringExtra("bundle_args_channel_id"));

        View card = withText(row, next.title);
        // The direct child of the RecyclerView is the whole card, whose click acts as the
        // recording's checkmark.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/playlist/remove"));
        assertTrue(RecordingRoutes.of(server).store(server.accounts.get(LOGIN)).recordings.isEmpty());
        // The confirmation text is outside the hub's view, so the whole window is searched.
        List<String> texts = Start.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(next.title + " deleted"));
    }

    /**
     * The recordings hub's cards play: a programme on now plays its channel live; with recall
     * active for the account, a programme that has ended shows the restart action, which opens its
     * details (whose watch button plays it as recall, as PlaybackJobsTest shows); a recording of a
     * programme that has ended plays the recording.
     */
    @Test
    public void liveRecallAndRecordingTeasersPlay() throws Exception {
        // Recall is switched on for the account before the app logs in.
        server.accounts.get(LOGIN).recallStartTime = Instant.now().toString();
        GuideRoutes guide = GuideRoutes.of(server);
        GuideRoutes.Program live = null;
        GuideRoutes.Program recorded = null;
        // live is the ard programme running now. recorded is overwritten on each match, so it ends
        // as the last zdf programme that has ended.
        for (GuideRoutes.Program p : guide.programs) {
            if (p.cid.equals("ard") && p.start <= guide.now() && guide.now() < p.end) {
                live = p;
            } else if (p.cid.equals("zdf") && p.end <= guide.now()) {
                recorded = p; // the guide is in start order: the last one that ended
            }
        }
        record(server, recorded);
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_hubtype_recordings);
        View hub = main.getSupportFragmentManager().findFragmentByTag("content").getView();
        card(hub, "On now", live.title).performClick();
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/watch/live/ard"));

        // The restart icon's text identifies the restart action on a card in that row.
        card(hub, "Missed it?", main.getString(R.string.ic_z_restart)).performClick();
        Start.settle();
        Activity details = Start.follow(main);
        assertEquals(DetailsActivity.class, details.getClass());
        GuideRoutes.Program show = guide.program(details.getIntent().getLongExtra("bundle_args_program_id", 0));
        assertTrue(show.end <= guide.now());

        card(hub, "My recordings", recorded.title).performClick();
        Start.settle();
        // The recording's id is assigned by the server, so it is looked up by programme to build
        // the expected watch path.
        long id = RecordingRoutes.of(server).store(server.accounts.get(LOGIN)).byProgram(recorded.id).id;
        assertTrue(server.requests.contains("POST /zapi/watch/recording/" + id));
    }

    /**
     * The card under the row of the collection with that title that shows the text, the row
     * scrolled to it.
     */
    static View card(View hub, String collection, String text) {
        Start.settleUntil(() -> header(hub, collection) != null
                && Start.texts((View) header(hub, collection).getParent()).size() > 1);
        View row = (View) header(hub, collection).getParent();
        RecyclerView list = (RecyclerView) Start.find(row, v -> v instanceof RecyclerView);
        // RecyclerView binds only the positions on screen, so the loop scrolls one position at a
        // time until the text is bound or the adapter runs out. For example, a card at position 5
        // that starts off screen is found after scrolling through positions 0 to 5.
        for (int i = 0; withText(row, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Start.settle();
        }
        View card = withText(row, text);
        // Climbs to the RecyclerView's direct child so that the whole card is returned, not its
        // text.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** The collection reloads half a second after its sort or filters change. */
    static void waitForTheReload() {
        // Advancing the main looper a full second moves its clock past the half-second delay, and
        // settle then runs what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Start.settle();
    }

    /** The first text view under the view with that text. */
    static View withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too.
        return Start.find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Shortcut to the static record that uses this test's server.
     */
    private void record(GuideRoutes.Program program) throws Exception {
        record(server, program);
    }

    /**
     * Records the programme for the account, as the account's other devices do; before the app has
     * logged in, on a device of its own.
     */
    static void record(ZapiServer server, GuideRoutes.Program program) throws Exception {
        String cookie = null;
        // If there are several sessions for the login, the last one iterated wins. After logIn
        // this is the app's session, so the recording counts as the app's own.
        for (ZapiServer.Session session : server.sessions.values()) {
            if (session.account != null && LOGIN.equals(session.account.login)) {
                cookie = session.id;
            }
        }
        // Before login there is no session, so a new one is registered for the account to act as
        // another device.
        if (cookie == null) {
            ZapiServer.Session device = new ZapiServer.Session();
            device.account = server.accounts.get(LOGIN);
            server.sessions.put(device.id, device);
            cookie = device.id;
        }
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1/zapi/playlist/program").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Cookie", ZapiServer.COOKIE + "=" + cookie);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is form-encoded as program_id followed by the programme's id.
        post.getOutputStream().write(("program_id=" + program.id).getBytes("UTF-8"));
        // getResponseCode sends the request and waits for the answer; any status other than 200
        // fails the calling test.
        assertEquals(200, post.getResponseCode());
    }

    /** The row header (its "see all" arrow) of the collection with that title. */
    static View header(View root, String title) {
        // Start.texts covers every text under the header container, so the title matches even when
        // it sits in a nested view.
        return Start.find(root, v -> v.getId() == R.id.carrouselHeaderContainer && Start.texts(v).contains(title));
    }
}
