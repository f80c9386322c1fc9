/*
 * Bottom sheet dialog that lists recording variants for one program as tappable rows under the
 * program title, episode title and channel logo. The variant list arrives in arguments set by the
 * nested Factory and is carried across recreation in saved state. The program itself is set by
 * showProgram just before the dialog is shown. Views are inflated and bound in setupDialog and
 * filled in onStart, and taps on a row or on the info view go to a Listener. The sheet opens
 * expanded and dismisses itself when it reaches the hidden state or when the fragment pauses.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvonex.core.BaseActivity;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProgramBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = ProgramBottomSheetDialogFragment.class.getSimpleName();

    /**
     * The same key is used for the Factory arguments and for saved state, so onCreate can read
     * either source with one name.
     */
    private static final String KEY_RECORDING_BOTTOM_SHEET_VARIANT_LIST = "recordingBottomSheetVariantList";
    private Listener listener;

    @BindView(R.id.contentLayout)
    ViewGroup contentLayout;

    @BindView(R.id.programTitleTextView)
    TextView programTitleTextView;

    @BindView(R.id.episodeTitleTextView)
    TextView episodeTitleTextView;

    @BindView(R.id.recordInfoView)
    View infoView;

    @BindView(R.id.channelIcon)
    SimpleDraweeView channelIcon;

    @BindView(R.id.divider)
    View divider;

    /**
     * Reacts only to the hidden state; every other state change and all sliding are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissSheet();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Starts empty, so a sheet created without arguments or saved state shows no variant rows.
     */
    private List<RecordingViewState.RecordingVariant> variants = new ArrayList<>();
    private BaseProgramBottomSheet program;

    /**
     * Asks the host activity's component to inject this fragment, which requires the host to be a
     * BaseActivity; any other host throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle parentArguments = getArguments();
        // Saved state takes priority over the arguments, so a recreated sheet uses its restored
        // list; if neither source has the key, the list stays empty.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_RECORDING_BOTTOM_SHEET_VARIANT_LIST)) {
            variants = (List) savedInstanceState.getSerializable(KEY_RECORDING_BOTTOM_SHEET_VARIANT_LIST);
        } else if (parentArguments != null && parentArguments.containsKey(KEY_RECORDING_BOTTOM_SHEET_VARIANT_LIST)) {
            variants = (List) parentArguments.getSerializable(KEY_RECORDING_BOTTOM_SHEET_VARIANT_LIST);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflates with no parent and binds the fields before setContentView. The parent read on
        // the next lines only exists once setContentView has placed the view inside the dialog.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // The content view's parent is the sheet container inside the dialog's CoordinatorLayout,
        // and its layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
        // Opens the sheet fully expanded instead of peeking, and registers the callback that
        // dismisses it on hide.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setBottomSheetCallback(bottomSheetCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Filling the views here, rather than in setupDialog, means the rows are rebuilt each time
        // the dialog starts.
        populateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sheet is dismissed whenever the fragment pauses, so it never stays open across a
        // pause.
        dismissSheet();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the variant list is saved. The cast requires the list object to be Serializable,
        // which the default ArrayList is.
        outState.putSerializable(KEY_RECORDING_BOTTOM_SHEET_VARIANT_LIST, (Serializable) variants);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The program is stored before show, so populateViews, which runs from onStart, can read it.
     */
    public void showProgram(FragmentManager fragmentManager, BaseProgramBottomSheet program) {
        this.program = program;
        show(fragmentManager, TAG);
    }

    private void populateViews() {

        // Without a dialog, setupDialog has not run and the bound views are not available.
        if (getDialog() == null) {
            return;
        }
        // Clears the rows from any earlier pass, so repeated onStart calls do not duplicate them.
        contentLayout.removeAllViews();

        // The divider is only ever made visible here and is never hidden again by this class.
        if (variants.size() > 0) {
            divider.setVisibility(View.VISIBLE);
        }

        // Each row captures its own variant. A tap does nothing when no listener is set, and
        // program is read at the time of the tap, not when the row is built.
        for (final RecordingViewState.RecordingVariant variant : variants) {
            BottomSheetItem item = new BottomSheetItem(getContext());
            item.setBottomSheetActionItem(variant);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }
                    listener.onActionSelected(variant, program.getTrackingReferenceLabel(), program.getTeaserId());
                }
            });

            contentLayout.addView(item);
        }

        programTitleTextView.setText(program.getTitle());

        String episodeTitle = program.getEpisodeTitle();
        // A null or empty episode title hides its text view with GONE, so the view takes up no
        // space.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(episodeTitle)) {
            episodeTitleTextView.setText(episodeTitle);
            episodeTitleTextView.setVisibility(View.VISIBLE);
        } else {
            episodeTitleTextView.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the info view's space in the layout, unlike the GONE used for the
        // episode title.
        infoView.setVisibility(program.getInfoVisibility() ? View.VISIBLE : View.INVISIBLE);

        String channelLogoUrl = program.getChannelLogo();
        channelIcon.setImageURI(channelLogoUrl);
        // A null URL hides the logo but keeps its space; an empty string still counts as present
        // and leaves the logo visible.
        channelIcon.setVisibility(channelLogoUrl == null ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.recordInfoView)
    void onInfoClick() {
        if (listener != null) {
            listener.onInfoSelected();
        }
    }

    /**
     * Dismisses only while a fragment manager is attached, so calls from the hide callback or
     * onPause made after detaching do nothing.
     */
    public void dismissSheet() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    public interface Listener {
        void onActionSelected(RecordingViewState.RecordingVariant action, String trackingID, String teaserId);

        void onInfoSelected();
    }

    public static class Factory {
        /**
         * Puts the variants into the new instance's arguments, where onCreate later finds them;
         * the list must be Serializable for the cast to succeed.
         */
        public ProgramBottomSheetDialogFragment newInstance(List<RecordingViewState.RecordingVariant> variants) {
            ProgramBottomSheetDialogFragment instance = new ProgramBottomSheetDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_RECORDING_BOTTOM_SHEET_VARIANT_LIST, (Serializable) variants);
            instance.setArguments(args);
            return instance;
        }
    }
}
