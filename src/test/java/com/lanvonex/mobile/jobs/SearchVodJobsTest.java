/*
 * Drives the search and on-demand screens of the app from login onwards under Robolectric, against
 * a ZapiServer that is started before each test and stopped after it. Each test signs in with the
 * account that HubsJobsTest names, then acts through the private helpers (search, openFilmDetails,
 * openMyMovies, clickText, dialogView), all of which call Start.settle after acting so that queued
 * work finishes before anything is checked. Assertions read both what the screen shows and what
 * the server recorded: its request lines, its accounts, and the rentals, wish lists and watches
 * kept by VodRoutes and WatchRoutes. Activities started by a tap are taken from Robolectric's
 * record of started intents and run by hand with Start.start.
 */
package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import com.bbv.player.R;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.fragments.TvodFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;
import com.lanvonex.mobile.search.SearchResultsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import zapi.stub.VodRoutes;
import zapi.stub.WatchRoutes;
import zapi.stub.ZapiServer;

/** The search and on-demand jobs, run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchVodJobsTest {

    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own server,
     * and recorded requests and accounts never carry over from one test to the next.
     */
    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        // The account is added before any test signs in, because every test logs in with exactly
        // these credentials.
        server.start(80);
        server.addAccount(HubsJobsTest.LOGIN, HubsJobsTest.PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchingATitleShowsShowsAndVideos() throws Exception {
        MobileActivity main = Start.logIn(HubsJobsTest.LOGIN, HubsJobsTest.PASSWORD);
        search(main, "ocean");

        // The main screen keeps its current page under the tag "content"; after a submitted search
        // that page must be the results fragment.
        Fragment content = main.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue(content instanceof SearchResultsFragment);
        // One query has to reach both search routes on the server, the program search and the
        // on-demand video search.
        assertTrue(server.requests.contains("GET /zapi/program/search"));
        assertTrue(server.requests.contains("GET /zapi/avod/videos/search"));
        List<String> texts = Start.texts(content.getView());
        assertTrue(texts.toString(), texts.contains("Ocean Life: the reef"));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheNoResultsHint() throws Exception {
        MobileActivity main = Start.logIn(HubsJobsTest.LOGIN, HubsJobsTest.PASSWORD);
        search(main, "zebra");

        // With no matches, the results list is removed from layout (GONE rather than INVISIBLE)
        // and the no-results hint is shown in its place.
        View results = main.getSupportFragmentManager().findFragmentByTag("content").getView();
        assertEquals(View.GONE, results.findViewById(R.id.search_results_list).getVisibility());
        assertEquals(View.VISIBLE, results.findViewById(R.id.search_hint_no_results).getVisibility());
    }

    @Test
    public void rentingAFilmFromItsDetailsListsItInMyRentals() throws Exception {
        MobileActivity main = Start.logIn(HubsJobsTest.LOGIN, HubsJobsTest.PASSWORD);
        FragmentActivity details = openFilmDetails(main, "harbour", "The Long Harbour");

        // The rent button opens the dialog tagged "tvod_dialog"; the dialog view is looked up
        // again before each click.
        details.findViewById(R.id.tvod_details_rent).performClick();
        Start.settle();
        clickText(dialogView(details), "HD");
        // A null text makes clickText press the dialog's confirm button rather than a row.
        clickText(dialogView(details), null);

        ZapiServer.Account account = server.accounts.get(HubsJobsTest.LOGIN);
        List<VodRoutes.Rental> rentals = VodRoutes.of(server).rentals.get(account);
        assertEquals(1, rentals.size());
        // The single rental must hold the video of the HD option picked above, identified by its
        // token.
        assertEquals("v101-hd", rentals.get(0).video.get("token").getAsString());
        // Once the film is rented, the details screen hides its rent button.
        assertEquals(View.GONE, details.findViewById(R.id.tvod_details_rent).getVisibility());

        // My rentals: closed details, the drawer's films, their "my movies" tab lists it
        details.findViewById(R.id.tvod_details_close).performClick();
        Start.settle();
        View rentalsView = openMyMovies(main);
        List<String> texts = Start.texts(rentalsView);
        assertTrue(texts.toString(), texts.contains("The Long Harbour"));
        assertTrue(texts.toString(), texts.contains("48 hours left to watch"));

        // Once the rental has run out on the server, playing it from the list says so
        VodRoutes.of(server).clockOffsetMillis = 49 * 3600_000L;
        rentalsView.findViewById(R.id.carrousel_item_image).performClick();
        Start.settle();
        // The watch request is still sent; the expiry comes back from the server, and the app
        // reports it in a dialog.
        assertTrue(server.requests.contains("POST /zapi/watch/vod/v101-hd"));
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(Start.texts(expired.getWindow().getDecorView()).contains("This rental has expired."));
    }

    /**
     * A film put on the wish list from its details (whose trailer then plays) is listed
     * under "my movies"; taken off the list from there, it is gone.
     */
    @Test
    public void aFilmWishedFromItsDetailsIsListedInMyMovies() throws Exception {
        MobileActivity main = Start.logIn(HubsJobsTest.LOGIN, HubsJobsTest.PASSWORD);
        FragmentActivity details = openFilmDetails(main, "night", "Night Train");

        details.findViewById(R.id.tvod_details_wishlist).performClick();
        Start.settle();
        ZapiServer.Account account = server.accounts.get(HubsJobsTest.LOGIN);
        VodRoutes vod = VodRoutes.of(server);
        // A single tap must leave exactly one entry in this account's wish list.
        assertEquals(java.util.Collections.singleton(102L), vod.watchLists.get(account));
        // The film's trailer: the details screen hands the watch back to the main screen's player
        details.findViewById(R.id.tvod_details_play_trailer).performClick();
        Start.settle();
        // Robolectric does not pass results between activities on its own, so the test checks that
        // details has finished and feeds its result code and intent to the main activity with
        // receiveResult.
        assertTrue(details.isFinishing());
        shadowOf(main).receiveResult(details.getIntent(), shadowOf(details).getResultCode(),
                shadowOf(details).getResultIntent());
        Start.settle();
        assertTrue(server.requests.contains("POST /zapi/watch/vod/trailer-102"));
        assertTrue(WatchRoutes.of(server).watched.contains("trailer trailer-102"));

        View myMovies = openMyMovies(main);
        List<String> texts = Start.texts(myMovies);
        assertTrue(texts.toString(), texts.contains("Night Train"));

        clickText(myMovies.findViewById(R.id.tvod_my_movies_recycler_view), "Night Train");
        // Tapping the row starts DetailsActivity again; the started intent is taken from the
        // application's record and run.
        details = (FragmentActivity) Start.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A second tap on the same wishlist button removes the film again.
        details.findViewById(R.id.tvod_details_wishlist).performClick();
        Start.settle();
        assertTrue(vod.watchLists.get(account).isEmpty());
        details.findViewById(R.id.tvod_details_close).performClick();
        Start.settle();
        // The my-movies view was fetched before details opened; it must update in place to the
        // empty hint without being opened again.
        assertEquals(View.VISIBLE, myMovies.findViewById(R.id.tvod_my_rentals_empty).getVisibility());
        assertFalse(Start.texts(myMovies).contains("Night Train"));
    }

    /**
     * A link to an on-demand video (its token, then its name) opens the video's details,
     * fetched from the server by the token.
     */
    @Test
    public void onDemandVideoLinkOpensItsDetails() throws Exception {
        // The video is registered before the link is opened so that the lookup by token finds it.
        VodRoutes.of(server).addAvodVideo("avreef", "Reef Diaries", "Night dive", 1800);
        Start.logIn(HubsJobsTest.LOGIN, HubsJobsTest.PASSWORD);
        // The link's last segment holds the token and then a name; only the token is expected in
        // the server request.
        FragmentActivity main = (FragmentActivity) Start.start(EntryJobsTest.deepLink("bbvplayer://open/ondemand/videos/avreef-reef-diaries"));
        assertTrue(server.requests.contains("GET /zapi/avod/videos/avreef"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity details = (FragmentActivity) Start.start(next);
        List<String> texts = Start.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Reef Diaries"));
        assertTrue(texts.toString(), texts.contains("Reef Diaries. Night dive."));
        // Its play button hands the watch back to the main screen's player
        PlaybackJobsTest.watchFromDetails(main, details);
        assertTrue(server.requests.contains("POST /zapi/avod/videos/avreef/watch"));
    }

    /** Searches the query and taps the film among the results; returns its details screen. */
    private static FragmentActivity openFilmDetails(MobileActivity main, String query, String title) {
        // Search results show in the "content" page; the film is tapped there, and the details
        // activity it starts is run and returned.
        search(main, query);
        Fragment content = main.getSupportFragmentManager().findFragmentByTag("content");
        clickText(content.getView().findViewById(R.id.search_results_list), title);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        return (FragmentActivity) Start.start(next);
    }

    /** Opens the drawer's films and their "my movies" tab; returns that tab's view. */
    private static View openMyMovies(MobileActivity main) throws Exception {
        // Opening the drawer's films item puts a TvodFragment in the "content" page, where the tab
        // is picked by its label.
        Start.openDrawerItem(main, R.id.nav_tvod);
        Fragment tvod = main.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue(tvod instanceof TvodFragment);
        clickText(tvod.getView().findViewById(R.id.tvod_pager_tabs), "my movies");
        // The tab's page is a child fragment of TvodFragment and is found by type; if no such page
        // exists, the AssertionError below fails the test.
        for (Fragment page : tvod.getChildFragmentManager().getFragments()) {
            if (page instanceof TvodMyRentalsFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no my movies tab");
    }

    /** Types the query into the main screen's search field and submits it. */
    private static void search(MobileActivity main, String query) {
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.main_search).getActionView();
        // setIconified(false) opens the search field, and setQuery with submit true sends the
        // query as a user's submit would.
        field.setIconified(false);
        field.setQuery(query, true);
        Start.settle();
    }

    /** The view of the rental dialog in front. */
    private static View dialogView(FragmentActivity details) {
        // The rent dialog lives in the details activity's fragment manager under the tag
        // "tvod_dialog"; its window's decor view holds the options and the buttons.
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("tvod_dialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Clicks the row that shows the text (a list row, a dialog's option), or the dialog's confirm
     * button when text is null.
     */
    private static void clickText(View root, String text) {
        // Text is matched by substring, so "HD" matches any text view containing it, and the first
        // match that Start.find returns wins.
        View target = text == null ? root.findViewById(R.id.dialog_rental_ok) : find(root, text);
        assertTrue("no view shows " + text, target != null);
        // An ExpandableListView takes clicks through performItemClick, which needs the row that is
        // the list's direct child together with its position and id, so the code climbs from the
        // matched text up to that row.
        if (root instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) root;
            while (target.getParent() != list) {
                target = (View) target.getParent();
            }
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            // Anywhere else, the code climbs from the matched text to the nearest ancestor that
            // has a click listener, for example from a row's title up to the row itself, and
            // clicks that.
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            target.performClick();
        }
        Start.settle();
    }

    private static View find(View view, String text) {
        // Start.find walks the tree below the view and returns the text view whose text contains
        // the string.
        return Start.find(view, v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text));
    }
}
