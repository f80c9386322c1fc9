/*
 * Shows recordings filtered by start time in a RecyclerView with swipe-to-refresh and an
 * empty-state view. The "bundle_key_type" argument chooses between recordings already started,
 * sorted newest first, and later ones, sorted soonest first. The fragment observes
 * RecordingListLoader from onCreate to onDestroy, queries it with a selection and sort built from
 * that argument and the current time, and redraws on every change callback. A swipe reloads
 * locally and, when connected, also asks the session service to refresh. The host activity must
 * implement both listener interfaces.
 */
package com.lanvonex.mobile.components.recording.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.lanvonex.core.component.recycler.adapter.DeviceRouteAdapter;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.loader.RecordingsLoader;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.recyclerview.DividerDecoration;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RecordingsListFragment extends BaseFragment implements RecordingsLoader.RecordingsObserver {

    private static final String TAG = "RecordingsListFragment";

    @BindView(R.id.recordings_recyclerview)
    RecyclerView recordingsRecyclerView;

    @BindView(R.id.recordings_swipe_refresh_layout)
    CustomSwipeRefreshLayout recordingsSwipeLayout;

    @BindView(R.id.recordings_empty_state_view)
    View recordingsEmptyStateView;

    @Inject
    SessionService recordingsRepository;

    @Inject
    SessionPrefs userSettings;

    @Inject
    NetworkMonitor sessionManager;

    @Inject
    RecordingListLoader recordingsPoller;

    @Inject
    DeviceRouteAdapter recordingsAdapter;

    @Inject
    RecordingViewHolderProvider recordingsViewHolderFactory;

    @Inject
    DividerDecoration itemDecoration;

    private RecordingViewHolder.RecordingViewHolderListener viewHolderListener;
    private RecordingsListListener listener;

    /**
     * type is captured by the anonymous TabItem, so each tab creates a new fragment for the same
     * type whenever createFragment is called.
     */
    public static TabItem createTabFactory(final int type,
                                           int titleResId) {
        return new TabItem(titleResId) {
            @Override
            public Fragment createFragment() {
                return RecordingsListFragment.newInstance(type);
            }
        };
    }

    public static RecordingsListFragment newInstance(int type) {
        Bundle args = new Bundle();
        // This key and the default of 0 must match what buildExpirationFilter and buildSortOrder
        // read.
        args.putInt("bundle_key_type",type);
        RecordingsListFragment instance = new RecordingsListFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void injectComponent(MobileComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These casts throw ClassCastException if the host context does not implement both
        // interfaces.
        viewHolderListener = (RecordingViewHolder.RecordingViewHolderListener) context;
        listener = (RecordingsListListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordingsPoller.addObserver(this);
        // The activity listener is handed to the view-holder factory before the type is
        // registered, so holders made for this adapter can forward row events.
        recordingsViewHolderFactory.setListener(viewHolderListener);
        recordingsAdapter.registerType(RecordingInfo.class,recordingsViewHolderFactory);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup swipe to refresh behaviour
        recordingsSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The local reload runs even when offline; its result arrives through
                // onRecordingsChanged, which stops the spinner.
                recordingsPoller.loadWithSelection(buildExpirationFilter(getArguments()),buildSortOrder(getArguments()));
                // When offline, the spinner is stopped at once and a toast is shown, since no
                // server refresh will follow.
                if (!sessionManager.isConnected()) {
                    recordingsSwipeLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), R.string.no_internet_connection, Toast.LENGTH_LONG)
                            .show();
                } else {
                    // If the connection is alive try to get data from the server
                    recordingsSwipeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The check inside the posted runnable avoids setting refreshing again
                            // if it is already on when the runnable runs.
                            if (!recordingsSwipeLayout.isRefreshing()) {
                                recordingsSwipeLayout.setRefreshing(true);
                            }
                        }
                    });
                    recordingsRepository.refreshRecordingsNow();
                }
            }
        });

        // initialize recyclerview
        recordingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordingsRecyclerView.addItemDecoration(itemDecoration);
        recordingsRecyclerView.setAdapter(recordingsAdapter);

        // This is the first query for the new view, using the same selection and sort as a swipe
        // refresh.
        recordingsPoller.loadWithSelection(buildExpirationFilter(getArguments()),buildSortOrder(getArguments()));
    }

    @Override
    public void onStart() {
        super.onStart();
        if( recordingsPoller.getCount() > 0) {
            // The adapter receives a copy of the loader's recordings, not the loader's own list.
            showRecordings(new ArrayList<>(recordingsPoller.getRecordings()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recordingsAdapter = null;
        // Pairs with addObserver in onCreate, so callbacks stop once the fragment is destroyed.
        recordingsPoller.removeObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach both listeners are null, so any row or guide click forwarded after that
        // point would hit a null reference.
        viewHolderListener = null;
        listener = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recordings_list;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }

    /**
     * When type is 0 and now is 1000 this yields "start_milis <= 1000"; any other type gives
     * "start_milis > 1000". If args is null the second branch is taken, but non-null args without
     * the key count as type 0.
     */
    private String buildExpirationFilter(Bundle args) {
        long now = new org.joda.time.DateTime().getMillis();
        if( args != null && (args.getInt("bundle_key_type",0) == 0)) {
            return "start_milis <= " + now;
        } else {
            return "start_milis > " + now;
        }
    }

    /**
     * Type 0 sorts by start time newest first and other types oldest first. This follows the same
     * null-args rule as buildExpirationFilter, so filter and order always agree.
     */
    private String buildSortOrder(Bundle args) {
        if( args != null && (args.getInt("bundle_key_type",0) == 0)) {
            return "start DESC";
        } else {
            return "start ASC";
        }
    }

    @OnClick
    public void onBrowseGuideClick() {
        listener.onBrowseGuideClicked();
    }

    @Override
    public void onRecordingsChanged(List<RecordingInfo> recordings, Map<Long, RecordingInfo> added, Map<Long, RecordingInfo> removed) {
        // With no view the bound widgets cannot be used, so a change that arrives before
        // onViewCreated or after the view is destroyed is dropped.
        if (getView() == null) {
            return;
        }
        showRecordings(recordings);
    }

    private void showRecordings(List<RecordingInfo> recordings) {
        // Incoming data ends any refresh in progress, whether it was started by a swipe or by the
        // posted runnable.
        if (recordingsSwipeLayout.isRefreshing()) {
            recordingsSwipeLayout.setRefreshing(false);
        }
        recordingsAdapter.setItems(recordings);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // The empty state follows the adapter contents after setItems, not the size of the incoming
        // list.
        recordingsEmptyStateView.setVisibility(recordingsAdapter.isEmpty2() ? View.VISIBLE : View.GONE);
    }

    /**
     * Interface that needs to be implemented by Actvity
     */
    public interface RecordingsListListener {
        void onBrowseGuideClicked();
    }
}
