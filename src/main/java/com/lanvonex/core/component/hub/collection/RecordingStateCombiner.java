/*
 * Turns the latest channel, playing-recording, series-recording and local-recording lists into
 * view states for one page of teasers. It stores them on the presenter, then returns the removal
 * filter's result for the presenter's current and pending view states.
 */
package com.lanvonex.core.component.hub.collection;

import io.reactivex.functions.Function4;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

public final class RecordingStateCombiner<T1, T2, T3, T4, R> implements Function4<T1, T2, T3, T4, R> {
    final TeaserCollectionPresenter presenter;
    final List teasers;

    public RecordingStateCombiner(TeaserCollectionPresenter teaserCollectionPresenter, List list) {
        this.presenter = teaserCollectionPresenter;
        this.teasers = list;
    }

    @Override
    public final R apply(T1 t1, T2 t2, T3 t3, T4 t4) {
        // Each emission maps every teaser of the page again, in order, through one
        // TeaserStateMapper holding the four lists. The result replaces the presenter's current
        // view states; it is not appended.
        TeaserCollectionPresenter.setViewStates(
                presenter,
                SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence((Iterable) teasers),
                (Function1) new TeaserStateMapper(
                        (List) t1,
                        (List) t2,
                        (List) t3,
                        (List) t4,
                        this))));
        return (R) TeaserCollectionPresenter.getRemovalRecordingActionModel(presenter).filterRemovedTeasers(TeaserCollectionPresenter.getCurrentViewStates(presenter), TeaserCollectionPresenter.getPendingViewStates(presenter));
    }
}
