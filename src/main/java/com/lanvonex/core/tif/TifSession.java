/*
 * Bridges Android's TV Input Framework to the app's own player: each TifSession serves one
 * framework session, resolving a tuned channel URI to stream data and handing it to a shared
 * PlaybackController. onTune clears current playback and starts an Rx chain that reads the channel
 * row, looks up ChannelData, builds a LiveWatchIntent, requests a BaseStream and plays it on the
 * main scheduler. Player and streaming callbacks are translated into notifyVideoAvailable,
 * notifyVideoUnavailable and track notifications. During ads, the video surface is shrunk and the
 * overlay's ad container and banner match it. Dependencies arrive by member injection, which the
 * constructor triggers before touching any of them.
 */
package com.lanvonex.core.tif;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputService;
import android.media.tv.TvTrackInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bbv.player.R;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.lanvonex.core.LongPressTiming;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.watchintent.LiveWatchIntent;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentCreated;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentResult;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.player.StreamFormatListener;
import com.lanvonex.core.k.player.PlaybackController;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.player.PlayerView;
import com.lanvonex.core.k.player.StreamingListener;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TifSession extends TvInputService.Session implements PlayerView {

	private static final String TAG = "g";
	/**
	 * Package-private so the members injector can assign it and the fields below; all are null
	 * until the constructor's inject call returns.
	 */
	PlaybackControls streamer;
	ZapiService.ZapiServiceStarter zapiService;
	TifChannelManager channelDataStore;
	ContentResolver contentResolver;
	LayoutInflater layoutInflater;
	WatchManager retrofitService;
	WatchIntentFactory watchIntentFactory;
	SchedulerProvider ioScheduler;
	ObserveOnScheduler mainScheduler;
	/**
	 * The same object as streamer, assigned in the constructor.
	 */
	private final PlaybackController playbackController;
	private final PlaybackHost playbackHost;
	private final int screenWidth;
	private final int screenHeight;
	/**
	 * Pixel height reserved below the video for ad controls; adMargin is derived from it so the
	 * shrunken video keeps the screen's aspect ratio.
	 */
	private final int adControlsHeight;
	private final int adMargin;

	/**
	 * Framework track descriptions, rebuilt in the streaming listener's onError and searched by id
	 * in onSelectTrack.
	 */
	private final List<TvTrackInfo> tracks;
	/**
	 * The in-flight tune chain, disposed before each new tune and on release so a stale channel
	 * never starts playing.
	 */
	private Disposable tuneDisposable;
	private Surface surface;
	private FrameLayout adUiContainer;
	private SubtitleView subtitleView;
	private Player2 player;
	private LinearLayout adBanner;

	/**
	 * Attached only to the current Player2, moved across players by onPlayerChanged, so only the
	 * active player's state reaches the framework.
	 */
	private final PlayerListener playerListener = new PlayerListener() {
		@Override
		public void onReady() {
			TifSession.this.notifyVideoAvailable();
		}

		@Override
		public void onPaused() {
			TifSession.this.notifyVideoUnavailable(3);
		}

		@Override
		public void onStopped() {
			TifSession.this.notifyVideoUnavailable(0);
		}

		@Override
		public void onFailed() {
			TifSession.this.notifyVideoUnavailable(0);
		}

		@Override
		public void onPreparing() {
			TifSession.this.notifyVideoUnavailable(3);
		}

		@Override
		public void onPlaybackStateChanged(int oldState) {
		}

		@Override
		public void onFinished() {
		}

		@Override
		public void onBuffering() {
		}

	};
	/**
	 * Registered with the playback controller in the constructor and also handed out through
	 * getStreamingListener.
	 */
	private final StreamingListener streamingListener = new StreamingListener() {
		@Override
		public void onBandwidthChanged(List<Float> bandwidth) {
		}

		@Override
		public void onPlay() {
			TifSession.this.notifyVideoUnavailable(3);
		}

		@Override
		public void onPause() {
			// Pause on this listener switches to the ad layout; onStop2 switches back to full
			// screen.
			TifSession.this.showAdLayout(true);
		}

		@Override
		public void onEnded() {
		}

		@Override
		public void onStop2() {
			TifSession.this.showAdLayout(false);
		}

		@Override
		public void onError() {
			// Rebuilds the track list from the current player, audio (code 1) then subtitles (code
			// 3), and publishes it; with no player an empty list is published.
			TifSession.this.tracks.clear();
			if (TifSession.this.player != null) {
				TifSession.this.addTracks(TifSession.this.player.getTracks(1), TvTrackInfo.TYPE_AUDIO);
				TifSession.this.addTracks(TifSession.this.player.getTracks(3), TvTrackInfo.TYPE_SUBTITLE);

			}

			TifSession.this.notifyTracksChanged(TifSession.this.tracks);
			// Reports the audio track whose id is "0" as selected.
			TifSession.this.notifyTrackSelected(TvTrackInfo.TYPE_AUDIO, Integer.toString(0));
		}

		@Override
		public void onPlayerChanged(Player2 newPlayer2) {
			// Detaches from the old player first so its later callbacks no longer drive this
			// session's notifications.
			if (TifSession.this.player != null) {
				TifSession.this.player.removeListener(TifSession.this.playerListener);
			}
			TifSession.this.player = newPlayer2;
			if (TifSession.this.player != null) {
				TifSession.this.player.addListener(TifSession.this.playerListener);
			}
		}

		@Override
		public void onBuffering() {

		}
	};

	public TifSession(Context context, PlaybackHost playbackHost) {
		super(context);
		((LanvonexApplication) context.getApplicationContext()).getComponent().inject(this);
		this.playbackHost = playbackHost;
		tracks = new LinkedList<>();
		tracks.clear();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		adControlsHeight = context.getResources().getDimensionPixelSize(R.dimen.player_controls_height_in_ad);
		// Example: width 1920, height 1080, controls 108 gives 108 / 1080 * 1920 / 2 = 96, so the
		// inset area is 1728 by 972, the same 16:9 shape as the screen.
		adMargin = (int) ((adControlsHeight / (float) screenHeight * screenWidth) / 2);
		playbackController = streamer;
		playbackController.addStreamingListener(streamingListener);
		streamer.setListener(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateOverlayView() {
		// The container is sized to the same inset rectangle that showAdLayout gives the surface
		// in ad mode, and the banner starts as the layout defines it.
		View contentView = layoutInflater.inflate(R.layout.tif_overlay, null);
		adUiContainer = (FrameLayout) contentView.findViewById(R.id.tif_overlay_aduicontainer);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth - adMargin * 2, screenHeight - adControlsHeight);
		params.setMargins(adMargin, 0, 0, 0);
		adUiContainer.setLayoutParams(params);
		subtitleView = (SubtitleView) contentView.findViewById(R.id.tif_subtitles);
		// Subtitles use the user's system caption style and text size.
		subtitleView.setUserDefaultStyle();
		subtitleView.setUserDefaultTextSize();
		adBanner = (LinearLayout) contentView.findViewById(R.id.tif_overlay_adbanner);
		return contentView;
	}

	@Override
	public void onRelease() {
		Logger.debug(TAG, "onRelease");
		if (tuneDisposable != null) {
			tuneDisposable.dispose();
			tuneDisposable = null;
		}
		// Stops playback after cancelling any pending tune so no late stream starts after release.
		playbackController.stop3();
	}

	@Override
	public boolean onSetSurface(Surface surface) {
		// Only stored; the player obtains it later through getSurface.
		this.surface = surface;
		return true;
	}

	@Override
	public FrameLayout getAdUiContainer() {
		return adUiContainer;
	}

	@Override
	public SurfaceView getSurfaceView() {
		return null;
	}

	@Override
	public TextView getAdForcedSkip() {
		return null;
	}

	@Override
	public TextOutput getTextOutput() {
		return subtitleView;
	}

	@Override
	public void onSetCaptionEnabled(boolean enabled) {
	}

	@Override
	public Surface getSurface() {
		return surface;
	}

	@Override
	public StreamFormatListener getVideoFormatDebugOutput() {
		return null;
	}

	@Override
	public StreamingListener getStreamingListener() {
		return streamingListener;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void showAdLayout(boolean isInAd) {
		if (isInAd) {
			layoutSurface(adMargin, 0, screenWidth - adMargin, screenHeight - adControlsHeight);
			if (adBanner != null) {
				adBanner.setVisibility(View.VISIBLE);
			}

		} else {
			layoutSurface(0, 0, screenWidth, screenHeight);
			if (adBanner != null) {
				adBanner.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSetStreamVolume(float volume) {
		streamer.setVolume(volume);
	}

	@Override
	public boolean onTune(Uri channelUri) {
		Logger.debug(TAG, "onTune() " + channelUri.toString());
		// Reports reason code 1 at once, then stops current playback before starting the new tune.
		notifyVideoUnavailable(1);
		playbackController.stop3();
		tuneToChannel(channelUri);
		return true;
	}

	private void tuneToChannel(Uri channelUri) {
		if (tuneDisposable != null) {
			tuneDisposable.dispose();
			tuneDisposable = null;
		}
		// Runs the channel lookup on the injected trampoline scheduler, delays the resulting
		// stream by LongPressTiming.longPressTimeout milliseconds and delivers it on the main
		// scheduler; any error along the chain reaches the error consumer below.
		tuneDisposable = Single.create(new SingleOnSubscribe<ChannelData>() {
			@Override
			public void subscribe(SingleEmitter<ChannelData> emitter) {
				Cursor cursor = contentResolver.query(channelUri, TifChannelManager.CHANNEL_PROJECTION, null, null, null);
				// A missing cursor or an empty result fails the tune; the cursor is closed on
				// every branch before emitting.
				if (cursor == null || !cursor.moveToFirst()) {
					notifyVideoUnavailable(0);
					if (cursor != null) {
						cursor.close();
					}
					if (!emitter.isDisposed()) {
						emitter.onError(new Exception("No TvProviderCursor data available"));
					}
				} else {

					// A row whose provider data is a blob is deleted from the provider and the
					// tune fails, so only rows holding a cid string get past this point.
					if (cursor.getType(cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA)) == Cursor.FIELD_TYPE_BLOB) {
						long dataId = cursor.getLong(cursor.getColumnIndex(TvContract.Channels._ID));
						contentResolver.delete(TvContract.buildChannelUri(dataId), null, null);
						notifyVideoUnavailable(0);
						cursor.close();
						if (!emitter.isDisposed()) {
							emitter.onError(new Exception("TIF Provider using old Channel BLOB as INTERNAL_PROVIDER_DATA"));
						}
					} else {
						// The provider data string is the cid used to find ChannelData in the
						// channel manager.
						String cid = cursor.getString(cursor.getColumnIndex(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA));
						cursor.close();
						ChannelData data = channelDataStore.findChannelByCid(cid);
						if (data == null) {
							notifyVideoUnavailable(0);
							if (!emitter.isDisposed()) {
								emitter.onError(new Exception("No ChannelData available " + cid));
							}
						} else {
							// Before emitting, the current programme for this channel is looked up
							// in the power guide when one exists, and its details are fetched
							// unless it is the invalid placeholder.
							notifyContentAllowed();
							if (playbackHost.getPowerGuide() != null) {
								final ProgramInfo program = playbackHost.getPowerGuide().getNow(data.getCid());
								if (!PowerGuide.INVALID_PROGRAM_INFO.equals(program)) {
									playbackHost.fetchShowDetails(program.getProgramId(), data.getCid());
								}
							}
							emitter.onSuccess(data);
						}
					}
				}
			}
		}).map(new Function<ChannelData, LiveWatchIntent>() {
			@Override
			public LiveWatchIntent apply(ChannelData channelData) throws Exception {
				LiveWatchIntentParams params = new LiveWatchIntentParams(channelData.getCid(), Tracking.Screen.tvInputFrameworkScreen);
				// Any result other than WatchIntentCreated fails the chain with an exception
				// naming that result.
				WatchIntentResult result = watchIntentFactory.createWatchIntent(params);
				if (result instanceof WatchIntentCreated) {
					return (LiveWatchIntent) ((WatchIntentCreated) result).getWatchIntent();
				}
				throw new Exception("LiveWatchIntent expected but was: " + result);
			}
		}).flatMap(new Function<LiveWatchIntent, SingleSource<BaseStream>>() {
			@Override
			public SingleSource<BaseStream> apply(LiveWatchIntent watchIntent) {
				// Turns the watch intent into a BaseStream through the watch manager's single.
				return retrofitService.watch(watchIntent);
			}
		}).delay(LongPressTiming.longPressTimeout, TimeUnit.MILLISECONDS).subscribeOn(ioScheduler.getTrampolineScheduler()).observeOn(mainScheduler.getMainScheduler())
				.subscribe(new Consumer<BaseStream>() {
					@Override
					public void accept(BaseStream playable) {
						playStream(playable);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						// Every failure ends here: it is logged and the framework is told video is
						// unavailable, with no retry.
						Logger.error(TAG, "playableSingle: " + throwable.getMessage(), throwable);
						notifyVideoUnavailable(0);
					}
				});

	}

	public void playStream(BaseStream stream) {
		// A null stream is reported as unavailable rather than passed to the controller.
		if (stream == null) {
			notifyVideoUnavailable(0);
		} else {
			playbackController.play(stream, false, true);
		}

	}

	@Override
	public boolean onSelectTrack(int type, String trackId) {
		Logger.debug(TAG, "onSelectTrack: " + type + " " + trackId);
		TvTrackInfo selectedTrack = null;
		for (TvTrackInfo trackInfo : tracks) {
			if (trackInfo.getId().equals(trackId)) {
				selectedTrack = trackInfo;
				break;
			}
		}

		if (selectedTrack == null || selectedTrack.getExtra() == null) {
			return false;
		}

		// A missing index yields -1, which fails the call below without touching the player.
		int index = selectedTrack.getExtra().getInt("TRACK_INDEX", -1);
		int trackType;

		switch (type) {
		case TvTrackInfo.TYPE_AUDIO:
			trackType = 1;
			break;
		case TvTrackInfo.TYPE_SUBTITLE:
			trackType = 3;
			break;
		default:
			trackType = -1;
		}

		boolean ok = false;
		// Unknown types, a missing index or no player all return false with no selection.
		if (player != null && trackType != -1 && index != -1) {
			ok = player.selectTrack(trackType, index);
		}
		if (ok) {
			notifyTrackSelected(type, trackId);
		}
		return ok;
	}

	/**
	 * Each track's index is its position within this type's list, so audio and subtitles both
	 * count from zero: two audio and one subtitle track get indices 0, 1 and 0.
	 */
	private void addTracks(List<MediaTrack> trackList, int type) {
		if (trackList == null || trackList.isEmpty()) {
			return;
		}
		for (int i = 0; i < trackList.size(); i++) {
			MediaTrack track = trackList.get(i);
			Bundle extra = new Bundle();
			extra.putInt("TRACK_INDEX", i);
			TvTrackInfo.Builder builder = new TvTrackInfo.Builder(type, track.getId()).setExtra(extra);
			builder.setLanguage(track.getLanguageIso());
			TvTrackInfo trackInfo = builder.build();
			tracks.add(trackInfo);
		}
	}

	/**
	 * Supplied by the caller: gives the programme guide and fetches show details when a tuned
	 * channel has a current programme.
	 */
	public interface PlaybackHost {
		PowerGuide getPowerGuide();
		void fetchShowDetails(long programId, String channelName);
	}
}
