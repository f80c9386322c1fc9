/*
 * Extends AppComponent with accessors used on the mobile side, such as the cast, easy-cast,
 * preview and zapping objects. It also adds four inject methods, one for each receiving type.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.k.loadcontrol.LoadControlFactory;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastManager;
import com.lanvonex.mobile.cast.CastOptionsProvider;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.cast.ZVideoIntentReceiver;
import com.lanvonex.mobile.components.easycast.EasyCastPlayer;
import com.lanvonex.mobile.components.easycast.RemotePlaybackController;
import com.lanvonex.mobile.components.easycast.SetTopBoxRouteProvider;
import com.lanvonex.mobile.components.previewplayer.PreviewPresenterView;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;

public interface MobileComponent extends AppComponent {

    /**
     * Returns the same type as AppComponent.getPreferences, so both methods are available on this
     * interface.
     */
    ProgramHelper getProgramHelper();

    CookieHelper getCookieHelper();

    CastHelper getCastSession();

    CastManager getCastManager();

    CastSessionState getCastSessionState();

    EasyCastPlayer getEasyCast();

    RemotePlaybackController getRemotePlaybackController();

    LoadControlFactory getTracker();

    PreviewPresenterView getPreviewPlayer();

    PlayerViewStateBuilder getZappingView();

    /**
     * SettingsPrefs is separate from the SessionPrefs exposed by getPlayerConfig, and
     * PreviewPlayerFactory needs both.
     */
    SettingsPrefs getSettingsPrefs();

    void inject(MobileApp mobileApp);

    void inject(CastOptionsProvider castOptionsProvider);

    void inject(ZVideoIntentReceiver zVideoIntentReceiver);

    void inject(SetTopBoxRouteProvider setTopBoxRouteProvider);
}
