/*
 * Shows the recordings screen as two tabs, available and scheduled recordings, each built by
 * RecordingsListFragment, with a donut progress and count text in the tab header. Dagger injects
 * the presenter, which also serves as the lifecycle listener, is attached in onAttach and detached
 * in onDetach, and drives the header through the RecordingsView setters. The header views are
 * inflated into the sliding container in onViewCreated, and the setters use them.
 */
package com.lanvonex.mobile.components.recording;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bbv.player.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanvonex.core.LifecycleCallbacks;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.common.TabFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.models.DrawerItem;

import java.util.Arrays;
import java.util.List;

public class RecordingsFragment extends TabFragment implements RecordingsPresenter.RecordingsView {

    private static final String TAG = "RecordingsFragment";
    /**
     * Filled by the generated RecordingsFragment_ViewBinding, which is why these fields are
     * package-private rather than private.
     */
    @BindView(R.id.fragment_tabs_sliding_container_linearlayout)
    LinearLayout slidingContainerLinearLayout;
    @BindView(R.id.fragment_tabs_appbarlayout)
    AppBarLayout appBarLayout;
    /**
     * Filled in by injectComponent; onAttach, getLifecycleListener and onDetach all use it.
     */
    RecordingsPresenter presenter;
    /**
     * Stays null until onViewCreated inflates the header.
     */
    private DonutProgress recordingsProgress;
    private TextView recordingsCountText;

    public static BaseDrawerFragment newInstance() {
        return new RecordingsFragment();
    }

    @Override
    protected void injectComponent(MobileComponent daggerComponent) {
        daggerComponent.inject(this);
    }

    @Override
    protected LifecycleCallbacks getLifecycleListener() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With a parent given, the layout is attached to slidingContainerLinearLayout and the
        // container itself is returned, so the lookups below search the container.
        View recordingsView = View.inflate(getContext(), R.layout.number_of_recordings_layout, slidingContainerLinearLayout);

        recordingsProgress = (DonutProgress) recordingsView.findViewById(R.id.number_of_recordings_progress);
        recordingsCountText = (TextView) recordingsView.findViewById(R.id.number_of_recordings_textview);

        // A zero elevation removes the app bar's shadow.
        ViewCompat.setElevation(appBarLayout, 0f);
    }

    @Override
    public int getTitleResId() {
        return R.string.playlist;
    }

    @Override
    protected List<TabItem> createTabs() {
        // Indexes 0 and 1 tell RecordingsListFragment which list each tab shows, in the order the
        // tabs appear.
        return Arrays.asList(RecordingsListFragment.createTabFactory(0, R.string.recordings_available),
                RecordingsListFragment.createTabFactory(1, R.string.recordings_scheduled));
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.RECORDINGS;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching here pairs with attachView in onAttach and cancels the presenter's pending
        // subscriptions.
        presenter.detachView();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.recordingsScreen;
    }

    @Override
    public void setHintText(CharSequence text) {
        recordingsCountText.setText(text);
    }

    @Override
    public void setProgressMax(int max) {
        recordingsProgress.setMax(max);
    }

    @Override
    public void setProgress(int progress) {
        recordingsProgress.setProgress(progress);
    }

    @Override
    public void setHintVisible(boolean visible) {
        // Only the progress ring is shown or hidden; the count text keeps its visibility.
        recordingsProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
