/*
 * Builds the channel list that zapping views show and tells registered ChannelListener objects
 * when it changes. The constructor wires three inputs: the favorites-only preference stream, the
 * ChannelLoader change callback, and a one-shot power guide request, with results observed on the
 * main scheduler. buildChannelList picks favorite or all channels from the loader at call time, so
 * every notification carries a freshly built ChannelList. A flip of the favorites preference fires
 * onChannelListReplaced, while loader changes fire onChannelListUpdated. The presenter hands
 * itself to each ChannelList as its PowerGuideProvider.
 */
package com.lanvonex.mobile.views.zapping;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.mobile.views.zapping.items.ChannelList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Instant;

public final class ChannelListPresenter implements ChannelLoader.ChannelLoaderListener, PowerGuideProvider {

	private final ChannelLoader channelsProvider;
	private final NetworkMonitor connectivityProvider;


	public interface ChannelListener {
		void onChannelListReplaced(ChannelList newChannelList);
		void onChannelListUpdated(ChannelList updatedChannelList);
	}


	/**
	 * Starts as the repository default and is overwritten when the async request at the end of the
	 * constructor emits; until then getPowerGuide returns the default.
	 */
	private PowerGuide powerGuide;
	/**
	 * Seeded synchronously from preferences, so buildChannelList picks the right set before the
	 * observed preference stream emits anything.
	 */
	private boolean favoritesActive;
	/**
	 * Kept free of nulls and duplicates by addListener; iterated in insertion order when
	 * notifying.
	 */
	private List<ChannelListener> listeners;
	private Disposable favoritesSubscription;

	public ChannelListPresenter(AppPreferences appPreferences,
	                            ChannelLoader channelLoader,
	                            EpgRepository2 epgRepository2,
	                            NetworkMonitor networkMonitor,
	                            SchedulerProvider schedulerProvider,
	                            ObserveOnScheduler observeOnScheduler) {


		channelsProvider = channelLoader;
		connectivityProvider = networkMonitor;
		listeners = new ArrayList<>();
		powerGuide = EpgRepository2.Companion.getDefaultPowerGuide();
		favoritesActive = appPreferences.isShowOnlyFavorites();

		this.subscribeFavorites(appPreferences, schedulerProvider, observeOnScheduler);

		channelLoader.addListener(this);
		if (!channelLoader.getChannels().isEmpty()) {
			notifyListeners();
		}


		Instant now = Instant.now();

		// Errors go to PowerGuideErrorConsumer, which ignores them, so a failed request leaves the
		// default guide in place.
		epgRepository2.getPowerGuide(now)
		.subscribeOn(schedulerProvider.getIoScheduler())
		.observeOn(observeOnScheduler.getMainScheduler())
		.subscribe((Consumer) new Consumer() {
			@Override
			public void accept(Object o) {
                                onPowerGuide((PowerGuide) o);
			}
			public final void onPowerGuide(PowerGuide guide) {
				powerGuide = guide;
			}
		}, (Consumer) PowerGuideErrorConsumer.INSTANCE);
	}

	public final void addListener(ChannelListener listener) {
		// Null and duplicate listeners are ignored, so adding the same listener twice still yields
		// one callback per change.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public final void removeListener(ChannelListener listener) {
		listeners.remove(listener);
	}

	private final void subscribeFavorites(AppPreferences appPreferences, SchedulerProvider schedulerProvider, ObserveOnScheduler observeOnScheduler) {
		favoritesSubscription = appPreferences.observeShowOnlyFavorites()
			.subscribeOn(schedulerProvider.getIoScheduler())
			.observeOn(observeOnScheduler.getMainScheduler())
			.subscribe((Consumer) new Consumer() {
				@Override
				public void accept(Object o) {
                                        onFavoritesActiveChanged((Boolean) o);
				}
				public final void onFavoritesActiveChanged(Boolean e) {
					// Compares the boxed current flag with the emitted value; an emission equal to
					// the current state, such as a first value matching the seeded preference,
					// produces no callbacks.
					Object that = favoritesActive;
					if (Intrinsics.areEqual(that, e)) {
						return;
					}
					favoritesActive = e.booleanValue();
					for (ChannelListPresenter.ChannelListener listener : listeners) {
						// The flag is updated before this loop, so each listener receives a list
						// built for the new mode.
						listener.onChannelListReplaced(ChannelListPresenter.this.buildChannelList());
					}
				}
		}, (Consumer) FavoritesErrorConsumer.INSTANCE);
	}

	/**
	 * With favorites active only the loader's favorite channels are used, otherwise all channels;
	 * nothing is cached, so each call reflects the loader's current data.
	 */
	public final ChannelList buildChannelList() {
		List<ChannelData> channels;
		if (favoritesActive) {
			channels = channelsProvider.getFavoriteChannels();
		} else {
			channels = channelsProvider.getChannels();
		}

		return new ChannelList(channels, connectivityProvider, this);
	}

	@Override
	public void onChanged(ChannelLoader channelsDataProvider) {
		notifyListeners();
	}


	private final void notifyListeners() {
		for (ChannelListPresenter.ChannelListener listener : listeners) {
			listener.onChannelListUpdated(buildChannelList());
		}
	}

	@Override
	public PowerGuide getPowerGuide() {
		return powerGuide;
	}


}
