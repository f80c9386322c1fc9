/*
 * Dagger members injector for TifSession: it holds one Provider per injected field and, on each
 * injectMembers call, asks every provider for a value and assigns it directly to the session's
 * package-private fields. The static create method only wraps the constructor. The session's
 * constructor depends on this running first, since it reads streamer straight after its inject
 * call. Because the fields are assigned directly, renaming or making any of them private means
 * this class must change with it.
 */
package com.lanvonex.core.tif;

import android.content.ContentResolver;
import android.view.LayoutInflater;

import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TifSessionMembersInjector implements MembersInjector<TifSession> {
	private final Provider<PlaybackControls> playbackControlsProvider;
	private final Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider;
	private final Provider<TifChannelManager> channelDataStoreProvider;
	private final Provider<ContentResolver> contentResolverProvider;
	private final Provider<LayoutInflater> layoutInflaterProvider;
	private final Provider<WatchManager> watchManagerProvider;
	private final Provider<WatchIntentFactory> watchIntentFactoryProvider;
	private final Provider<SchedulerProvider> ioSchedulerProvider;
	private final Provider<ObserveOnScheduler> mainSchedulerProvider;

	public TifSessionMembersInjector(Provider<PlaybackControls> playbackControlsProvider, Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider, Provider<TifChannelManager> channelDataStoreProvider,
			Provider<ContentResolver> contentResolverProvider, Provider<LayoutInflater> layoutInflaterProvider, Provider<WatchManager> watchManagerProvider,
			Provider<WatchIntentFactory> watchIntentFactoryProvider, Provider<SchedulerProvider> ioSchedulerProvider, Provider<ObserveOnScheduler> mainSchedulerProvider) {
		// These asserts reject null providers only when Java assertions are enabled; otherwise a
		// null provider fails later, at injectMembers.
		assert playbackControlsProvider != null;
		this.playbackControlsProvider = playbackControlsProvider;
		assert zapiServiceProvider != null;
		this.zapiServiceProvider = zapiServiceProvider;
		assert channelDataStoreProvider != null;
		this.channelDataStoreProvider = channelDataStoreProvider;
		assert contentResolverProvider != null;
		this.contentResolverProvider = contentResolverProvider;
		assert layoutInflaterProvider != null;
		this.layoutInflaterProvider = layoutInflaterProvider;
		assert watchManagerProvider != null;
		this.watchManagerProvider = watchManagerProvider;
		assert watchIntentFactoryProvider != null;
		this.watchIntentFactoryProvider = watchIntentFactoryProvider;
		assert ioSchedulerProvider != null;
		this.ioSchedulerProvider = ioSchedulerProvider;
		assert mainSchedulerProvider != null;
		this.mainSchedulerProvider = mainSchedulerProvider;
	}

	public static MembersInjector<TifSession> create(Provider<PlaybackControls> playbackControlsProvider, Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider,
			Provider<TifChannelManager> channelDataStoreProvider, Provider<ContentResolver> contentResolverProvider, Provider<LayoutInflater> layoutInflaterProvider,
			Provider<WatchManager> watchManagerProvider, Provider<WatchIntentFactory> watchIntentFactoryProvider, Provider<SchedulerProvider> ioSchedulerProvider,
			Provider<ObserveOnScheduler> mainSchedulerProvider) {
		return new TifSessionMembersInjector(playbackControlsProvider, zapiServiceProvider, channelDataStoreProvider, contentResolverProvider, layoutInflaterProvider, watchManagerProvider,
				watchIntentFactoryProvider, ioSchedulerProvider, mainSchedulerProvider);
	}

	@Override
	public void injectMembers(TifSession instance) {
		// A null instance fails immediately, before any provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The PlaybackControls value goes to the field named streamer, and the WatchManager value
		// below goes to retrofitService.
		instance.streamer = this.playbackControlsProvider.get();
		instance.zapiService = this.zapiServiceProvider.get();
		instance.channelDataStore = this.channelDataStoreProvider.get();
		instance.contentResolver = this.contentResolverProvider.get();
		instance.layoutInflater = this.layoutInflaterProvider.get();
		instance.retrofitService = this.watchManagerProvider.get();
		instance.watchIntentFactory = this.watchIntentFactoryProvider.get();
		// The SchedulerProvider goes into ioScheduler; TifSession uses its trampoline scheduler to
		// run the tune chain.
		instance.ioScheduler = this.ioSchedulerProvider.get();
		instance.mainScheduler = this.mainSchedulerProvider.get();
	}
}
