/*
 * Covers the programme guide and programme details, plus the activate-recall deep link, after a
 * login against a fresh ZapiServer on port 80. openGuide opens the guide from the drawer, checks
 * that its page came from the app's assets and signals that the page is ready. That call is what
 * lets the app fetch the first guide block. Tests then drive the page's controls or call the
 * page's WebViewClient with a programme link, and check the script last loaded into the WebView,
 * the server's request log and the shown texts. onNow, tapProgramme, openGuide and find are
 * package-level so other job tests can reuse them.
 */
package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;

import com.bbv.player.R;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.guide.GuideFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zapi.stub.GuideRoutes;
import zapi.stub.ZapiServer;

/** The programme guide and programme details, run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    private static final String LOGIN = "viewer@example.com";
    private static final String PASSWORD = "secret1";

    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        server.start(80);
        server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Guide from the drawer; the page asks for its first block, then the user picks tomorrow. */
    @Test
    public void guideShowsTheProgrammesOfTheChosenDay() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        GuideFragment guide = openGuide(main);
        WebView page = main.findViewById(R.id.fragment_guide_webview);
        // The first guide block was requested once the page reported that it was ready.
        assertTrue(server.requests.contains("GET /zapi/v2/cached/program/power_guide/pg1"));

        Spinner days = main.findViewById(R.id.fragment_guide_date_spinner);
        // The spinner's next item is the day after the selected one, which the test treats as
        // tomorrow.
        days.setSelection(days.getSelectedItemPosition() + 1);
        Start.settle();
        // Settling handles the selection, and running the services fetches that day's block and
        // hands it to the page.
        Start.runServices();

        String script = shadowOf(page).getLastLoadedUrl();
        // The page gets each block as a call whose first two numbers are the block's start and
        // end; the regex captures them and is anchored at the script's start.
        Matcher block = Pattern.compile("^javascript:lanvonexGuide\\.setPowerGuide\\((\\d+), (\\d+), ").matcher(script);
        assertTrue(script, block.find());
        long from = Long.parseLong(block.group(1));
        long to = Long.parseLong(block.group(2));
        GuideRoutes programmes = GuideRoutes.of(server);
        // The block must start at least twelve hours after the server's now (12 × 3600, in the
        // same units as now()), which rules out today's block.
        assertTrue("not tomorrow: " + from, from >= programmes.now() + 12 * 3600);
        int shown = 0;
        for (GuideRoutes.Program p : programmes.programs) {
            // Half-open overlap: a programme counts when it starts before the block ends and ends
            // after it starts. For a block 100–200, a programme 50–150 counts and one 200–300 does
            // not.
            if (p.start < to && p.end > from) {
                // Each overlapping programme must appear in the script's data with its id followed
                // by its title, in exactly that JSON form.
                assertTrue(p.title + " missing", script.contains("\"id\":" + p.id + ",\"t\":\"" + p.title + "\""));
                shown++;
            }
        }
        // At least one programme must overlap, so the loop cannot pass by checking nothing.
        assertTrue(shown > 0);
    }

    /** A tap on a programme of the guide page opens its details. */
    @Test
    public void programmeOfTheGuideOpensItsDetails() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        openGuide(main);
        GuideRoutes.Program show = onNow(GuideRoutes.of(server), "ard");
        Activity details = tapProgramme(main, show);
        assertEquals(DetailsActivity.class, details.getClass());
        assertTrue(server.requests.contains("GET /zapi/v2/cached/program/power_details/pg1"));
        List<?> texts = Start.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(show.title));
        // A programme without an episode title gets no suffix: title "X" with episode "Y" gives
        // "X, Y on Das Erste.", and without an episode "X on Das Erste.".
        String episode = show.episodeTitle == null ? "" : ", " + show.episodeTitle;
        assertTrue(texts.toString(), texts.contains(show.title + episode + " on Das Erste."));
        // The director line is checked as a substring of the joined texts, not as a whole text of
        // its own.
        assertTrue(texts.toString(), texts.toString().contains("Director of " + show.title));
    }

    /** The guide's now button asks the server again for the programmes on now. */
    @Test
    public void nowButtonReloadsTheProgrammesOnNow() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        openGuide(main);
        String guideRequest = "GET /zapi/v2/cached/program/power_guide/pg1";
        // The requests made so far are counted, so the check below needs a new guide request after
        // the tap, not just any request.
        int asked = Collections.frequency(server.requests, guideRequest);
        main.findViewById(R.id.guide_fragment_now_button).performClick();
        Start.settle();
        Start.runServices();
        assertTrue(Collections.frequency(server.requests, guideRequest) > asked);
    }

    /**
     * The activate-recall link, from a logged-in start, opens the settings and activates
     * recall for the account on the server; the settings then show it activated.
     */
    @Test
    public void activateRecallLinkActivatesRecall() throws Exception {
        Start.logIn(LOGIN, PASSWORD);
        Activity opened = Start.start(EntryJobsTest.deepLink("bbvplayer://open/activate-recall"));
        Button recall = opened.findViewById(R.id.settings_activate_recall_button);
        // Right after the link opens the settings, and before the services run, the button still
        // offers to enable recall.
        assertEquals("Enable recall", recall.getText().toString());
        Start.runServices();
        assertTrue(server.requests.contains("POST /zapi/channels/recall"));
        // The account's recallStartTime on the server is set only once the recall request has been
        // handled there.
        assertNotNull("recall not activated on the server", server.accounts.get(LOGIN).recallStartTime);

        Start.openDrawerItem(opened, R.id.nav_settings);
        recall = opened.findViewById(R.id.settings_activate_recall_button);
        // Back on the settings after the server stored recall, the button is disabled and reports
        // it as activated.
        assertFalse(recall.isEnabled());
        assertEquals("Recall activated", recall.getText().toString());
    }

    /** The programme of the channel on now. */
    static GuideRoutes.Program onNow(GuideRoutes guide, String cid) {
        for (GuideRoutes.Program p : guide.programs) {
            // Start inclusive, end exclusive: a programme ending exactly at now() is not on now.
            // The first match in the guide's list order is returned.
            if (p.cid.equals(cid) && p.start <= guide.now() && p.end > guide.now()) {
                return p;
            }
        }
        throw new AssertionError("nothing on now on " + cid);
    }

    /**
     * Taps the programme's link on the guide page (index.html's link); the view intent that the
     * app starts reaches the main screen (its single task) again, which opens the details screen.
     */
    static Activity tapProgramme(Activity main, GuideRoutes.Program show) throws Exception {
        WebView page = main.findViewById(R.id.fragment_guide_webview);
        // The page's link is fed straight into the WebViewClient, as the WebView does when a link
        // on the page is tapped; it carries the programme id and the channel's cid.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "lanvonex://guide.example/program/" + show.id + "?cid=" + show.cid);
        Start.settle();
        // getNextStartedActivity takes the intent off the application's started list, so it can be
        // checked only once.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the programme link started nothing", view);
        // The started intent must resolve back to the main screen itself, not to another activity.
        assertEquals(main.getComponentName(), view.resolveActivity(main.getPackageManager()));
        // The intent is delivered to the existing main activity as a new intent, which is how it
        // reaches a single-task activity that is already running.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, view);
        Start.settle();
        // The details screen is whatever activity main starts in response, and Start.follow
        // returns it.
        return Start.follow(main);
    }

    /** Opens the guide from the drawer and lets its page load, as the page's load event does. */
    static GuideFragment openGuide(Activity main) throws Exception {
        Start.openDrawerItem(main, R.id.nav_guide);
        GuideFragment guide = find(main, GuideFragment.class);
        assertNotNull("no guide shown", guide);
        WebView page = main.findViewById(R.id.fragment_guide_webview);
        // The page is loaded from the app's assets; the test checks this before pretending that
        // the page has loaded.
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        // Calling guideIsReady here takes the place of the page's load event, which the test
        // environment does not run.
        guide.guideIsReady();
        Start.settle();
        // Running the services fetches the first block, which is why the first test can check for
        // that request right away.
        Start.runServices();
        return guide;
    }

    static <T extends Fragment> T find(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Depth-first over the fragment tree: each fragment is tested before its children, and the
        // first match in list order wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // A null entry in getFragments is skipped instead of descending into its child
            // manager.
            T inner = f == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        // Null when no fragment of the type exists anywhere under the manager.
        return null;
    }
}
