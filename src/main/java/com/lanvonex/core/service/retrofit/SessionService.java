/*
 * Wraps the account API calls and keeps local state in step with their results. These cover the
 * session handshake, login, logout, signup, account edits, subscription receipts, and catalogue,
 * rental, watchlist and recording requests. Callback-style methods enqueue Retrofit calls wrapped
 * in ZapiCallback, which persists any SessionResponse body, routes HTTP error codes through
 * handleZapiError and delivers results to the caller. Rx-style methods attach
 * doOnSuccess/doOnError side effects and then either subscribe themselves (IO scheduler, observed
 * on main) or return the Single for the caller to subscribe. The current session lives in
 * sessionStore and is written by persistSession; error codes 3 and 18 start a new handshake
 * through refreshSession. A subscription receipt that failed to send is queued in appPreferences
 * and resent after the next logged-in handshake.
 */
package com.lanvonex.core.service.retrofit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.component.hub.collection.RemovedTeaserState;
import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.legal.CatalogPrefs;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.legal.SettingsPrefs;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.AmazonReceipt;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.ChannelDatabaseUpdater;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.provider.DateFormatProvider;
import com.lanvonex.core.provider.MainLooperProvider;
import com.lanvonex.core.provider.RecordingDatabaseUpdater;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.CredentialsResponse;
import com.lanvonex.core.service.response.ListReceiversResponse;
import com.lanvonex.core.service.response.PageResponse;
import com.lanvonex.core.service.response.PlaylistResponse;
import com.lanvonex.core.service.response.RecordingResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.tif.TifChannelManager;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.UserSessionHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;

/**
 * Every field is final and injected, so the class keeps no mutable state of its own; session,
 * preference and queued-receipt data all live in the injected stores.
 */
public class SessionService {
    private static final String TAG = "h";

    /**
     * Returns Retrofit Call objects for the callback-style methods (wrapped in ZapiCallback) and
     * RxJava Single or Completable sources for the chained ones.
     */
    private final ZapiService2 api;
    private final Context context;
    private final SessionPrefs sessionStore;
    private final AppPreferences appPreferences;
    private final CatalogPrefs localStore;
    private final UserSessionHelper dataCleaner;
    private final EpgRepository subscriptionManager;
    private final SsoLogoutHelper databaseHelper;
    private final AnalyticsTracker ssoTracker;
    private final BroadcastHelper broadcaster;
    /**
     * Supplies the main Looper that each ZapiCallback binds its Handler to when it posts results
     * back from a background thread.
     */
    private final MainLooperProvider schedulerProvider;
    /**
     * Used only after a subscription receipt is accepted, to start channel and power guide loading
     * with the new entitlements.
     */
    private final ZapiService.ZapiServiceStarter zapiServiceStarter;
    private final AppConfig configProvider;
    /**
     * Its syncCookies is called when error code 18 is handled and near the end of clearUserData,
     * before the silent refresh.
     */
    private final CookieHelper sessionNotifier;
    private final AdvertisingIdProvider advertisingIdProvider;
    private final DateFormatProvider languageProvider;
    private final DeviceIdentifier deviceIdentifier;
    private final SettingsPrefs playbackStore;
    private final TifChannelManager parentalControl;
    /**
     * Turns both Throwables and unsuccessful Retrofit responses into ZapiException, so every error
     * path below checks the same getCode and isNetworkError values.
     */
    private final ZapiExceptionMapper errorMapper;
    private final SchedulerProvider ioScheduler;
    private final ObserveOnScheduler observeScheduler;

    public SessionService(Context context, ZapiService2 api,
                          SessionPrefs sessionStore,
                          AppPreferences appPreferences,
                          CatalogPrefs localStore,
                          EpgRepository subscriptionManager,
                          UserSessionHelper dataCleaner,
                          SsoLogoutHelper databaseHelper,
                          AnalyticsTracker ssoTracker,
                          BroadcastHelper broadcaster,
                          MainLooperProvider schedulerProvider,
                          ZapiService.ZapiServiceStarter zapiServiceStarter,
                          AppConfig configProvider,
                          AdvertisingIdProvider advertisingIdProvider,
                          CookieHelper sessionNotifier,
                          DeviceIdentifier deviceIdentifier,
                          DateFormatProvider languageProvider,
                          SettingsPrefs playbackStore,
                          TifChannelManager tifChannelManager,
                          ZapiExceptionMapper errorMapper,
                          SchedulerProvider ioScheduler,
                          ObserveOnScheduler observeScheduler
    ) {
        this.api = api;
        this.context = context;
        this.sessionStore = sessionStore;
        this.appPreferences = appPreferences;
        this.localStore = localStore;
        this.subscriptionManager = subscriptionManager;
        this.dataCleaner = dataCleaner;
        this.databaseHelper = databaseHelper;
        this.ssoTracker = ssoTracker;
        this.broadcaster = broadcaster;
        this.schedulerProvider = schedulerProvider;
        this.zapiServiceStarter = zapiServiceStarter;
        this.configProvider = configProvider;
        this.advertisingIdProvider = advertisingIdProvider;
        this.sessionNotifier = sessionNotifier;
        this.deviceIdentifier = deviceIdentifier;
        this.languageProvider = languageProvider;
        this.playbackStore = playbackStore;
        this.parentalControl = tifChannelManager;
        this.errorMapper = errorMapper;
        this.ioScheduler = ioScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * The renew flag true is stored on the persisted session as "renewed because of a
     * ZapiException"; handleZapiError is the caller that reaches this path.
     */
    public void refreshSession() {
        startSessionRefresh(true, null, null);
    }

    /**
     * Starts a refresh of the session silently
     */
    public void refreshSessionSilently() {
        // With a null callback the handshake result is only persisted; errors still go through
        // handleZapiError but are reported to no one.
        refreshSessionWith(null);
    }

    /**
     * Starts a refresh of the session and calls the callback with the refreshed session data
     *
     * @param callback a callback to be called when the session is refreshed
     */
    public void refreshSessionWith(Callback<SessionResponse> callback) {
        refreshSessionWithErrors(callback, null);
    }

    /**
     * Caller-started refreshes pass renew false, so the stored session is not flagged as renewed
     * after an error.
     */
    public void refreshSessionWithErrors(Callback<SessionResponse> callback, ZapiErrorCallback errorCallback) {
        startSessionRefresh(false, callback, errorCallback);
    }

    private void startSessionRefresh(final boolean renew, final Callback<SessionResponse> callback, final ZapiErrorCallback errorCallback) {
        // The handshake sends the advertising id, so it is looked up first. A failed lookup does
        // not stop the refresh: onError continues with a null id. The Disposable is not kept, so a
        // started refresh cannot be cancelled from here.
        advertisingIdProvider.getAdvertisingId().subscribe(new SingleObserver<String>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                //nothing to do
            }

            @Override
            public void onSuccess(String id) {
                completeSessionRefresh(renew, id, callback, errorCallback);
            }

            @Override
            public void onError(Throwable e) {
                completeSessionRefresh(renew, null, callback, errorCallback);
            }
        });
    }

    private void completeSessionRefresh(boolean renew, String adId, Callback<SessionResponse> callback, ZapiErrorCallback errorCallback) {
        // The hello arguments (uuid, locale, device type, environment) are read when this chain is
        // built, on the calling thread. The request itself is sent only after the first-start
        // action has finished, and subscribeOn runs both of them on the IO scheduler.
        io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                // If any step throws, clearFirstStart is never reached and the Completable errors,
                // so hello is not sent. The error then goes to createZapiErrorHandler and
                // errorCallback, and the block runs again on the next refresh.
                if (appPreferences.isFirstStart()) {
                    // only relevant on first start
                    dataCleaner.hasValidInstallId();
                    dataCleaner.syncSessionCookie();
                    dataCleaner.clearStoredData();
                    appPreferences.setShowOnboarding(true);
                    appPreferences.clearFirstStart();
                }
            }
        }).andThen(api.hello(configProvider.getAppId(), appPreferences.getUuid(),
                languageProvider.getLocale().getLanguage(), "json",
                "2.1921.1", deviceIdentifier.getDeviceType(), adId,
                appPreferences.getZrsEnvironment().getValue()))
                .doOnSuccess(new Consumer<SessionResponse>() {
                    @Override
                    public void accept(final SessionResponse result) throws Exception {
                        // send queued failed subscription
                        if (result.getSessionInfo().isLoggedin()) {
                            PendingSubscription subscription = appPreferences.getFailedSubscription();
                            if (subscription != null) {
                                confirmSubscription(subscription);
                            }
                        }

                        // Runs on the IO thread before the main-thread callback, so the callback
                        // always finds the new session already stored.
                        persistSession(result, renew);
                    }
                })
                .doOnError(createZapiErrorHandler())
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(observeScheduler.getMainScheduler())
                .subscribe(new Consumer<SessionResponse>() {
                    @Override
                    public void accept(SessionResponse response) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The throwable is mapped twice, once inside createZapiErrorHandler for the
                    // code-based side effects and again here for the caller; without an
                    // errorCallback the error is dropped after those side effects.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (errorCallback != null) {
                            ZapiException exception = errorMapper.map(throwable);
                            errorCallback.onError(exception);
                        }
                    }
                });
    }

    public void fetchSession(ResponseCallback<SessionResponse> callback) {
        // ZapiCallback persists the returned session through handleResponse before delivering it.
        // A null callback is allowed (sendSubscriptionReceipt passes one) because dispatchSuccess
        // and dispatchError check it.
        api.getSession().enqueue(new ZapiCallback<>(callback));
    }

    /**
     * Only fetches the session again; the refreshed session is persisted by ZapiCallback like any
     * other session response.
     */
    public void markRecallActivated(ResponseCallback<SessionResponse> callback) {
        fetchSession(callback);
    }

    public void login(String login, String password,
                      final Callback<SessionResponse> callback,
                      final ZapiErrorCallback errorCallback) {
        // The doOnError handlers run in order: login-failure tracking first, then the error-code
        // handling that may start a session refresh.
        api.login(login, password, "True")
                .doOnSuccess(new Consumer<SessionResponse>() {
                    @Override
                    public void accept(SessionResponse response) throws Exception {
                        onLoginSuccess(response);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoginError();
                    }
                })
                .doOnError(createZapiErrorHandler())
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(observeScheduler.getMainScheduler())
                .subscribe(new Consumer<SessionResponse>() {
                    @Override
                    public void accept(SessionResponse response) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (errorCallback != null) {
                            ZapiException exception = errorMapper.map(throwable);
                            errorCallback.onError(exception);
                        }
                    }
                });
    }

    public void loginWithSso(SsoProvider provider, String token, ResponseCallback<SessionResponse> callback) {
        // SsoSessionCallback is passed as ZapiCallback's background callback, so login tracking
        // with the provider runs on a worker thread before the caller's callback is posted to the
        // main looper.
        api.loginWithSso(provider.id, token, "True").enqueue(new ZapiCallback<>(callback, new SsoSessionCallback(provider)));
    }

    /**
     * invalidates the session
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Single<SessionResponse> fetchSessionRx() {
        // Despite its name, this logs the account out. Both outcomes wipe user data, and each
        // ends by starting a new silent session refresh.
        final SessionService service = this;
        // Nothing is sent until the caller subscribes. On success clearUserData already starts an
        // asynchronous silent refresh, and then persistSession stores this response, so the
        // refresh result usually replaces it afterwards.
        return api.logout().doOnSuccess(new Consumer<SessionResponse>() {
            @Override
            public void accept(SessionResponse response) throws Exception {
                service.onSessionFetched(response);
            }
        }).doOnError(createZapiErrorHandler()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                service.onSessionFetchError(e);
            }
        });
    }

    private void onSessionFetched(SessionResponse response) throws Exception {
        clearUserData();
        persistSession(response);
    }

    private void onSessionFetchError(Throwable t) throws Exception {
        clearUserData();
        // Unlike the success path there is no response to store, so the stored session is cleared
        // and stays empty until the silent refresh started in clearUserData completes.
        sessionStore.clearSession();
    }

    /**
     * clears user related data and refresh session
     */
    private void clearUserData() {
        // Every step here is synchronous except deleteAllShows, which runs on the IO scheduler
        // without waiting and whose result is ignored.
        appPreferences.resetAll();
        localStore.clear();
        playbackStore.resetSettings();

        // TIF channels are touched only when the TIF framework is available on this device.
        if (parentalControl.isTifAvailable()) {
            parentalControl.removeChannels();
        }

        databaseHelper.logoutAmazon();
        databaseHelper.logoutFacebook();
        databaseHelper.logoutGoogle();

        RecordingDatabaseUpdater.clearRecordings(context);

        // delete all stored shows
        subscriptionManager.deleteAllShows()
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(observeScheduler.getMainScheduler())
                .subscribe();

        ChannelDatabaseUpdater.clearChannels(context);
        ChannelDatabaseUpdater.clearChannelGroups(context);

        ssoTracker.trackEvent(Tracking.Screen.logoutCompleteScreen, null, null, null, null);

        sessionNotifier.syncCookies();
        // Runs last, after preferences and cookies are reset, so the new handshake is built from
        // the cleared state; it completes asynchronously.
        refreshSessionSilently();
    }

    public void requestAccountToken(String userId, final ResponseCallback<ZapiSuccessResponse> callback) {
        // The result, success or error, reaches the callback through ZapiCallback like every other
        // enqueued call.
        api.forgotPassword(userId).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * creates a new account
     */
    public void registerAccount(String login, String password, long birthday,
                                Gender gender, boolean receiveAlerts, final ResponseCallback<SessionResponse> callback) {
        String year = null;
        String month = null;
        String day = null;
        // Zero means no birthday and sends all three date fields as null. Otherwise the local-time
        // calendar splits the timestamp; MONTH is zero-based, so a date of 5 March 1990 gives year
        // "1990", month "2"+1="3", day "5".
        if (birthday != 0) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(birthday);
            year = Integer.toString(calendar.get(Calendar.YEAR));
            month = Integer.toString(calendar.get(Calendar.MONTH) + 1);
            day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
        }

        String genderValue = null;
        if (gender != null) {
            genderValue = gender.serialized;
        }

        // Used as ZapiCallback's background callback, so signup tracking runs on a worker thread
        // before the caller's callback is posted to the main looper.
        ResponseCallback<SessionResponse> trackingCallback = new ResponseCallback<SessionResponse>() {
            @Override
            public void onSuccess(SessionResponse result) {
                ssoTracker.trackSignupState(null, true);
            }

            @Override
            public void onError(ZapiException exception) {
                ssoTracker.trackSignupState(null, false);
            }
        };

        // The alert opt-in is sent as "1" or "0"; a null gender or birthday parts go as null
        // arguments.
        api.createAccount(login, password, year, month, day, genderValue,
                receiveAlerts ? "1" : "0")
                .enqueue(new ZapiCallback<>(callback, trackingCallback));
    }

    /**
     * updates active account
     */
    public void updateAccount(final String newlogin, String oldPassword, String newPassword, String newPasswordConfirmation,
                              Long birthday, Gender gender, Boolean receiveAlerts, ResponseCallback<CredentialsResponse> callback) {
        // new_login is always sent. The password is sent only when an old password is given, and
        // the new password pair is added only when both of its fields are non-empty; with only one
        // filled in, neither is sent.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("new_login", newlogin);
        if (!TextUtils.isEmpty(oldPassword)) {
            formBuilder.add("password", oldPassword);
            if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordConfirmation)) {
                formBuilder.add("new_password", newPassword);
                formBuilder.add("new_password_confirm", newPasswordConfirmation);
            }
        }
        // A null Boolean leaves sendalerts out of the form, while false sends "0".
        if (receiveAlerts != null) {
            formBuilder.add("sendalerts", receiveAlerts ? "1" : "0");
        }
        // Null, zero or negative timestamps omit all three date fields; otherwise the month is
        // converted from Calendar's zero-based value as in registerAccount.
        if (birthday != null && birthday > 0) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(birthday);
            formBuilder.add("yearborn", Integer.toString(calendar.get(Calendar.YEAR)));
            formBuilder.add("monthborn", Integer.toString(calendar.get(Calendar.MONTH) + 1));
            formBuilder.add("domborn", Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));
        }

        if (gender != null) {
            formBuilder.add("gender", gender.serialized);
        }
        FormBody body = formBuilder.build();

        api.updateAccount(body).enqueue(new ZapiCallback<>(callback));
    }

    public void resendVerification(String email, final ResponseCallback<ZapiSuccessResponse> callback) {
        // The email is passed to fetchUrl, and the response reaches the callback through
        // ZapiCallback.
        api.fetchUrl(email).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * sends the receipt of a pending subscription
     */
    public Single<ZapiSuccessResponse> sendSubscriptionReceipt(final PendingSubscription subscription) {
        // Every shop except Amazon is sent with anonymous true.
        boolean anonymous = !subscription.shop.equals(Shop.AMAZON);
        return api.subscribe(subscription.shop.shopId, subscription.receipt, anonymous)
                .doOnSuccess(new Consumer<ZapiSuccessResponse>() {
                    @Override
                    public void accept(ZapiSuccessResponse zapiSuccessResponse) throws Exception {
                        onReceiptSuccess(zapiSuccessResponse);
                    }

                    private void onReceiptSuccess(ZapiSuccessResponse response) {
                        // The queue is cleared first, so a later logged-in handshake in
                        // completeSessionRefresh will not resend this receipt.
                        appPreferences.setFailedSubscription(null);

                        // refresh session without callback
                        fetchSession(null);

                        if (subscription.shop.equals(Shop.AMAZON)) {
                            String receiptData = subscription.receipt;
                            // The stored receipt string is parsed as JSON; fulfilment is reported
                            // only when it parses and has a non-empty receipt id, otherwise only
                            // an error is logged.
                            AmazonReceipt receipt = GsonProvider.getGson().fromJson(receiptData, AmazonReceipt.class);
                            if (receipt != null && !TextUtils.isEmpty(receipt.getReceiptId())) {
                                PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                            } else {
                                Logger.error(TAG, "Could not notify amazon about fullfillment");
                            }
                        }

                        // Channels and power guide are reloaded for every shop once the receipt is
                        // accepted.
                        zapiServiceStarter.startChannels();
                        zapiServiceStarter.startPowerGuide();
                    }
                })
                .doOnError(createZapiErrorHandler())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onReceiptError(throwable);
                    }

                    private void onReceiptError(Throwable throwable) {
                        ZapiException exception = errorMapper.map(throwable);
                        // An already queued receipt is never replaced. A new one is queued only
                        // for a network error or error code 322; for example, a timeout with an
                        // empty queue stores it for resending after the next logged-in handshake,
                        // while any other code drops it.
                        if (appPreferences.getFailedSubscription() == null) {
                            if (exception.isNetworkError() || exception.getCode() == 322) {
                                appPreferences.setFailedSubscription(subscription);
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void confirmSubscription(PendingSubscription subscription) {
        // Runs in the background; success and failure are both discarded here because
        // sendSubscriptionReceipt's own side effects do all the work.
        sendSubscriptionReceipt(subscription).subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(observeScheduler.getMainScheduler())
                .subscribe(createEmptyConsumer(), createIgnoringErrorConsumer());
    }

    /**
     * refresh power guide data
     */
    public void fetchPowerGuide(String previousHash, final ResponseCallback<PageResponse> callback) {
        // Uses the power guide hash of the stored session. Without one, ZapiException(3) goes
        // straight to the callback: no request is made and handleZapiError is not called, so no
        // refresh starts. The callback must be non-null on this path.
        SessionInfo session = sessionStore.getSession();
        if (session != null) {
            api.getPageLegacy(session.getPowerGuideHash(), previousHash).enqueue(new ZapiCallback<>(callback));
        } else {
            callback.onError(new ZapiException(3));
        }
    }

    /**
     * refresh teaser data
     */
    public void fetchTeasers(String showId, int offset, int limit, final ResponseCallback<TeaserCollectionResponse> callback) {
        SessionInfo session = sessionStore.getSession();
        if (session != null) {
            // Same session rule as fetchPowerGuide: no stored session means an immediate code-3
            // error to the callback and no request.
            api.getTeaserCollectionLegacy(session.getPowerGuideHash(), showId, offset, limit).enqueue(new ZapiCallback<>(callback));
        } else {
            callback.onError(new ZapiException(3));
        }
    }

    /**
     * fetches ads
     */
    public void fetchAds(String type, String showId, ResponseCallback<AdResponse> callback) {
        api.getAd(type, showId).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * fetches ads
     */
    public void fetchAdsByType(String showId, String adType, ResponseCallback<AdResponse> callback) {
        api.getAdForTeaser(showId, adType).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * fetches avod video data
     */
    public void fetchAvodVideo(String videoId, ResponseCallback<AvodVideo> callback) {
        api.getAvodVideo(videoId).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * fetches tvod film
     */
    public void fetchTvodFilm(long showId, ResponseCallback<TvodFilm> callback) {
        SessionInfo session = sessionStore.getSession();
        if (session != null) {
            // Same session rule as fetchPowerGuide; the show id is passed along with the stored
            // power guide hash.
            api.getFilm(session.getPowerGuideHash(), showId).enqueue(new ZapiCallback<>(callback));
        } else {
            callback.onError(new ZapiException(3));
        }
    }

    /**
     * rents tvod film
     */
    public void rentTvodFilm(String powerGuideHash, String svodCode, String licenseDuration,
                             ResponseCallback<TvodFilmRental> callback) {
        // The hash comes from the caller here rather than from the stored session, so this call is
        // sent even when no session is stored.
        api.updateRentalAvailability(powerGuideHash, svodCode, licenseDuration).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * fetches tvod rentals
     */
    public void fetchTvodRentals(String powerGuideHash, ResponseCallback<TvodRentalsResponse> callback) {
        api.getRentals(powerGuideHash).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * updates tvod rental
     */
    public void updateTvodRental(long showId, String stream, long watchedMillis,
                                 ResponseCallback<TvodFilmRental> callback) {
        api.updateRentalPosition(showId, stream, watchedMillis).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * updates tvod rental
     */
    public void updateTvodRentalByCode(long showId, String svodCode,
                                       String watchedTime, ResponseCallback<TvodFilmRental> callback) {
        api.updateRentalAudioTrack(showId, svodCode, watchedTime).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * fetches watchlist
     */
    public void fetchWatchList(String powerGuideHash, ResponseCallback<WatchListResponse> callback) {
        api.getWatchList(powerGuideHash).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * adds item to watchlist
     */
    public void addToWatchList(String powerGuideHash, long showId,
                               ResponseCallback<WatchListResponse> callback) {
        api.addToWatchList(powerGuideHash, showId).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * removes item from watchlist
     */
    public void removeFromWatchList(String powerGuideHash, long showId,
                                    ResponseCallback<WatchListResponse> callback) {
        api.removeFromWatchList(powerGuideHash, showId).enqueue(new ZapiCallback<>(callback));
    }

    public void cancelSubscription(String id, ResponseCallback<ZapiSuccessResponse> callback) {
        api.setPartner(id).enqueue(new ZapiCallback<>(callback));
    }

    /**
     * requests a recording from zapi
     */
    @Deprecated
    public Single<RecordingInfo> loadRecording(final long recordingId, final String removeId) {
        // Nothing runs until the caller subscribes. The map step records removeId in
        // RemovedTeaserState and the playlist duration before the recording is written to the
        // database in doOnSuccess.
        return api.undeleteRecording(recordingId).map(new io.reactivex.functions.Function<RecordingResponse, RecordingInfo>() {
            @Override
            public RecordingInfo apply(RecordingResponse response) throws Exception {
                RemovedTeaserState.INSTANCE.setLastRemovedId(removeId);
                appPreferences.setPlaylistDuration(response);
                return response.getRecording();
            }
        }).doOnSuccess(new Consumer<RecordingInfo>() {
            @Override
            public void accept(RecordingInfo recordingInfo) throws Exception {
                RecordingDatabaseUpdater.saveRecording(context, recordingInfo);
            }
        }).doOnError(createZapiErrorHandler());
    }

    /**
     * updates a recording from zapi
     */
    @SuppressLint("CheckResult")
    public void updateRecording(long oldRecordingId, String type) {
        // Runs in the background; the updated recording replaces the stored one, and errors only
        // go through handleZapiError before being discarded.
        api.updateRecordingPosition(oldRecordingId, type)
                .map(new io.reactivex.functions.Function<RecordingResponse, RecordingInfo>() {
                    @Override
                    public RecordingInfo apply(RecordingResponse recordingResponse) throws Exception {
                        return recordingResponse.getRecording();
                    }
                }).doOnSuccess(new Consumer<RecordingInfo>() {
            @Override
            public void accept(RecordingInfo recordingInfo) throws Exception {
                RecordingDatabaseUpdater.updateRecording(context, recordingInfo);
            }
        }).doOnError(createZapiErrorHandler())
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(observeScheduler.getMainScheduler())
                .subscribe(createEmptyConsumer(), createIgnoringErrorConsumer());
    }

    /**
     * requests recordings from zapi
     */
    public Single<List<RecordingInfo>> fetchRecordings() {
        // The map runs on the subscribing thread (the IO scheduler when started by
        // refreshRecordingsDelayed). The response's channels are inserted before its recordings
        // are saved, and then the playlist duration is stored.
        return api.getPlaylist().map(new io.reactivex.functions.Function<PlaylistResponse, List<RecordingInfo>>() {
            @Override
            public List<RecordingInfo> apply(PlaylistResponse response) throws Exception {
                ChannelDatabaseUpdater.insertPvrOnlyChannels(context, response.getChannels());
                List<RecordingInfo> recordings = response.getRecordings();
                RecordingDatabaseUpdater.saveRecordings(context, recordings);
                appPreferences.setPlaylistDuration(response);
                return recordings;
            }
        }).doOnSuccess(new Consumer<List<RecordingInfo>>() {
            @Override
            public void accept(List<RecordingInfo> recordings) throws Exception {
                SessionInfo session = sessionStore.getSession();
                // A session refetch follows only when a stored session exists and is eligible for
                // series recording; otherwise the recordings are returned with no extra request.
                if (session != null && session.isSeriesRecordingEligible()) {
                    fetchSession(new EmptyCallback<SessionResponse>() {
                        @Override
                        public void onSuccess(SessionResponse response) {
                            // We need to persist the loaded sessionInfo!
                            sessionStore.setSession(response.getSessionInfo());
                        }
                    });
                }
            }
        }).doOnError(createZapiErrorHandler());
    }

    /**
     * load recordings
     */
    public void refreshRecordingsNow() {
        refreshRecordingsDelayed(0L);
    }

    /**
     * Errors are only passed through handleZapiError and then dropped, and the Disposable is not
     * kept, so a scheduled refresh cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public void refreshRecordingsDelayed(long delayMillis) {
        // The delay postpones the subscription, so the fetch itself waits. With 0, as used by
        // refreshRecordingsNow, the fetch starts at once.
        fetchRecordings()
                .subscribeOn(ioScheduler.getIoScheduler())
                .delaySubscription(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler.getMainScheduler())
                .subscribe(createEmptyConsumer(), createIgnoringErrorConsumer());
    }

    /**
     * activates recall for the account (the settings button's request)
     */
    public void sendLogout(ResponseCallback<ZapiSuccessResponse> callback) {
        // Passing a null background callback makes this behave exactly like the single-argument
        // ZapiCallback.
        api.recallChannels().enqueue(new ZapiCallback<>(callback, null));
    }

    public Single<RegisterTimeshiftResponse> registerTimeshift(String programId) {
        // Nothing is sent until the caller subscribes; only the error-code side effects are
        // attached here.
        return api.registerTimeshift(programId).doOnError(createZapiErrorHandler());
    }

    public void fetchReceivers(ResponseCallback<ListReceiversResponse> callback) {
        // With the receiver list disabled it returns without calling the callback at all, so the
        // caller gets neither success nor error.
        if (!configProvider.isReceiverListEnabled()) {
            return;
        }

        api.getReceivers().enqueue(new ZapiCallback<>(callback, null));
    }

    @Deprecated
    private <T> T handleResponse(T response, boolean renewSession) {
        if (response instanceof SessionResponse) {
            persistSession((SessionResponse) response);
        }
        return response;
    }

    /**
     * Shorthand used for every persist outside completeSessionRefresh, so those sessions are never
     * flagged as renewed.
     */
    private void persistSession(SessionResponse dataContainer) {
        persistSession(dataContainer, false);
    }

    private void persistSession(SessionResponse dataContainer, boolean renewed) {
        // Requires a non-null SessionInfo in the response. The renewed flag is stamped on it
        // before storing, and the cookie sync then flushes the cookies received with the response.
        SessionInfo session = dataContainer.getSessionInfo();
        session.setSessionRenewedCauseOfZapiException(renewed);

        sessionStore.setSession(session);
        CookieSyncManager.getInstance().sync();
    }

    private void handleZapiError(ZapiException exception) {
        // Only codes 3 and 18 reach refreshSession (renew true). Code 18 first drops any queued
        // receipt and syncs cookies; for example, code 5 returns at once with no side effect.
        switch (exception.getCode()) {
            case 3:
                break;
            case 18:
                appPreferences.setFailedSubscription(null);
                sessionNotifier.syncCookies();
                break;
            default:
                // Nothing to do
                return;
        }

        refreshSession();
    }

    private void onLoginSuccess(SessionResponse response) {
        // The session is stored before tracking, and tracking uses a null provider because this is
        // a password login.
        persistSession(response);
        onSsoLoginSuccess(response, null);
    }

    private void onSsoLoginSuccess(SessionResponse response, SsoProvider provider) {
        // Login success is always tracked; a signup is also tracked when the account info marks
        // this as a new SSO user.
        ssoTracker.trackLoginState(provider, true);

        AccountInfo accountInfo = response.getSessionInfo().getAccountInfo();
        if (accountInfo != null && accountInfo.isNewSsoUser()) {
            ssoTracker.trackSignupState(provider, true);
        }
    }

    private void onLoginError() {
        onSsoLoginError(null);
    }

    private void onSsoLoginError(SsoProvider provider) {
        ssoTracker.trackLoginState(provider, false);
    }

    private void sendBroadcast(String eventName, Bundle extras) {
        // The event name becomes the Intent action; extras are attached only when given.
        Intent intent = new Intent(eventName);
        if (extras != null) {
            intent.putExtras(extras);
        }
        broadcaster.sendBroadcast(intent);
    }

    /**
     * Adapts Retrofit's Call callbacks to ResponseCallback. Successful bodies pass through
     * handleResponse and HTTP error responses through handleZapiError before delivery. With a
     * background callback, that callback runs first on a new thread and the main callback is then
     * posted to the main looper.
     */
    private class ZapiCallback<T> implements retrofit2.Callback<T> {
        private final ResponseCallback<T> callback;
        private ResponseCallback<T> backgroundCallback;
        private boolean renewsSession = false;
        /**
         * Created per instance on the main Looper; used only to post the main callback after the
         * background callback has finished.
         */
        private Handler handler = new Handler(schedulerProvider.getMainLooper());

        ZapiCallback(ResponseCallback<T> callback) {
            this.callback = callback;
        }

        ZapiCallback(ResponseCallback<T> callback, ResponseCallback<T> backgroundCallback) {
            this.callback = callback;
            this.backgroundCallback = backgroundCallback;
        }

        @Override
        public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
            Logger.debug(TAG, "onResponse: " + response);

            // isSuccessful covers 2xx codes. A null body (for example on 204) skips session
            // persistence because instanceof is false for null.
            if (response.isSuccessful()) {
                T data = response.body();
                // using deprecated method to handle specific zapi responses
                deliverSuccess(handleResponse(data, renewsSession));
            } else {
                // handleZapiError runs before delivery, so a code 3 or 18 refresh is already
                // started when the callback receives the error.
                ZapiException exception = errorMapper.map(response);
                // using deprecated method to handle specific zapi requests
                handleZapiError(exception);

                deliverError(exception);
            }
        }

        @Override
        public void onFailure(retrofit2.Call<T> call, Throwable t) {
            Logger.debug(TAG, "onFailure: " + t.getLocalizedMessage());
            // Transport failures are only mapped and delivered; handleZapiError is not called, so
            // they never trigger a session refresh.
            deliverError(errorMapper.map(t));
        }

        /**
         * helper to notify callback on success
         *
         * @param result the result object
         */
        private void deliverSuccess(final T result) {
            // The main callback is posted only after backgroundCallback.onSuccess returns, so any
            // tracking it does always precedes the UI callback. Without a background callback,
            // delivery happens on the thread Retrofit used for onResponse.
            if (backgroundCallback != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        backgroundCallback.onSuccess(result);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchSuccess(result);
                            }
                        });
                    }
                }).start();
            } else {
                dispatchSuccess(result);
            }
        }

        /**
         * helper to notify callback on error
         *
         * @param error the occurred error
         */
        private void deliverError(final ZapiException error) {
            // Mirrors deliverSuccess: the background error handler finishes on its own thread
            // before the main error callback is posted.
            if (backgroundCallback != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        backgroundCallback.onError(error);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dispatchError(error);
                            }
                        });
                    }
                }).start();
            } else {
                dispatchError(error);
            }
        }

        private void dispatchSuccess(T result) {
            // notify callback
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        private void dispatchError(ZapiException error) {
            // The timeout broadcast goes out even when there is no callback, and always before the
            // callback is notified.
            if (error.isNetworkError()) {
                // broadcast network timeout
                sendBroadcast("com.lanvonex.player.service.event.NETWORK_TIMEOUT", null);
            }

            // notify callback
            if (callback != null) {
                callback.onError(error);
            }
        }
    }

    /**
     * implementation of the session call back for sso logins.
     */
    private class SsoSessionCallback implements ResponseCallback<SessionResponse> {
        /**
         * Passed to both tracking helpers so login and signup events are attributed to this SSO
         * provider.
         */
        final SsoProvider provider;

        SsoSessionCallback(SsoProvider provider) {
            this.provider = provider;
        }

        @Override
        public void onSuccess(SessionResponse result) {
            onSsoLoginSuccess(result, provider);
        }

        @Override
        public void onError(ZapiException e) {
            onSsoLoginError(provider);
        }
    }

    /**
     * placeholder for background call of session refresh
     *
     * @param <T> generic response type
     */
    private class EmptyCallback<T> implements ResponseCallback<T> {

        /**
         * Used where a request needs a non-null callback but its result is not of interest, as in
         * fetchRecordings' session refetch.
         */
        EmptyCallback() {
            //empty
        }

        @Override
        public void onSuccess(T result) {
            //empty
        }

        @Override
        public void onError(ZapiException e) {
            //empty
        }
    }

    /**
     * Side effect only: the throwable is mapped and handled by code, then continues downstream to
     * any later handlers and the subscriber.
     */
    private io.reactivex.functions.Consumer<Throwable> createZapiErrorHandler() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handle(throwable);
            }

            private void handle(Throwable throwable) {
                ZapiException exception = errorMapper.map(throwable);
                handleZapiError(exception);
            }
        };
    }

    /**
     * Paired with createIgnoringErrorConsumer for background subscriptions whose results are
     * handled entirely by earlier side effects.
     */
    private <T> io.reactivex.functions.Consumer<T> createEmptyConsumer() {
        return new io.reactivex.functions.Consumer<T>() {
            @Override
            public void accept(T t) {
                // we ignore successful responses
            }
        };
    }

    /**
     * Supplying an onError consumer stops RxJava from treating the error as unhandled; any
     * error-code work has already run in createZapiErrorHandler.
     */
    private io.reactivex.functions.Consumer<Throwable> createIgnoringErrorConsumer() {
        return new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ignore(throwable);
            }

            private void ignore(Throwable throwable) {
                // we ignore errors
            }
        };
    }
}
