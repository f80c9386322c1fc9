/*
 * Guide screen that hosts a WebView page and lets it talk to a PowerGuidePresenter in both
 * directions. Broadcasts, spinner selections, the Now button and link taps are forwarded to the
 * presenter. The page's JavaScript calls the annotated methods through the "lanvonexApp" bridge.
 * The presenter drives the UI back through the PowerGuideView methods. Those calls may arrive off
 * the main thread, so UI changes are posted with runOnUiThread after checking that an activity
 * exists. Host callbacks go to the attached GuideFragmentListener.
 */
package com.lanvonex.mobile.components.guide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.bbv.player.R;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.views.ListenableWebView;

import javax.inject.Inject;

public class GuideFragment extends BaseFragment
        implements GuideTabFragment.NowButtonListener, PowerGuidePresenter.PowerGuideView, ListenableWebView.Listener {

    private static final String TAG = "GuideFragment";

    @BindView(R.id.fragment_guide_date_spinner)
    Spinner dateSpinner;

    @BindView(R.id.fragment_guide_webview)
    ListenableWebView webView;

    @BindView(R.id.fragment_guide_container)
    View guideContainerView;

    @BindView(R.id.fragment_guide_progress)
    LinearLayout progress;

    /**
     * Set by the members injector; the base class also returns it as this fragment's lifecycle
     * listener.
     */
    @Inject
    PowerGuidePresenter presenter;

    @Inject
    AndroidVersion dataProvider;

    private GuideFragmentListener listener;

    public static TabItem createPage() {
        return new TabItem(R.string.all_channels) {
            @Override
            public Fragment createFragment() {
                return new GuideFragment();
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.guideScreen;
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        return presenter;
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        // The receiver delivers POWER_GUIDE_JSON broadcasts to the presenter, and ignores them
        // while the fragment has no activity.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() == null) {
                    return;
                }
                presenter.handleIntent(intent);
            }
        };
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.event.POWER_GUIDE_JSON");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "onAttach()");

        // The cast throws if the host does not implement GuideFragmentListener; onDetach resets
        // the field to null.
        listener = (GuideFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        // Runs before the view exists, so the favorites subclass can set the presenter mode before
        // any loading starts.
        presenter.setFavoritesOnly(isFavoritesOnly());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter gets this view before the base class finishes its own onViewCreated work.
        presenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
        webView.setBackgroundColor(getResources().getColor(R.color.s100));
        setupWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The web view's listener is set only between onStart and onStop.
        webView.setListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.clearListener();
    }

    @OnItemSelected(R.id.fragment_guide_date_spinner)
    public void spinnerItemSelected(Spinner spinner, int position) {
        presenter.onItemSelected(position);
    }

    @Override
    public void onNowRequested() {
        presenter.reloadCurrentBlock();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(19)
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true stops the WebView from loading the link itself; the presenter
                // decides what happens.
                presenter.handleUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(client);

        // The page can call only methods marked @JavascriptInterface, through the global object
        // named lanvonexApp.
        webView.addJavascriptInterface(this, "lanvonexApp");
    }

    @Override
    public void loadPage(final String url) {
        final Activity activity = getActivity();
        // Skips loading when the fragment is detached or the activity is closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public void resetView() {
        // Assumes the fragment is attached, since listener is null after onDetach.
        listener.openDrawer();
    }

    @Override
    public void openUri(Uri uri, Tracking.TrackingObject trackingObject) {
        listener.openUri(uri, trackingObject);
    }

    /**
     * JavaScript bridge calls arrive on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void requestPowerGuide(final long start, final long end) {
        presenter.requestPowerGuide(start, end);
    }

    @JavascriptInterface
    public void blockDisplayed(final long start, final long end) {
        presenter.updateSelectedIndex(start, end);
    }

    @JavascriptInterface
    public void timelineEdgeVisibilityDidChange(final boolean visible) {
        // The listener is checked again on the UI thread, because onDetach may have cleared it
        // before the Runnable runs.
        if (listener == null || getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The value is inverted: when the page reports the timeline edge as visible,
                    // the host gets false.
                    listener.setTimelineEdgeVisible(!visible);
                }
            }
        });
    }

    @JavascriptInterface
    public void guideIsReady() {
        presenter.enablePowerGuide();
    }

    @Override
    public int getSelectedIndex() {
        // Reads the spinner directly, so callers need the view to be bound.
        return dateSpinner.getSelectedItemPosition();
    }

    @Override
    public void selectIndex(final int index) {
        if (getActivity() == null) {
            return;
        }

        // Posted to the UI thread; the null check covers views unbound before the Runnable runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dateSpinner != null) {
                    dateSpinner.setSelection(index, true);
                }
            }
        });
    }

    @Override
    public void setDayLabels(final String[] dayLabels) {
        if (getActivity() == null) {
            return;
        }
        // Uses the application context for the adapter, which requires the activity check above.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext().getApplicationContext(),
                R.layout.list_item_day_spinner,
                dayLabels);
        dateSpinner.setAdapter(adapter);
    }

    @Override
    public void showChannelList() {
        guideContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearPowerGuide() {
        // Clearing the guide means a reload is coming, so the progress view is shown until
        // onPowerGuideLoaded.
        setProgressVisible(true);
    }

    @Override
    public void onPowerGuideLoaded() {
        setProgressVisible(false);
    }

    @Override
    public void openUrl(String url, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onLinkClicked(url, trackingObject);
        }
    }

    /**
     * May be called from any thread; the visibility change is applied on the UI thread, and only
     * while views are bound.
     */
    private void setProgressVisible(final boolean visible) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progress != null) {
                        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The default guide shows all channels; GuideFavoritesFragment overrides this.
     */
    boolean isFavoritesOnly() {
        return false;
    }

    @Override
    public void showEmptyFavorites() {
    }

    public interface GuideFragmentListener extends ContentClickListener {
        void onLinkClicked(String link, Tracking.TrackingObject page);

        void setTimelineEdgeVisible(boolean timelineEdgeVisible);

        void openDrawer();
    }
}
