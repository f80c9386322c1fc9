/*
 * Exercises the ways the app is entered from outside: deep links, home screen shortcuts, the start
 * screen's display ad, the messaging SDK, the store's install referrer broadcast and the TV input
 * framework. Each test starts the app through Start, either logged in or in the sandbox without
 * login, then starts an activity from an Intent and inspects the fragment tagged "content", the
 * server's request log or a system content provider. Teardown stops the server and removes the TV
 * device that one test installs. deepLink also asserts that the manifest routes a link to
 * MobileActivity, and GuideJobsTest reuses it.
 */
package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputService;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bbv.player.R;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.core.service.TifService;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.TvDevice;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.login.OnboardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import zapi.stub.WatchRoutes;
import zapi.stub.ZapiServer;

/** The outside entry points, each run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    static final String LOGIN = "eva@example.org";
    static final String PASSWORD = "secret3";

    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        server.start(80);
        server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // This runs after every test, so a TV device installed by one test does not carry over
        // into the next.
        TvDevice.remove();
    }

    @Test
    public void deepLinkOpensTheScreenItNames() throws Exception {
        Start.logIn(LOGIN, PASSWORD);
        // The link is started as a new activity while the login from the line above is still in
        // effect, and the opened activity's "content" fragment shows which screen the link chose.
        Activity opened = Start.start(deepLink("bbvplayer://open/guide"));
        assertTrue(content(opened) instanceof GuideTabFragment);
    }

    @Test
    public void deepLinkWithoutLoginOpensOnboarding() throws Exception {
        Start.useSandbox();
        // Following the launch without logging in leaves the app on its start flow, so the deep
        // link that follows meets a logged-out app.
        Start.follow(Start.launch());
        assertTrue(Start.follow(Start.start(deepLink("bbvplayer://open/guide"))) instanceof OnboardingActivity);
    }

    @Test
    public void deepLinkToAnUnknownPathLeavesTheStartScreen() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        Activity opened = Start.start(deepLink("bbvplayer://open/nowhere"));
        // An unknown path leaves the same content fragment class that the login itself showed.
        assertEquals(content(main).getClass(), content(opened).getClass());
    }

    @Test
    public void homeScreenShortcutOpensItsScreen() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        ShortcutInfo recordings = null;
        // The shortcuts are those the app published after login; the loop keeps the last one whose
        // id is "recordings".
        for (ShortcutInfo shortcut : main.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if ("recordings".equals(shortcut.getId())) {
                recordings = shortcut;
            }
        }
        assertTrue("no recordings shortcut", recordings != null);
        // The copy of the shortcut's intent gets the shortcut's activity as its component, so it
        // opens exactly the activity a launcher would open for it.
        Activity opened = Start.start(new Intent(recordings.getIntent()).setComponent(recordings.getActivity()));
        assertEquals(DrawerItem.RECORDINGS.getContentFragment().getClass(), content(opened).getClass());
    }

    @Test
    public void displayAdShowsAfterLogin() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        // The ad loads in the background, so the test settles until its container turns visible
        // before checking anything.
        Start.settleUntil(() -> main.findViewById(R.id.main_container_bottom_ad).getVisibility() == android.view.View.VISIBLE);
        assertTrue(server.requests.contains("GET /zapi/v2/ad/display"));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.main_container_bottom_ad).getVisibility());
    }

    @Test
    public void noDisplayAdBeforeLogin() throws Exception {
        Start.useSandbox();
        Start.follow(Start.launch());
        Start.settle();
        // Without a login, no display ad request may be made, even after the queued work has
        // settled.
        assertFalse(server.requests.contains("GET /zapi/v2/ad/display"));
    }

    @Test
    public void messagingSdkIsConfiguredAtStartAndToldOfTheLogin() throws Exception {
        MobileActivity main = Start.logIn(LOGIN, PASSWORD);
        // A non-null configuration shows the SDK was set up while the app started, before any
        // login.
        assertTrue(com.appboy.Appboy.getConfiguration() != null);
        assertTrue(com.appboy.Appboy.getInstance(main).getLoggedCustomEvents()
                .contains(main.getString(R.string.appboy_event_login)));
        // The SDK's current user is the server account's public id, not its login.
        assertEquals(server.accounts.get(LOGIN).publicId, com.appboy.Appboy.getInstance(main).getCurrentUser().getUserId());
    }

    /** The store's install broadcast, with its campaign, reaches Adjust and Google Analytics. */
    @Test
    public void installReferrerReachesTheTrackers() throws Exception {
        Start.useSandbox();
        Application app = RuntimeEnvironment.getApplication();
        Start.follow(Start.launch());
        // setPackage limits the broadcast to the app's own receivers, and the referrer extra
        // carries the campaign in its query-string form.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=jobs&utm_campaign=entry"));
        Start.settle();
        // The referrer must appear in the install tracker's stored raw_referrers; the empty
        // default makes the check fail when nothing was stored.
        assertTrue(app.getSharedPreferences("adjust_preferences", 0).getString("raw_referrers", "")
                .contains("utm_source=jobs&utm_campaign=entry"));
        assertEquals("utm_source=jobs&utm_campaign=entry", CampaignTrackingReceiver.getCampaign());
    }

    /**
     * On a device with the TV input framework, the channel sync after login
     * publishes the channels to the system's TV provider; the TV app then binds the app's TV input,
     * whose guide week fills the provider's programmes, and a session tuned to a channel's row plays
     * that channel (the TV app's view gives the session its overlay before it tunes).
     */
    @Test
    public void tvInputPublishesChannelsAndGuideAndPlaysATunedChannel() throws Exception {
        // The device is installed before login, so the channel sync that runs at login sees the TV
        // input framework.
        TvDevice.install();
        Start.logIn(LOGIN, PASSWORD);
        ContentResolver tv = RuntimeEnvironment.getApplication().getContentResolver();
        // Publishing is asynchronous, so the test waits for the first channel row, then requires
        // exactly one row for that display name.
        Start.settleUntil(() -> rows(tv, TvContract.Channels.CONTENT_URI, null) > 0);
        assertEquals(1, rows(tv, TvContract.Channels.CONTENT_URI, "display_name = 'Das Erste'"));

        // Creating the service as the system would when the TV app binds it; Start.runServices
        // then lets it load the guide.
        TifService input = Robolectric.buildService(TifService.class).create().get();
        Start.runServices();
        Start.settleUntil(() -> rows(tv, TvContract.Programs.CONTENT_URI, null) > 0);
        assertTrue(rows(tv, TvContract.Programs.CONTENT_URI, null) > 0);

        Uri ard;
        try (Cursor channel = tv.query(TvContract.Channels.CONTENT_URI, new String[] {"_id", "input_id"},
                "internal_provider_data = 'ard'", null, null)) {
            channel.moveToFirst();
            ard = TvContract.buildChannelUri(channel.getLong(0));
            // The session is created for the row's own input id, as the TV app passes it.
            TvInputService.Session session = input.onCreateSession(channel.getString(1));
            session.onCreateOverlayView();
            session.onTune(ard);
        }
        // Playback starts in the background; the request for ard's live manifest shows that the
        // tuned row played that channel.
        Start.settleUntil(() -> server.requests.contains("GET /media/live-ard.mpd"));
        assertTrue(server.requests.contains("GET /media/live-ard.mpd"));
        assertEquals(Arrays.asList("live ard"), WatchRoutes.of(server).watched);
    }

    private static int rows(ContentResolver resolver, Uri table, String selection) {
        try (Cursor cursor = resolver.query(table, null, selection, null, null)) {
            // A null cursor is counted as zero rows, so a table the provider does not return reads
            // as empty.
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** The link as a browser sends it, to the activity that the manifest's filter names. */
    static Intent deepLink(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The BROWSABLE category makes the intent resolve as a link coming from a browser would.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(intent, 0);
        // This fails the test when the manifest's filter sends the link to any activity other than
        // MobileActivity.
        assertEquals(MobileActivity.class.getName(), handler.activityInfo.name);
        // Setting the class name makes the intent explicit, so starting it opens the resolved
        // activity directly.
        return intent.setClassName(app, handler.activityInfo.name);
    }

    private static Fragment content(Activity activity) {
        // The screen on show is the fragment tagged "content" in the support fragment manager;
        // null when there is none.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("content");
    }
}
