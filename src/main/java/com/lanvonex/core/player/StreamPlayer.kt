/*
 * Plays a stream through an ExoPlayer `SimpleExoPlayer`, optionally wrapped with IMA ads, and
 * reports what happens to two listener sets: `PlayerListener`s for player state and
 * `StreamingListener`s for content, ad and track events. `attachView` must run before
 * `startPlayback`, because `initializePlayer` needs the view's surface. `startPlayback` then stops
 * and releases any previous player, builds a new player and source from the stream's watch URL for
 * the preferred bitrate, prepares it and seeks past the stream's pre-padding. ExoPlayer callbacks
 * drive the rest: `onTracksChanged` rebuilds the per-type `MediaTrack` lists and renderer indexes
 * that `selectTrack`/`setTrack` use, then applies pending selections. `onPlayerError` reloads or
 * releases, and `releasePlayer` snapshots position and selections before clearing all per-player
 * state.
 */
package com.lanvonex.core.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import com.bbv.player.R
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes
import com.lanvonex.context.ContextHolder
import com.lanvonex.core.AppPreferences
import com.lanvonex.core.legal.SessionPrefs
import com.lanvonex.core.legal.SettingsPrefs
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.model.MediaTrack
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.k.player.PlaybackController
import com.lanvonex.core.k.player.Player2
import com.lanvonex.core.k.player.PlayerListener
import com.lanvonex.core.k.player.PlayerView
import com.lanvonex.core.k.player.StreamingListener
import com.lanvonex.core.provider.NetworkMonitor
import com.lanvonex.core.provider.StringProvider
import com.lanvonex.core.provider.UriBuilderProvider
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.TimeUtils
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Top-level, so every StreamPlayer in the process shares this one meter. It goes to the data
 * source factory in init and to the ads media source in wrapWithAds.
 */
private val bandwidthMeter = DefaultBandwidthMeter()

/**
 * Plays stream during a session
 */
open class StreamPlayer(
    private val context: Context,
    private val sessionPrefs: SessionPrefs,
    private val stringProvider: StringProvider,
    private val appPrefs: AppPreferences,
    private val trackingHelper: AnalyticsTracker,
    private val settingsPrefs: SettingsPrefs,
    private val connectivityProvider: NetworkMonitor,
    private val exoPlayerFactory: PlayerFactory,
    private val mediaSourceFactory: MediaSourceFactory,
    private val imaAdsLoaderFactory: ImaAdsLoaderFactory,
    private val pingTimeCalculator: ContextHolder,
    private val uriProvider: UriBuilderProvider
) : Player.EventListener, PlaybackControls, Player2 {

    // The no-argument Handler binds to the looper of the constructing thread. It is passed to the
    // player factory and to the media source's event listener, so their callbacks arrive on that
    // thread.
    private val handler = Handler()
    // Copy-on-write iteration lets a listener add or remove itself while being notified. A
    // listener added twice is kept once.
    private val playerStateListeners = CopyOnWriteArraySet<PlayerListener>()
    // Maps a C.TRACK_TYPE_* value to the renderer index where onTracksChanged last found tracks of
    // that type. setTrack reads it with a default of -1, meaning none found.
    private val trackGroupIndexes = SparseIntArray()
    // StreamingListeners receive content, ad, track and cue-point notifications. addListener
    // ignores null entries.
    private val listeners = HashSet<StreamingListener>()
    @SuppressLint("UseSparseArrays")
    private val mediaTracks = HashMap<Int, MutableList<MediaTrack>>()
    private val packageName = context.packageName
    // Computed once at construction and reused for every data source, media source and player
    // built afterwards.
    private val userAgent = buildUserAgent()

    private var playbackCallback: PlaybackCallback? = null
    private var adsLoader: ImaAdsLoader? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var videoRenderer: PlayerView? = null
    private var mediaSourceListener: MediaSourceEventListener? = null
    private var analyticsListener: AnalyticsListener? = null
    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null
    // Set by startPlayback and cleared by stopPlayback. reloadStream and restartStream replay it,
    // and updatePosition reads its pre-padding.
    private var currentStream: BaseStream? = null
    private var skipAdTimer: CountDownTimer? = null

    // Limits notifyListenersReady from onTracksChanged to the first track change after each player
    // is created. releasePlayer resets it.
    private var tracksReported = false
    // Set on ad STARTED and cleared on CONTENT_RESUME_REQUESTED and in releasePlayer. While set,
    // content-playing notifications and saving of the last stream position are skipped.
    private var isAdPlaying = false
    // Counts ad STARTED events for the ad tracking label. releasePlayer does not reset it, so
    // numbering continues across streams.
    private var adCount = 0
    // Matched by language in applyPendingAudio against the TEXT track list and cleared on the
    // first match.
    private var pendingAudioLanguage: String? = null
    // Snapshot of getChannelId taken in releasePlayer. getSelectedAudioLanguage returns it while
    // the player is not ready-and-playing.
    private var fallbackAudioLanguage: String? = null
    // Comes from startPlayback's subtitleLang and is passed again when the stream is reloaded.
    // applyPendingSubtitle sets it to null on every run that gets past its early return.
    private var pendingSubtitleLanguage: String? = null
    // Compared by updatePreferredBitrate with the settings value. startPlayback uses it to choose
    // the watch URL.
    private var preferredBitrate = Bitrate.HIGH
    // -1 means unset. startPlayback sets it to pre-padding plus requested position before
    // prepareSource seeks there.
    private var seekPosition = -1L
    // Last value computed by updatePosition. It keeps its previous value (initially -1) while
    // getDuration returns -1.
    private var contentPosition = -1L
    // Selected AUDIO track index snapshotted in releasePlayer. getSelectedSubtitleIndex returns it
    // while not ready-and-playing.
    private var savedSubtitleIndex = -1
    // Index into the AUDIO track list, applied by applyPendingSubtitle. -1 means nothing pending.
    private var pendingSubtitleIndex = -1

    init {
        // Must run before any createMediaSource2 call, since startPlayback builds sources from
        // this factory.
        mediaSourceFactory.initDataSourceFactory(userAgent, bandwidthMeter)

        // Creating the three lists up front means lookups for text, audio and video never return
        // null. Any other type gives null: selectTrack and setTrack return false, and getTracks
        // returns a fresh empty list.
        mediaTracks[C.TRACK_TYPE_TEXT] = ArrayList()
        mediaTracks[C.TRACK_TYPE_AUDIO] = ArrayList()
        mediaTracks[C.TRACK_TYPE_VIDEO] = ArrayList()

        // Both a settings change and a network change lead to updatePreferredBitrate. It restarts
        // playback only when the resulting bitrate differs.
        settingsPrefs.addListener { updatePreferredBitrate() }
        // The empty error lambda ignores errors from the network observable.
        connectivityProvider.observeNetworkInfo().subscribe({
            updatePreferredBitrate()
        }, { })
    }

    // This callback is what notifyLoadFailed reports to.
    fun attachCallback(callback: PlaybackCallback?) {
        playbackCallback = callback
    }

    // Unregisters the previous view's listener before registering the new one, so only one view's
    // listener stays registered. Must be called before startPlayback, since initializePlayer
    // aborts without a view.
    fun attachView(videoRenderer: PlayerView) {
        this.videoRenderer?.let { removeListener(it.streamingListener) }
        this.videoRenderer = videoRenderer
        addListener(videoRenderer.streamingListener)
    }

    open fun getPlaybackCallback(): PlaybackCallback? = playbackCallback

    private fun stop(): Boolean {
        // True only when the player is in STATE_READY and playWhenReady is false. With no player, the
        // result is false.
        val isMuted = exoPlayer?.playWhenReady ?: false
        return exoPlayer?.playbackState == Player.STATE_READY && !isMuted
    }

    // True only while the player is buffering. With no player, the result is false.
    private fun detachPlayer() = exoPlayer?.playbackState == Player.STATE_BUFFERING

    // Falls back to "?" when the package lookup throws NameNotFoundException. A null versionName
    // is rendered as "null" by the string template.
    private fun buildUserAgent(): String {
        val packageInfoVersion = try {
            context.packageManager.getPackageInfo(
                packageName,
                0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }

        return "TvPlayer/$packageInfoVersion (Linux;Android ${Build.VERSION.RELEASE}) " +
            "ExoPlayerLib/2.8.2"
    }

    // Does nothing when no timer is running. Clearing the field lets the next startSkipCountdown
    // start fresh.
    private fun cancelSkipTimer() {
        skipAdTimer?.let {
            it.cancel()
            skipAdTimer = null
        }
    }

    // Cancels any earlier countdown first, so at most one timer updates the view. It ticks every
    // 1000 ms until leftMilliseconds elapse, then onFinish turns the label into a skip button.
    private fun startSkipCountdown(leftMilliseconds: Long, v: TextView) {
        cancelSkipTimer()
        skipAdTimer = object : CountDownTimer(leftMilliseconds, 1000) {

            override fun onFinish() {
                v.text = stringProvider.getString(R.string.skip_ad)
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied in raw pixels.
                v.setTextSize(
                    0,
                    v.context.resources.getDimensionPixelSize(R.dimen.text_size_s).toFloat()
                )
                v.setBackgroundColor(TimeUtils.getThemeColor(v.context, R.color.video_ad_forced_skip_background))
                v.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    TimeUtils.getThemeDrawable(v.context, R.drawable.ic_ad_skip_white_24dp), null
                )
                // Clicking stops the current ad through the loader. If the loader has been
                // released in the meantime, the safe call makes the click do nothing.
                v.setOnClickListener {
                    adsLoader?.stopAd()
                }
                // Moves focus to the skip button so it can be activated without touch.
                v.requestFocus()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds remaining time to whole seconds, for example 4600 ms becomes 4.6 and then
                // 5, so the label counts down 5, 4, 3, ….
                val seconds = Math.round((millisUntilFinished / 1000.0)).toInt()
                v.text = stringProvider.getPluralString(
                    R.plurals.skip_ad_seconds_plurals,
                    seconds,
                    seconds
                )
            }
        }.start()
    }

    // Removes everything the ad loader placed in the view's ad container. Does nothing when no
    // view is attached.
    private fun clearAdUi() {
        videoRenderer?.adUiContainer?.removeAllViews()
    }

    // Runs once IMA has loaded an AdsManager. It first hands the cue points to listeners, then
    // registers a listener that maps each ad event to state changes, listener calls and tracking,
    // and finally passes every event to updateAdSkipButton.
    private val adsLoadedListener: AdsLoadedListener = AdsLoadedListener { adsManagerLoadedEvent ->
        adsManagerLoadedEvent.adsManager.apply {

            val listener = AdEventListener { event ->
                when (event.type) {
                    AdEventType.STARTED -> {
                        setAdPlaying(true)
                        notifyAdStarted()
                        notifyAdCompleted()
                        Logger.debug(TAG, "AdEvent: STARTED")
                        // Incremented before tracking, so the first ad is reported as "CS1" and
                        // the second as "CS2".
                        adCount++

                        trackingHelper.trackEvent(
                            null, adCount.formatSubtitleKey(), Tracking.Category.advertisingCategory,
                            Tracking.ActionEvent.startAction, null
                        )
                    }
                    AdEventType.COMPLETED -> {
                        Logger.debug(TAG, "AdEvent: COMPLETED")
                        // COMPLETED and SKIPPED reuse the current adCount, so they carry the label
                        // of the ad most recently started.
                        trackingHelper.trackEvent(
                            null, adCount.formatSubtitleKey(), Tracking.Category.advertisingCategory,
                            Tracking.ActionEvent.completeAction, null
                        )
                    }
                    AdEventType.SKIPPED -> {
                        Logger.debug(TAG, "AdEvent: SKIPPED")
                        trackingHelper.trackEvent(
                            null, adCount.formatSubtitleKey(), Tracking.Category.advertisingCategory,
                            Tracking.ActionEvent.skipAction, null
                        )
                    }
                    AdEventType.CONTENT_PAUSE_REQUESTED -> Logger.debug(TAG, "AdEvent: CONTENT_PAUSE_REQUESTED")
                    AdEventType.CONTENT_RESUME_REQUESTED -> {
                        Logger.debug(TAG, "AdEvent: CONTENT_RESUME_REQUESTED")
                        // Clearing the flag here is what lets onPlayerStateChanged send
                        // content-playing notifications again.
                        setAdPlaying(false)
                        notifyPlaying()
                    }
                    AdEventType.LOG -> {
                        // Reads the "errorCode" and "errorMessage" entries of the ad data. An
                        // absent key logs as null.
                        val adData = event.adData
                        val errorCode = adData["errorCode"]
                        val errorMessage = adData["errorMessage"]
                        Logger.debug(TAG, "Ads: Code: $errorCode, message: $errorMessage")
                    }
                    // A click on an ad calls release(), which sets the player's
                    // playWhenReady to false.
                    AdEventType.CLICKED -> release()
                    else -> {
                    }
                }
                // Runs for every event type after the when block, including the ones ignored
                // above.
                updateAdSkipButton(event)
            }

            // Cue points reach listeners before the event listener is registered.
            handleAdsManager(this)
            addAdEventListener(listener)
        }
    }

    /**
     * Stops any current playback and prepares [SimpleExoPlayer] (and, unless [noAds], an [ImaAdsLoader]) for [stream]
     */
    fun startPlayback(
        stream: BaseStream?,
        noAds: Boolean,
        playWhenReady: Boolean,
        position: Long,
        subtitleLang: String?
    ) {
        // A null stream leaves any current playback running untouched.
        stream ?: return

        // Saves progress for the previous stream and releases its player. It also nulls
        // currentStream, which is why the assignment comes after it.
        stopPlayback()

        currentStream = stream
        // -1 means start from the beginning of the content. Example: with 30000 ms pre-padding, -1
        // gives seekPosition 30000 and 60000 gives 90000.
        val initialSeek = if (position == -1L) 0 else position
        seekPosition = stream.prePaddingMillis + initialSeek

        // The watch URL depends on preferredBitrate at call time. The parsed URI is used only to
        // pass its host to pingTimeCalculator.
        val watchUrl = stream.selectWatchUrl(preferredBitrate)
        val builder = uriProvider.newBuilderFromUrl(watchUrl.url)
        val stramUri = builder.build()

        pingTimeCalculator.setName(stramUri.host)

        // initializePlayer can return early without creating a player. prepareSource then logs and
        // returns, because exoPlayer is still null. It runs before the source is built because the
        // player factory hands its DRM session manager to the media source factory.
        initializePlayer(stream.streamType, watchUrl.licenseUrl, playWhenReady)

        val sourceFactory = mediaSourceFactory.createMediaSource2(watchUrl.url, stream.streamType, userAgent)
        // When ads are wanted but wrapWithAds returns null, the plain source is prepared instead.
        val adsSource = if (noAds) null else wrapWithAds(sourceFactory)
        // Stored before preparation because applyPendingSubtitle reads it once onTracksChanged
        // fires.
        pendingSubtitleLanguage = subtitleLang

        prepareSource(adsSource ?: sourceFactory)
    }

    // Builds a new loader from the current stream's ad info and registers adsLoadedListener on it.
    // releasePlayer removes that registration. The returned source wraps the content source.
    private fun wrapWithAds(sourceFactory: MediaSource): MediaSource? {
        adsLoader = imaAdsLoaderFactory.createAdsLoader(currentStream?.streamInfo?.adInfo)
        adsLoader?.getAdsLoader()?.addAdsLoadedListener(adsLoadedListener)
        return mediaSourceFactory.createAdsMediaSource(
            sourceFactory,
            userAgent,
            bandwidthMeter,
            videoRenderer,
            adsLoader
        )
    }

    fun setAdPlaying(adPlaying: Boolean) {
        isAdPlaying = adPlaying
    }

    // Builds the ad tracking label, for example 3 becomes "CS3".
    private fun Int.formatSubtitleKey() = "CS$this"

    private fun handleAdsManager(adsManager: AdsManager) {
        // Each StreamingListener's onBandwidthChanged receives the ad cue point list.
        listeners.forEach { it.onBandwidthChanged(adsManager.adCuePoints) }
    }

    // Only acts when the attached view has an adForcedSkip view. On STARTED it shows a countdown
    // or hides the view; on SKIPPED, CONTENT_RESUME_REQUESTED, COMPLETED and LOADED it hides the
    // view and cancels the countdown.
    private fun updateAdSkipButton(adEvent: AdEvent) {
        videoRenderer?.adForcedSkip?.let { v ->
            when (adEvent.type) {
                AdEventType.STARTED -> {
                    val ad = adEvent.ad
                    val info = sessionPrefs.session
                    val adSkipTimeDuration = info?.adSkipTimeDuration

                    // The countdown appears only for an ad IMA does not mark skippable, when the
                    // session defines a skip time shorter than the ad. Example: skip after 5 s on
                    // a 30 s ad shows it; 30 s on a 15 s ad hides it.
                    if (ad != null && adSkipTimeDuration != null && ad.isSkippable.not() &&
                        !(adSkipTimeDuration.standardSeconds >= ad.duration)
                    ) {
                        v.text = stringProvider.getPluralString(
                            R.plurals.skip_ad_seconds_plurals,
                            adSkipTimeDuration.standardSeconds.toInt(),
                            adSkipTimeDuration.standardSeconds
                        )
                        v.setTextSize(
                            0,
                            context.resources.getDimensionPixelSize(
                                R.dimen.text_size_xs
                            ).toFloat()
                        )
                        v.setBackgroundColor(
                            TimeUtils.getThemeColor(
                                context, R.color.video_ad_forced_skip_seconds_background
                            )
                        )
                        v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        v.visibility = View.VISIBLE
                        // Removes any click handler left by a previous countdown's onFinish, so
                        // the label cannot stop the ad before this countdown ends.
                        v.setOnClickListener(null)
                        startSkipCountdown(adSkipTimeDuration.millis, v)
                    } else {
                        v.visibility = View.GONE
                        cancelSkipTimer()
                    }
                }
                AdEventType.SKIPPED,
                AdEventType.CONTENT_RESUME_REQUESTED,
                AdEventType.COMPLETED,
                AdEventType.LOADED -> {
                    v.visibility = View.GONE
                    cancelSkipTimer()
                }
                else -> {
                }
            }
        }
    }

    protected fun releasePlayer() {
        // Runs first because getDuration, and so the position, needs the live player.
        updatePosition()
        // Snapshots are taken before clearTracks empties the lists. They feed
        // getSelectedSubtitleIndex and getSelectedAudioLanguage until a new player is ready and
        // playing.
        savedSubtitleIndex = getSelectedTrack(C.TRACK_TYPE_AUDIO)
        fallbackAudioLanguage = getChannelId()

        exoPlayer?.apply {
            release()
            analyticsListener?.let { removeAnalyticsListener(it) }
            exoPlayer = null
        }
        analyticsListener = null

        mediaSource?.apply {
            mediaSourceListener?.let { removeEventListener(it) }
            mediaSource = null
        }
        mediaSourceListener = null

        // The remaining steps reset ad, track, loader, seek and timer state, so the next
        // startPlayback starts from a clean slate.
        setAdPlaying(false)

        clearAdUi()

        tracksReported = false
        // With the selector gone, setTrack returns false until initializePlayer creates a new one.
        trackSelector = null
        clearTracks()

        adsLoader?.let {
            it.getAdsLoader().removeAdsLoadedListener(adsLoadedListener)
            adsLoader = null
        }

        seekPosition = -1
        cancelSkipTimer()
    }

    // Returns without creating a player when there is no view or stream type, or when a Widevine
    // DASH stream has no license URL. exoPlayer then stays null, and prepareSource logs and
    // returns.
    private fun initializePlayer(streamType: StreamType?, licenseUrl: String?, autoPlay: Boolean) {

        val videoView = videoRenderer
        if (streamType == null || videoView == null) {
            Logger.error(TAG, "Invalid initialization of ExoPlayer")
            return
        }
        if (StreamType.DASH_WIDEVINE == streamType && licenseUrl.isNullOrEmpty()) {
            Logger.error(TAG, "Invalid initialization of ExoPlayer")
            return
        }

        val trackSelectionFactory = AdaptiveTrackSelection.Factory()

        val selector = DefaultTrackSelector(trackSelectionFactory)
        trackSelector = selector

        val player = exoPlayerFactory.createPlayer(selector, streamType, licenseUrl, userAgent, handler, mediaSourceFactory)
        exoPlayer = player
        player.apply {
            // A SurfaceView is used when the view provides one; otherwise the raw surface.
            if (videoView.surfaceView != null) {
                setVideoSurfaceView(videoView.surfaceView)
            } else {
                setVideoSurface(videoView.surface)
            }
            // Player events reach this class's callbacks, the analytics listener writes format
            // info to the view's debug output, and text cues go to the view's text output.
            addListener(this@StreamPlayer)
            val listener = ExoAnalyticsListener(selector, streamType, videoView.videoFormatDebugOutput)
            analyticsListener = listener
            addAnalyticsListener(listener)
            addTextOutput(videoView.textOutput)
            playWhenReady = autoPlay
        }
    }

    // Does nothing without both a source and a player. Otherwise it attaches a logging listener,
    // prepares, seeks to seekPosition, and announces the player (onPlayerChanged) and preparation
    // (onPreparing).
    private fun prepareSource(mediaSource: MediaSource?) {
        if (mediaSource == null || exoPlayer == null) {
            Logger.error(TAG, "Player was not initialized")
            return
        }

        this.mediaSource = mediaSource
        val listener = MediaSourceEventLogger()
        mediaSourceListener = listener
        mediaSource.addEventListener(handler, listener)
        exoPlayer?.prepare(mediaSource)

        // The seek comes after prepare.
        seekTo(seekPosition)
        // Listeners get onPlayerChanged here and again on the first onTracksChanged of this
        // player.
        notifyListenersReady()

        playerStateListeners.forEach { it.onPreparing() }
    }

    // Empties the renderer index map and every track list in place, keeping the three per-type
    // lists.
    private fun clearTracks() {
        trackGroupIndexes.clear()
        mediaTracks.keys.forEach { mediaTracks[it]?.clear() }
    }

    protected open fun notifyListenersReady() {
        listeners.forEach { it.onPlayerChanged(this) }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onShuffleModeEnabledChanged(flag: Boolean) {
    }

    // Rebuilds the per-type track lists from the selector's mapping. Each group's type comes from
    // its first format's MIME type: video and audio by category, and text only for TTML; other
    // groups are skipped. A group that can adapt gets one entry for format 0; otherwise each
    // handled format gets its own entry.
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        clearTracks()
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? =
            trackSelector?.currentMappedTrackInfo
        // Without mapped info the lists stay empty, but pending selections are still tried and
        // listeners still notified.
        if (mappedTrackInfo == null) {
            onTracksReady()
            return
        }

        for (i in 0 until mappedTrackInfo.rendererCount) {
            val trackGroupArray = mappedTrackInfo.getTrackGroups(i)
            val trackSelection = trackSelections.get(i)
            var trackType: Int
            if (trackGroupArray.length > 0) {
                for (j in 0 until trackGroupArray.length) {
                    val trackGroup = trackGroupArray.get(j)
                    if (trackGroup.length > 0) {
                        val type = trackGroup.getFormat(0).sampleMimeType
                        when {
                            MimeTypes.isVideo(type) -> trackType =
                                C.TRACK_TYPE_VIDEO
                            MimeTypes.isAudio(type) -> trackType =
                                C.TRACK_TYPE_AUDIO
                            "application/ttml+xml" == type -> trackType =
                                C.TRACK_TYPE_TEXT
                            else -> continue
                        }

                        val formatSupport = mappedTrackInfo.getAdaptiveSupport(i, j, false)
                        val trackList = mediaTracks[trackType]

                        // Example: a video group of four renditions with adaptive support yields
                        // one entry. Two single-format audio groups that are both handled yield
                        // two entries.
                        if (trackGroup.length >= 2 && (RendererCapabilities.ADAPTIVE_SEAMLESS == formatSupport || RendererCapabilities.ADAPTIVE_NOT_SEAMLESS == formatSupport)) {
                            trackList?.add(
                                createMediaTrack(
                                    trackGroup,
                                    0,
                                    trackSelection
                                )
                            )
                            // A later renderer with the same track type overwrites the recorded
                            // index.
                            trackGroupIndexes.put(trackType, i)
                        } else {
                            for (k in 0 until trackGroup.length) {

                                if (RendererCapabilities.FORMAT_HANDLED == mappedTrackInfo.getTrackSupport(
                                        i,
                                        j,
                                        k
                                    )
                                ) {
                                    trackList?.add(
                                        createMediaTrack(
                                            trackGroup,
                                            k,
                                            trackSelection
                                        )
                                    )
                                    trackGroupIndexes.put(trackType, i)
                                }
                            }
                        }
                    }
                }
            }

        }

        // tracksReported keeps this to the first track change of each player.
        if (!tracksReported) {
            notifyListenersReady()
            tracksReported = true
        }

        onTracksReady()
    }

    // Order matters: the pending index and language are applied to the AUDIO list, then the
    // pending language to the TEXT list, and only then do StreamingListeners get onError as the
    // tracks-updated signal.
    protected open fun onTracksReady() {
        applyPendingSubtitle()
        applyPendingAudio()

        notifyTracksAvailable()
    }

    // Maps ExoPlayer states to PlayerListener calls. READY splits on playWhenReady into onReady or
    // onPaused, and content-playing is announced only when no ad is playing.
    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        @Player.State playbackState: Int
    ) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerIdle")
                playerStateListeners.forEach { it.onPlaybackStateChanged(0) }
            }
            Player.STATE_BUFFERING -> {
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerBuffering")
                playerStateListeners.forEach { it.onBuffering() }
            }
            Player.STATE_READY -> {
                if (playWhenReady) {
                    Logger.debug(TAG, "onPlayerStateChanged -> onPlayerIsPlaying")
                    playerStateListeners.forEach { it.onReady() }

                    if (!isAdPlaying) {
                        notifyPlaying()
                    }
                } else {
                    Logger.debug(TAG, "onPlayerStateChanged -> onPlayerPaused")
                    playerStateListeners.forEach { it.onPaused() }
                }
            }
            Player.STATE_ENDED -> {
                Logger.debug(TAG, "onPlayerStateChanged -> onPlayerFinished")
                // Stream progress is marked finished before onFinished reaches the player
                // listeners.
                notifyFinished()
                playerStateListeners.forEach { it.onFinished() }
            }
        }
    }

    override fun onSeekProcessed() {
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onPlayerError(exoPlaybackException: ExoPlaybackException) {
        // Three outcomes. A BehindLiveWindowException reloads without ads. A CryptoException is
        // tracked as "<class>_<code>" (e.g. "CryptoException_6") and then reported as a load
        // failure for codes 4 and 6 or reloaded otherwise. Any other error is tracked by class
        // name, the player is released, and listeners get onFailed.
        Logger.error(TAG, "onPlayError", exoPlaybackException)
        var errorTracked = false
        var errorHandled = true

        if (exoPlaybackException.cause is BehindLiveWindowException) {
            // reloadStream(true) restarts the current stream without ads from its content
            // position, keeping the handler-unrelated errorHandled true. This branch leaves
            // errorTracked false, so the class name is also tracked below.
            reloadStream(true)
        } else if (exoPlaybackException.cause is MediaCodec.CryptoException) {
            val cause = exoPlaybackException.cause as MediaCodec.CryptoException
            trackingHelper.track(
                null, "${cause.javaClass.simpleName}_${cause.errorCode}",
                Tracking.Category.errorCategory,
                Tracking.ActionEvent.exoPlayerAction, null, null
            )
            when (cause.errorCode) {
                4, 6 -> notifyLoadFailed()
                else -> {
                    // Try to recover from a CryptoException
                    reloadStream(true)
                }
            }
            errorTracked = true
        } else {
            errorHandled = false
        }

        if (!errorTracked) {
            trackingHelper.track(
                null, (exoPlaybackException.cause?.javaClass ?: exoPlaybackException.javaClass).simpleName,
                Tracking.Category.errorCategory,
                Tracking.ActionEvent.exoPlayerAction, null, null
            )
        }

        if (errorHandled.not()) {
            releasePlayer()

            playerStateListeners.forEach { it.onFailed() }
        }
    }

    // Tells the attached callback the player is not ready. Open, so subclasses may add handling.
    protected open fun notifyLoadFailed() {
        getPlaybackCallback()?.onReadyChanged(false)
    }

    // Returns the language of the first enabled TEXT track, or null when none is enabled.
    open fun getChannelId(): String? {
        return getSelectedMediaTrack(C.TRACK_TYPE_TEXT)?.takeIf { it.isEnabled }?.languageIso
    }

    private fun getSelectedMediaTrack(
        trackType: Int
    ): MediaTrack? {
        // -1 from getSelectedTrack, or an index past the list end, gives null.
        val selectedTrack = getSelectedTrack(trackType)

        if (selectedTrack <= -1) {
            return null
        }
        return getTracks(trackType).let {
            if (selectedTrack < it.size) {
                it[selectedTrack].takeIf { track -> track.isEnabled }
            } else {
                null
            }
        }
    }

    // Null when no player exists.
    fun isPlayWhenReady(): Boolean? {
        return exoPlayer?.playWhenReady
    }

    // Same test as isSeekable: ready and set to play when ready.
    override fun isPlaying() = isSeekable()

    override fun onRepeatModeChanged(value: Int) {
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        manifest: Any?,
        @Player.TimelineChangeReason reason: Int
    ) {
    }

    // Acts only while an ad flag is set and the player is ready or buffering. pause() sets
    // playWhenReady to true.
    fun resumeAd() {
        if (isAdPlayable()) {
            pause()
        }
    }

    // Sets playWhenReady to true; it does nothing without a player.
    override fun pause() {
        exoPlayer?.playWhenReady = true
    }

    // Sets playWhenReady to false and keeps the player; releasePlayer is what frees it. A click on
    // an ad also leads here.
    override fun release() {
        exoPlayer?.playWhenReady = false
    }

    // Returns the player's duration, or C.TIME_UNSET with no player.
    override fun getCurrentPosition() = exoPlayer?.duration ?: C.TIME_UNSET

    override fun getDuration(): Long {
        val player = exoPlayer
        player ?: return -1

        val position = getCurrentPosition()
        // Returns -1 when there is no player or the current position is C.TIME_UNSET; otherwise it
        // returns the player's current position.
        return if (position == C.TIME_UNSET) -1 else player.currentPosition
    }

    // Takes milliseconds. No-op without a player.
    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    // True only when the player is ready and playWhenReady is true.
    override fun isSeekable(): Boolean {
        return exoPlayer?.playbackState == Player.STATE_READY && isPlayWhenReady() == true
    }

    // 0 when no player exists.
    override fun getBufferedPosition() = exoPlayer?.bufferedPosition ?: 0L

    // An index outside the list passes null to setTrack, which disables that renderer. For
    // example, -1 for audio turns audio off. Types other than the three listed return false.
    override fun selectTrack(trackType: Int, index: Int): Boolean {
        Logger.debug(TAG, "setSelectedTrack: " + trackType.toString() + ", " + index.toString())

        var selectedMediaTrack: MediaTrack? = null
        val list = mediaTracks[trackType]
        list ?: return false
        if (index >= 0 && index < list.size) {
            selectedMediaTrack = list[index]
        }
        return setTrack(trackType, selectedMediaTrack)
    }

    // Needs a selector with mapped info and a renderer index recorded by onTracksChanged. Null
    // disables the renderer. Otherwise the first format whose id equals the track's id becomes a
    // selection override and the renderer is re-enabled. No match returns false and leaves
    // parameters unchanged.
    open fun setTrack(trackType: Int, mediaTrack: MediaTrack?): Boolean {
        val trackSelector = trackSelector ?: return false
        val mappedTrackInfo =
            trackSelector.currentMappedTrackInfo ?: return false
        if (mediaTracks[trackType] == null) {
            return false
        }
        val rendererIndex = trackGroupIndexes.get(trackType, -1)
        if (rendererIndex == -1 || rendererIndex >= mappedTrackInfo.rendererCount) {
            return false
        }
        val selectionBuilder = trackSelector.buildUponParameters()
        if (null == mediaTrack) {
            selectionBuilder.setRendererDisabled(rendererIndex, true)
            trackSelector.setParameters(selectionBuilder)
            return true
        }
        var groupFound = false
        var trackFound = false
        val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)

        var groupIndexFound = -1
        var trackIndexFound = -1

        // The labelled break stops at the first matching format across all groups.
        groupret@ for (groupIndex in 0 until trackGroupArray.length) {
            val group = trackGroupArray.get(groupIndex)
            for (trackIndex in 0 until group.length) {
                if (mediaTrack.id == group.getFormat(trackIndex).id) {
                    groupFound = true
                    trackFound = true
                    groupIndexFound = groupIndex
                    trackIndexFound = trackIndex
                    break@groupret
                }
            }
        }

        if (!trackFound || !groupFound) return false
        val selectionOverride =
            DefaultTrackSelector.SelectionOverride(groupIndexFound, trackIndexFound)
        selectionBuilder.setSelectionOverride(
            rendererIndex,
            mappedTrackInfo.getTrackGroups(rendererIndex),
            selectionOverride
        )
        selectionBuilder.setRendererDisabled(rendererIndex, false)
        trackSelector.setParameters(selectionBuilder)
        return true
    }

    // Returns the index of the first enabled track, or -1 when none is enabled or the type is
    // unknown.
    override fun getSelectedTrack(trackType: Int): Int {

        val list = mediaTracks[trackType]

        list?.forEachIndexed { i, track ->
            if (track.isEnabled)
                return i
        }
        return -1
    }

    override fun addListener(playerStateListener: PlayerListener) {
        playerStateListeners.add(playerStateListener)
    }

    override fun removeListener(playerStateListener: PlayerListener) {
        playerStateListeners.remove(playerStateListener)
    }

    // Returns the live list for known types, and a new empty list otherwise.
    override fun getTracks(trackType: Int) = mediaTracks[trackType] ?: ArrayList()

    // Restarts without ads, set to autoplay, from the current content position when forced or when
    // not ready-and-playing. pendingSubtitleLanguage is usually null by then, since tracks have
    // already been applied.
    private fun reloadStream(forced: Boolean) {
        if (forced || !isSeekable()) {
            startPlayback(
                currentStream, true,
                true, getContentPosition(), pendingSubtitleLanguage
            )
        }
    }

    // Restarts with ads only when ready-and-playing. After a bitrate change while paused or idle,
    // the new bitrate is used only at the next startPlayback.
    private fun restartStream() {
        if (isSeekable()) {
            startPlayback(
                currentStream, false,
                true, getContentPosition(), pendingSubtitleLanguage
            )
        }
    }

    private fun createMediaTrack(
        trackGroup: TrackGroup,
        trackIndex: Int,
        trackSelection: TrackSelection?
    ): MediaTrack {
        // isEnabled is true only when the renderer's current selection is this very group instance
        // and includes this format index.
        return trackGroup.getFormat(trackIndex).let {
            val mediaTrack = MediaTrack(it)
            mediaTrack.isEnabled =
                    null != trackSelection && trackSelection.trackGroup === trackGroup && trackSelection.indexOf(
                        trackIndex
                    ) != C.INDEX_UNSET
            mediaTrack
        }
    }

    // Read by applyPendingSubtitle as an index into the AUDIO track list.
    fun setPendingSubtitleIndex(subtitleIndex: Int) {
        pendingSubtitleIndex = subtitleIndex
    }

    // Read by applyPendingAudio and matched against the TEXT track list.
    fun setPendingAudioLanguage(audioLanguage: String?) {
        pendingAudioLanguage = audioLanguage
    }

    // Returns the live AUDIO selection while ready-and-playing, otherwise the snapshot from the
    // last release.
    fun getSelectedSubtitleIndex(): Int {
        return if (isSeekable()) getSelectedTrack(C.TRACK_TYPE_AUDIO) else savedSubtitleIndex
    }

    fun getSelectedAudioLanguage(): String? {
        return if (isSeekable()) getChannelId() else fallbackAudioLanguage
    }

    override fun isAdPlayable(): Boolean {
        // The ad and content checks differ only in isAdPlaying. Each accepts a ready-and-playing,
        // a ready-but-not-playWhenReady, or a buffering player.
        return (isSeekable() || stop() || detachPlayer()) && isAdPlaying
    }

    fun isContentPlayable(): Boolean {
        return (isSeekable() || stop() || detachPlayer()) && !isAdPlaying
    }

    // Unlike the playable checks, this ignores a ready-but-paused player and is true whenever the
    // ad flag is set.
    fun isPlayerActive(): Boolean {
        return isSeekable() || detachPlayer() || isAdPlaying
    }

    fun startPlaybackWithoutPosition(
        stream: BaseStream?,
        noAds: Boolean,
        playWhenReady: Boolean
    ) {
        // -1 starts at the stream's pre-padding, with no subtitle language.
        startPlaybackAt(stream, noAds, playWhenReady, -1, null)
    }

    fun startPlaybackAt(
        stream: BaseStream?,
        noAds: Boolean,
        playWhenReady: Boolean,
        position: Long,
        subtitleLang: String?
    ) {
        startPlayback(stream, noAds, playWhenReady, position, subtitleLang)
    }

    fun stopPlayback() {
        exoPlayer?.apply {
            // Inside apply this calls the player's own stop().
            stop()
            if (!isAdPlaying) {
                // The stream takes the player's own position, pre-padding included, and removes it.
                currentStream?.updateZapiProgress(false, getContentPosition())
                // Saves the padding-adjusted position. Example: player at 95000 ms with 30000 ms
                // pre-padding stores 65000.
                appPrefs.setLastStreamPos(this@StreamPlayer.getContentPosition())
            }
            // Runs after the position is saved because it nulls the player.
            releasePlayer()
            playerStateListeners.forEach { it.onStopped() }
        }

        // Cleared even when there was no player.
        currentStream = null
    }

    override fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    // Recomputes only when both player and stream exist; otherwise it returns the last value (-1
    // before any playback).
    fun getContentPosition(): Long {
        updatePosition()
        return contentPosition
    }

    // getDuration here returns the player's current position, from which the pre-padding is
    // subtracted. The result is not clamped, so 10000 ms with 30000 ms padding gives -20000.
    private fun updatePosition() {
        val duration = getDuration()

        currentStream?.apply {
            val preDefaultPaddingMillis = prePaddingMillis
            if (duration != -1L) {
                contentPosition = duration - preDefaultPaddingMillis
            }
        }
    }

    fun addListener(listener: StreamingListener?) {
        listener?.let { listeners.add(it) }
    }

    fun removeListener(listener: StreamingListener?) {
        listeners.remove(listener)
    }

    fun getStreamingType(): PlaybackController.Route {
        return PlaybackController.Route.LOCAL
    }

    fun reloadIfNeeded(forced: Boolean) {
        reloadStream(forced)
    }

    // The Player2 overrides forward to the methods above. setQuality and getQuality map to the
    // pending and selected AUDIO index, setStreamId and getStreamUrl to the pending and selected
    // TEXT language, and play passes showToast as noAds and asLive as playWhenReady.
    override fun attachView(target: PlaybackCallback?) = attachCallback(target)
    override fun setListener(listener: PlayerView) = attachView(listener)
    override fun isMuted2() = isPlayWhenReady()
    override fun isBuffering() = detachPlayer()
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer?.playWhenReady = playWhenReady
    }
    override fun play(baseStream: BaseStream?, showToast: Boolean, asLive: Boolean) = startPlaybackWithoutPosition(baseStream, showToast, asLive)
    override fun playAt(mediaStream: BaseStream?, autoselfPlay2: Boolean, shouldStart: Boolean, position: Long, streamId: String?) =
        startPlaybackAt(mediaStream, autoselfPlay2, shouldStart, position, streamId)
    override fun stop3() = stopPlayback()
    override fun getPosition() = getContentPosition()
    override fun getRoute() = getStreamingType()
    override fun addStreamingListener(listener: StreamingListener?) = addListener(listener)
    override fun removeStreamingListener(listener: StreamingListener?) = removeListener(listener)
    override fun setQuality(streamQuality: Int) = setPendingSubtitleIndex(streamQuality)
    override fun getQuality() = getSelectedSubtitleIndex()
    override fun setStreamId(streamUrl: String?) = setPendingAudioLanguage(streamUrl)
    override fun getStreamUrl() = getSelectedAudioLanguage()
    // This player plays on this device (see getStreamingType).
    override fun isCasting() = false

    // Compares the settings-derived bitrate with the current one and restarts only on change, via
    // restartStream.
    protected fun updatePreferredBitrate() {
        val currentBitrate = getPreferredBitrate()
        if (preferredBitrate == currentBitrate) {
            return
        }

        Logger.debug(TAG, "updatePreferredBitrate: ${currentBitrate.name}")
        preferredBitrate = currentBitrate
        restartStream()
    }

    // Selects the first TEXT track whose language matches. Clearing the pending value makes the
    // inner null check skip every later track.
    private fun applyPendingAudio() {
        // nothing to do
        if (pendingAudioLanguage == null) return
        getTracks(C.TRACK_TYPE_TEXT).forEachIndexed { i, audioMediaTrack ->
            if (pendingAudioLanguage != null && pendingAudioLanguage == audioMediaTrack.languageIso) {
                selectTrack(C.TRACK_TYPE_TEXT, i)
                pendingAudioLanguage = null
            }
        }
    }

    // Walks the AUDIO list, selecting a track whose index equals the pending index or whose
    // language matches. The index resets on any selection but the language only at the end, so
    // with pending "de" and tracks [en, de, de], index 1 then 2 are selected and 2 wins. An
    // unmatched index stays pending for the next track change.
    private fun applyPendingSubtitle() {
        // nothing to do
        if (pendingSubtitleLanguage.isNullOrEmpty() && pendingSubtitleIndex < 0) return

        // first check by index
        getTracks(C.TRACK_TYPE_AUDIO).forEachIndexed { i, subtitleMediaTrack ->
            if (pendingSubtitleIndex == i) {
                selectTrack(C.TRACK_TYPE_AUDIO, i)
                pendingSubtitleIndex = -1
            } else if (subtitleMediaTrack.languageIso == pendingSubtitleLanguage) {
                //fallback check by language
                selectTrack(C.TRACK_TYPE_AUDIO, i)
                pendingSubtitleIndex = -1
            }
        }

        pendingSubtitleLanguage = null
    }

    // Sent through onStop2 whenever content, not an ad, starts playing: from READY with
    // playWhenReady, and after CONTENT_RESUME_REQUESTED.
    private fun notifyPlaying() {
        listeners.forEach { it.onStop2() }
    }

    private fun notifyFinished() {
        // Progress is marked finished, with -1 as position, before onEnded reaches listeners.
        currentStream?.updateZapiProgress(true, -1)
        listeners.forEach { it.onEnded() }
    }

    // Ad STARTED sends onPlay, immediately followed by onPause from notifyAdCompleted.
    private fun notifyAdStarted() {
        listeners.forEach { it.onPlay() }
    }

    private fun notifyAdCompleted() {
        listeners.forEach { it.onPause() }
    }

    // Sent through onError after every track rebuild.
    private fun notifyTracksAvailable() {
        listeners.forEach { it.onError() }
    }

    // Uses the Wi-Fi setting when the connection is Wi-Fi or better, and the mobile setting
    // otherwise.
    private fun getPreferredBitrate(): Bitrate {
        val settings = settingsPrefs.loadSettings()

        return when {
            connectivityProvider.isWifiOrBetter() -> settings.wifiBitrate
            else -> settings.mobileBitrate
        }
    }

    companion object {

        /**
         * The getter calls LogTags.getTag() on every access instead of storing a value.
         */
        private val TAG: String
            get() = LogTags.getTag()
    }
}
