/*
 * For one teaser, finds the first matching entry in each of four lists and passes the teaser and
 * these matches, null where none match, to the presenter's TeaserItemFactory. A channel matches by
 * cid, and a series recording by teasable id. Playing and local recordings match by the program id
 * of a ProgramInfo teasable. RecordingStateCombiner uses it, through invoke, as the mapping
 * function over a page's teasers.
 */
package com.lanvonex.core.component.hub.collection;

import android.os.Parcelable;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.hub.teaser.TeaserItemFactory;
import com.lanvonex.core.component.hub.teaser2.TeaserViewState;
import com.lanvonex.core.component.recording.series.IsSeriesRecordingActive;
import com.lanvonex.core.model.LocalRecordingInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.Teaser;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TeaserStateMapper extends Lambda implements Function1 {
    final List channels;
    final List recordingPlayings;
    final List seriesRecordings;
    final List localRecordings;
    final RecordingStateCombiner combiner;

    TeaserStateMapper(List list, List list2, List list3, List list4, RecordingStateCombiner recordingStateCombiner) {
        super(1);
        this.channels = list;
        this.recordingPlayings = list2;
        this.seriesRecordings = list3;
        this.localRecordings = list4;
        this.combiner = recordingStateCombiner;
    }

    /**
     * Every lookup is a linear scan that stops at the first hit. Mapping a page therefore costs
     * teasers times list length for each list, and each emission of the four lists repeats it.
     */
    public final TeaserViewState<?> toTeaserViewState(Teaser teaser) {
        Object obj;
        Iterator it = channels.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // Intrinsics.areEqual treats two nulls as equal, so a teaser without a cid matches a
            // channel whose cid is also null.
            if (Intrinsics.areEqual((Object) ((ChannelData) obj).getCid(), (Object) teaser.getCid())) {
                break;
            }
        }
        ChannelData channelData = (ChannelData) obj;
        Iterator it_2 = recordingPlayings.iterator();
        while (true) {
            if (!it_2.hasNext()) {
                obj = null;
                break;
            }
            obj = it_2.next();
            long programId = ((IsRecordingPlaying) obj).getRecordingInfo().getProgramId();
            Parcelable teasable = teaser.getTeasable();
            // A teasable that is not a ProgramInfo never matches, so the result stays null. For
            // example, a recording with program id 42 matches only a ProgramInfo teasable with
            // program id 42.
            ProgramInfo teasableProgramInfo = (ProgramInfo) (teasable instanceof ProgramInfo ? teasable : null);
            if (teasableProgramInfo != null && programId == teasableProgramInfo.getProgramId()) {
                break;
            }
        }
        IsRecordingPlaying isRecordingPlaying = (IsRecordingPlaying) obj;
        Iterator it_3 = seriesRecordings.iterator();
        while (true) {
            if (!it_3.hasNext()) {
                obj = null;
                break;
            }
            obj = it_3.next();
            // Compared with areEqual as well, so null teasable ids on both sides count as a match.
            if (Intrinsics.areEqual((Object) ((IsSeriesRecordingActive) obj).getTeasableId(), (Object) teaser.getTeasableId())) {
                break;
            }
        }
        IsSeriesRecordingActive isSeriesRecordingActive = (IsSeriesRecordingActive) obj;
        Iterator it_4 = localRecordings.iterator();
        while (true) {
            if (!it_4.hasNext()) {
                obj = null;
                break;
            }
            obj = it_4.next();
            long programId = ((LocalRecordingInfo) obj).getProgramId();
            Parcelable teasable = teaser.getTeasable();
            ProgramInfo teasableProgramInfo = (ProgramInfo) (teasable instanceof ProgramInfo ? teasable : null);
            // Same rule as the playing-recording scan: only a ProgramInfo teasable with an equal
            // program id matches.
            if (teasableProgramInfo != null && programId == teasableProgramInfo.getProgramId()) {
                break;
            }
        }
        LocalRecordingInfo localRecordingInfo = (LocalRecordingInfo) obj;
        // The factory is read from the presenter that owns the combiner, so every teaser of the
        // page uses the same factory.
        TeaserItemFactory teaserViewStateFactory = TeaserCollectionPresenter.getTeaserViewStateFactory(combiner.presenter);
        return teaserViewStateFactory.createTeaserItem(teaser, channelData, isRecordingPlaying, isSeriesRecordingActive, localRecordingInfo);
    }

    @Override
    public final Object invoke(Object p1) {
        return toTeaserViewState((Teaser) p1);
    }
}
