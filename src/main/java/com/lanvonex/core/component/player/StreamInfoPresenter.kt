/*
 * Shows stream diagnostics on an attached view. While attached, it follows the video-stats
 * preference to show or hide the info views. Player state callbacks replace the top-right text
 * with version, state and DRM capability lines, and format changes replace the top-left text with
 * the format's id, bitrate and height. attachPlayerControl registers it as a listener on a Player2
 * so those callbacks arrive.
 */
package com.lanvonex.core.component.player

import com.google.android.exoplayer2.Format
import com.lanvonex.core.AppPreferences
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.StreamFormatListener
import com.lanvonex.core.k.player.Player2
import com.lanvonex.core.k.player.PlayerListener
import com.lanvonex.core.presenter.ViewHolder
import com.lanvonex.core.provider.LocaleProvider
import com.lanvonex.core.provider.VersionProvider
import com.lanvonex.core.scheduler.ObserveOnScheduler
import com.lanvonex.core.scheduler.SchedulerProvider
import com.lanvonex.core.system.drm.DrmCapabilitiesProvider
import io.reactivex.disposables.Disposable
import java.util.Locale

class StreamInfoPresenter constructor(
    private val appPrefs: AppPreferences,
    localeProvider: LocaleProvider,
    exoPlayerVersionProvider: VersionProvider,
    private var drmCapabilitiesProvider: DrmCapabilitiesProvider,
    private val subscribeOnScheduler: SchedulerProvider,
    private val observeOnScheduler: ObserveOnScheduler
) : ViewHolder<StreamInfoPresenter.StreamInfoView>(), PlayerListener, StreamFormatListener {

    interface StreamInfoView {
        fun setInfoViewsVisible(visible: Boolean)
        fun setTopLeftText(text: CharSequence)
        fun setTopRightText(text: CharSequence)
    }

    /**
     * Computed once at construction; the environment name is uppercased with the provider's locale
     * and joined to the version with a hyphen.
     */
    private val versionInfo =
        exoPlayerVersionProvider.version + '-' + appPrefs.zapiEnvironment.name.toUpperCase(localeProvider.locale)

    private var disposable: Disposable? = null

    override fun attachView(view: StreamInfoView) {
        super.attachView(view)
        observeInfoViewsVisibility()
    }

    override fun detachView() {
        super.detachView()
        // Stops visibility updates once no view is attached.
        disposable?.dispose()
    }

    private fun observeInfoViewsVisibility() {
        // Disposing first keeps a second attach from leaving an earlier subscription running; null
        // preference values are ignored.
        disposable?.dispose()
        disposable = appPrefs.observeVideoStatsEnabled()
            .subscribeOn(subscribeOnScheduler.ioScheduler)
            .observeOn(observeOnScheduler.mainScheduler)
            .subscribe { visible ->
                visible?.let {
                    view?.setInfoViewsVisible(it)
                }
            }
    }

    fun onBandwidthUpdate(@Suppress("UNUSED_PARAMETER") bandWidth: List<Float>) {
        view
    }

    fun attachPlayerControl(playerControl: Player2) {
        playerControl.addListener(this)
    }

    /**
     * Clears the text rather than hiding the view.
     */
    fun clearTopLeftText() {
        view?.setTopLeftText("")
    }

    private fun showStatusText(statusText: String) {
        val text = versionInfo + "\n" +
                statusText + "\n" +
                "HDCP-Level: ${drmCapabilitiesProvider.drmCapabilities.maxHdcpLevel}" + "\n" +
                "Widevine Security: ${drmCapabilitiesProvider.drmCapabilities.drmLevel}"
        view?.setTopRightText(text)
    }

    /**
     * Below 1,000,000 gives whole kbps, otherwise mbps with one decimal: 850000 gives "850 kbps",
     * and 2345000 gives round(23.45) = 23, then 23 / 10.0 prints "2.3 mbps".
     */
    private fun formatBitrate(bitrate: Int) = bitrate.toFloat().let { bitrateFloat ->
        if (bitrateFloat < 1_000_000) {
            String.format(Locale.getDefault(), "%d kbps", Math.round(bitrateFloat / 1000))
        } else {
            String.format(Locale.getDefault(), "%.1f mbps", Math.round(bitrateFloat / 100_000) / 10.0)
        }
    }

    override fun onFormatChanged(streamType: StreamType, format: Format) {
        // The stream type name goes on a second line under the format details.
        val text = "id: ${format.id}, bitrate: ${formatBitrate(format.bitrate)}, v-resolution: ${format.height}"
        view?.setTopLeftText(text + "\n" + streamType.name)
    }

    /**
     * Each player callback replaces the whole top-right text, so only the latest state is shown.
     */
    override fun onReady() = showStatusText("playing")

    override fun onPaused() = showStatusText("paused")

    override fun onPlaybackStateChanged(playbackState: Int) = showStatusText("idle ($playbackState)")

    override fun onBuffering() = showStatusText("buffering")

    override fun onPreparing() = showStatusText("preparing")

    override fun onFinished() = showStatusText("finished")

    override fun onFailed() = showStatusText("failed")

    override fun onStopped() = showStatusText("stopped")
}
