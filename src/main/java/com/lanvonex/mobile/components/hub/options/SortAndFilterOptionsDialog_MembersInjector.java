/*
 * Dagger members injector that fills three fields of a SortAndFilterOptionsDialog from providers.
 * pixelConverter comes from the DimensionConverter provider, hubOptionViewFactory from the
 * HubOptionViewFactory provider and filterAndSortOptionsDialogPresenter from the
 * HubOptionsPresenter provider. A factory such as SortAndFilterOptionsDialog_Factory passes each
 * newly constructed dialog to an injector of this type, so the fields are set before the dialog is
 * returned.
 */
package com.lanvonex.mobile.components.hub.options;

import com.lanvonex.core.component.hub.options.HubOptionViewFactory;
import com.lanvonex.core.component.hub.options.HubOptionsPresenter;
import com.lanvonex.core.util.DimensionConverter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SortAndFilterOptionsDialog_MembersInjector
        implements MembersInjector<SortAndFilterOptionsDialog> {
    private final Provider<DimensionConverter> dimensionConverterProvider;

    private final Provider<HubOptionViewFactory> hubOptionViewFactoryProvider;

    private final Provider<HubOptionsPresenter> presenterProvider;

    public SortAndFilterOptionsDialog_MembersInjector(
            Provider<DimensionConverter> dimensionConverterProvider,
            Provider<HubOptionViewFactory> hubOptionViewFactoryProvider,
            Provider<HubOptionsPresenter> presenterProvider) {

        // These asserts only run with assertions enabled. Without them a null provider is stored
        // and surfaces later as a NullPointerException when injectMembers calls get() on it.
        assert dimensionConverterProvider != null;
        this.dimensionConverterProvider = dimensionConverterProvider;
        assert hubOptionViewFactoryProvider != null;
        this.hubOptionViewFactoryProvider = hubOptionViewFactoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SortAndFilterOptionsDialog> create(
            Provider<DimensionConverter> dimensionConverterProvider,
            Provider<HubOptionViewFactory> hubOptionViewFactoryProvider,
            Provider<HubOptionsPresenter> presenterProvider) {

        return
                new SortAndFilterOptionsDialog_MembersInjector(
                        dimensionConverterProvider, hubOptionViewFactoryProvider, presenterProvider);


    }

    /**
     * Each call asks every provider for a value once, in the order converter, view factory,
     * presenter; whether that value is new or shared depends on the provider. A null instance is
     * rejected before any provider is called.
     */
    @Override
    public void injectMembers(SortAndFilterOptionsDialog instance) {
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.pixelConverter = dimensionConverterProvider.get();
        instance.hubOptionViewFactory = hubOptionViewFactoryProvider.get();
        instance.filterAndSortOptionsDialogPresenter = presenterProvider.get();
    }


}
