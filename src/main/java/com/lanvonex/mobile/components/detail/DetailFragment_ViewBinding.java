/*
 * Connects DetailFragment's widget fields and click handlers to an inflated view tree, after the
 * base binding has done its part. Each required id is looked up, and the constructor fails if one
 * is absent, so every layout the fragment uses must contain them; only the close button is
 * optional. Clickable views are remembered in private fields so unbind can remove their listeners.
 * unbind reverses the work: it clears the target reference, nulls every widget field, detaches
 * listeners and finally runs the base unbind.
 */
package com.lanvonex.mobile.components.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView;
import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

public class DetailFragment_ViewBinding extends OverlayFragment_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a second call.
     */
    private DetailFragment target;

    public DetailFragment_ViewBinding(DetailFragment target, View view) {
        // Base fields are bound first by the superclass.
        super(target, view);

        this.target = target;

        // Each find call throws if the id is absent or the view has the wrong type, naming the
        // field in its message.
        target.previewImage = Utils.findRequiredViewAsType(view, R.id.image_show_preview, "field 'previewImage'", SimpleDraweeView.class);
        target.previewImageLayout = Utils.findRequiredView(view, R.id.layout_preview_image, "field 'previewImageLayout'");
        // Clickable views are kept both on the target and in a private field, the latter so unbind
        // can remove the listener.
        View recallButton = Utils.findRequiredView(view, R.id.recall_button, "field 'recallButton' and method 'onRecallClicked'");
        target.recallButton = recallButton;
        recallButtonView = recallButton;
        // The debouncing listener drops rapid repeat taps before forwarding to the fragment's
        // handler.
        recallButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecallClicked();
            }
        });
        View recordButton = Utils.findRequiredView(view, R.id.record_button, "field 'recordingOptionButton' and method 'onRecordClicked'");
        target.recordingOptionButton = recordButton;
        recordButtonView = recordButton;
        recordButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked();
            }
        });
        target.recordingOptionIcon = Utils.findRequiredViewAsType(view, R.id.recording_option_icon, "field 'recordingOptionIcon'", TextView.class);
        target.recordLabelTextView = Utils.findRequiredViewAsType(view, R.id.recording_label, "field 'recordLabelTextView'", TextView.class);
        // Found and cast in two steps because the untyped view also gets the click listener; the
        // cast fails if it is not a TextView.
        View playButton = Utils.findRequiredView(view, R.id.play_button, "field 'playButton' and method 'onPlayClicked'");
        target.playButton = Utils.castView(playButton, R.id.play_button, "field 'playButton'", TextView.class);
        playButtonView = playButton;
        playButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClicked();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressbar_details, "field 'progressBar'", ProgressBar.class);
        target.imageChannelLock = Utils.findRequiredViewAsType(view, R.id.image_channel_lock, "field 'imageChannelLock'", ImageView.class);
        target.textShowTitle = Utils.findRequiredViewAsType(view, R.id.details_title, "field 'textShowTitle'", TextView.class);
        target.textEpisodeTitle = Utils.findRequiredViewAsType(view, R.id.details_subtitle, "field 'textEpisodeTitle'", TextView.class);
        target.textStartEnd = Utils.findRequiredViewAsType(view, R.id.details_start_end, "field 'textStartEnd'", TextView.class);
        target.actionButtons = Utils.findRequiredView(view, R.id.layout_buttons_container, "field 'actionButtons'");
        target.debuggingLayout = Utils.findRequiredView(view, R.id.layout_debugging, "field 'debuggingLayout'");
        target.textDebug = Utils.findRequiredViewAsType(view, R.id.text_debugging, "field 'textDebug'", TextView.class);
        target.recordingStatusTextView = Utils.findRequiredViewAsType(view, R.id.recordingStatusTextView, "field 'recordingStatusTextView'", TextView.class);
        target.recordingStatusLiveIconTextView = Utils.findRequiredViewAsType(view, R.id.recordingStatusLiveIconTextView, "field 'recordingStatusLiveIconTextView'", RecordingStatusLiveIconTextView.class);
        target.detailsPager = Utils.findRequiredViewAsType(view, R.id.details_pager, "field 'detailsPager'", ViewPager.class);
        target.pagerTabs = Utils.findRequiredViewAsType(view, R.id.details_pager_tabs, "field 'pagerTabs'", SlidingTabLayout.class);
        target.channelLogo = Utils.findRequiredViewAsType(view, R.id.channel_logo, "field 'channelLogo'", SimpleDraweeView.class);
        // Required in every layout, including the full one, since findRequiredView fails when the
        // id is absent.
        View miniHeader = Utils.findRequiredView(view, R.id.mini_detail_header, "method 'onClickHeader'");
        target.headerView = miniHeader;
        miniHeaderView = miniHeader;
        miniHeader.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHeader();
            }
        });
        target.expirationIconView = Utils.findRequiredView(view, R.id.recording_expiration_icon_textview, "field 'expirationIconView'");
        View expirationLayout = Utils.findRequiredView(view, R.id.recording_expriration_linearlayout, "field 'expirationView' and method 'onExpirationStatusClicked'");
        target.expirationView = expirationLayout;
        expirationLayoutView = expirationLayout;
        expirationLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExpirationStatusClicked();
            }
        });
        target.expirationStatusTextView = Utils.findRequiredViewAsType(view, R.id.recording_expiration_status_textview, "field 'expirationStatusTextView'", TextView.class);
        target.recordingQualityTextView = Utils.findRequiredViewAsType(view, R.id.recordingQualityTextView, "field 'recordingQualityTextView'", TextView.class);
        View recordingStatusLayout = Utils.findRequiredView(view, R.id.recording_status_linearlayout, "field 'recordingQualityContainer' and method 'onRecordingStatusClicked'");
        target.recordingQualityContainer = recordingStatusLayout;
        recordingStatusLayoutView = recordingStatusLayout;
        recordingStatusLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordingStatusClicked();
            }
        });
        target.replayTimeTextView = Utils.findRequiredViewAsType(view, R.id.replay_time_icon, "field 'replayTimeTextView'", TextView.class);
        target.replayTimeHintTextView = Utils.findRequiredViewAsType(view, R.id.replay_time_hint, "field 'replayTimeHintTextView'", TextView.class);

        // Looked up with plain findViewById because the handler is @Optional; a layout without the
        // button gets no listener, and closeButtonView stays null.
        View closeButton = view.findViewById(R.id.button_close);
        if (closeButton != null) {
            closeButtonView = closeButton;
            closeButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCloseClicked();
                }
            });
        }
    }
    /**
     * Hold the views given listeners so unbind can detach them; all but closeButtonView are
     * non-null after construction.
     */
    private View recallButtonView;
    private View recordButtonView;
    private View playButtonView;
    private View miniHeaderView;
    private View expirationLayoutView;
    private View recordingStatusLayoutView;
    private View closeButtonView;

    @Override
    public void unbind() {
        DetailFragment target = this.target;
        // A second unbind throws instead of touching already-cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer holds the fragment.
        this.target = null;

        // Widget fields are nulled so the fragment keeps no reference to the old view tree.
        target.previewImage = null;
        target.previewImageLayout = null;
        target.recallButton = null;
        target.recordingOptionButton = null;
        target.recordingOptionIcon = null;
        target.recordLabelTextView = null;
        target.playButton = null;
        target.progressBar = null;
        target.imageChannelLock = null;
        target.textShowTitle = null;
        target.textEpisodeTitle = null;
        target.textStartEnd = null;
        target.actionButtons = null;
        target.debuggingLayout = null;
        target.textDebug = null;
        target.recordingStatusTextView = null;
        target.recordingStatusLiveIconTextView = null;
        target.detailsPager = null;
        target.pagerTabs = null;
        target.channelLogo = null;
        target.headerView = null;
        target.expirationIconView = null;
        target.expirationView = null;
        target.expirationStatusTextView = null;
        target.recordingQualityTextView = null;
        target.recordingQualityContainer = null;
        target.replayTimeTextView = null;
        target.replayTimeHintTextView = null;

        // The listeners capture the fragment, so removing them keeps the old views from calling
        // into it after unbinding.
        recallButtonView.setOnClickListener(null);
        recallButtonView = null;
        recordButtonView.setOnClickListener(null);
        recordButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        miniHeaderView.setOnClickListener(null);
        miniHeaderView = null;
        expirationLayoutView.setOnClickListener(null);
        expirationLayoutView = null;
        recordingStatusLayoutView.setOnClickListener(null);
        recordingStatusLayoutView = null;
        // Null-checked because the close button may not exist in the layout.
        if (closeButtonView != null) {
            closeButtonView.setOnClickListener(null);
            closeButtonView = null;
        }

        // The base bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
