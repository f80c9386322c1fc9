/*
 * Builds the adapter view holders for the hub screens, each from its parent ViewGroup, its
 * listeners and the MobileComponent taken from the owning fragment. The component is fetched once,
 * when the factory is constructed. The same instance is handed to every holder the factory
 * creates, so all holders from one factory share that fragment's dependency graph.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.ViewGroup;

import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.fragment.BaseFragment;
import com.lanvonex.mobile.adapter.CarouselAdapter;
import com.lanvonex.mobile.adapter.HubAdapter;
import com.lanvonex.mobile.adapter.MarqueeAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;

public class ViewHolderFactory {
    private final MobileComponent deps;

    /**
     * Package-private, so only code in this package can construct it. The component is read here,
     * once, not each time a holder is created.
     */
    ViewHolderFactory(BaseFragment fragment) {
        this.deps = fragment.getComponent();
    }

    public MarqueeItemViewHolder newMarqueeItemViewHolder(HubAdapter.Listener adapterListener, MarqueeAdapter.PageSelectionListener pageSelectionListener, String trackingTitle, ViewGroup parent, String marqueeType) {
        return new MarqueeItemViewHolder(parent,
                adapterListener,
                pageSelectionListener,
                trackingTitle,
                this.deps, marqueeType);
    }

    public MarqueeViewHolder newMarqueeViewHolder(ViewGroup parent) {
        return new MarqueeViewHolder(parent, this.deps);
    }

    /**
     * The position argument is passed through to the holder unchanged, after the tracking title
     * and carousel type.
     */
    public TeaserViewHolder newTeaserViewHolder(ViewGroup parent, CarouselAdapter.CarouselListener teaserListener, TeaserViewHolder.TeaserHost listener, String trackingTitle, String carouselType, int position) {
        return new TeaserViewHolder(parent, this.deps, teaserListener, listener, trackingTitle, carouselType, position);
    }

    /**
     * The holder's constructor takes the listener before trackingProvider, the reverse of this
     * method's parameter order.
     */
    public TvodTeaserViewHolder newTvodTeaserViewHolder(ViewGroup parent, TvodTeaserViewHolder.TrackingProvider trackingProvider, CarouselAdapter.CarouselListener listener, String trackingTitel) {
        return new TvodTeaserViewHolder(parent, this.deps, listener, trackingProvider, trackingTitel);
    }

    public SponsoredAdViewHolder newSponsoredAdViewHolder(ViewGroup parent,
                                                     SponsoredAdViewHolder.SponsoredAdListener adListener) {
        return new SponsoredAdViewHolder(parent, adListener, this.deps);
    }

    /**
     * Arguments are reordered for the holder: teaserListener goes before the component, and
     * trackingTitle goes last.
     */
    public ProviderViewHolder newProviderViewHolder(ViewGroup parent, ProviderViewHolder.ProviderItemSource monitor, String trackingTitle, CarouselAdapter.CarouselListener teaserListener) {
        return new ProviderViewHolder(parent, monitor, teaserListener, this.deps, trackingTitle);
    }

    public ChannelViewHolder newChannelViewHolder(ViewGroup parent, ChannelListAdapter.ProgramInfoListener programInfoListener) {
        return new ChannelViewHolder(parent, this.deps, programInfoListener);
    }
}
