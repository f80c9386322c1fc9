/*
 * Wraps the EPG repository's current-program lookup so that the lookup's subscription runs on the
 * scheduler provider's IO scheduler.
 */
package com.lanvonex.mobile.components.detail;

import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.scheduler.SchedulerProvider;

import io.reactivex.Single;

/**
 * Will load NowProgram of given channel
 */
public final class NowProgramLoader {
    private final EpgRepository2 epgRepository;
    private final SchedulerProvider subscribeOnScheduler;

    public NowProgramLoader(EpgRepository2 epgRepository, SchedulerProvider subscribeOnScheduler) {
        this.epgRepository = epgRepository;
        this.subscribeOnScheduler = subscribeOnScheduler;
    }

    /**
     * subscribeOn moves only the subscription side onto the IO scheduler; a subscriber still needs
     * its own observeOn to receive results on another thread.
     */
    public final Single<ProgramInfo> getNow(String cid) {
        return epgRepository.getCurrentProgram(cid)
                .subscribeOn(subscribeOnScheduler.getIoScheduler());
    }
}
