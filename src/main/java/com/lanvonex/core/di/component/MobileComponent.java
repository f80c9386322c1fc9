/*
 * Declares the mobile UI graph's entry points: inject overloads that fill the fields of view
 * holders, an adapter, fragments and views built by the UI layer, plus two methods that each
 * return a HubComponent or a SeasonListener from an input given per call. Java picks an inject
 * overload by the argument's compile-time type, so a caller must pass a reference typed as one of
 * the listed classes. A reference typed as some other supertype either picks that type's overload
 * or fails to compile.
 */
package com.lanvonex.core.di.component;

import com.lanvonex.core.component.hub.series.SeriesPageModule;
import com.lanvonex.mobile.adapter.CarouselAdapter;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.ChannelDetailFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.help.HelpFragment;
import com.lanvonex.mobile.components.hub.DrawerItemPageResolver;
import com.lanvonex.mobile.components.hub.HubComponent;
import com.lanvonex.mobile.components.hub.RecordingsUpsellFragment;
import com.lanvonex.mobile.components.hub.seasons.SeasonListener;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewPage;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.recording.RecordingsFragment;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.components.shop.ShopFragment;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;
import com.lanvonex.mobile.fragments.AccountFragment;
import com.lanvonex.mobile.fragments.DrillDownFragment;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.fragments.TvodFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;
import com.lanvonex.mobile.search.SearchResultsFragment;
import com.lanvonex.mobile.views.MobilePlayerView;

/**
 * The section comments group the overloads by kind, but CarouselAdapter sits under viewHolder and
 * TvodTeaserViewHolder under other, so search by type, not by section.
 */
public interface MobileComponent {
    //viewHolder
    void inject(CarouselAdapter carouselAdapter);

    void inject(TeaserViewHolder teaserViewHolder);

    void inject(MarqueeItemViewHolder marqueeItemViewHolder);

    void inject(MarqueeViewHolder marqueeViewHolder);

    void inject(ProviderViewHolder providerViewHolder);

    void inject(SponsoredAdViewHolder sponsoredAdViewHolder);

    void inject(ChannelViewHolder channelViewHolder);

    //fragments
    void inject(GuideTabFragment guideTabFragment);

    /**
     * Fragments are listed one by one, so a new fragment class needs its own overload here before
     * it can be injected through this interface.
     */
    void inject(GuideFragment guideFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(HubFragment hubFragment);

    void inject(MobilePlayerFragment mobilePlayerFragment);

    void inject(SearchResultsFragment searchResultsFragment);

    void inject(RecordingsListFragment recordingsListFragment);

    void inject(RecordingsFragment recordingsFragment);

    void inject(RecordingsUpsellFragment recordingsUpsellFragment);

    void inject(OnboardingWebviewFragment onboardingWebviewFragment);

    void inject(OnboardingFragment onboardingFragment);

    void inject(LoginFragment loginFragment);

    void inject(LivePreviewFragment livePreviewFragment);

    void inject(HelpFragment helpFragment);

    void inject(GuideFavoritesFragment guideFavoritesFragment);

    void inject(DetailFragment detailFragment);

    void inject(ChannelsFragment channelsFragment);

    void inject(ChannelFavoriteFragment channelFavoriteFragment);

    void inject(ChannelDetailFragment channelDetailFragment);

    void inject(AccountFragment accountFragment);

    void inject(DrillDownFragment drillDownFragment);

    void inject(ShopFragment shopFragment);

    void inject(TvodFragment tvodFragment);

    void inject(TvodMyRentalsFragment tvodMyRentalsFragment);

    void inject(TvodDetailsFragment tvodDetailsFragment);

    //views
    void inject(MobilePlayerView mobilePlayerView);

    /**
     * LivePreviewPage and MobilePlayerView are the only views listed; any other view class needs a
     * new overload.
     */
    void inject(LivePreviewPage livePreviewPage);

    //other
    void inject(TvodTeaserViewHolder viewHolder);

    //factories
    HubComponent createHubComponent(DrawerItemPageResolver resolver);

    /**
     * Like createHubComponent above, it takes its input as an argument on each call, so the caller
     * supplies a SeriesPageModule every time rather than the graph holding one.
     */
    SeasonListener createSeasonListener(SeriesPageModule seriesPageModule);
}
