package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.lanvonex.mobile.search.SearchResultsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import zapi.stub.VodRoutes;
import zapi.stub.ZapiServer;

/** The search and on-demand jobs, run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchVodJobsTest {

    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        server.start(80);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchingATitleShowsShowsAndVideos() throws Exception {
        MobileActivity main = HubsJobsTest.logIn(server);
        search(main, "ocean");

        Fragment content = main.getSupportFragmentManager().findFragmentByTag("content");
        assertTrue(content instanceof SearchResultsFragment);
        assertTrue(server.requests.contains("GET /zapi/program/search"));
        assertTrue(server.requests.contains("GET /zapi/avod/videos/search"));
        List<String> texts = Start.texts(content.getView());
        assertTrue(texts.toString(), texts.contains("Ocean Life: the reef"));
    }

    @Test
    public void aSearchWithoutMatchesShowsTheNoResultsHint() throws Exception {
        MobileActivity main = HubsJobsTest.logIn(server);
        search(main, "zebra");

        View results = main.getSupportFragmentManager().findFragmentByTag("content").getView();
        assertEquals(View.GONE, results.findViewById(R.id.search_results_list).getVisibility());
        assertEquals(View.VISIBLE, results.findViewById(R.id.search_hint_no_results).getVisibility());
    }

    @Test
    public void rentingAFilmFromItsDetailsMakesARental() throws Exception {
        MobileActivity main = HubsJobsTest.logIn(server);
        search(main, "harbour");
        Fragment content = main.getSupportFragmentManager().findFragmentByTag("content");
        clickText(content.getView().findViewById(R.id.search_results_list), "The Long Harbour");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity details = (FragmentActivity) Start.start(next);

        details.findViewById(R.id.tvod_details_rent).performClick();
        Start.settle();
        clickText(dialogView(details), "HD");
        clickText(dialogView(details), null);

        ZapiServer.Account account = server.accounts.get(HubsJobsTest.LOGIN);
        List<VodRoutes.Rental> rentals = VodRoutes.of(server).rentals.get(account);
        assertEquals(1, rentals.size());
        assertEquals("v101-hd", rentals.get(0).video.get("token").getAsString());
        assertEquals(View.GONE, details.findViewById(R.id.tvod_details_rent).getVisibility());
    }

    /** Types the query into the main screen's search field and submits it. */
    private static void search(MobileActivity main, String query) {
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.main_search).getActionView();
        field.setIconified(false);
        field.setQuery(query, true);
        Start.settle();
    }

    /** The view of the rental dialog in front. */
    private static View dialogView(FragmentActivity details) {
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("tvod_dialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Clicks the row that shows the text (a list row, a dialog's option), or the dialog's confirm
     * button when text is null.
     */
    private static void clickText(View root, String text) {
        View target = text == null ? root.findViewById(R.id.dialog_rental_ok) : find(root, text);
        assertTrue("no view shows " + text, target != null);
        if (root instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) root;
            while (target.getParent() != list) {
                target = (View) target.getParent();
            }
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            target.performClick();
        }
        Start.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
