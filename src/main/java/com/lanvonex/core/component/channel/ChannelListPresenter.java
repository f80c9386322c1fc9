/*
 * Builds the numbered channel rows shown in a list, each paired with the program airing now, and
 * keeps the latest rows in channelListItems as a cache. The constructor subscribes to
 * observeChannelList at once, doing the work on the io scheduler and delivering on the main one.
 * It also watches the clear-channel preference, which empties the cache. observeChannelDataList
 * follows the show-only-favorites preference and draws lists from either the recording or the
 * streamable channels of ChannelRepository. Each list goes to publishChannelList, which loads the
 * current programs from EpgRepository2, stores them in programInfos, rebuilds the rows and hands
 * that observable to the Listener.
 */
package com.lanvonex.core.component.channel;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.channel.listitem.ChannelListItem;
import com.lanvonex.core.component.channel.listitem.ChannelListItemFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelListPresenter {
    private final AppPreferences appPrefs;
    private final EpgRepository2 epgRepository;
    private final SchedulerProvider subscribeOnScheduler;
    private final ObserveOnScheduler observeOnScheduler;
    /**
     * Set by the constructor's list subscription and reset to null by its completion action.
     */
    private Disposable listDisposable;
    private final ChannelRepository channelRepository;
    private final ChannelListItemFactory channelListItemFactory;
    private Disposable clearChannelDisposable;
    /**
     * When null, publishChannelList still builds and caches rows but notifies no one.
     */
    private Listener listener;
    /**
     * Holds the last emitted rows. When empty, observeChannelList starts with the live stream
     * alone instead of replaying them first. The clear-channel preference sets it back to empty.
     */
    private List<ChannelListItem> channelListItems = CollectionsKt.emptyList();
    /**
     * Programs airing now, from the latest publishChannelList fetch. This stays empty until that
     * fetch returns, so rows built before then carry PowerGuide.INVALID_PROGRAM_INFO.
     */
    private List<ProgramInfo> programInfos = CollectionsKt.emptyList();

    public ChannelListPresenter(AppPreferences appPrefs,
                                EpgRepository2 epgRepository,
                                SchedulerProvider subscribeOnScheduler,
                                ObserveOnScheduler observeOnScheduler,
                                ChannelRepository channelsDataSource,
                                ChannelListItemFactory channelListItemFactory) {
        Intrinsics.checkParameterIsNotNull(appPrefs, "appPrefs");
        Intrinsics.checkParameterIsNotNull(epgRepository, "epgRepository");
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "subscribeOnScheduler");
        Intrinsics.checkParameterIsNotNull(observeOnScheduler, "observeOnScheduler");
        Intrinsics.checkParameterIsNotNull(channelsDataSource, "channelsDataSource");
        Intrinsics.checkParameterIsNotNull(channelListItemFactory, "channelListItemFactory");
        this.appPrefs = appPrefs;
        this.epgRepository = epgRepository;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
        this.channelRepository = channelsDataSource;
        this.channelListItems = channelListItems;
        this.channelListItemFactory = channelListItemFactory;
        // Subscribing here starts loading as soon as the presenter is created, so the cache can
        // fill before any caller asks for the list.
        listDisposable = observeChannelList().subscribeOn(subscribeOnScheduler.getIoScheduler()).observeOn(observeOnScheduler.getMainScheduler()).subscribe((Consumer) new Consumer() {
            @Override
            public void accept(Object o1) {
                // items are consumed through doOnNext in observeChannelList
            }
        }, (Consumer) new Consumer() {
            @Override
            public void accept(Object o1) {
                // errors are ignored
            }
        }, (Action) new Action() {
            @Override
            public final void run() {
                ChannelListPresenter.this.listDisposable = (Disposable) null;
            }
        });
        // Starts after the list subscription. A true clear value emitted later empties whatever
        // the list stream has cached by then, and the next emitted list refills it.
        subscribeToClearChannel();
    }

    /**
     * With an empty cache this is only the live stream. Otherwise the cached list is emitted first
     * and the live stream follows through concatWith, so a new subscriber gets rows at once. Each
     * emitted list replaces the cache, and any error ends the stream as a plain completion instead
     * of reaching the subscriber.
     */
    public final Observable<List<ChannelListItem>> observeChannelList() {
        Observable result;
        if (this.channelListItems.isEmpty()) {
            result = this.observeChannelDataList().doOnNext((Consumer) new Consumer() {
                @Override
                public void accept(Object o1) {
                    onChannelListItems((List) o1);
                }

                public final void onChannelListItems(List<ChannelListItem> list) {
                    ChannelListPresenter presenter = ChannelListPresenter.this;
                    Intrinsics.checkExpressionValueIsNotNull(list, "it");
                    presenter.setChannelListItems(list);
                }
            }).onErrorResumeNext((ObservableSource) Observable.empty());
            Intrinsics.checkExpressionValueIsNotNull(result, "channelFavoritesActiveOb\u2026eNext(Observable.empty())");
        } else {
            // Example: with 40 cached rows, a subscriber first gets those 40, then every list
            // rebuilt from the repositories.
            result = Observable.just(this.channelListItems).concatWith((ObservableSource) this.observeChannelDataList()).doOnNext((Consumer) new Consumer() {
                @Override
                public void accept(Object o1) {
                    onChannelListItems((List) o1);
                }

                public final void onChannelListItems(List<ChannelListItem> list) {
                    ChannelListPresenter presenter = ChannelListPresenter.this;
                    Intrinsics.checkExpressionValueIsNotNull(list, "it");
                    presenter.setChannelListItems(list);
                }
            }).onErrorResumeNext((ObservableSource) Observable.empty());
            Intrinsics.checkExpressionValueIsNotNull(result, "Observable.just(cacheCha\u2026eNext(Observable.empty())");
        }
        return result;
    }

    private final Observable<List<ChannelListItem>> observeChannelDataList() {
        // switchMap drops the previous repository subscription whenever the favorites preference
        // emits, so only the source matching its latest value feeds the rows.
        Observable result = this.appPrefs.observeShowOnlyFavorites().switchMap((Function) new Function() {
            @Override
            public Object apply(Object o1) {
                return onFavoritesActive((Boolean) o1);
            }

            public final Observable onFavoritesActive(Boolean isChannelFavoritesActive) {
                Intrinsics.checkParameterIsNotNull(isChannelFavoritesActive, "isChannelFavoritesActive");
                return isChannelFavoritesActive.booleanValue() ? observeRecordingChannels().filter((Predicate) new Predicate() {
                    @Override
                    public boolean test(Object o1) {
                        return filterFavorites((List) o1);
                    }

                    public final boolean filterFavorites(List<ChannelData> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The filters re-read the preference at delivery time. A list that arrives
                        // from the old source after the setting flipped, but before switchMap
                        // switched, is therefore dropped.
                        return ChannelListPresenter.this.getAppPrefs().isShowOnlyFavorites();
                    }
                }).map((Function) new Function() {
                    @Override
                    public Object apply(Object o1) {
                        return toFavoriteChannelItems((List) o1);
                    }

                    public final List toFavoriteChannelItems(List channelDataList) {
                        Intrinsics.checkParameterIsNotNull(channelDataList, "channelDataList");
                        // The program fetch starts first, but the rows returned here use the
                        // programs already held. The fetch later replaces programInfos and the
                        // cache with rows built from the fresh programs.
                        publishChannelList(channelDataList);
                        return buildChannelListItems(channelDataList, (List) programInfos);
                    }
                }) : observeStreamableChannels().filter((Predicate) new Predicate() {
                    @Override
                    public boolean test(Object o1) {
                        return filterNonFavorites((List) o1);
                    }

                    public final boolean filterNonFavorites(List<ChannelData> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return !ChannelListPresenter.this.getAppPrefs().isShowOnlyFavorites();
                    }
                }).map((Function) new Function() {
                    @Override
                    public Object apply(Object o1) {
                        return toChannelItems((List) o1);
                    }

                    public final List toChannelItems(List it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Same order as the favorites branch: the program fetch starts first, then
                        // rows are built from the programs already held.
                        publishChannelList(it);
                        return buildChannelListItems(it, (List) programInfos);
                    }
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "appPrefs.channelFavorite\u2026          }\n            }");
        return result;
    }

    /**
     * Maps the current programs onto channels and subscribes once itself, so the cache and
     * programInfos update even with no listener, and errors in that subscription are swallowed.
     * The listener receives the mapped observable, without the cache update or the error handling,
     * to subscribe to as it needs.
     */
    private final void publishChannelList(final List<ChannelData> channels) {
        Observable result = this.getNowPrograms().map((Function) new Function() {
            @Override
            public Object apply(Object o1) {
                return onProgramsLoaded((List) o1);
            }

            public final List onProgramsLoaded(List it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                programInfos = CollectionsKt.emptyList();
                // programInfos is shared with the list branches, so channel lists that arrive
                // after this are built with these programs.
                programInfos = it;
                return buildChannelListItems(channels, programInfos);
            }
        });
        result.doOnNext((Consumer) new Consumer() {
            @Override
            public void accept(Object o1) {
                onChannelListItems((List) o1);
            }

            public final void onChannelListItems(List<ChannelListItem> list) {
                ChannelListPresenter presenter = ChannelListPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                presenter.setChannelListItems(list);
            }
        }).onErrorResumeNext((ObservableSource) Observable.empty()).subscribe();
        Listener currentListener = this.listener;
        if (currentListener != null) {
            Intrinsics.checkExpressionValueIsNotNull(result, "result");
            currentListener.onChannelsLoaded(result);
        }
    }

    /**
     * Only reorders the arguments for createChannelListItems.
     */
    private final List<ChannelListItem> buildChannelListItems(List<ChannelData> channels, List<? extends ProgramInfo> programInfos) {
        return this.createChannelListItems(programInfos, channels);
    }

    /**
     * Keeps the channel order and gives each row the program found for its cid plus a 1-based
     * number from its position. numberMap lives for one call, so numbering restarts for every
     * list. Example: cids A, B, A give numbers 1, 2, 1, because the repeated A reuses its first
     * number. An empty channel list yields no rows.
     */
    private final List<ChannelListItem> createChannelListItems(List<? extends ProgramInfo> programInfos, List<ChannelData> channels) {
        Map<String, Integer> numberMap = new LinkedHashMap<>();
        List<ChannelListItem> result = new ArrayList<>();
        Iterable<ChannelData> channelIterable = channels;
        int index = 0;
        Collection addResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(channelIterable, 10));
        Iterator iterator = channelIterable.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // Throws if the counter has wrapped negative, which takes more than Integer.MAX_VALUE
            // channels.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ChannelData channelData = (ChannelData) item;
            addResults.add(result.add(this.channelListItemFactory.createItem(channelData, this.getCurrentProgramFor(channelData.getCid(), programInfos), this.getChannelNumber(numberMap, channelData.getCid(), index))));
            index = nextIndex;
        }

        List addResultList = (List) addResults;
        return result;
    }

    // A cid that appears again keeps the number of its first position.
    private final int getChannelNumber(Map<String, Integer> numberMap, String cid, int index) {
        Integer number = numberMap.get(cid);
        int value;
        if (number == null) {
            // Positions start at 0, so the first channel gets number 1.
            value = index + 1;
            numberMap.put(cid, Integer.valueOf(value));
            number = Integer.valueOf(value);
        }

        value = number.intValue();
        return value;
    }

    /**
     * Linear search for the first program whose cid equals channelCid, so later programs with the
     * same cid are never reached. Intrinsics.areEqual tolerates a null program cid. With no match
     * or an empty list, the result is PowerGuide.INVALID_PROGRAM_INFO, never null.
     */
    public final ProgramInfo getCurrentProgramFor(String channelCid, List<? extends ProgramInfo> programInfoList) {
        Intrinsics.checkParameterIsNotNull(channelCid, "channelCid");
        Intrinsics.checkParameterIsNotNull(programInfoList, "programInfoList");
        Iterator iterator = ((Iterable) programInfoList).iterator();

        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = iterator.next();
        } while (!Intrinsics.areEqual((Object) channelCid, (Object) ((ProgramInfo) candidate).getCid()));

        ProgramInfo programInfo = (ProgramInfo) candidate;
        if (candidate == null) {
            programInfo = null;
        }

        if (programInfo == null) {
            programInfo = PowerGuide.INVALID_PROGRAM_INFO;
        }

        return programInfo;
    }

    private final Observable<List<ChannelData>> observeRecordingChannels() {
        // Used when show-only-favorites is on.
        return this.channelRepository.getRecordingChannels();
    }

    private final Observable<List<ChannelData>> observeStreamableChannels() {
        // Used when show-only-favorites is off.
        return this.channelRepository.getStreamableChannels();
    }

    public final Observable<List<ProgramInfo>> getNowPrograms() {
        // The repository result is converted to an Observable so it can be mapped and chained with
        // the list streams.
        Observable<List<ProgramInfo>> result = this.epgRepository.getCurrentPrograms().toObservable();
        Intrinsics.checkExpressionValueIsNotNull(result, "epgRepository.getCurrentPrograms().toObservable()");
        return result;
    }

    private final void subscribeToClearChannel() {
        // Only true values pass the filter, and each one empties the cache, so the next
        // observeChannelList subscriber gets live lists with no replay. A clear leaves
        // programInfos untouched.
        this.clearChannelDisposable = this.appPrefs.observeClearChannel().subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler()).filter((Predicate) new Predicate() {
            @Override
            public boolean test(Object o) {
                return shouldClear((Boolean) o);
            }

            public final Boolean shouldClear(Boolean it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return it;
            }
        }).subscribe((Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                onClearChannelChanged((Boolean) o);
            }

            public final void onClearChannelChanged(Boolean b) {
                ChannelListPresenter.this.setChannelListItems(CollectionsKt.emptyList());
            }
        }, (Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                // errors are ignored
            }
        }, (Action) new Action() {
            @Override
            public final void run() {
                ChannelListPresenter.this.clearChannelDisposable = (Disposable) null;
            }
        });
    }

    public final AppPreferences getAppPrefs() {
        return this.appPrefs;
    }

    /**
     * Called for every emitted list and for every clear, and throws on null.
     */
    public final void setChannelListItems(List<ChannelListItem> channelListItems) {
        Intrinsics.checkParameterIsNotNull(channelListItems, "<set-?>");
        this.channelListItems = channelListItems;
    }

    /**
     * Gets the row observable from each publishChannelList call. The mapping in that observable
     * runs only when the listener subscribes.
     */
    public interface Listener {
        void onChannelsLoaded(Observable<List<ChannelListItem>> channelListItems);
    }
}
