/*
 * Two-tab pager: tab 0 shows a HubFragment built with the value 4 and the navigation screen's
 * tracking name, and any other position shows a TvodMyRentalsFragment.
 */
package com.lanvonex.mobile.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bbv.player.R;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;

public class TvodPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private final Context context;
    private final DateFormatProvider localeProvider;

    public TvodPagerAdapter(final Context context, final android.support.v4.app.FragmentManager fm, final DateFormatProvider localeProvider) {
        super(fm);
        this.context = context;
        this.localeProvider = localeProvider;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HubFragment.newInstance(4, Tracking.Screen.navigationScreen.getName());
        }

        return TvodMyRentalsFragment.newInstance();
    }


    @Override
    public CharSequence getPageTitle(final int position) {
        // Titles are lowercased with the provider's locale rather than the default, since
        // lowercasing rules differ by language; any position other than 0 gets the second title.
        if (position == 0) {
            return context.getString(R.string.tvod_all_movies).toLowerCase(localeProvider.getLocale());
        } else {
            return context.getString(R.string.tvod_my_movies).toLowerCase(localeProvider.getLocale());
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two branches in getItem and getPageTitle.
        return 2;
    }
}
