/*
 * Runs the app's navigation drawer. The menu is built once from feature flags, and after that item
 * visibility, the header logo and the recording entries follow the session and a live recordings
 * count. The host context takes menu clicks as a DrawerItemListener and also supplies the
 * dependencies through its activity component. Between onStart and onStop, session events and
 * recordings-count emissions both lead to updateRecordingItems, which reads the shared
 * recordingsCount field together with the current session.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.UriBuilderProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.BrandLogoUrlBuilder;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.models.DrawerItem;

import io.reactivex.disposables.Disposable;

/**
 * Fragment used for displaying the main Navigation Drawer.
 */
public class NavigationDrawerFragment extends Fragment implements
        SessionPrefs.SessionListener {
    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();

    /**
     * The host context must implement this: onAttach casts the context to it and throws a
     * ClassCastException otherwise.
     */
    public interface DrawerItemListener {
        void selectDrawerItem(DrawerItem item);
    }

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    AppPreferences appSettings;
    SessionPrefs sessionManager;
    BrandLogoUrlBuilder logoLoader;
    UriBuilderProvider uriProvider;
    AppConfig featureFlags;
    SchedulerProvider ioScheduler;
    ObserveOnScheduler mainScheduler;
    RecordingDataSource recordingManager;

    private DrawerItemListener listener;
    private SimpleDraweeView logoView;
    private Disposable subscription;
    /**
     * Latest value from the recordings stream. It stays 0 until the first emission, and
     * updateRecordingItems treats 0 as having no recordings.
     */
    private int recordingsCount = 0;

    public NavigationDrawerFragment() {

    }

    public static NavigationDrawerFragment newInstance() {
        return new NavigationDrawerFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        listener = (DrawerItemListener) context;
        ((BaseActivity) context).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);

        // Items for disabled features are removed, not hidden. Later setMenuItemVisible calls,
        // such as the one for nav_tvod, find no item and do nothing.
        final Menu menu = navigationView.getMenu();
        removeMenuItem(menu, featureFlags.isShopEnabled(), R.id.nav_shop);
        removeMenuItem(menu, featureFlags.isAvodEnabled(), R.id.nav_avod);
        removeMenuItem(menu, featureFlags.isTvodEnabled(), R.id.nav_tvod);

        navigationView.setNavigationItemSelectedListener(this::onMenuItemSelected);
        // The logo sits in the NavigationView's first header view and is kept here so
        // updateMenuItems can set its image.
        logoView = (SimpleDraweeView) navigationView.getHeaderView(0).findViewById(R.id.menuLogo);

        return view;
    }

    /**
     * Returning true marks the selection as handled. After onDetach the listener is null and the
     * click is not forwarded.
     */
    private boolean onMenuItemSelected(final MenuItem item) {
        final DrawerItem drawerItem = DrawerItem.find(item.getItemId());
        if (listener != null) {
            listener.selectDrawerItem(drawerItem);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The menu is refreshed before the listener is registered, so session changes made while
        // stopped are applied without waiting for a new event.
        onSessionChanged();
        sessionManager.addListener(this);
        // The count is fetched on the IO scheduler and delivered on the main scheduler because the
        // callback changes menu items. The Disposable is kept so onStop can end this subscription.
        subscription = recordingManager.getRecordingCount()
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(integer -> {
                    NavigationDrawerFragment.this.onRecordingsCountChanged(integer);
                }, NavigationDrawerFragment::logError);
    }

    private void onRecordingsCountChanged(final Integer integer) throws Exception {
        this.recordingsCount = integer;
        updateRecordingItems(navigationView.getMenu());
    }

    private static void logError(final Throwable throwable) throws Exception {
        Logger.error(TAG, "Something went wrong", throwable);
    }

    @Override
    public void onStop() {
        super.onStop();
        sessionManager.removeListener(this);
        subscription.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Checks the menu item matching the DrawerItem's id. A null item is ignored, and so is an id
     * with no menu entry, for example one removed by feature flags.
     */
    public void selectDrawerItem(final DrawerItem item) {
        if (item == null) {
            return;
        }

        final Menu menu = navigationView.getMenu();
        final MenuItem menuItem = menu.findItem(item.id);
        if (menuItem != null) {
            menuItem.setChecked(true);
        }
    }

    private void removeMenuItem(final Menu menu, final boolean isEnabled, final int id) {
        if (!isEnabled) {
            menu.removeItem(id);
        }
    }

    /**
     * Unlike removeMenuItem, this is reversible, and a missing item is skipped.
     */
    private void setMenuItemVisible(final Menu menu, final int id, final boolean isEnabled) {
        final MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(isEnabled);
        }
    }

    @Override
    public void onSessionChanged() {
        updateMenuItems();
    }

    private void updateMenuItems() {
        // Highlights show only when the session has a start page, and the TVOD entry only when at
        // least one TVOD provider exists.
        final boolean hasEpgSubscriptions = sessionManager.hasStartPage();
        final boolean hasTvod = !sessionManager.getTvodProviders().isEmpty();

        final Menu menu = navigationView.getMenu();
        setMenuItemVisible(menu, R.id.nav_highlights, hasEpgSubscriptions);
        setMenuItemVisible(menu, R.id.nav_tvod, hasTvod);

        setMenuItemVisible(menu, R.id.nav_highlights_2, false);

        updateRecordingItems(menu);
        if (logoView == null) {
            return;
        }
        // Requests the black-background logo at size 280. If no URI comes back, a res: URI is
        // built from the bundled light logo's resource id so the header still gets an image.
        Uri logoUri = logoLoader.getLogoUri(LogoBackColor.BLACK, BrandLogoUrlBuilder.SIZE_280);
        if (logoUri == null) {
            logoUri = uriProvider.newBuilder()
                    .setScheme("res")
                    .setPath(String.valueOf(R.drawable.logo_light))
                    .build();
        }
        logoView.setImageURI(logoUri);
    }

    /**
     * Picks one of three layouts for the recording items. Not eligible, subscribable and a count
     * of 0 shows only the upsell. Not eligible and not subscribable, which includes a null
     * session, hides all three. In every other case the upsell is hidden and exactly one other
     * item shows: the hub-type item when the session has a non-empty recordings page id, otherwise
     * the plain recordings item.
     */
    private void updateRecordingItems(final Menu menu) {
        final SessionInfo session = sessionManager.getSession();
        final boolean eligible = session != null && session.isRecordingEligible();
        final boolean showRecordings = session != null
                && !TextUtils.isEmpty(session.getRecordingsPagePublicId());
        final boolean subscribable = session != null && session.isRecordingSubscribable();
        final boolean isMyRecordingsMenuItemVisible = !eligible && subscribable && recordingsCount == 0;
        final boolean shouldHideAllRecording = !eligible && !subscribable;

        if (isMyRecordingsMenuItemVisible) {
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, true);
            setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setMenuItemVisible(menu, R.id.nav_recordings, false);
        } else if (shouldHideAllRecording) {
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, false);
            setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
            setMenuItemVisible(menu, R.id.nav_recordings, false);
        } else {
            setMenuItemVisible(menu, R.id.nav_recordings_upsell, false);
            if (showRecordings) {
                setMenuItemVisible(menu, R.id.nav_hubtype_recordings, true);
                setMenuItemVisible(menu, R.id.nav_recordings, false);
            } else {
                setMenuItemVisible(menu, R.id.nav_hubtype_recordings, false);
                setMenuItemVisible(menu, R.id.nav_recordings, true);
            }
        }
    }
}
