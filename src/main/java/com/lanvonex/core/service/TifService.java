/*
 * Runs a TV input service that hands out playback sessions and keeps the latest power guide in
 * memory for them. onCreate injects dependencies, refreshes the session quietly, queues the eight
 * EPG range fetches of startPowerGuideWeek, and then subscribes to the repository's power guide.
 * Each session receives this service as its PlaybackHost, which it uses to read the cached guide
 * and to request show details. Repository work is subscribed on the IO scheduler and observed on
 * the main scheduler, so powerGuide is written from the main scheduler.
 */
package com.lanvonex.core.service;

import android.annotation.TargetApi;
import android.media.tv.TvInputService;
import android.os.Build;

import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.tif.TifSession;
import com.lanvonex.core.util.Logger;

import org.joda.time.Instant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TifService extends TvInputService implements TifSession.PlaybackHost {
    private static final String TAG = TifService.class.getSimpleName();

    @Inject
    ZapiService.ZapiServiceStarter zapiServiceStartAction;

    @Inject
    SessionService zapiClient;

    @Inject
    EpgRepository2 epgRepository;

    @Inject
    SchedulerProvider subscribeOnScheduler;
    @Inject
    ObserveOnScheduler observeOnScheduler;

    /**
     * Holds at most one active show-details request; each new request disposes the one before it.
     */
    private Disposable fetchShowDisposable;
    private Disposable powerGuideDisposable;

    /**
     * Null until the first guide arrives, so getPowerGuide can return null early in the service's
     * life.
     */
    private PowerGuide powerGuide;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate()");
        ((LanvonexApplication) getApplicationContext())
                .getComponent()
                .inject(this);

        zapiClient.refreshSessionSilently();

        setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
        zapiServiceStartAction.startPowerGuideWeek();
        observePowerGuide();
    }

    private void observePowerGuide() {
        // Disposing the old subscription first keeps a repeated call from leaving two
        // subscriptions writing powerGuide.
        if (powerGuideDisposable != null) {
            powerGuideDisposable.dispose();
        }
        // Instant.now() is taken once, when the subscription is made.
        powerGuideDisposable = epgRepository.getPowerGuide(Instant.now())
                .subscribeOn(subscribeOnScheduler.getIoScheduler())
                .observeOn(observeOnScheduler.getMainScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                       handlePowerGuide((PowerGuide) o);
                    }
                    public void handlePowerGuide(PowerGuide powerGuide) {
                        TifService.this.powerGuide = powerGuide;
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    // An error leaves powerGuide at its last value.
                    public void handleError(Throwable e) {

                    }
                });
    }

    @Override
    public Session onCreateSession(final String inputId) {
        Logger.d(TAG, "onCreateSession() " + inputId);
        // The service is passed twice: once as the session's context and once as the host it calls
        // back into.
        TifSession tifSession = new TifSession(this, this);
        tifSession.setOverlayViewEnabled(true);
        return tifSession;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy()");
        // Disposing here stops later guide emissions from reaching a destroyed service.
        if (powerGuideDisposable != null) {
            powerGuideDisposable.dispose();
        }
    }

    @Override
    public PowerGuide getPowerGuide() {
        return powerGuide;
    }

    @Override
    public void fetchShowDetails(long showId, String cid) {
        // Disposing the earlier request means only the latest showId's result reaches the handler.
        if (fetchShowDisposable != null) {
            fetchShowDisposable.dispose();
        }
        fetchShowDisposable = epgRepository.getShowDetails(showId, cid, true)
                .subscribeOn(subscribeOnScheduler.getIoScheduler())
                .observeOn(observeOnScheduler.getMainScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleProgramInfo((ProgramInfo) o);
                    }
                    public void handleProgramInfo(ProgramInfo programInfo) throws Exception {

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable e) {

                    }
                });
    }
}
