/*
 * Maps navigation drawer menu ids to the screen each entry opens. Each constant overrides both
 * abstract methods and returns a fragment from only one of them: a BaseDrawerFragment from
 * getContentFragment for content entries, or an OverlayFragment from getOverlayFragment for help,
 * settings and account. find turns a menu id back into a constant by scanning the values in
 * declaration order. NONE, whose id is -1, returns null from both methods.
 */
package com.lanvonex.mobile.models;

import com.bbv.player.R;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.help.HelpFragment;
import com.lanvonex.mobile.components.hub.HubFragment2;
import com.lanvonex.mobile.components.hub.RecordingsUpsellFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewPage;
import com.lanvonex.mobile.components.recording.RecordingsFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.components.shop.ShopFragment;
import com.lanvonex.mobile.fragments.AccountFragment;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.OverlayFragment;
import com.lanvonex.mobile.fragments.TvodFragment;

/**
 * No constant returns non-null from both methods, so callers tell content entries from overlay
 * entries by which method gives a fragment.
 */
public enum DrawerItem {
    /**
     * HIGHLIGHTS and ON_DEMAND both build a HubFragment with the same screen name and differ only
     * in the first argument, 1 here and 2 in ON_DEMAND.
     */
    HIGHLIGHTS(R.id.nav_highlights) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return HubFragment.newInstance(1, Tracking.Screen.hubScreen.getName());
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    HIGHLIGHTS_2(R.id.nav_highlights_2) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return HubFragment2.Factory.newHighlightsFragment();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    CHANNELS(R.id.nav_channels) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return ChannelsFragment.newInstance();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    LIVE_PREVIEW(R.id.nav_live_preview) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return LivePreviewPage.newInstance();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    GUIDE(R.id.nav_guide) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return GuideTabFragment.newInstance();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    RECORDINGS(R.id.nav_recordings) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return RecordingsFragment.newInstance();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    HUBTYPE_RECORDINGS(R.id.nav_hubtype_recordings) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return HubFragment2.Factory.newRecordingsFragment();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    UPSELL_RECORDINGS(R.id.nav_recordings_upsell) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return RecordingsUpsellFragment.Companion.newInstance();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    ON_DEMAND(R.id.nav_avod) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return HubFragment.newInstance(2, Tracking.Screen.hubScreen.getName());
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    TVOD(R.id.nav_tvod) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return TvodFragment.newInstance();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    /**
     * SHOP is the only entry that calls a constructor directly, so each call yields a new
     * ShopFragment instance.
     */
    SHOP(R.id.nav_shop) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return new ShopFragment();
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    },
    /**
     * Help, settings and account open as overlays, so their getBaseDrawerFragment returns null.
     */
    HELP(R.id.nav_help) {
        @Override
        public OverlayFragment getOverlayFragment() {
            return HelpFragment.newInstance();
        }

        @Override
        public BaseDrawerFragment getContentFragment() {
            return null;
        }
    },
    SETTINGS(R.id.nav_settings) {
        @Override
        public OverlayFragment getOverlayFragment() {
            return SettingsFragment.newInstance();
        }

        @Override
        public BaseDrawerFragment getContentFragment() {
            return null;
        }
    },
    ACCOUNT(R.id.nav_account) {
        @Override
        public OverlayFragment getOverlayFragment() {
            return AccountFragment.newInstance();
        }

        @Override
        public BaseDrawerFragment getContentFragment() {
            return null;
        }
    },
    /**
     * Because NONE's id is -1, find(-1) returns NONE rather than the CHANNELS fallback.
     */
    NONE(-1) {
        @Override
        public BaseDrawerFragment getContentFragment() {
            return null;
        }

        @Override
        public OverlayFragment getOverlayFragment() {
            return null;
        }
    };

    /**
     * find compares this with ==, so if two constants shared an id, the one declared first would
     * always win.
     */
    public final int id;

    DrawerItem(int id) {
        this.id = id;
    }

    // Falls back to CHANNELS when no item has the given menu id
    public static DrawerItem find(int id) {
        // values() builds a new array on every call; the loop runs over all fifteen constants and
        // returns the first match in declaration order.
        for (DrawerItem item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        return CHANNELS;
    }

    /**
     * Returns null for HELP, SETTINGS, ACCOUNT and NONE, so callers need a null check before using
     * the result.
     */
    public abstract BaseDrawerFragment getContentFragment();

    /**
     * Returns non-null only for HELP, SETTINGS and ACCOUNT; the other twelve constants return
     * null.
     */
    public abstract OverlayFragment getOverlayFragment();
}
