package com.lanvonex.core.views;

import com.lanvonex.core.component.player.StreamInfoPresenter;
import com.lanvonex.core.model.DeviceIdentifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpViewMembersInjector implements MembersInjector<VpView> {
    private final Provider<StreamInfoPresenter> streamInfoPresenterProvider;
    private final Provider<DeviceIdentifier> deviceIdentifierProvider;

    public VpViewMembersInjector(Provider<StreamInfoPresenter> streamInfoPresenterProvider,
            Provider<DeviceIdentifier> deviceIdentifierProvider) {
        assert streamInfoPresenterProvider != null;
        this.streamInfoPresenterProvider = streamInfoPresenterProvider;
        assert deviceIdentifierProvider != null;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
    }

    public static MembersInjector<VpView> create(Provider<StreamInfoPresenter> streamInfoPresenterProvider,
            Provider<DeviceIdentifier> deviceIdentifierProvider) {
        return new VpViewMembersInjector(streamInfoPresenterProvider, deviceIdentifierProvider);
    }

    @Override
    public void injectMembers(VpView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.playerController = streamInfoPresenterProvider.get();
        instance.deviceIdentifier = deviceIdentifierProvider.get();
    }
}
