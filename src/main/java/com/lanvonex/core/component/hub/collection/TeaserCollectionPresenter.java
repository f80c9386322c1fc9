/*
 * Loads pages of a teaser collection and publishes the title, sub navigation id, options and
 * teaser view states through subjects the view observes. loadTeaserPage fetches a page. Its
 * response handler first calls accumulateTeasers, which chains that page's live view-state stream
 * onto currentTeaserDataObservable. It then calls observeCurrentViewStates, which resubscribes to
 * the whole chain and forwards every combined list. Because the outputs are PublishSubjects,
 * observers only get values emitted after they subscribe, so they must subscribe before the first
 * response arrives. dispose ends the pending request and the view state subscription.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.hub.options.ActiveFilters;
import com.lanvonex.core.component.hub.options.HubOptions;
import com.lanvonex.core.component.hub.teaser.TeaserItemFactory;
import com.lanvonex.core.component.hub.teaser2.TeaserViewState;
import com.lanvonex.core.model.HubFilter;
import com.lanvonex.core.model.HubFilterGroup;
import com.lanvonex.core.model.HubFilterValue;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.util.ObservableExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function4;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TeaserCollectionPresenter {
    private final String contentId;
    private final int pagination;

    private Disposable loadDisposable;
    private Disposable requestDisposable;
    private Disposable viewStateDisposable;

    /**
     * Title, sub navigation id and options are exposed through distinctUntilChanged, so an equal
     * value sent again on a later page does not reach observers.
     */
    private final PublishSubject<String> titlePublishSubject;
    private final PublishSubject<List<TeaserViewState<?>>> teaserViewStatesPublishSubject;
    private final PublishSubject<String> subNavigationPublicIdPublishSubject;
    private final PublishSubject<HubOptions> optionsPublishSubject;

    /**
     * Emits the concatenation of every page loaded since construction or the last clearTeasers.
     * Each page wraps the previous chain in one more combineLatest.
     */
    private Observable<List<TeaserViewState<?>>> currentTeaserDataObservable;
    /**
     * RecordingStateCombiner reads both lists through the static accessors and hands them to the
     * removal filter. It replaces currentViewStates with each freshly mapped page.
     */
    private List<TeaserViewState<?>> currentViewStates;
    private List<TeaserViewState<?>> pendingViewStates;

    private final TeaserCollectionRepository zapiDataSource;
    private final SchedulerProvider subscribeScheduler;
    private final ObserveOnScheduler observeScheduler;
    private final TeaserItemFactory teaserViewStateFactory;

    private final ChannelRepository channelsDataSource;
    private final RecordingPlayingStateSource isRecordingPlayingDataSource;
    private final TeaserRecordingMapper isSeriesRecordingActiveDataSource;
    private final RemovalTeaserFilter removalRecordingActionModel;

    public TeaserCollectionPresenter(
            String contentId,
            int pagination,
            TeaserCollectionRepository teaserCollectionZapiDataSource,
            SchedulerProvider subscribeOnScheduler,
            ObserveOnScheduler observeOnScheduler,

            TeaserItemFactory teaserViewStateFactory,
            ChannelRepository channelsDataSource,
            RecordingPlayingStateSource isRecordingPlayingDataSource,
            TeaserRecordingMapper isSeriesRecordingActiveDataSource,
            RemovalTeaserFilter removalRecordingActionModel
    ) {

        this.contentId = contentId;
        this.pagination = pagination;
        zapiDataSource = teaserCollectionZapiDataSource;
        subscribeScheduler = subscribeOnScheduler;
        observeScheduler = observeOnScheduler;
        this.teaserViewStateFactory = teaserViewStateFactory;
        this.channelsDataSource = channelsDataSource;
        this.isRecordingPlayingDataSource = isRecordingPlayingDataSource;
        this.isSeriesRecordingActiveDataSource = isSeriesRecordingActiveDataSource;
        this.removalRecordingActionModel = removalRecordingActionModel;
        titlePublishSubject = PublishSubject.create();
        teaserViewStatesPublishSubject = PublishSubject.create();
        subNavigationPublicIdPublishSubject = PublishSubject.create();
        optionsPublishSubject = PublishSubject.create();
        // The single seeded empty list gives the first page's combineLatest a value on its left
        // side, so page one emits as soon as its own stream does.
        currentTeaserDataObservable = Observable.just(CollectionsKt.<TeaserViewState<?>>emptyList());
        currentViewStates = new ArrayList<>();
        pendingViewStates = new ArrayList<>();
    }

    /**
     * These static accessors let RecordingStateCombiner and TeaserStateMapper reach private state.
     * setViewStates stores the given reference itself.
     */
    public static final void setViewStates(TeaserCollectionPresenter presenter, List viewStates) {
        presenter.currentViewStates = viewStates;
    }

    public static final List getCurrentViewStates(TeaserCollectionPresenter presenter) {
        return presenter.currentViewStates;
    }

    public static final TeaserItemFactory getTeaserViewStateFactory(TeaserCollectionPresenter presenter) {
        return presenter.teaserViewStateFactory;
    }

    public static final RemovalTeaserFilter getRemovalRecordingActionModel(TeaserCollectionPresenter presenter) {
        return presenter.removalRecordingActionModel;
    }

    public static final List getPendingViewStates(TeaserCollectionPresenter presenter) {
        return presenter.pendingViewStates;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final int getPagination() {
        return this.pagination;
    }

    public final Observable<String> observeTitle() {
        return titlePublishSubject.distinctUntilChanged();
    }

    /**
     * There is no distinctUntilChanged here, so every combined list reaches observers, even one
     * equal to the last.
     */
    public final Observable<List<TeaserViewState<?>>> observeTeaserViewStates() {
        return teaserViewStatesPublishSubject;
    }

    public final Observable<String> observeSubNavigationPublicId() {
        return subNavigationPublicIdPublishSubject.distinctUntilChanged();
    }

    public final Observable<HubOptions> observeOptions() {
        return optionsPublishSubject.distinctUntilChanged();
    }

    /**
     * Disposing the earlier request first means only the most recent call's response is handled. A
     * slower response for an earlier page is dropped. The request runs on the IO scheduler and its
     * result is delivered on the main scheduler.
     */
    public final void loadTeaserPage(int page, Map<String, String> sortingAndFilterParams, String publicId) {
        Disposable requestDisposable = this.requestDisposable;
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        Single<TeaserCollectionResponse> single = zapiDataSource.getTeaserCollection(contentId, page, pagination, publicId, sortingAndFilterParams).subscribeOn(subscribeScheduler.getIoScheduler()).observeOn(observeScheduler.getMainScheduler());
        final class ResponseHandler extends Lambda implements Function1 {
            ResponseHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onResponse((TeaserCollectionResponse) obj);
                return Unit.INSTANCE;
            }

            /**
             * The order matters: the page must be chained before observeCurrentViewStates
             * resubscribes, or the new page would be missing from the published list. The sub
             * navigation id is only sent when the response carries one.
             */
            public final void onResponse(TeaserCollectionResponse teaserCollectionResponse) {
                accumulateTeasers(teaserCollectionResponse);
                observeCurrentViewStates();
                titlePublishSubject.onNext(teaserCollectionResponse.getTitle());
                String subNavigationPublicId = teaserCollectionResponse.getSubNavigationPublicId();
                if (subNavigationPublicId != null) {
                    subNavigationPublicIdPublishSubject.onNext(subNavigationPublicId);
                }
                publishOptions(teaserCollectionResponse);
            }
        }
        this.requestDisposable = ObservableExtensionsKt.subscribeSingle(single, (Function1) new ResponseHandler());
    }

    /**
     * Collects the non-null cids for the channel lookup. For example, teasers with cids "a", null
     * and "b" request channels for ["a", "b"].
     */
    private final Observable<List<TeaserViewState<?>>> buildTeaserViewStates(List<? extends Teaser> teasers) {
        Collection<String> cids = new ArrayList<>();
        for (Teaser teaser : teasers) {
            String cid = teaser.getCid();
            if (cid != null) {
                cids.add(cid);
            }
        }
        Observable channelsObservable = startWithEmptyList(channelsDataSource.getChannelsByCids((List<String>) cids));

        // Every source gets a leading empty list. combineLatest therefore emits right away,
        // mapping all teasers with no channel or recording data, and emits again as each source
        // delivers real data.
        Observable<List<IsRecordingPlaying>> recordingPlayings = isRecordingPlayingDataSource.observeRecordingStates();
        Observable recordingPlayingsObservable = startWithEmptyList(recordingPlayings);
        Observable seriesRecordingsObservable = startWithEmptyList(isSeriesRecordingActiveDataSource.checkSeriesRecordingActive((List<Teaser>) teasers));
        Observable<List<LocalRecordingInfo>> localRecordings = isRecordingPlayingDataSource.observeLocalRecordings();
        Observable localRecordingsObservable = startWithEmptyList(localRecordings);

        // RecordingStateCombiner maps the page's teasers for every combination of the four latest
        // lists.
        return Observable.combineLatest((ObservableSource) channelsObservable, (ObservableSource) recordingPlayingsObservable, (ObservableSource) seriesRecordingsObservable, (ObservableSource) localRecordingsObservable, (Function4) new RecordingStateCombiner(this, teasers));
    }

    /**
     * The running view state subscription stays on the previous chain until the next response
     * calls observeCurrentViewStates.
     */
    public final void clearTeasers() {
        currentTeaserDataObservable = Observable.just(CollectionsKt.<TeaserViewState<?>>emptyList());
    }

    private final void publishOptions(TeaserCollectionResponse teaserCollectionResponse) {
        Map<String, Set<String>> currentFilterings = teaserCollectionResponse.getCurrentFilterings();
        // A missing current filtering map becomes an empty map for ActiveFilters. The other
        // response fields are passed to HubOptions as they are.
        HubOptions hubOptions = new HubOptions(toHubFilters(teaserCollectionResponse.getFilterings()), new ActiveFilters(currentFilterings == null ? MapsKt.<String, Set<String>>emptyMap() : currentFilterings), teaserCollectionResponse.getSortings(), teaserCollectionResponse.getCurrentSorting(), teaserCollectionResponse.getDisplayEditButton(), teaserCollectionResponse.getTeaserTotal());
        optionsPublishSubject.onNext(hubOptions);
    }

    /**
     * Flattens groups into one HubFilter per value, keeping group then value order. Each filter
     * carries its group's param. For example, group "genre" with values Drama and Comedy yields
     * two filters, both with param "genre". A group with no values adds nothing.
     */
    private final List<HubFilter> toHubFilters(List<HubFilterGroup> list) {
        ArrayList<HubFilter> arrayList = new ArrayList<>();
        for (HubFilterGroup hubFilterGroup : list) {
            for (HubFilterValue hubFilterValue : hubFilterGroup.getValues()) {
                arrayList.add(new HubFilter(hubFilterValue.getLabel(), hubFilterGroup.getParam(), hubFilterValue.getValue()));
            }
        }
        return arrayList;
    }

    /**
     * Each disposable is null until its first use, hence the checks. The subjects are not
     * completed, so observers get no completion signal.
     */
    public final void dispose() {
        Disposable loadDisposable = this.loadDisposable;
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        Disposable requestDisposable = this.requestDisposable;
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        Disposable viewStateDisposable = this.viewStateDisposable;
        if (viewStateDisposable != null) {
            viewStateDisposable.dispose();
        }
    }

    /**
     * Worked chain: after page one, the stream emits [] + p1. After page two,
     * combineLatest(previous, p2) emits [] + p1 + p2. Any update in any page's sources then
     * re-emits the whole joined list.
     */
    private final void accumulateTeasers(TeaserCollectionResponse teaserCollectionResponse) {
        Observable<List<TeaserViewState<?>>> teaserViewStates = buildTeaserViewStates(teaserCollectionResponse.getTeasers());
        currentTeaserDataObservable = Observable.combineLatest((ObservableSource) currentTeaserDataObservable, (ObservableSource) teaserViewStates, (BiFunction) new TeaserListMerger());
    }

    private final void observeCurrentViewStates() {
        // Disposing first avoids two subscriptions feeding the same subject. The new subscription
        // also resubscribes to every earlier page's sources in the chain.
        Disposable viewStateDisposable = this.viewStateDisposable;
        if (viewStateDisposable != null) {
            viewStateDisposable.dispose();
        }
        Observable<List<TeaserViewState<?>>> observable = currentTeaserDataObservable.subscribeOn(subscribeScheduler.getIoScheduler()).observeOn(observeScheduler.getMainScheduler());
        final class ViewStatesHandler extends Lambda implements Function1 {
            ViewStatesHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                publishViewStates((List<TeaserViewState<?>>) obj);
                return Unit.INSTANCE;
            }

            /**
             * Forwards each joined list unchanged to the view state subject.
             */
            public final void publishViewStates(List<TeaserViewState<?>> list) {
                teaserViewStatesPublishSubject.onNext(list);
            }
        }
        this.viewStateDisposable = ObservableExtensionsKt.subscribeObservable(observable, (Function1) new ViewStatesHandler());
    }

    /**
     * startWith with one empty list item: the cast passes a List value type through unchecked.
     */
    private final <T> Observable<T> startWithEmptyList(Observable<T> observable) {
        // Without this seed, combineLatest would wait until all four sources had emitted. A source
        // that never emits would then hold back every view state.
        return observable.startWith((T) CollectionsKt.emptyList());
    }

}
