/*
 * Shows a full-screen, undimmed dialog that lists cast routes and lets the user start casting,
 * stop casting, pick a route or open how-to steps. The fragment is injected on attach, registers
 * the row factory with the adapter on create, and binds its views when the dialog is built. While
 * resumed it listens to CastManager, and each batch of added or removed routes runs updateDevices,
 * which redraws every section from CastManager's current state. castRequested is the state shared
 * between the click handlers and that refresh, and it decides when the dialog closes itself.
 */
package com.lanvonex.mobile.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.media.MediaRouter.RouteInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bbv.player.R;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.component.recycler.adapter.DeviceRouteAdapter;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.TimeUtils;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolderFactory;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class EasyCastDialogFragment extends AppCompatDialogFragment
        implements CastManager.RouteListener, CastDeviceViewHolder.CastDeviceViewHolderListener {

    /**
     * Used both to find an earlier copy of this dialog and to show the new one, so a copy already
     * shown through showEasyCastDialog is dismissed before the new one appears.
     */
    private static final String LANVONEX_EASYCAST_DIALOG = "lanvonex.easycast.dialog.tag";
    @Inject
    CastDeviceViewHolderFactory deviceListPresenter;
    @Inject
    DeviceRouteAdapter deviceAdapter;
    @Inject
    CastManager castManager;
    @Inject
    CastSessionState castSession;
    @BindView(R.id.easycast_default_device_icon)
    TextView defaultDeviceIcon;
    @BindView(R.id.easycast_default_device_name)
    TextView defaultDeviceName;
    @BindView(R.id.easycast_devices_list)
    RecyclerView devicesList;
    @Inject
    AppPreferences appConfig;
    @Inject
    AppConfig featureToggles;
    @Inject
    StringProvider stringProvider;
    private Unbinder bindings;
    @BindBool(R.bool.tablet_ui)
    boolean isTablet;
    /**
     * The background of the connecting view, taken in onCreateDialog; updatePreselectedDevice
     * starts and stops it, so route updates must not run before the dialog is built.
     */
    private AnimationDrawable connectingAnimation;
    @BindView(R.id.easycast_preselected_device_connecting)
    View preselectedDeviceConnectingView;
    @BindView(R.id.easycast_preselected_device_icon)
    ImageView preselectedDeviceIcon;
    @BindView(R.id.easycast_preselected_device_name)
    TextView preselectedDeviceName;
    @BindView(R.id.easycast_preselected_device_status)
    TextView preselectedDeviceStatus;
    @BindView(R.id.easycast_preselected_device_container)
    View preselectedDeviceView;
    /**
     * Set by startEasycasting and onRouteSelected2 and never reset in this class; from then on,
     * any route update that finds a non-default route selected dismisses the dialog.
     */
    private boolean castRequested = false;

    public static EasyCastDialogFragment newInstance() {
        return new EasyCastDialogFragment();
    }

    /**
     * Does nothing for a null context or one that is not an AppCompatActivity, since the support
     * fragment manager is needed to find and show the dialog.
     */
    public void showEasyCastDialog(Context context) {
        if (context == null) {
            return;
        }
        if (!(context instanceof AppCompatActivity)) {
            return;
        }

        FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();

        AppCompatDialogFragment existingDialog =
            (AppCompatDialogFragment) supportFragmentManager.findFragmentByTag(LANVONEX_EASYCAST_DIALOG);
        if (existingDialog != null) {
            existingDialog.dismiss();
        }

            show(supportFragmentManager, LANVONEX_EASYCAST_DIALOG);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A dim amount of zero leaves the screen behind the dialog undarkened; this runs in
        // onStart, once the dialog from onCreateDialog exists.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                final WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        // The context must be a BaseActivity or the cast below throws ClassCastException;
        // injection has to finish here because onCreate already uses the injected factory and
        // adapter.
        super.onAttach(context);
        ((BaseActivity)context).getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory reports row clicks back to this fragment through onRouteSelected2 and is
        // registered as the row source for RouteInfo items in the adapter.
        deviceListPresenter.setListener(this);
    deviceAdapter.registerType(RouteInfo.class, deviceListPresenter);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // A plain untitled Dialog whose window fills the screen with a transparent background, so
        // the layout itself draws everything, including the overlay that closes on tap.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_easycast_dialog);

        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Views are bound to the dialog rather than a fragment view because the content is set on
        // the dialog; the Unbinder is released in onDetach.
        bindings = ButterKnife.bind(this, dialog);

        devicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        devicesList.setAdapter(deviceAdapter);

        // The connecting view's background must be an AnimationDrawable, otherwise this cast
        // throws.
        connectingAnimation = (AnimationDrawable)preselectedDeviceConnectingView.getBackground();

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is added before the current routes are read, and those routes are fed
        // through onRoutesAdded so the sections are filled right away rather than only on the next
        // change.
        castManager.addRouteListener(this);
        onRoutesAdded(castManager.fetchRoutes());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops and the listener is removed while paused, so no route callbacks reach the
        // views when the dialog is not in front.
        castManager.setScanningEnabled(false);
        castManager.removeRouteListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the listener and the adapter ends row callbacks into this fragment;
        // updateDevices returns early once deviceAdapter is null.
        deviceListPresenter.setListener(null);

        deviceAdapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Guarded because the Unbinder throws if unbind is called twice; nulling it makes a second
        // onDetach harmless.
        if (bindings != null) {
            bindings.unbind();
            bindings = null;
        }
    }

    @OnClick(R.id.easycast_dialog_background_overlay)
    protected void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.easycast_default_device_container)
    protected void stopCasting() {
        // Tapping the default device row ends the cast session and closes the dialog at once,
        // unlike the start paths, which wait for a route update.
        castSession.onCastStopped();
        dismiss();
    }

    @OnClick(R.id.easycast_preselected_device_container)
    protected void startEasycasting() {
        // The session starts only if devices are available, but castRequested is set either way,
        // so the dialog closes on a later update that finds a non-default route selected.
        if (castManager.hasAvailableDevices()) {
            castSession.onCastStarted();
        }
        castRequested = true;
    }

    @OnClick(R.id.easycast_howto_link_chromecast)
    protected void startChromecastHowToDialog() {
        // The three steps are passed in display order.
        List<String> instructions = Arrays.asList(
                stringProvider.getString(R.string.easycast_howto_chromecast_step1),
                stringProvider.getString(R.string.easycast_howto_chromecast_step2),
                stringProvider.getString(R.string.easycast_howto_chromecast_step3)
        );
        HowToDialogFragment.factory.newInstance(instructions).showIfAttached(getContext());
    }

    @OnClick(R.id.easycast_howto_link_stb)
    protected void startStbHowToDialog() {
        // The app name fills a placeholder in the first two set-top box steps; the third step
        // takes no arguments.
        String appName = stringProvider.getString(R.string.app_name);
        List<String> instructions = Arrays.asList(
                stringProvider.getFormattedString(R.string.easycast_howto_stb_step1, appName),
                stringProvider.getFormattedString(R.string.easycast_howto_stb_step2, appName),
                stringProvider.getString(R.string.easycast_howto_stb_step3)
        );
        HowToDialogFragment.factory.newInstance(instructions).showIfAttached(getContext());
    }

    @Override
    public void onRouteSelected2(final RouteInfo route) {
        // Forced is true when the chosen route's kind differs from the stored route's kind; for
        // example, stored route cast and chosen route not cast gives true != false, which is true.
        // This must run before saveRouteSelection replaces the stored route.
        final boolean loadVideoForced = castManager.isCastRoute(route) != castManager.isStoredRouteCast();
        castSession.setForced(loadVideoForced);
        castManager.saveRouteSelection(route);
        castSession.onCastStarted();
        castRequested = true;
    }

    @Override
    public void onRoutesAdded(List<RouteInfo> newRoutes) {
        updateDevices(newRoutes);
    }

    @Override
    public void onRoutesRemoved(List<RouteInfo> removedRoutes) {
        // Handled the same way as additions: updateDevices rebuilds every section from
        // CastManager's current routes rather than from this list.
        updateDevices(removedRoutes);
    }

    /**
     * Returns early after onDestroy. The rows and the list are refreshed before the dismiss check,
     * and the how-to links are updated last, even when dismiss has just been called.
     */
    private void updateDevices(final List<RouteInfo> changedRoutes) {
        if (deviceAdapter == null) {
            return;
        }

        updatePreselectedDevice(changedRoutes);
        updateDefaultDevice(castManager.getFirstRoute());
        List<RouteInfo> routes = castManager.getSetTopBoxRoutes();
        deviceAdapter.setItems(routes);

        // Closes only after a cast was requested from this dialog and the selected route is no
        // longer the default one.
        if (castRequested && !castManager.isDefaultRouteSelected()) {
            dismiss();
        }

        updateHowToLinks(routes);
    }

    // Hides the how-to links that don't apply to the listed and stored routes.
    private void updateHowToLinks(List<RouteInfo> routes) {
        // Scans for at least one cast route and one non-cast route, stopping as soon as both are
        // found.
        boolean hasOtherRoute = false;
        boolean hasCastRoute = false;
        for (int index = 0; index < routes.size(); index++) {
            if (castManager.isCastRoute(routes.get(index))) {
                hasCastRoute = true;
            } else {
                hasOtherRoute = true;
            }

            if (hasCastRoute && hasOtherRoute) {
                break;
            }
        }

        boolean castIsImpossible = castManager.isStoredRouteCast();
        boolean castEnabledAndNotStored = isCastEnabled() && !castIsImpossible;
        // The set-top box link hides if its toggle is off, if the stored route is cast, or if any
        // listed route is cast. For example, with the toggle on, a non-cast stored route, no
        // device id and an empty list: hideStbLink is false, castEnabledAndNotStored is false, so
        // hideChromecastLink is false and both links stay.
        boolean hideStbLink = !featureToggles.isStbHowToEnabled() || castIsImpossible || hasCastRoute;

        // The Chromecast link hides if a device id is set and the stored route is not cast, or if
        // any listed route is not cast.
        boolean hideChromecastLink = castEnabledAndNotStored || hasOtherRoute;


        Dialog dialog = getDialog();
        if (dialog != null) {
            // Views here are only ever set to GONE, so once hidden, a link stays hidden until the
            // dialog is rebuilt.
            if (hideStbLink && hideChromecastLink) {
                dialog.findViewById(R.id.easycast_howto_links).setVisibility(View.GONE);
            } else {
                if (hideStbLink) {
                    dialog.findViewById(R.id.easycast_howto_link_stb).setVisibility(View.GONE);
                    dialog.findViewById(R.id.easycast_howto_link_stb_arrow).setVisibility(View.GONE);
                }

                if (hideChromecastLink) {
                    dialog.findViewById(R.id.easycast_howto_link_chromecast).setVisibility(View.GONE);
                    dialog.findViewById(R.id.easycast_howto_link_chromecast_arrow).setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isCastEnabled() {
        // Casting counts as enabled when the stored easycast device id is not blank according to
        // StringProvider.
        return !stringProvider.isBlank(appConfig.getEasycastDeviceId());
    }

    private void updatePreselectedDevice(final List<RouteInfo> routes) {
        final RouteInfo selectedRoute = castManager.getFirstRoute();

        // The row is hidden when casting is not enabled or CastManager has no first route; the
        // routes argument is not read.
        if (!isCastEnabled() || selectedRoute == null) {
            preselectedDeviceView.setVisibility(View.GONE);
        } else {
            preselectedDeviceName.setText(castManager.getDeviceName());
            // The animation replaces the icon only while the session is stalled and devices exist;
            // otherwise it is stopped so it does not keep running behind the icon.
            if (castSession.isCastStalled() && castManager.hasAvailableDevices()) {
                preselectedDeviceIcon.setVisibility(View.GONE);
                preselectedDeviceConnectingView.setVisibility(View.VISIBLE);
                connectingAnimation.start();
            } else {
                preselectedDeviceIcon.setVisibility(View.VISIBLE);
                preselectedDeviceConnectingView.setVisibility(View.GONE);
                connectingAnimation.stop();
            }

            if (castManager.isStoredRouteCast()) {
                preselectedDeviceIcon.setImageDrawable(TimeUtils.getThemeDrawable(getContext(), R.drawable.ic_tv));
            } else {
                preselectedDeviceIcon.setImageDrawable(TimeUtils.getThemeDrawable(getContext(), R.drawable.cast_connecting_3));
            }

            // Colour and status are set by state, checked in this order: grey and unavailable when
            // there are no devices; neutral with the route description when the first route is the
            // default; brand colour with connecting or active status otherwise.
            if (!castManager.hasAvailableDevices()) {
                preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.nuance70), PorterDuff.Mode.SRC_ATOP);
                preselectedDeviceStatus.setText(R.string.easycast_device_status_unavailable);
                preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.nuance70));
                preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance70));
            } else if (selectedRoute.isDefault()) {
                preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.nuance100), PorterDuff.Mode.SRC_ATOP);
                preselectedDeviceStatus.setText(castManager.getRouteDescription());
                preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.nuance80));
                preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance100));
            } else {
                // For a non-default route while the stored route is not cast, the connected
                // drawable overrides the icon chosen above.
                if (!castManager.isStoredRouteCast()) {
                    preselectedDeviceIcon.setImageDrawable(TimeUtils.getThemeDrawable(getContext(), R.drawable.cast_connected));
                }

                preselectedDeviceIcon.setColorFilter(getResources().getColor(R.color.brand_secondary), PorterDuff.Mode.SRC_ATOP);
                preselectedDeviceStatus.setText(selectedRoute.isConnecting() ? R.string.easycast_device_status_connecting : R.string.easycast_device_status_active);
                preselectedDeviceStatus.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
                preselectedDeviceName.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
            }
        }
    }

    private void updateDefaultDevice(final RouteInfo route) {
        // The label depends only on the tablet flag; the highlight depends on the first route, and
        // a null route gets the neutral colour.
        if (isTablet) {
            defaultDeviceName.setText(R.string.easycast_default_device_tablet);
        } else {
            defaultDeviceName.setText(R.string.easycast_default_device);
        }

        if (route != null && route.isDefault()) {
            defaultDeviceIcon.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
            defaultDeviceName.setTextColor(getContext().getResources().getColor(R.color.brand_secondary));
        } else {
            defaultDeviceIcon.setTextColor(getContext().getResources().getColor(R.color.nuance100));
            defaultDeviceName.setTextColor(getContext().getResources().getColor(R.color.nuance100));
        }
    }
}
