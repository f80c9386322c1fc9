/*
 * Gathers view ids into nested holder classes so views refer to them by these constant names; each
 * field copies the R field of the same name. CastViewIds and Id hold int ids and Styleable holds
 * attribute arrays. No holder can be instantiated, and several names appear in two holders with
 * the same value.
 */
package com.lanvonex.core;

import com.bbv.player.R;

/**
 * Resource ids under the names the views use; each takes its value from R.
 */
public final class ViewIds {

    /**
     * The private constructor leaves only the static nested holders in use.
     */
    private ViewIds() {
    }

    /**
     * Ids are read once, when this holder class is first used; every field name must match its
     * R.id field letter for letter, or the class does not compile.
     */
    public static final class CastViewIds {
        /**
         * Private, like the others, so CastViewIds serves only as a namespace for its static
         * fields.
         */
        private CastViewIds() {
        }

        /**
         * The fields are in alphabetical order, which carries no meaning because each one only
         * reads its own R field; a new id can go anywhere in the list.
         */
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int bufferingView = R.id.bufferingView;
        public static final int carouselRecyclerview = R.id.carouselRecyclerview;
        /**
         * carrouselHeaderContainer and carrouselHeaderTextView are spelled with a double r, unlike
         * carouselRecyclerview above; each follows its own R field.
         */
        public static final int carrouselHeaderContainer = R.id.carrouselHeaderContainer;
        public static final int carrouselHeaderTextView = R.id.carrouselHeaderTextView;
        public static final int castBackgroundImage = R.id.castBackgroundImage;
        public static final int castDialogRoot = R.id.castDialogRoot;
        public static final int castHeader = R.id.castHeader;
        public static final int castPauseButton = R.id.castPauseButton;
        public static final int castPinAlert = R.id.castPinAlert;
        public static final int castPlayerControl = R.id.castPlayerControl;
        public static final int castReceiverIcon = R.id.castReceiverIcon;
        public static final int castReceiverName = R.id.castReceiverName;
        public static final int castYouthPinInput = R.id.castYouthPinInput;
        public static final int channelIcon = R.id.channelIcon;
        public static final int contentLayout = R.id.contentLayout;
        public static final int divider = R.id.divider;
        /**
         * Lowercase snake_case names such as this one and the progress_control ones mirror ids of
         * the same spelling in R, so they are kept as they are.
         */
        public static final int easycast_dialog_background_overlay = R.id.easycast_dialog_background_overlay;
        /**
         * The three howto texts are separate ids, each read on its own from R.id.
         */
        public static final int easycast_howto_text1 = R.id.easycast_howto_text1;
        public static final int easycast_howto_text2 = R.id.easycast_howto_text2;
        public static final int easycast_howto_text3 = R.id.easycast_howto_text3;
        public static final int editLayout = R.id.editLayout;
        public static final int editSortAndFilterView = R.id.editSortAndFilterView;
        public static final int editText = R.id.editText;
        public static final int emptyStateButton = R.id.emptyStateButton;
        public static final int emptyStateImageView = R.id.emptyStateImageView;
        public static final int emptyStateText = R.id.emptyStateText;
        public static final int emptyStateTitle = R.id.emptyStateTitle;
        public static final int episodeDescriptionTextView = R.id.episodeDescriptionTextView;
        public static final int episodeTitleTextView = R.id.episodeTitleTextView;
        public static final int filterSwitch = R.id.filterSwitch;
        public static final int filterText = R.id.filterText;
        public static final int gotit_button = R.id.gotit_button;
        public static final int greyOutView = R.id.greyOutView;
        public static final int hubElementsLinearLayout = R.id.hubElementsLinearLayout;
        public static final int hubElementsScrollView = R.id.hubElementsScrollView;
        public static final int hubToggleSwitchView = R.id.hubToggleSwitchView;
        public static final int imageGradient = R.id.imageGradient;
        public static final int itemImageView = R.id.itemImageView;
        public static final int itemLiveProgressBarView = R.id.itemLiveProgressBarView;
        public static final int itemLiveProgressTimeTextView = R.id.itemLiveProgressTimeTextView;
        public static final int itemLiveThumbImageView = R.id.itemLiveThumbImageView;
        public static final int itemLogoDraweeView = R.id.itemLogoDraweeView;
        public static final int itemLowerCardContainer = R.id.itemLowerCardContainer;
        public static final int itemPlayButtonTextView = R.id.itemPlayButtonTextView;
        public static final int itemSubtitle = R.id.itemSubtitle;
        public static final int itemTitle = R.id.itemTitle;
        public static final int mediaAudioContainer = R.id.mediaAudioContainer;
        public static final int mediaAudioTitle = R.id.mediaAudioTitle;
        public static final int mediaSubtitlesContainer = R.id.mediaSubtitlesContainer;
        public static final int mediaSubtitlesTitle = R.id.mediaSubtitlesTitle;
        /**
         * mobilePlayerView and playerControl are ids separate from castPlayerControl above.
         */
        public static final int mobilePlayerView = R.id.mobilePlayerView;
        public static final int moreInfoTextView = R.id.moreInfoTextView;
        public static final int numberOfRecordingView = R.id.numberOfRecordingView;
        public static final int numberOfRecordingsDonutProgress = R.id.numberOfRecordingsDonutProgress;
        public static final int numberOfRecordingsTextView = R.id.numberOfRecordingsTextView;
        public static final int playerControl = R.id.playerControl;
        public static final int playerControlsButtonClose = R.id.playerControlsButtonClose;
        public static final int playerControlsChannelIcon = R.id.playerControlsChannelIcon;
        public static final int playerControlsHeader = R.id.playerControlsHeader;
        public static final int playerControlsSubtitle = R.id.playerControlsSubtitle;
        public static final int playerControlsTitle = R.id.playerControlsTitle;
        public static final int programTitleTextView = R.id.programTitleTextView;
        /**
         * progress_control_background and progress_control_progressbar are two distinct ids that
         * share a prefix.
         */
        public static final int progress_control_background = R.id.progress_control_background;
        public static final int progress_control_progressbar = R.id.progress_control_progressbar;
        public static final int recordInfoView = R.id.recordInfoView;
        public static final int recordingStatusIcon = R.id.recordingStatusIcon;
        public static final int recordingStatusLiveIconTextView = R.id.recordingStatusLiveIconTextView;
        public static final int seasonAndEpisodeNoTextView = R.id.seasonAndEpisodeNoTextView;
        public static final int selectedOverlay = R.id.selectedOverlay;
        public static final int seriesChannelLogo = R.id.seriesChannelLogo;
        public static final int seriesConstraintLayout = R.id.seriesConstraintLayout;
        public static final int seriesImage = R.id.seriesImage;
        public static final int seriesRecordingStateIcon = R.id.seriesRecordingStateIcon;
        public static final int seriesRecordingStateSwitch = R.id.seriesRecordingStateSwitch;
        public static final int seriesRecordingStateText = R.id.seriesRecordingStateText;
        public static final int seriesRecordingTitle = R.id.seriesRecordingTitle;
        public static final int seriesSeasonsPager = R.id.seriesSeasonsPager;
        public static final int seriesSeasonsTabs = R.id.seriesSeasonsTabs;
        public static final int sortAndFilterLayout = R.id.sortAndFilterLayout;
        public static final int subNavigationView = R.id.subNavigationView;
        public static final int titleTextView = R.id.titleTextView;
        public static final int verticalViewContainer = R.id.verticalViewContainer;
        /**
         * viewRoot differs from Id.root below; they read different R.id fields.
         */
        public static final int viewRoot = R.id.viewRoot;
    }

    /**
     * Id holds a second set of ids; four of them (itemImageView, itemLogoDraweeView, itemTitle,
     * recordingStatusIcon) also appear in CastViewIds and read the same R.id field, so either copy
     * gives the same value.
     */
    public static final class Id {
        /**
         * As with CastViewIds, nothing may instantiate Id.
         */
        private Id() {
        }

        /**
         * hub_toggle_switch_view reads a different R.id field from
         * CastViewIds.hubToggleSwitchView, so the two are not interchangeable.
         */
        public static final int hub_toggle_switch_view = R.id.hub_toggle_switch_view;
        public static final int itemImageView = R.id.itemImageView;
        public static final int itemLogoDraweeView = R.id.itemLogoDraweeView;
        public static final int itemTitle = R.id.itemTitle;
        /**
         * pointer appears only in this holder.
         */
        public static final int pointer = R.id.pointer;
        public static final int recordingStatusIcon = R.id.recordingStatusIcon;
        public static final int root = R.id.root;
        /**
         * toggleButton, too, is found only here and not in CastViewIds.
         */
        public static final int toggleButton = R.id.toggleButton;
    }

    public static final class Styleable {
        /**
         * The private constructor leaves the arrays reachable only as static fields.
         */
        private Styleable() {
        }

        /**
         * final fixes only the reference: this is the same array object as in R.styleable, so
         * writing into one of its elements changes it for every reader.
         */
        public static final int[] SettingsSpinnerView = R.styleable.SettingsSpinnerView;
        /**
         * SettingsSwitchView is a separate array from SettingsSpinnerView; neither is a copy of
         * the other.
         */
        public static final int[] SettingsSwitchView = R.styleable.SettingsSwitchView;
    }
}
