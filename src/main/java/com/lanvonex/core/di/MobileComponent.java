/*
 * Declares the mobile dependency graph on top of AppComponent. The inject methods fill the
 * injectable members of the screens, dialogs and views passed in, and the getter methods hand out
 * single objects for code that asks for them directly. Only the return types fix what each getter
 * supplies.
 */
package com.lanvonex.core.di;

import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.SubscriptionPurchaser;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheet;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.easycast.EasyCastPlayer;
import com.lanvonex.mobile.components.easycast.RemotePlaybackController;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog;
import com.lanvonex.mobile.components.hub.collection.HubCollectionView;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenterView;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.HowToDialogFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.views.SettingsSpinnerView;
import com.lanvonex.mobile.views.cast.CastControllerDialog;
import com.lanvonex.mobile.views.zapping.DataSourceSwitcher;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;

public interface MobileComponent extends AppComponent {

    /**
     * Java picks the inject overload from the argument's static type at compile time, so an object
     * held in a variable of a type not listed here, such as Activity, does not compile.
     */
    void inject(MobileActivity mobileActivity);

    void inject(ProgramBottomSheetDialogFragment programBottomSheetDialogFragment);

    void inject(RecordingBottomSheet recordingBottomSheet);

    void inject(DetailsActivity detailsActivity);

    void inject(EasycastFullOnboardingDialog easycastFullOnboardingDialog);

    void inject(HubCollectionView hubCollectionView);

    void inject(OnboardingActivity onboardingActivity);

    void inject(MobileVideoControllerView mobileVideoControllerView);

    void inject(EasyCastDialogFragment easyCastDialogFragment);

    void inject(NavigationDrawerFragment navigationDrawerFragment);

    void inject(HowToDialogFragment howToDialogFragment);

    void inject(SettingsSpinnerView settingsSpinnerView);

    void inject(CastControllerDialog castControllerDialog);

    /**
     * The getters from here on take no arguments, and each returns one object of the declared
     * type.
     */
    EasyCastPlayer getEasyCastComponent();

    RemotePlaybackController getEasyCastOnboardingComponent();

    CookieHelper getAppConfig2();

    AccountProvider getAccountProvider();

    /**
     * Written with its full package name because the type is not imported;
     * ContextModule.provideAdsClient builds the same type.
     */
    com.google.android.gms.ads.doubleclick.PublisherAdView getAdsLoader();

    PipController getPlaybackProvider2();

    CastManager getCastManager();

    CastSessionState getCastConnector();

    DataSourceSwitcher getZappingView();

    PreviewPresenterView getPreviewPlayer();

    PlayerViewStateBuilder getZappingHelper();

    /**
     * Returns the nested Factory type that DialogModule.provideProgramBottomSheetBuilder creates.
     */
    ProgramBottomSheetDialogFragment.Factory getProgramBottomSheetBuilder();

    StringProvider getPreferences2();

    PowerDetailsRepository getServiceConfig();

    AndroidVersion getUserProvider();

    CastHelper getCastComponent();

    SubscriptionPurchaser getSubscriptionPurchaser();
}
