/*
 * Keeps the latest power guide in a BehaviorSubject, so each observer first gets the newest guide
 * and then every update. The constructor starts one subscription to the database guide stream on
 * the IO scheduler and pushes each guide into the subject on the main scheduler. Errors are
 * dropped, so the last guide stays in place.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public final class EpgRepositoryImpl extends EpgRepository2 {
    private final BehaviorSubject<PowerGuide> powerGuideSubject;
    private Disposable subscription;

    public EpgRepositoryImpl(EpgRepository epgRepository, PowerDetailsRepository powerDetailsRepository, SchedulerProvider schedulerProvider, ObserveOnScheduler observeOnScheduler, ProgramHelper programHelper, ChannelRepository channelRepository) {
        super(epgRepository, powerDetailsRepository, programHelper, channelRepository);
        // Seeded with the empty default, so observers and getCurrentPowerGuide have a value before
        // the first database emission.
        BehaviorSubject<PowerGuide> subject = BehaviorSubject.createDefault(Companion.getDefaultPowerGuide());
        this.powerGuideSubject = subject;
        this.subscription = epgRepository.getPowerGuide().subscribeOn(schedulerProvider.getIoScheduler()).observeOn(observeOnScheduler.getMainScheduler()).subscribe((Consumer<PowerGuide>) powerGuide -> this.powerGuideSubject.onNext(powerGuide), ErrorIgnoringConsumer.INSTANCE);
    }

    @Override
    public Observable<PowerGuide> observePowerGuides() {
        return this.powerGuideSubject;
    }

    @Override
    public PowerGuide getCurrentPowerGuide() {
        PowerGuide powerGuide = this.powerGuideSubject.getValue();
        // getValue returns null when the subject holds no value, and the shared empty guide stands
        // in.
        if (powerGuide == null) {
            powerGuide = Companion.getDefaultPowerGuide();
        }
        return powerGuide;
    }
}
