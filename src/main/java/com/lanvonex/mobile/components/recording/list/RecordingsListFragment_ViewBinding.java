/*
 * Binds RecordingsListFragment's recycler list, swipe layout and empty-state view by resource id,
 * and routes debounced clicks on the browse-guide view to onBrowseGuideClick. unbind reverses this
 * by clearing the three fields and the click listener, and it may be called only once.
 */
package com.lanvonex.mobile.components.recording.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

public class RecordingsListFragment_ViewBinding implements Unbinder {
    private RecordingsListFragment target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View recordingsBrowseGuide;

    public RecordingsListFragment_ViewBinding(final RecordingsListFragment target, View source) {
        this.target = target;

        // These lookups throw if the id is absent from source or the view has another type; the
        // quoted string names the field in that error.
        target.recordingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recording_list, "field 'recordingsRecyclerView'", RecyclerView.class);
        target.recordingsSwipeLayout = Utils.findRequiredViewAsType(source, R.id.recording_swipe_container, "field 'recordingsSwipeLayout'", CustomSwipeRefreshLayout.class);
        target.recordingsEmptyStateView = Utils.findRequiredView(source, R.id.recordings_empty_view, "field 'recordingsEmptyStateView'");
        View view;
        view = Utils.findRequiredView(source, R.id.recordings_browse_guide, "method 'onBrowseGuideClick'");
        recordingsBrowseGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBrowseGuideClick();
            }
        });
    }

    @Override
    public void unbind() {
        RecordingsListFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordingsRecyclerView = null;
        target.recordingsSwipeLayout = null;
        target.recordingsEmptyStateView = null;

        recordingsBrowseGuide.setOnClickListener(null);
        recordingsBrowseGuide = null;
    }
}
