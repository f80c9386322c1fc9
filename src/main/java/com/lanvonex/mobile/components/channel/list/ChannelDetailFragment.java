/*
 * Creates list fragments that report list mode 0 to their base class and inject themselves through
 * the mobile component, with newInstance carrying an optional channel id in the fragment
 * arguments.
 */
package com.lanvonex.mobile.components.channel.list;

import android.os.Bundle;

import com.lanvonex.core.di.component.MobileComponent;

public class ChannelDetailFragment extends BaseChannelListFragment {

    public static final String TAG = "d";

    @Override
    protected int getListMode() {
        return 0;
    }

    @Override
    protected void injectComponent(MobileComponent mobileComponent) {
        mobileComponent.inject(this);
    }

    public static ChannelDetailFragment newInstance(String cid) {
        ChannelDetailFragment f = new ChannelDetailFragment();

        // A null cid leaves the fragment with no arguments Bundle at all, rather than a Bundle
        // that lacks the key.
        if (cid == null) {
            return f;
        }

        Bundle args = new Bundle();
        args.putString("details_bundle_args_cid", cid);
        f.setArguments(args);

        return f;
    }
}
