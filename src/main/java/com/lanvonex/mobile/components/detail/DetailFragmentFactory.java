/*
 * Builds DetailFragment instances for the details screen, passing what to show only through the
 * fragment's argument Bundle under fixed string keys. The three overloads differ in which keys
 * they fill: a show id with channel and teaser cids, a show id with one cid, or a parcelled
 * AvodVideo, each with the type.
 */
package com.lanvonex.mobile.components.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanvonex.core.component.details.DetailsFragmentFactory;
import com.lanvonex.core.model.AvodVideo;

public final class DetailFragmentFactory implements DetailsFragmentFactory {
    @Override
    public Fragment createFragment(String tvChannelCid, long showId, String teaserCid, int type) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("details_bundle_show_id", showId);
        bundle.putString("details_bundle_channel_cid", tvChannelCid);
        bundle.putString("details_bundle_teaser_cid", teaserCid);
        bundle.putInt("details_bundle_type", type);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public Fragment createFragment(String cid, long showId, int type) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("details_bundle_show_id", showId);
        bundle.putString("details_bundle_channel_cid", cid);
        bundle.putInt("details_bundle_type", type);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public Fragment createFragment(AvodVideo avodVideo, int type) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        // The video goes in as a Parcelable, so no show id or channel key is written for this
        // variant.
        bundle.putParcelable("details_bundle_avod_video", avodVideo);
        bundle.putInt("details_bundle_type", type);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }
}
