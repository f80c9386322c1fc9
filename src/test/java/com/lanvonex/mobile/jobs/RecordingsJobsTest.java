/*
 * Runs the app's recording flows end to end under Robolectric against a ZapiServer that is started
 * fresh before each test. Each test first sets flags on the account's RecordingRoutes.Store (box
 * eligibility, series eligibility, quota, recording eligibility). It then logs in and taps through
 * the guide, details screen, bottom sheets, dialogs and drawer by their visible text. Assertions
 * check the server's logged request lines, the store's recordings and series, the latest toast and
 * the texts on screen. The helpers upcoming, tapRecord and click are package-visible so other job
 * tests can reuse them.
 */
package com.lanvonex.mobile.jobs;

import static com.lanvonex.mobile.jobs.GuideJobsTest.openGuide;
import static com.lanvonex.mobile.jobs.GuideJobsTest.tapProgramme;
import static com.lanvonex.mobile.jobs.GuideJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.bbv.player.R;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.components.hub.RecordingsUpsellFragment;
import com.lanvonex.mobile.components.shop.ShopFragment;

import java.util.List;

import zapi.stub.GuideRoutes;
import zapi.stub.RecordingRoutes;
import zapi.stub.ZapiServer;

/** Recordings, run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsJobsTest {

    /**
     * Registered with the server before every test and used by every login here.
     */
    private static final String LOGIN = "viewer@example.com";
    private static final String PASSWORD = "secret1";

    /**
     * JUnit builds a new test instance per test, so each test gets its own server, request log and
     * account store.
     */
    private final ZapiServer server = new ZapiServer();
    /**
     * Set only by details(); steps that open the drawer or tap the guide on this field must come
     * after a details() call.
     */
    private Activity main;

    @Before
    public void startServer() throws Exception {
        // The server is started before each test and stopped after it, so no request or store
        // state carries over between tests.
        server.start(80);
        // The account must exist before any Start.logIn, because store() looks it up by LOGIN in
        // server.accounts.
        server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The account may record on its box (the session's local_recording_eligible, the app's
     * setting allows it): the details' record button schedules the programme on the box recorder.
     */
    @Test
    public void programmeIsRecordedOnTheBoxFromItsDetails() throws Exception {
        // The store is left as it is, so the session still allows box recording; false picks a
        // programme that is not a series episode.
        GuideRoutes.Program show = upcoming(GuideRoutes.of(server), false);
        Activity details = details(show);
        tapRecord(details);

        RecordingRoutes.Store store = RecordingRoutes.of(server).store(server.accounts.get(LOGIN));
        // Each request is logged as "METHOD path", so contains matches only this exact request.
        assertTrue(server.requests.contains("POST /zapi/lpvr/schedule_recording"));
        assertTrue(store.boxRecordings.containsValue(show));
        List<?> texts = Start.texts(details.getWindow().getDecorView());
        // After a successful recording, the record button's label changes to offer the removal.
        assertTrue(texts.toString(), texts.contains("Remove from playlist"));
    }

    /**
     * Without a box recorder (the session is not local_recording_eligible; the app has no setting
     * of its own for it) the details' record button puts the programme into the playlist, and the
     * drawer's recordings item lists it.
     */
    @Test
    public void programmeIsRecordedIntoThePlaylistAndListed() throws Exception {
        // Flags are set before details(), which is what logs in.
        RecordingRoutes.Store store = store();
        store.localRecordingEligible = false;
        store.recordingsPage = false;
        GuideRoutes.Program show = upcoming(GuideRoutes.of(server), false);
        Activity details = details(show);
        tapRecord(details);

        assertTrue(server.requests.contains("POST /zapi/playlist/program"));
        // Only one recording exists, so the first value in the map is the one just made.
        assertEquals(show, store.recordings.values().iterator().next().program);
        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast());
        // Finishing the details screen returns to main, where the drawer is opened; settle lets
        // the finish take effect first.
        details.finish();
        Start.settle();

        Start.openDrawerItem(main, R.id.nav_recordings);
        List<?> texts = Start.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(show.title));
    }

    /**
     * A series programme's record button offers the series in its bottom sheet; with more
     * episodes than the server records unasked, the user confirms them all.
     */
    @Test
    public void seriesIsRecordedAfterConfirmingItsEpisodes() throws Exception {
        RecordingRoutes.Store store = store();
        store.localRecordingEligible = false;
        GuideRoutes.Program show = upcoming(GuideRoutes.of(server), true);
        Activity details = details(show);
        tapRecord(details);
        // The bottom sheet opened by the record button is the latest dialog.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Record series");
        Start.settle();

        // The confirmation replaces the sheet as the latest dialog; the empty series set shows
        // nothing is recorded before the user confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(store.series.isEmpty());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        // The store keys series recordings as "seriesId:cid".
        assertTrue(store.series.contains(show.seriesId + ":" + show.cid));
        // The number of recordings made exceeds SERIES_CONFIRM_ABOVE, which is the case that
        // requires the confirmation.
        assertTrue(store.recordings.size() > RecordingRoutes.SERIES_CONFIRM_ABOVE);
        assertEquals("Series recording activated", ShadowToast.getTextOfLatestToast());
    }

    /** A full playlist (428) tells the user so and records nothing. */
    @Test
    public void fullPlaylistRecordsNothing() throws Exception {
        RecordingRoutes.Store store = store();
        store.localRecordingEligible = false;
        // A 10-minute quota makes the record request fail as a full playlist.
        store.quotaMinutes = 10;
        Activity details = details(upcoming(GuideRoutes.of(server), false));
        tapRecord(details);

        assertTrue(store.recordings.isEmpty());
        assertEquals("Your playlist is full.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The server refuses a series recording that the account may no longer make (461) and the
     * stop of a series recording that is no longer active (464): the app says the playlist could
     * not be changed and fetches its session again.
     */
    @Test
    public void refusedSeriesRecordingsRefetchTheSession() throws Exception {
        RecordingRoutes.Store store = store();
        store.localRecordingEligible = false;
        GuideRoutes.Program stopped = upcoming(GuideRoutes.of(server), "zdf", true);
        // The series is active while the details screen opens, so the sheet offers to cancel it;
        // clearing it afterwards makes the removal refer to a series that is no longer active.
        store.series.add(stopped.seriesId + ":" + stopped.cid);
        Activity details = details(stopped);
        store.series.clear();
        // A baseline count, so the refetch is shown by the count rising rather than by an absolute
        // number.
        int sessions = count("GET /zapi/v2/session");
        tapRecord(details);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel series recording");
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/series_recording/remove"));
        assertEquals("The playlist could not be updated.", ShadowToast.getTextOfLatestToast());
        assertTrue(count("GET /zapi/v2/session") > sessions);
        details.finish();
        Start.settle();

        // The second half reuses main from details() and taps a series programme on ard in the
        // guide that is still open there.
        GuideRoutes.Program show = upcoming(GuideRoutes.of(server), true);
        details = tapProgramme(main, show);
        View screen = details.getWindow().getDecorView();
        // Eligibility is withdrawn after the screen is shown, so the app still offers "Record
        // series" but the server refuses it.
        store.seriesEligible = false;
        sessions = count("GET /zapi/v2/session");
        click(screen, "Add to playlist");
        Start.settle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Record series");
        Start.settle();
        assertTrue(store.series.isEmpty());
        assertEquals("The playlist could not be updated.", ShadowToast.getTextOfLatestToast());
        assertTrue(count("GET /zapi/v2/session") > sessions);
    }

    /** A programme in the playlist offers its removal on its details; the removal's undo brings it back. */
    @Test
    public void removedRecordingIsRestoredByUndo() throws Exception {
        RecordingRoutes.Store store = store();
        store.localRecordingEligible = false;
        GuideRoutes.Program show = upcoming(GuideRoutes.of(server), false);
        Activity details = details(show);
        View screen = details.getWindow().getDecorView();
        tapRecord(details);
        // The id is kept so the undo can be checked to restore the recording under the same key.
        long id = store.recordings.keySet().iterator().next();

        click(screen, "Remove from playlist");
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/playlist/remove"));
        assertTrue(store.recordings.isEmpty());
        List<?> texts = Start.texts(screen);
        // The removal shows "<title> deleted" on screen next to its Undo action.
        assertTrue(texts.toString(), texts.contains(show.title + " deleted"));
        click(screen, "Undo");
        Start.settle();
        assertEquals(show, store.recordings.get(id).program);
        assertEquals("Recording restored", ShadowToast.getTextOfLatestToast());
        texts = Start.texts(screen);
        assertTrue(texts.toString(), texts.contains("Remove from playlist"));
    }

    /**
     * The recordings hub's "My recordings" tab lists the recordings; its edit bar starts the
     * selection, two tapped recordings are removed in one batch after the user confirms, and the
     * third stays, in the list and on the server.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void chosenRecordingsAreRemovedAtOnce() throws Exception {
        RecordingRoutes.Store store = store();
        GuideRoutes guide = GuideRoutes.of(server);
        // Collects up to three upcoming programmes with distinct titles (titles.add returns false
        // on a repeat), so each click by title hits a single row.
        List<GuideRoutes.Program> shows = new java.util.ArrayList<>();
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (GuideRoutes.Program p : guide.programs) {
            if (p.start > guide.now() && shows.size() < 3 && titles.add(p.title)) {
                shows.add(p);
            }
        }
        for (GuideRoutes.Program p : shows) {
            // The recordings are made on the server before login, so the hub lists them on its
            // first load.
            HubsJobsTest.record(server, p);
        }
        // This local variable shadows the main field.
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_hubtype_recordings);
        View hub = main.getSupportFragmentManager().findFragmentByTag("content").getView();
        View tabs = hub.findViewById(R.id.subNavigationView);
        Start.settleUntil(() -> findText(tabs, "My recordings") != null);
        click(tabs, "My recordings");
        View list = hub.findViewById(R.id.verticalViewContainer);
        // Waits until the third title appears, which means the whole list has loaded.
        Start.settleUntil(() -> Start.texts(list).contains(shows.get(2).title));

        click(list, "Edit");
        Start.settle();
        click(list, shows.get(0).title);
        Start.settle();
        click(list, shows.get(1).title);
        Start.settle();
        // The button label counts the chosen recordings, so two selections give "Remove (2)".
        click(list, "Remove (2)");
        Start.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        HubsJobsTest.waitForTheReload();

        assertTrue(server.requests.contains("POST /zapi/playlist/batch_remove"));
        // Only the unchosen third recording remains in the store.
        assertEquals(1, store.recordings.size());
        assertEquals(shows.get(2), store.recordings.values().iterator().next().program);
        List<String> texts = Start.texts(list);
        assertFalse(texts.toString(), texts.contains(shows.get(0).title) || texts.contains(shows.get(1).title));
        assertTrue(texts.toString(), texts.contains(shows.get(2).title));
    }

    /** An account that may not record but may buy it sees the upsell, whose button leads to the shop. */
    @Test
    public void upsellLeadsToTheShop() throws Exception {
        RecordingRoutes.Store store = store();
        // With recordingEligible off, the drawer hides the recordings hub and shows the upsell
        // item instead.
        store.recordingEligible = false;
        Activity main = Start.logIn(LOGIN, PASSWORD);
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        assertFalse(drawer.getMenu().findItem(R.id.nav_hubtype_recordings).isVisible());
        Start.openDrawerItem(main, R.id.nav_recordings_upsell);
        assertNotNull(find(main, RecordingsUpsellFragment.class));
        main.findViewById(R.id.upsellCta).performClick();
        Start.settle();
        assertNotNull(find(main, ShopFragment.class));
    }

    /**
     * The store is looked up by the account object registered under LOGIN.
     */
    private RecordingRoutes.Store store() {
        return RecordingRoutes.of(server).store(server.accounts.get(LOGIN));
    }

    private int count(String request) {
        int n = 0;
        // Iterates a copy of the request log, so the count is taken from a snapshot.
        for (String r : new java.util.ArrayList<>(server.requests)) {
            n += r.equals(request) ? 1 : 0;
        }
        return n;
    }

    /** The next programme on ard to begin, of a series or not (a series episode's record button offers its series). */
    static GuideRoutes.Program upcoming(GuideRoutes guide, boolean series) {
        return upcoming(guide, "ard", series);
    }

    private static GuideRoutes.Program upcoming(GuideRoutes guide, String cid, boolean series) {
        for (GuideRoutes.Program p : guide.programs) {
            // The programme must be on the given channel and start more than 600 after
            // guide.now(); a seriesId of 0 means no series. The first match in guide.programs
            // order is returned.
            if (p.cid.equals(cid) && p.start > guide.now() + 600 && (p.seriesId != 0) == series) {
                return p;
            }
        }
        // If no programme matches, the test fails here instead of tapping nothing.
        throw new AssertionError("nothing upcoming");
    }

    /** Logs in, opens the guide and taps the programme there; returns its details screen. */
    private Activity details(GuideRoutes.Program show) throws Exception {
        // Sets the main field, which later steps use for the drawer and the guide.
        main = Start.logIn(LOGIN, PASSWORD);
        openGuide(main);
        return tapProgramme(main, show);
    }

    /** Taps the details screen's record button. */
    static void tapRecord(Activity details) {
        // The record button carries this label in both box and playlist modes.
        click(details.getWindow().getDecorView(), "Add to playlist");
        Start.settle();
    }

    /** Clicks the shown text's view, or the nearest clickable view around it. */
    static void click(View root, String text) {
        // Fails with the missing text in the message when nothing shown carries it.
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        // Climbs from the matched text to its nearest clickable ancestor, because row labels are
        // often not clickable themselves.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick returns true only if a click listener ran, so a dead button fails the test.
        assertTrue(view.performClick());
    }

    private static View findText(View view, String text) {
        // Matches only shown TextViews whose text equals the given string exactly; contentEquals
        // compares against the CharSequence, including spanned text.
        return Start.find(view, v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
