/*
 * Builds hub section views from hub item states: carousel states become a CarouselView, and
 * vertical states become a list or grid HubCollectionView. For each view, the factory makes a
 * teaser collection presenter from the state's content id and page size. That presenter is wrapped
 * in a RecordingSelectionPresenter with a fresh RecordingSelectionState. The shared timer,
 * tracker, scheduler, removal use case and presenter providers are passed into the view. Only the
 * last vertical view built is kept, so refresh reloads that one view and does nothing before any
 * vertical view exists.
 */
package com.lanvonex.mobile.components.hub

import android.content.Context
import android.view.View
import com.lanvonex.core.component.hub.HubItem
import com.lanvonex.core.component.hub.batch.RemoveRecordingsBatch
import com.lanvonex.core.component.hub.carousel.CarouselViewState
import com.lanvonex.core.component.hub.options.RecordingSelectionState
import com.lanvonex.core.component.hub.collection.RecordingSelectionPresenter
import com.lanvonex.core.component.hub.collection.TeaserCollectionPresenterFactory
import com.lanvonex.core.component.hub.collection.TeaserCollectionView.TeaserCollectionViewListener
import com.lanvonex.core.component.hub.teaser2.ActionListener
import com.lanvonex.core.component.hub.tracking.ItemTrackingProvider
import com.lanvonex.core.component.hub.verticalview.HubLayoutType
import com.lanvonex.core.component.hub.verticalview.VerticalViewState
import com.lanvonex.core.scheduler.ObserveOnScheduler
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.components.hub.carousel.CarouselView
import com.lanvonex.mobile.components.hub.carousel.CarouselView.CarouselListener
import com.lanvonex.mobile.components.hub.collection.HubCollectionView
import javax.inject.Provider

class HubViewCreator(
    private val teaserCollectionRepositoryFactory: TeaserCollectionPresenterFactory,
    private val simpleTimer: DelayedRunner,
    private val trackingHelper: AnalyticsTracker,
    private val liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
    private val recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>,
    private val observeOnScheduler: ObserveOnScheduler,
    private val batchRecordingRemovalUseCase: RemoveRecordingsBatch
) {
    /**
     * Replaced on every createVerticalView call, so earlier vertical views are no longer reached
     * by refresh.
     */
    private var verticalView: HubCollectionView? = null
    /**
     * Generates a new view for the given hub view state.
     * Throws an IllegalStateException for an unsupported view state.
     */
    fun createView(
        hubViewState: HubItem,
        context: Context,
        teaserCollectionListener: TeaserCollectionViewListener,
        hubItemActionListener: ActionListener,
        carouselListener: CarouselListener,
        hubTrackingProvider: ItemTrackingProvider,
        type: HubLayoutType = HubLayoutType.GRID
    ): View {
        // The layout type matters only for the vertical branch; carousels ignore it.
        return when (hubViewState) {
            is CarouselViewState -> createCarouselView(
                context, hubViewState,
                hubItemActionListener, carouselListener, hubTrackingProvider
            ).apply {
                // The carousel branch is the only one that receives the teaser collection listener
                // after construction, because createCarouselView does not take it.
                setTeaserCollectionViewListener(teaserCollectionListener)
            }
            is VerticalViewState -> {
                createVerticalView(context, hubViewState, hubItemActionListener,
                    teaserCollectionListener, hubTrackingProvider,type)
            }
            else -> {
                throw IllegalStateException("Unknown HubViewState: $hubViewState, You forgot to implement.")
            }
        }
    }

    /**
     * The result is not stored in verticalView, so refresh never reloads a carousel.
     */
    private fun createCarouselView(
        context: Context,
        carouselViewState: CarouselViewState,
        hubItemActionListener: ActionListener,
        listener: CarouselListener,
        hubTrackingProvider: ItemTrackingProvider
    ): CarouselView {

        val teaserCollectionPresenter = teaserCollectionRepositoryFactory.createPresenter(
            carouselViewState.contentId,
            carouselViewState.perPage
        )

        // Built in code with no attribute set and no default style, so every collaborator comes in
        // through the setters below.
        return CarouselView(context, null, 0).apply {
            // Each carousel gets its own RecordingSelectionState, so a selection made in one view
            // is never seen by another.
            setTeaserCollectionPresenter(
                RecordingSelectionPresenter(
                    teaserCollectionPresenter,
                    simpleTimer,
                    trackingHelper,
                    observeOnScheduler,
                    batchRecordingRemovalUseCase,
                    RecordingSelectionState()
                ))
            setLiveProgressTimeViewPresenterProvider(liveProgressTimeViewPresenterProvider)
            setRecordingStatusLiveIconPresenterProvider(recordingStatusLiveIconViewPresenterProvider)
            setHubTrackingProvider(hubTrackingProvider)
            setHubItemActionListener(hubItemActionListener)
            setListener(listener)
        }
    }

    /**
     * Public, so callers can build a vertical view directly; calling it this way still makes the
     * new view the target of refresh.
     */
    fun createVerticalView(
        context: Context,
        verticalViewState: VerticalViewState,
        hubItemActionListener: ActionListener,
        teaserCollectionListener: TeaserCollectionViewListener,
        hubTrackingProvider: ItemTrackingProvider,
        type:HubLayoutType
    ): HubCollectionView {
        val teaserCollectionPresenter = teaserCollectionRepositoryFactory.createPresenter(
            verticalViewState.contentId,
            verticalViewState.perPage
        )

        // The return inside this let exits createVerticalView itself and hands back the collection
        // view, not a value of the let block.
        return RecordingSelectionPresenter(
            teaserCollectionPresenter,
            simpleTimer,
            trackingHelper,
            observeOnScheduler,
            batchRecordingRemovalUseCase,
            RecordingSelectionState()
        ).let {

            // Only LIST gives a list; GRID and any other HubLayoutType fall through to the grid
            // factory.
            val collectionView = if (type == HubLayoutType.LIST)
                HubCollectionView.createListView(
                    context, it, hubItemActionListener, teaserCollectionListener,
                    hubTrackingProvider, liveProgressTimeViewPresenterProvider,
                    recordingStatusLiveIconViewPresenterProvider
                )
            else
                HubCollectionView.createGridView(
                    context, it, hubItemActionListener, teaserCollectionListener,
                    hubTrackingProvider, liveProgressTimeViewPresenterProvider,
                    recordingStatusLiveIconViewPresenterProvider
                )
            // Stored before returning so that a later refresh reaches the view that was just
            // built.
            verticalView = collectionView
            return collectionView
        }
    }

    /**
     * Reloads only the most recently built vertical view; does nothing if none has been built yet.
     */
    fun refresh() {
        verticalView?.reload()
    }

}
