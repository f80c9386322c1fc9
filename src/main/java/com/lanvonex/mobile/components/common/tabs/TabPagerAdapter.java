/*
 * Fragment pager adapter backed by a replaceable list of tab items. The page count, the fragments
 * and the titles all come from that list. getItem builds a new fragment from the tab item at that
 * position, and a title is the tab's string resource upper-cased using the locale from the date
 * format provider.
 */
package com.lanvonex.mobile.components.common.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.StringProvider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<TabItem> items;
    private final StringProvider stringProvider;
    private final DateFormatProvider localeProvider;
    /**
     * Holds the container from the latest startUpdate, so getFragmentAt can call instantiateItem
     * outside a pager update; it is null until the first update.
     */
    private ViewGroup container;

    @Inject
    public TabPagerAdapter(StringProvider stringProvider, FragmentManager fragmentManager, DateFormatProvider localeProvider) {
        super(fragmentManager);
        this.stringProvider = stringProvider;
        this.localeProvider = localeProvider;
        this.items = new ArrayList<>();
    }

    public TabPagerAdapter setItems(List<TabItem> items) {
        // Copies the items into the adapter's own list, so later changes to the caller's list have
        // no effect here.
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        this.container = container;
    }

    public Fragment getFragmentAt(int position) {
        // instantiateItem returns the fragment the manager already holds for this position and
        // only creates one through getItem when none exists.
        return (Fragment) instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).createFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, a title resource that resolves to "Favorites" is shown as "FAVORITES".
        return stringProvider.getString(items.get(position).getTitleResId()).toUpperCase(localeProvider.getLocale());
    }
}
