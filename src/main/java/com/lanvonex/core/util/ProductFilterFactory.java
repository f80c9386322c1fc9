/*
 * Dependency-injection factory that builds a ProductFilter from a SessionPrefs and a CatalogPrefs,
 * each taken from its own provider at creation time.
 */
package com.lanvonex.core.util;

public final class ProductFilterFactory implements dagger.internal.Factory<ProductFilter> {
    private final javax.inject.Provider<com.lanvonex.core.legal.SessionPrefs> firstProvider;
    private final javax.inject.Provider<com.lanvonex.core.legal.CatalogPrefs> secondProvider;

    public ProductFilterFactory(javax.inject.Provider<com.lanvonex.core.legal.SessionPrefs> firstProvider, javax.inject.Provider<com.lanvonex.core.legal.CatalogPrefs> secondProvider) {

        // These asserts only run when assertions are enabled. Otherwise a null provider is stored,
        // and the failure appears later when get() is called.
        assert firstProvider != null;
        this.firstProvider = firstProvider;
        assert secondProvider != null;
        this.secondProvider = secondProvider;
    }

    @Override
    public ProductFilter get() {
        return newInstance();
    }

    /**
     * Each call asks both providers again, in constructor argument order, so whether filters share
     * preference objects depends on how those providers are scoped.
     */
    public ProductFilter newInstance() {
        return new ProductFilter(firstProvider.get(), secondProvider.get());
    }

    public static dagger.internal.Factory<ProductFilter> create(javax.inject.Provider<com.lanvonex.core.legal.SessionPrefs> firstProvider, javax.inject.Provider<com.lanvonex.core.legal.CatalogPrefs> secondProvider) {
        return new ProductFilterFactory(firstProvider, secondProvider);
    }
}
