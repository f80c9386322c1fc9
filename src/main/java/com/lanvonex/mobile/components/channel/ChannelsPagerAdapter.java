/*
 * Supplies the channels pager's pages and titles: position 0 is the all-channels list, every other
 * position is the favorites list, and getCount fixes the total at two. Each page fragment is built
 * lazily with the same channel id and then cached, so repeated getItem calls return one instance
 * per page.
 */
package com.lanvonex.mobile.components.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bbv.player.R;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.mobile.components.channel.list.ChannelDetailFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;

class ChannelsPagerAdapter extends FragmentPagerAdapter {

    private final StringProvider stringProvider;
    /**
     * May be null when the fragment was opened without a channel id; it is passed unchanged to
     * both page fragments.
     */
    private final String cid;
    private final DateFormatProvider localeProvider;

    private ChannelFavoriteFragment favoritesFragment;
    private ChannelDetailFragment allChannelsFragment;


    ChannelsPagerAdapter(StringProvider stringProvider, FragmentManager fm, String cid, DateFormatProvider localeProvider) {
        super(fm);
        this.stringProvider = stringProvider;
        this.cid = cid;
        this.localeProvider = localeProvider;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (allChannelsFragment == null) {
                allChannelsFragment = ChannelDetailFragment.newInstance(cid);
            }
            return allChannelsFragment;
        }

        // favorites tab
        if (favoritesFragment == null) {
            favoritesFragment = ChannelFavoriteFragment.newInstance(cid);
        }
        return favoritesFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // Titles are upper-cased with the locale from localeProvider, so the casing rules
            // follow that locale.
            return stringProvider.getString(R.string.all_channels).toUpperCase(localeProvider.getLocale());
        } else { // favorites tab
            return stringProvider.getString(R.string.favorites).toUpperCase(localeProvider.getLocale());
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
