/*
 * Builds the concrete watch intent for a playback request: recording, live, AVOD, recall, TVOD
 * rental, TVOD trailer or timeshift. Both createWatchIntent overloads validate the params first,
 * then dispatch on the params subtype to a private builder. createFromPlayable reuses those
 * builders for an existing stream without validating. The channel-based builders look up the
 * channel by cid, read the Wi-Fi state, resolve local and cast stream types and build DRM
 * capabilities. Each builder then hands these, with the shared ZapiService2 and its matching
 * playable factory, to the intent constructor, so every value is a snapshot taken at build time.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.cast.CastWrapper
import com.lanvonex.core.loader.ChannelLoader
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.BaseStream
import com.lanvonex.core.channel.availability.AvailabilityResolver
import com.lanvonex.core.k.streams.AvodStream
import com.lanvonex.core.k.streams.LiveStream
import com.lanvonex.core.k.streams.RecallStream
import com.lanvonex.core.k.streams.RecordingPlayable
import com.lanvonex.core.k.streams.TimeshiftPlayable
import com.lanvonex.core.k.streams.TvodRentalStream
import com.lanvonex.core.k.streams.TvodTrailerStream
import com.lanvonex.core.provider.NetworkMonitor
import com.lanvonex.core.provider.language.LanguageProvider
import com.lanvonex.core.service.retrofit.ZapiService2
import com.lanvonex.core.system.drm.WatchRequestCapabilitiesProvider
import com.lanvonex.core.util.ProgramHelper

/**
 * Holds only injected collaborators and keeps no mutable state of its own, so each call reads
 * channel, network, cast and DRM state afresh from them.
 */
class WatchIntentFactory(
    private val channelsDataProvider: ChannelLoader,
    private val connectivityProvider: NetworkMonitor,
    private val castWrapper: CastWrapper,
    private val streamTypeResolver: StreamTypeResolver,
    private val watchIntentParamsValidator: WatchIntentParamsValidator,
    private val zapiInterface: ZapiService2,
    private val programInfoHelper: ProgramHelper,
    private val languageProvider: LanguageProvider,
    private val livePlayableFactory: LiveStream.LiveStreamFactory,
    private val recordingPlayableFactory: RecordingPlayable.RecordingPlayableFactory,
    private val recallPlayableFactory: RecallStream.RecallStreamFactory,
    private val timeshiftPlayableFactory: TimeshiftPlayable.TimeshiftPlayableFactory,
    private val avodPlayableFactory: AvodStream.AvodStreamFactory,
    private val tvodRentalPlayableFactory: TvodRentalStream.Factory,
    private val tvodTrailerPlayableFactory: TvodTrailerStream.Factory,
    private val watchRequestDrmCapabilitiesProvider: WatchRequestCapabilitiesProvider,
    private val uhdPolicy: AvailabilityResolver
) {

    /**
     * The listener receives the result from inside the validator callback, so whether it arrives
     * synchronously depends on the validator. The preview flag reaches only the recording, live,
     * AVOD and recall builders; TVOD, trailer and timeshift intents ignore it.
     */
    fun createWatchIntent(watchIntentParams: WatchIntentParams,
                          preview: Boolean,
                          listener: Listener) {
        // No intent is built until the validator reports back, and only a result equal to
        // Successful.INSTANCE leads to a builder.
        watchIntentParamsValidator.validate(watchIntentParams, object : WatchIntentParamsValidator.Listener {
            override fun onValidationResult(validationResult: ValidationResult) {
                // Any other validation result is wrapped unchanged in ValidationError for the
                // listener.
                if (validationResult == Successful.INSTANCE) {
                    // WatchIntentParams is an open Java class, so a subtype not listed here
                    // throws.
                    val watchIntent: WatchIntent = when (watchIntentParams) {
                        is RecordingWatchIntentParams -> {
                            createRecordingWatchIntent(watchIntentParams, preview)
                        }
                        is LiveWatchIntentParams -> {
                            createLiveWatchIntent(watchIntentParams, preview)
                        }
                        is AvodWatchIntentParams -> createAvodWatchIntent(watchIntentParams, preview)
                        is RecallWatchIntentParams -> createRecallWatchIntent(watchIntentParams, preview)
                        is FilmTvodWatchIntentParams -> createTvodWatchIntent(watchIntentParams)
                        is TrailerTvodWatchIntentParams -> createTrailerWatchIntent(watchIntentParams)
                        is TimeshiftWatchIntentParams -> createTimeshiftWatchIntent(watchIntentParams)
                        else -> throw IllegalArgumentException("No watch intent for $watchIntentParams")
                    }
                    // Reached only if the builder returned; an exception from a builder or the
                    // else branch leaves the callback before the listener is called, so the
                    // listener gets no result.
                    listener.onWatchIntentResult(WatchIntentCreated(watchIntent))
                } else {
                    // On failure no builder runs, so no channel lookup, network check or
                    // capability build happens.
                    listener.onWatchIntentResult(ValidationError(validationResult))
                }
            }
        })
    }

    /**
     * Same validation and dispatch as the callback overload, but the validator returns its result
     * directly and no preview flag is taken.
     */
    fun createWatchIntent(watchIntentParams: WatchIntentParams): WatchIntentResult {
        val validationResult = watchIntentParamsValidator.validate(watchIntentParams)
        return if (validationResult == Successful.INSTANCE) {
            val watchIntent: WatchIntent = when (watchIntentParams) {
                is RecordingWatchIntentParams -> {
                    // With no preview argument, isPreview takes its default of false here and in
                    // the live, AVOD and recall branches.
                    createRecordingWatchIntent(watchIntentParams)
                }
                is LiveWatchIntentParams -> {
                    createLiveWatchIntent(watchIntentParams)
                }
                is AvodWatchIntentParams -> createAvodWatchIntent(watchIntentParams)
                is RecallWatchIntentParams -> createRecallWatchIntent(watchIntentParams)
                is FilmTvodWatchIntentParams -> createTvodWatchIntent(watchIntentParams)
                is TrailerTvodWatchIntentParams -> createTrailerWatchIntent(watchIntentParams)
                is TimeshiftWatchIntentParams -> createTimeshiftWatchIntent(watchIntentParams)
                else -> throw IllegalArgumentException("No watch intent for $watchIntentParams")
            }
            WatchIntentCreated(watchIntent)
        } else {
            ValidationError(validationResult)
        }
    }

    /**
     * Channel data comes from the recording's own cid, not from a separate channel id in the
     * params. The recording intent also carries start position and playWhenReady from the params,
     * which the live intent does not.
     */
    private fun createRecordingWatchIntent(watchIntentParams: RecordingWatchIntentParams, isPreview: Boolean = false): RecordingWatchIntent {
        val channelData = channelsDataProvider.getChannel(watchIntentParams.recordingInfo.cid)
        // The Wi-Fi-or-better state is a string flag, "True" or "False", read once when the
        // intent is built. A later network change does not update an intent that already exists.
        val wifiOrBetter = if (connectivityProvider.isWifiOrBetter()) FLAG_TRUE else FLAG_FALSE
        // The local stream type depends on whether the channel is DRM protected and on the
        // caller's enforceClearStream request; the resolver decides the outcome.
        val streamType = streamTypeResolver.getStreamType(
            channelData.isDrmProtected,
            watchIntentParams.enforceClearStream)
        // The cast stream type takes no channel or params input, so it is the same for every
        // intent built in the same state.
        val castStreamType = streamTypeResolver.getCastStreamType()
        // Built fresh per intent; its local and cast parts each supply a DRM level and a maximum
        // HDCP level, passed as four separate arguments.
        val capabilities = watchRequestDrmCapabilitiesProvider.buildCapabilities()
        return RecordingWatchIntent(
            zapiInterface,
            channelData,
            watchIntentParams.recordingInfo,
            streamType,
            castStreamType,
            wifiOrBetter,
            isPreview,
            null,
            watchIntentParams.startPositionAfterPadding,
            watchIntentParams.playWhenReady,
            castWrapper.isCasting(),
            watchIntentParams.trackingObject,
            recordingPlayableFactory,
            capabilities.local.drmLevel,
            capabilities.local.maxHdcpLevel,
            capabilities.cast.drmLevel,
            capabilities.cast.maxHdcpLevel,
            uhdPolicy.resolve(channelData))
    }

    /**
     * Keyed by the params' cid; unlike the recording builder it passes no start position or
     * playWhenReady.
     */
    private fun createLiveWatchIntent(watchIntentParams: LiveWatchIntentParams, isPreview: Boolean = false): LiveWatchIntent {
        val channelData = channelsDataProvider.getChannel(watchIntentParams.cid)
        val wifiOrBetter = if (connectivityProvider.isWifiOrBetter()) FLAG_TRUE else FLAG_FALSE
        val streamType = streamTypeResolver.getStreamType(
            channelData.isDrmProtected,
            watchIntentParams.enforceClearStream)
        val castStreamType = streamTypeResolver.getCastStreamType()
        val capabilities = watchRequestDrmCapabilitiesProvider.buildCapabilities()
        return LiveWatchIntent(
            zapiInterface,
            channelData,
            streamType,
            wifiOrBetter,
            isPreview,
            castStreamType,
            null,
            castWrapper.isCasting(),
            watchIntentParams.trackingObject,
            livePlayableFactory,
            capabilities.local.drmLevel,
            capabilities.local.maxHdcpLevel,
            capabilities.cast.drmLevel,
            capabilities.cast.maxHdcpLevel,
            uhdPolicy.resolve(channelData))
    }

    /**
     * No channel is involved, so there is no Wi-Fi flag and no UHD resolution; the DRM requirement
     * comes from the video itself via isDrmRequired.
     */
    private fun createAvodWatchIntent(watchIntentParams: AvodWatchIntentParams, isPreview: Boolean = false): AvodWatchIntent {
        val streamType = streamTypeResolver.getStreamType(
            watchIntentParams.avodVideo.isDrmRequired,
            watchIntentParams.enforceClearStream
        )
        val castStreamType = streamTypeResolver.getCastStreamType()
        val capabilities = watchRequestDrmCapabilitiesProvider.buildCapabilities()
        return AvodWatchIntent(
            zapiInterface,
            watchIntentParams.avodVideo,
            streamType,
            castStreamType,
            isPreview,
            null,
            watchIntentParams.playWhenReady,
            watchIntentParams.startPositionAfterPadding,
            castWrapper.isCasting(),
            watchIntentParams.trackingObject,
            avodPlayableFactory,
            capabilities.local.drmLevel,
            capabilities.local.maxHdcpLevel,
            capabilities.cast.drmLevel,
            capabilities.cast.maxHdcpLevel
        )
    }

    /**
     * The channel is found by the program's cid, and its DRM flag and UHD resolution feed the
     * intent just as for live and recordings.
     */
    private fun createRecallWatchIntent(
        watchIntentParams: RecallWatchIntentParams,
        isPreview: Boolean = false
    ): RecallWatchIntent {
        val channelData = channelsDataProvider.getChannel(watchIntentParams.programInfo.cid)
        val wifiOrBetter = if (connectivityProvider.isWifiOrBetter()) FLAG_TRUE else FLAG_FALSE
        val streamType = streamTypeResolver.getStreamType(
            channelData.isDrmProtected,
            watchIntentParams.enforceClearStream)
        val castStreamType = streamTypeResolver.getCastStreamType()
        val capabilities = watchRequestDrmCapabilitiesProvider.buildCapabilities()
        // Whether the program is selectively recallable is computed by ProgramHelper at build time
        // and passed as a fixed flag.
        return RecallWatchIntent(
            zapiInterface,
            programInfoHelper.isSelectiveRecallable(watchIntentParams.programInfo),
            watchIntentParams.programInfo,
            channelsDataProvider.getChannel(watchIntentParams.programInfo.cid),
            streamType,
            wifiOrBetter,
            castStreamType,
            isPreview,
            null,
            watchIntentParams.playWhenReady,
            watchIntentParams.startPositionAfterPadding,
            castWrapper.isCasting(),
            watchIntentParams.trackingObject,
            recallPlayableFactory,
            capabilities.local.drmLevel,
            capabilities.local.maxHdcpLevel,
            capabilities.cast.drmLevel,
            capabilities.cast.maxHdcpLevel,
            uhdPolicy.resolve(channelData)
        )
    }

    /**
     * run puts the params' tvodFilm, tvodProvider, trackingObject and startPositionAfterPadding in
     * scope while the factory's own fields still resolve. The stream type is fixed to DASH, and no
     * capabilities, Wi-Fi flag or preview flag are passed.
     */
    private fun createTrailerWatchIntent(
        watchIntentParams: TrailerTvodWatchIntentParams
    ): WatchIntent = watchIntentParams.run {
        TrailerTvodWatchIntent(
            tvodFilm,
            zapiInterface,
            tvodProvider,
            StreamType.DASH,
            castWrapper.isCasting(),
            trackingObject,
            startPositionAfterPadding,
            tvodTrailerPlayableFactory
        )
    }

    /**
     * Same shape as the trailer builder, but the rental stream type is fixed to DASH_WIDEVINE and
     * the language provider is passed along.
     */
    private fun createTvodWatchIntent(
        watchIntentParams: FilmTvodWatchIntentParams
    ): WatchIntent = watchIntentParams.run {
        FilmTvodWatchIntent(
            tvodFilmRental,
            zapiInterface,
            tvodProvider,
            StreamType.DASH_WIDEVINE,
            castWrapper.isCasting(),
            trackingObject,
            startPositionAfterPadding,
            languageProvider,
            tvodRentalPlayableFactory
        )
    }

    /**
     * Public, so it can be called directly without validation, and it takes no preview flag. The
     * registration time in seconds and start position in milliseconds are passed through
     * unconverted.
     */
    fun createTimeshiftWatchIntent(watchIntentParams: TimeshiftWatchIntentParams): WatchIntent {
        val channelData = channelsDataProvider.getChannel(watchIntentParams.cid)
        val wifiOrBetter = if (connectivityProvider.isWifiOrBetter()) FLAG_TRUE else FLAG_FALSE
        val streamType = streamTypeResolver.getStreamType(
            channelData.isDrmProtected,
            watchIntentParams.enforceClearStream)
        val castStreamType = streamTypeResolver.getCastStreamType()
        val capabilities = watchRequestDrmCapabilitiesProvider.buildCapabilities()
        return TimeshiftWatchIntent(
            channelData,
            streamType,
            null,
            wifiOrBetter,
            zapiInterface,
            castStreamType,
            watchIntentParams.timeshiftRegisteredAtTimeInSecs,
            watchIntentParams.startPositionInMs,
            watchIntentParams.playWhenReady,
            castWrapper.isCasting(),
            watchIntentParams.trackingObject,
            timeshiftPlayableFactory,
            capabilities.local.drmLevel,
            capabilities.local.maxHdcpLevel,
            capabilities.cast.drmLevel,
            capabilities.cast.maxHdcpLevel,
            uhdPolicy.resolve(channelData))
    }

    /**
     * Rebuilds an intent from a running stream by casting the stream's watchIntentParams to the
     * params type for its class; a mismatched params object throws ClassCastException. The
     * stream's isLive value fills the isPreview argument for the live, recording, AVOD and recall
     * builders. TVOD and trailer streams, and any other type, fall through to the else branch and
     * throw. No validation runs on this path.
     */
    fun createFromPlayable(playable: BaseStream): WatchIntent {
        return when (playable) {
            is LiveStream -> {
                createLiveWatchIntent(playable.watchIntentParams as LiveWatchIntentParams, playable.isLive)
            }
            is RecordingPlayable -> {
                createRecordingWatchIntent(playable.watchIntentParams as RecordingWatchIntentParams, playable.isLive)
            }
            is AvodStream -> {
                createAvodWatchIntent(playable.watchIntentParams as AvodWatchIntentParams, playable.isLive)
            }
            is RecallStream -> {
                createRecallWatchIntent(playable.watchIntentParams as RecallWatchIntentParams, playable.isLive)
            }
            is TimeshiftPlayable -> {
                createTimeshiftWatchIntent(playable.watchIntentParams as TimeshiftWatchIntentParams)
            }
            else -> throw Exception("WatchIntent for $playable not implemented yet")
        }
    }

    /**
     * Receives either WatchIntentCreated or ValidationError from the callback overload of
     * createWatchIntent.
     */
    interface Listener {
        fun onWatchIntentResult(watchIntentResult: WatchIntentResult)
    }

    /**
     * The string values passed as the Wi-Fi-or-better argument to the recording, live, recall and
     * timeshift intents.
     */
    companion object {
        const val FLAG_FALSE = "False"
        const val FLAG_TRUE = "True"
    }

}
