/*
 * Holds the current user session in memory, in a private preferences file as JSON, and in RxJava
 * subjects, and answers feature and account questions from it. setSession and clearSession both go
 * through updateSession. That method replaces the cached field, rewrites the file, pushes new
 * values to the subjects and then notifies the registered listeners on the main thread. Readers go
 * through getSession, which falls back to the stored JSON when the cached field is null. Query
 * methods fall back to defaults such as false, true, an empty string, an empty list or null when
 * there is no session.
 */
package com.lanvonex.core.legal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.lanvonex.core.model.AccountInfo;
import com.lanvonex.core.model.SeriesSummaryInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.GsonProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SessionPrefs {
    /**
     * Starts with an empty set, so new subscribers get a value even before any session is set.
     */
    private final BehaviorSubject<Set<SeriesSummaryInfo>> seriesSubject = BehaviorSubject.createDefault(Collections.<SeriesSummaryInfo>emptySet());
    /**
     * Created with no initial value, so subscribers receive nothing until the first session
     * update.
     */
    private final BehaviorSubject<Boolean> recordingEligibleSubject = BehaviorSubject.create();
    private Gson gson;
    /**
     * Copy-on-write set: duplicate registrations are ignored, and a listener may add or remove
     * listeners while being notified without breaking the loop.
     */
    private Set<SessionListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Lazily loaded cache of the stored session; null means either not yet loaded or no session.
     */
    private SessionInfo session;
    /**
     * Fed only non-null sessions; clearing sends nothing on this subject.
     */
    private final BehaviorSubject<SessionInfo> sessionSubject = BehaviorSubject.create();
    private final SharedPreferences preferences;

    /**
     * Passing null empties the file, resets the series subject to an empty set and sets recording
     * eligibility to false.
     */
    public void clearSession() {
        updateSession(null);
    }

    public SessionPrefs(Context context) {
        // Uses the application context, so holding this object does not keep an Activity alive.
        this.preferences = context.getApplicationContext().getSharedPreferences("session.prefs", Context.MODE_PRIVATE);
        this.gson = GsonProvider.getGson();
    }

    public void setSession(SessionInfo sessionInfo) {
        // Rejects null with a NullPointerException from Preconditions; callers must use
        // clearSession to remove a session.
        updateSession(Preconditions.checkNotNull(sessionInfo));
    }

    /**
     * The cached field, the stored JSON, and the subjects (the session subject only for a non-null
     * session) are updated together so readers and observers see one consistent session.
     */
    private void updateSession(SessionInfo sessionInfo) {
        this.session = sessionInfo;
        SharedPreferences.Editor editor = this.preferences.edit();
        // Clearing before writing leaves "session" as the only key, or no key at all for a null
        // session.
        editor.clear();
        if (sessionInfo != null) {
            editor.putString("session", this.gson.toJson(sessionInfo));
            AccountInfo accountInfo = sessionInfo.getAccountInfo();
            if (accountInfo != null) {
                // Emits only when the session has account info; otherwise the series set from the
                // earlier update stays current.
                this.seriesSubject.onNext(accountInfo.getRecordedTvSeries());
            }
            this.recordingEligibleSubject.onNext(sessionInfo.isSeriesRecordingEligible());
        } else {
            this.seriesSubject.onNext(Collections.<SeriesSummaryInfo>emptySet());
            this.recordingEligibleSubject.onNext(false);
        }

        editor.apply();
        if (sessionInfo != null) {
            this.sessionSubject.onNext(sessionInfo);
        }
        notifyListeners();
    }

    public Observable<SessionInfo> sessionObservable() {
        return this.sessionSubject;
    }

    public Observable<Set<SeriesSummaryInfo>> seriesObservable() {
        return this.seriesSubject;
    }

    public Observable<Boolean> recordingEligibleObservable() {
        return this.recordingEligibleSubject;
    }

    private void notifyListeners() {
        // Listeners always run on the main thread. They are called directly when already on it,
        // otherwise posted to the main looper, so callers off the main thread return before the
        // listeners have run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (SessionListener sessionListener : this.listeners) {
                sessionListener.onSessionChanged();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    for (SessionListener sessionListener : SessionPrefs.this.listeners) {
                        sessionListener.onSessionChanged();
                    }
                }
            });
        }
    }

    public SessionInfo getSession() {
        if (this.session == null) {
            // Gson returns null for a null string, so with nothing stored the field stays null and
            // the file is read again on the next call.
            this.session = this.gson.fromJson(this.preferences.getString("session", null), SessionInfo.class);
        }
        return this.session;
    }

    public SessionInfo getSessionInfo() {
        return getSession();
    }

    public void addListener(SessionListener sessionListener) {
        if (sessionListener != null) {
            this.listeners.add(sessionListener);
        }
    }

    public void removeListener(SessionListener sessionListener) {
        this.listeners.remove(sessionListener);
    }

    private boolean hasRecallStartTime() {
        boolean z = false;
        SessionInfo session = getSession();
        if (session == null) {
            return false;
        }
        if (session.getRecallStartTime() != null) {
            z = true;
        }
        return z;
    }

    private boolean isRecordingAllowed() {
        SessionInfo session = getSession();
        return session != null && session.isRecordingEligible();
    }

    public boolean isRecallEligible() {
        boolean z = false;
        SessionInfo session = getSession();
        // Recall needs both recording eligibility and recall eligibility on the session; if either
        // flag is false, the result is false.
        if (isRecordingAllowed() && session != null && session.isRecallEligible()) {
            z = true;
        }
        return z;
    }

    public boolean isRecallAvailable() {
        // Also requires a recall start time, so an eligible session without one reports recall as
        // unavailable.
        return isRecallEligible() && hasRecallStartTime();
    }

    public boolean hasStartPage() {
        boolean z = false;
        SessionInfo session = getSession();
        // A null public id and an empty one both count as no start page.
        if (session != null && session.getStartPagePublicId() != null && !session.getStartPagePublicId().isEmpty()) {
            z = true;
        }
        return z;
    }

    public String getAliasedCountryCode() {
        String str = "";
        SessionInfo session = getSession();
        if (session != null) {
            String aliasedCountryCode = session.getAliasedCountryCode();
            if (aliasedCountryCode != null) {
                str = aliasedCountryCode;
            }
        }
        return str;
    }

    public String getGeneralTerms() {
        String str = "";
        SessionInfo session = getSession();
        if (session != null) {
            String generalTerms = session.getGeneralTerms();
            if (generalTerms != null) {
                str = generalTerms;
            }
        }
        return str;
    }

    public String getPrivacyPolicy() {
        String str = "";
        SessionInfo session = getSession();
        if (session != null) {
            String privacyPolicy = session.getPrivacyPolicy();
            if (privacyPolicy != null) {
                str = privacyPolicy;
            }
        }
        return str;
    }

    public boolean isLocalRecordingEligible() {
        boolean z = false;
        SessionInfo session = getSession();
        if (session != null && session.isLocalRecordingEligible()) {
            z = true;
        }
        return z;
    }

    public boolean isAdsAllowed() {
        // Without a session, ads default to allowed; otherwise the session's own flag decides.
        boolean z = true;
        SessionInfo session = getSession();
        if (session != null) {
            z = session.isAdsAllowed();
        }
        return z;
    }

    public boolean isLoggedIn() {
        SessionInfo session = getSession();
        return session != null && session.isLoggedin();
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    public boolean areAdsEnabled() {
        return isAdsAllowed();
    }

    /**
     * No session field or setting carries Chartbeat, and the app holds no Chartbeat tracker, so
     * this is always off.
     */
    public boolean isChartbeatEnabled() {
        return false;
    }

    public String getImageBaseUrl() {
        SessionInfo session = getSession();
        return session != null ? session.getImageBaseUrl() : null;
    }

    public String getLogoBaseUrl() {
        SessionInfo session = getSession();
        return session != null ? session.getLogoBaseUrl() : null;
    }

    public AccountInfo getAccountInfo() {
        SessionInfo session = getSession();
        return session != null ? session.getAccountInfo() : null;
    }

    public List<String> getTvodProviders() {
        SessionInfo session = getSession();
        // A missing session or a missing list yields a new empty list on each call; otherwise the
        // list from the session's getter is returned.
        if (session == null || session.getTvodProviders() == null) {
            return new ArrayList<>();
        }
        return session.getTvodProviders();
    }

    public String getFirstTvodProvider() {
        // Null when there are no providers, otherwise the first entry: for ["a", "b"] it returns
        // "a".
        return getTvodProviders().isEmpty() ? null : (String) getTvodProviders().get(0);
    }

    public interface SessionListener {
        void onSessionChanged();
    }
}
