/*
 * Displays one RecordingInfo row by serving as the view of a RecordingItemPresenter. bind attaches
 * this holder and passes the item to the presenter, which calls the setters below to fill the
 * widgets. Clicks on the row and the overflow container are forwarded to the presenter. The
 * presenter's navigation requests go out through the RecordingViewHolderListener set by the owner.
 * onDetached detaches the view again.
 */
package com.lanvonex.mobile.components.recording.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.component.recycler.adapter.ItemViewHolder;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.util.Tracking;

public class RecordingViewHolder extends ItemViewHolder<RecordingInfo> implements RecordingItemPresenter.RecordingItemView {

    private static final String TAG = "RecordingViewHolder";

    /**
     * The widget fields are assigned by RecordingViewHolder_ViewBinding and set back to null by
     * its unbind, so the setters are valid only while bound.
     */
    @BindView(R.id.list_item_recording_root)
    View root;

    @BindView(R.id.list_item_recording_thumbnail)
    SimpleDraweeView thumbnail;

    @BindView(R.id.list_item_recordings_lock_icon)
    ImageView lockIcon;

    @BindView(R.id.list_item_recording_title)
    TextView titleTextView;

    @BindView(R.id.list_item_recording_episode_title)
    TextView episodeTitleTextView;

    @BindView(R.id.list_item_recording_status_textview)
    TextView recordingStatusTextView;

    @BindView(R.id.list_item_recording_progress)
    ProgressBar progressBar;

    @BindView(R.id.list_item_recording_icon_textview)
    TextView recordingIconTextView;

    @BindView(R.id.recording_expiration_icon_textview)
    View expirationIconView;

    @BindView(R.id.recording_expiration_status_textview)
    TextView expirationStatusTextView;

    /**
     * The same presenter is also passed to the super constructor, so both levels work with one
     * presenter instance.
     */
    private final RecordingItemPresenter presenter;
    private RecordingViewHolderListener listener;

    public RecordingViewHolder(Context context, RecordingItemPresenter presenter) {
        super(R.layout.recording_viewholder, context, presenter);
        this.presenter = presenter;
    }

    public void setListener(RecordingViewHolderListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(RecordingInfo item) {
        // attachView must come before bindRecording so that setter calls made while binding reach
        // this holder's widgets.
        presenter.attachView(this);
        presenter.bindRecording(item);
    }

    @OnClick(R.id.list_item_recording_root)
    void onRootClicked() {
        presenter.onActionClick();
    }

    @OnClick(R.id.list_item_recordings_overflow_menu_container)
    void onOverFlowMenuClicked() {
        // The overflow click passes the recordings screen name to the presenter's showMessage
        // rather than opening a menu here.
        presenter.showMessage(Tracking.Screen.recordingsScreen.getName());
    }

    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void setEpisodeTitleVisibility(int visibility) {
        episodeTitleTextView.setVisibility(visibility);
    }

    @Override
    public void setDescription(String starRecordingInfo) {
        // The description text goes into the episode title view, which setEpisodeTitleVisibility
        // shows or hides.
        episodeTitleTextView.setText(starRecordingInfo);
    }

    @Override
    public void setImageUri(Uri uri) {
        thumbnail.setImageURI(uri);

    }

    @Override
    public void setDeletable(boolean isDeletable) {
        // The lock icon is visible when isDeletable is true and removed from layout, rather than
        // just hidden, when it is false.
        lockIcon.setVisibility(isDeletable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgress(int seekTimeProgress) {
        progressBar.setProgress(seekTimeProgress);
    }

    @Override
    public void setSeekPosition(int visibility) {
        // This acts on the expiration status text's visibility and takes a View visibility
        // constant.
        expirationStatusTextView.setVisibility(visibility);
    }

    @Override
    public void setTimeText(CharSequence expireDateTime) {
        expirationStatusTextView.setText(expireDateTime);
    }

    @Override
    public void setDuration(int visibility) {
        // This acts on the expiration icon's visibility and takes a View visibility constant.
        expirationIconView.setVisibility(visibility);
    }

    @Override
    public void setTimeRange(CharSequence timeRangeStatusText) {
        recordingStatusTextView.setText(timeRangeStatusText);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        // This acts on the recording status text, not on the progress bar.
        recordingStatusTextView.setVisibility(visibility);
    }

    @Override
    public void setRecordingIconVisibility(int visibility) {
        recordingIconTextView.setVisibility(visibility);
    }

    @Override
    public void setRecordingIconText(int resId) {
        recordingIconTextView.setText(resId);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The root's enabled state mirrors isLoading, so the row is enabled while isLoading is
        // true.
        root.setEnabled(isLoading);
    }

    @Override
    public void openRecording(RecordingInfo recordingInfo, Tracking.TrackingObject trackingObject) {
        // The listener is used without a null check, so setListener must be called before the
        // presenter asks to open anything.
        listener.onRecordingAction(recordingInfo,trackingObject);
    }

    @Override
    public void openProgram(String programId,long recordingId, Tracking.TrackingObject opener) {
        listener.onRecordingEvent(programId,recordingId,opener);
    }

    @Override
    public void refreshContent() {
        listener.onRecordingClicked();
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        // Detaching after super.onDetached stops the presenter from calling setters on a holder
        // that may be reused for another item.
        presenter.detachView();
    }



    /**
     * Callbacks through which recording item events are propagated.
     */
    public interface RecordingViewHolderListener {
        void onRecordingClicked();
        void onRecordingAction(RecordingInfo item,Tracking.TrackingObject opener);
        void onRecordingEvent(String programId,long recordingId,Tracking.TrackingObject opener);
    }
}
