/*
 * Runs the channel list, favourites and live preview screens end to end: before each test a fresh
 * server starts on port 80 with one account, and each test logs in through Start, opens a drawer
 * item and taps, drags or picks as a user would. Assertions read what is on screen through texts
 * and views, which walk the view tree depth first and keep only the views with a given id, so
 * every expected list follows layout order. Server-side state, such as the account's favourites,
 * channels and ads flag, is set before or after login to steer what the app syncs.
 */
package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bbv.player.R;
import com.lanvonex.core.provider.ContentUris;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListView;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zapi.stub.ZapiServer;

/** The channels and live TV jobs, each run from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChannelsJobsTest {

    /**
     * Package-visible so that CastJobsTest logs in with the same account.
     */
    static final String LOGIN = "tom@example.org";
    static final String PASSWORD = "secret2";

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own server
     * with no accounts or requests left over.
     */
    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        // The account is added before any test logs in; Start.logIn in each test relies on it
        // existing.
        server.start(80);
        server.addAccount(LOGIN, PASSWORD);
    }

    @After
    public void stopServer() {
        // The next test's new server starts on the same port 80.
        server.stop();
    }

    @Test
    public void channelListFromTheDrawerShowsTheSyncedChannelsByGroup() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_channels);

        View list = main.findViewById(R.id.channel_list);
        // Only shown views count, so the tall screen from the class's h1600dp qualifier matters:
        // it keeps all five rows laid out.
        assertEquals(Arrays.asList("Public", "Sport"), texts(list, R.id.list_group_name));
        assertEquals(Arrays.asList("Das Erste HD", "ZDF HD", "Arte", "Sport 1", "Eurosport HD"),
                texts(list, R.id.list_item_channel_name));
    }

    @Test
    public void loginSyncsChannelsCatalogueAndFavourites() throws Exception {
        // Set before login so the favourites sync fetches it.
        server.accounts.get(LOGIN).favorites.add("zdf");
        Start.logIn(LOGIN, PASSWORD);

        assertTrue(server.requests.containsAll(Arrays.asList("GET /zapi/v2/cached/channels/pg1",
                "GET /zapi/catalog", "GET /zapi/channels/favorites")));
        Map<String, Integer> favorites = new LinkedHashMap<>();
        // Sorting by group_position then position reproduces the channel list's order, which the
        // key order of the LinkedHashMap keeps for the assertion below.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                ContentUris.ChannelsContentUris.channelsUri, new String[]{"cid", "favorite"}, null, null, "group_position, position")) {
            while (c.moveToNext()) {
                favorites.put(c.getString(0), c.getInt(1));
            }
        }
        assertEquals(Arrays.asList("ard", "zdf", "arte", "sport1", "eurosport"), new ArrayList<>(favorites.keySet()));
        // The favourite column holds the favourite's index: zdf, the only favourite, is at 0; a
        // channel that is not a favourite, such as ard, holds -1.
        assertEquals(Integer.valueOf(0), favorites.get("zdf"));
        assertEquals(Integer.valueOf(-1), favorites.get("ard"));
        // Mode 0 is Context.MODE_PRIVATE; the synced catalogue is checked through its stored
        // product list.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("catalog.prefs", 0)
                .getString("products", "").contains("hd_monthly"));
    }

    @Test
    public void favouritesTabShowsTheFavouritesAndSavesTheirNewOrder() throws Exception {
        server.accounts.get(LOGIN).favorites.addAll(Arrays.asList("zdf", "arte"));
        Activity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_channels);
        ChannelListView favorites = openFavouritesTab(main);
        assertEquals(Arrays.asList("ZDF HD", "Arte"), texts(favorites, R.id.list_item_channel_name));

        // Dragging the first favourite below the second turns [zdf, arte] into [arte, zdf];
        // runServices then lets the new order reach the server.
        editFavourites(main, favorites);
        Start.runServices();

        assertEquals(Arrays.asList("arte", "zdf"), server.accounts.get(LOGIN).favorites);
        assertEquals(Arrays.asList("Arte", "ZDF HD"), texts(favorites, R.id.list_item_channel_name));
        // The "TV" title reappears only when the editing action mode has closed and the toolbar is
        // back.
        assertTrue("the toolbar is back after editing", Start.texts(main.getWindow().getDecorView()).contains("TV"));
    }

    /** An account with ads sees the banner that the ad server answers below the channel list. */
    @Test
    public void channelListShowsTheBannerAdOfAnAccountWithAds() throws Exception {
        server.accounts.get(LOGIN).adsAllowed = true;
        Activity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_channels);
        Start.runServices();

        ViewGroup ad = main.findViewById(R.id.tabs_ad_layout);
        // Exactly one child: the banner view that the ad answer filled in.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.isShown());
    }

    @Test
    public void favouritesTabWithoutFavouritesShowsItsEmptyView() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_channels);
        ChannelListView favorites = openFavouritesTab(main);

        assertEquals(Arrays.asList(), texts(favorites, R.id.list_item_channel_name));
        // The empty view sits two levels above the list, next to the list's container.
        assertTrue(((View) favorites.getParent().getParent()).findViewById(R.id.favorites_empty).isShown());
    }

    @Test
    public void favouritesOrderRejectedByTheServerIsReportedAndNotStored() throws Exception {
        server.accounts.get(LOGIN).favorites.addAll(Arrays.asList("zdf", "arte"));
        Activity main = Start.logIn(LOGIN, PASSWORD);
        // Removed after login, so the app still holds arte as a favourite while the server no
        // longer knows it and turns down the new order.
        server.channels.removeIf(channel -> channel.get("cid").getAsString().equals("arte"));
        Start.openDrawerItem(main, R.id.nav_channels);

        editFavourites(main, openFavouritesTab(main));
        Start.runServices();

        // The server keeps the old order, and the app reports the failure with a toast.
        assertEquals(Arrays.asList("zdf", "arte"), server.accounts.get(LOGIN).favorites);
        assertEquals("There was a problem updating your favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void livePreviewFromTheDrawerShowsEveryChannelAndMarksTheOnePicked() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_live_preview);

        GridView grid = openLivePreviewTab(main, "All channels");
        assertEquals(Arrays.asList("Das Erste HD", "ZDF HD", "Arte", "Sport 1", "Eurosport HD"),
                texts(grid, R.id.grid_item_channel_title));
        pickFromGrid(grid, "Sport 1");

        // Only the picked tile shows its playing highlight.
        assertEquals(Arrays.asList("Sport 1"), tilesShowing(grid, R.id.grid_item_channel_playing_highlight));
        assertEquals("Arte plays only over Wi-Fi, Eurosport HD only with an upgrade", Arrays.asList("Arte", "Eurosport HD"),
                tilesShowing(grid, R.id.grid_item_channel_lock));
    }

    @Test
    public void livePreviewFavouritesTabShowsOnlyTheFavouritesInTheirOrder() throws Exception {
        server.accounts.get(LOGIN).favorites.addAll(Arrays.asList("sport1", "zdf"));
        Activity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_live_preview);

        GridView grid = openLivePreviewTab(main, "Favorites");
        assertEquals(Arrays.asList("Sport 1", "ZDF HD"), texts(grid, R.id.grid_item_channel_title));
    }

    @Test
    public void livePreviewFavouritesTabWithoutFavouritesLeadsToTheChannelList() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        Start.openDrawerItem(main, R.id.nav_live_preview);
        GridView grid = openLivePreviewTab(main, "Favorites");
        assertEquals(Arrays.asList(), texts(grid, R.id.grid_item_channel_title));
        View empty = ((View) grid.getParent()).findViewById(R.id.favorites_empty);
        assertTrue(empty.isShown());

        // The empty view's button opens the full channel list, checked by its five channel names.
        empty.findViewById(R.id.empty_favorites_button).performClick();
        Start.settle();

        assertEquals(Arrays.asList("Das Erste HD", "ZDF HD", "Arte", "Sport 1", "Eurosport HD"),
                texts(main.findViewById(R.id.channel_list), R.id.list_item_channel_name));
    }
    /** Taps the favourites tab of the channels screen; returns its list. */
    private static ChannelListView openFavouritesTab(Activity main) {
        ViewGroup tabs = main.findViewById(R.id.tabs_with_ads_tablayout);
        for (View tab : views(tabs, R.id.pager_tab_text_view)) {
            // Tab labels are upper case here; contentEquals compares the CharSequence without
            // building a String. The click goes to the tab's parent view, which holds the label.
            if ("FAVORITES".contentEquals(((TextView) tab).getText())) {
                ((View) tab.getParent()).performClick();
            }
        }
        Start.settle();
        // Both tabs' fragments live under the "content" fragment's child manager; get() throws
        // NoSuchElementException if no favourites fragment is there.
        ChannelFavoriteFragment fragment = (ChannelFavoriteFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("content").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChannelFavoriteFragment).findFirst().get();
        return (ChannelListView) fragment.getView().findViewById(R.id.channel_list);
    }

    /**
     * Picks "Edit favorites" in the menu, drags the first favourite below the second by its
     * handle, and ends the editing, as a user does.
     */
    private static void editFavourites(Activity main, ChannelListView list) {
        shadowOf(main).clickMenuItem(R.id.edit_favorites);
        Start.settle();
        View first = views(list, R.id.list_item_channel_rootlayout).get(0);
        View handle = first.findViewById(R.id.list_item_channel_drag_and_logo_frame_layout);
        // The touch starts at the centre of the row's drag handle: x is half the handle's width, y
        // is the row's top plus half the handle's height.
        float x = handle.getWidth() / 2f;
        float y = first.getTop() + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 0.15 row height each, 1.5 rows in all, with the app settled after each one
        // so the drag follows the finger step by step.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x,
                    y + step * first.getHeight() * 0.15f, 0));
            Start.settle();
        }
        // Released 1.5 rows below where it started, which places the first row below the second.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.5f, 0));
        // The looper's clock runs on a second so that the drop can finish before the action mode
        // is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Start.settle();
        // Closing the action mode ends the editing, which the favourites test needs before the new
        // order is sent.
        main.findViewById(R.id.action_mode_close_button).performClick();
        Start.settle();
    }

    /** Taps the live preview's tab with the title; returns the grid of that tab. */
    private static GridView openLivePreviewTab(Activity main, String title) {
        for (View tab : views(main.findViewById(R.id.fragment_tabs_slidingtablayout), R.id.pager_tab_text_view)) {
            // Case is ignored, so a title such as "Favorites" matches the tab label however it is
            // cased.
            if (title.equalsIgnoreCase(((TextView) tab).getText().toString())) {
                ((View) tab.getParent()).performClick();
            }
        }
        Start.settle();
        // Both tabs use LivePreviewFragment in the same child manager; only the boolean argument
        // "channel_bundle_args_favorite" tells the favourites tab's fragment from the all-channels
        // one.
        boolean favourites = title.equalsIgnoreCase("Favorites");
        LivePreviewFragment fragment = (LivePreviewFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("content").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LivePreviewFragment
                        && f.getArguments().getBoolean("channel_bundle_args_favorite") == favourites).findFirst().get();
        return (GridView) fragment.getView().findViewById(R.id.channels_gridview);
    }

    /** Taps the tile of the channel with the title in the grid, as a user does. */
    private static void pickFromGrid(GridView grid, String title) {
        // Only laid-out tiles are searched; a channel scrolled out of the grid is reported as
        // missing.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i), R.id.grid_item_channel_title).contains(title)) {
                // The adapter position is the first visible position plus the child's index: with
                // position 2 first visible, child 1 is item 3.
                grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, grid.getItemIdAtPosition(grid.getFirstVisiblePosition() + i));
                Start.settle();
                return;
            }
        }
        // Fails the test instead of quietly picking nothing.
        throw new AssertionError(title + " is not in the grid");
    }

    /** The titles of the grid's tiles on which the view with the id shows. */
    private static List<String> tilesShowing(GridView grid, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Counts a tile only when the marker view and all of its parents are visible.
            if (grid.getChildAt(i).findViewById(id).isShown()) {
                titles.addAll(texts(grid.getChildAt(i), R.id.grid_item_channel_title));
            }
        }
        return titles;
    }

    /** The texts of the shown views with the given id under the view, in layout order. */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, id)) {
            // Hidden views are skipped, so a list that is empty on screen gives an empty list.
            if (view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> views(View root, int id) {
        List<View> views = new ArrayList<>();
        // The root itself is included when it has the id, ahead of its children, so results come
        // in pre-order and match on-screen order.
        if (root.getId() == id) {
            views.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return views;
    }
}

