/*
 * Runs a queue of consent dialogs for a lifecycle-bound view. When resumed with nothing queued, it
 * reads the stored session, loads consent records on the IO scheduler, filters them with
 * PendingConsentFilter and shows them one at a time. It adds a position counter to the title when
 * there are two or more. Accept and decline send "1" or "0" for the consent's identifier and move
 * to the next entry. Pausing dismisses the open dialog but keeps the queue, so resuming shows the
 * same consent again.
 */
package com.lanvonex.mobile.components.consent;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bbv.player.R;
import com.lanvonex.core.component.consent.ConsentRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.ConsentInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Handles fetching and dialog popup of consent notifications.
 *  Only fetches and notifies  of those consents returned on a session model object which remain
 *  on its respective consentIds list.
 * */

public final class ConsentDialogPresenter extends LifecyclePresenter<ConsentDialogContract.ConsentDialogView> {

    public static final Companion Companion = new Companion();

    /**
     * Log tag for both consent error handlers, read through getTag.
     */
    private static final String TAG = ConsentDialogPresenter.class.getSimpleName();

    private final ConsentRepository consentRepository;
    private final SessionPrefs sessionPrefs;
    /**
     * Gives the IO scheduler that repository calls subscribe on; observeOnScheduler gives the main
     * scheduler their results arrive on.
     */
    private final SchedulerProvider subscribeOnScheduler;
    private final ObserveOnScheduler observeOnScheduler;
    private final StringProvider stringProvider;
    /**
     * The queue. It is replaced when a load finishes or the queue runs out, and edited in place
     * when the index or the open dialog changes.
     */
    private ConsentDialogsState dialogsState;
    /**
     * Holds only the latest consent load, so fetchConsents and onDestroy2 can cancel it.
     */
    private Disposable consentSubscription;

    public static final String getTag() {
        return TAG;
    }

    public ConsentDialogPresenter(ConsentRepository consentRepository,
                                  SessionPrefs sessionPrefs,
                                  SchedulerProvider subscribeOnScheduler,
                                  ObserveOnScheduler observeOnScheduler,
                                  StringProvider stringProvider) {
        super();
        this.consentRepository = consentRepository;
        this.sessionPrefs = sessionPrefs;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
        this.stringProvider = stringProvider;
        // Starts empty with a count of zero, so the first onResume fetches consents instead of
        // showing a dialog.
        this.dialogsState = new ConsentDialogsState(new ArrayList<>(), 0, null, 0);
    }

    @Override
    public void onPause() {
        // Any dialog still open is dismissed and dropped here; the remaining queue and index are
        // kept so onResume can show the same consent again.
        AlertDialog alertDialog = this.dialogsState.getCurrentDialog();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.dialogsState.setCurrentDialog(null);
    }

    @Override
    public void onResume() {
        // A positive count means a loaded queue is unfinished, so its head is shown again instead
        // of reloading. With three loaded and one accepted, count stays 3 and index 1, so the
        // counter resumes at position 2.
        if (dialogsState.getDialogCount() > 0) {
            showCurrentDialog();
        } else {
            fetchConsents();
        }
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();

        // Cancels any pending fetch so its result cannot reach the screen afterwards.
        Disposable disposable = this.consentSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private final void updateConsent(String identifier, String value) {
        // Updates are not tracked, so each one completes even if another starts or the screen
        // is destroyed.
        this.consentRepository.updateConsent(identifier, value).subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler()).subscribe(new Consumer<Boolean>() {
            // Runs on the main thread after a successful update and empties the list returned by
            // the session's getConsentList, whatever the Boolean says. While that list stays
            // empty, fetchConsents makes no request. A failure goes to UpdateConsentErrorHandler
            // and clears nothing.
            public final void clearPendingConsents(Boolean result) {
                SessionInfo sessionInfo = ConsentDialogPresenter.this.sessionPrefs.getSession();
                if (sessionInfo != null) {
                    List<String> list = sessionInfo.getConsentList();
                    if (list != null) {
                        list.clear();
                        return;
                    }
                }
            }

            @Override
            public void accept(Boolean result) {
                clearPendingConsents(result);
            }
        }, UpdateConsentErrorHandler.INSTANCE);
    }

    private final void fetchConsents() {
        SessionInfo sessionInfo = this.sessionPrefs.getSession();
        // With no stored session nothing is loaded and the state is left as it is.
        if (sessionInfo != null) {
            List list = sessionInfo.getConsentList();
            // An empty id list means nothing is pending, so no request is made.
            if (list == null || !list.isEmpty()) {
                // Cancels an earlier load still in flight so only the newest result rebuilds the
                // queue.
                Disposable disposable = this.consentSubscription;
                if (disposable != null) {
                    disposable.dispose();
                }
                // The filter runs after observeOn, so it runs on the main thread. Errors from the
                // load or the filter go to GetConsentErrorHandler and leave the state unchanged.
                this.consentSubscription = this.consentRepository.loadConsentInfos().subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler()).map(new PendingConsentFilter(sessionInfo)).subscribe(new Consumer<List<ConsentInfo>>() {
                    public final void onConsentsLoaded(List<ConsentInfo> list) {
                        // Copies into a mutable list because showNextDialog removes its head, and
                        // fixes dialogCount at the filtered size. An empty result gives count 0,
                        // which showCurrentDialog turns into a reset.
                        dialogsState = new ConsentDialogsState(CollectionsKt.toMutableList((Collection) list), 0, null, list.size());
                        showCurrentDialog();
                    }

                    @Override
                    public void accept(List<ConsentInfo> consents) {
                        onConsentsLoaded(consents);
                    }
                }, GetConsentErrorHandler.INSTANCE);
            }
        }
    }

    private final void showCurrentDialog() {
        // The head of contentList is the consent to show. An empty queue resets the state to count
        // 0, so the next onResume fetches again.
        ConsentInfo consentInfo = CollectionsKt.firstOrNull(this.dialogsState.getContentList());
        if (consentInfo == null) {
            this.dialogsState = new ConsentDialogsState(new ArrayList<>(), 0, null, 0);
            return;
        }

        String redirectUrl = consentInfo.getRedirectUrl();
        // There is no redirect listener for a null or empty URL, and no decline listener for
        // confirmation-only consents.
        DialogInterface.OnClickListener createRedirectListener = (redirectUrl == null || redirectUrl.length() == 0) ? null : createRedirectListener(consentInfo);
        DialogInterface.OnClickListener createDeclineListener = consentInfo.isConfirmationOnly() ? null : createDeclineListener(consentInfo);
        String buildDialogTitle = buildDialogTitle(consentInfo.getTitle(), this.dialogsState.getCurrentDialogIndex(), this.dialogsState.getDialogCount());
        // The dialog is stored on the state read here. With no view attached, null is stored, and
        // the still positive count makes the next onResume try again.
        ConsentDialogsState consentDialogsState = this.dialogsState;
        ConsentDialogContract.ConsentDialogView consentDialogView = getView2();
        AlertDialog alertDialog = null;
        if (consentDialogView != null) {
            alertDialog = consentDialogView.createDialog(buildDialogTitle, consentInfo.getDescription(), createAcceptListener(consentInfo), createDeclineListener, createRedirectListener, createDismissListener());
        }
        consentDialogsState.setCurrentDialog(alertDialog);
    }

    private final void showNextDialog() {
        if (this.dialogsState.getContentList().isEmpty()) {
            this.dialogsState = new ConsentDialogsState(new ArrayList<>(), 0, null, 0);
            return;
        }
        // Drops the answered head and moves the counter on. With count 3, after the third answer
        // the queue is empty and showCurrentDialog resets it.
        this.dialogsState.getContentList().remove(0);
        ConsentDialogsState consentDialogsState = this.dialogsState;
        consentDialogsState.setCurrentDialogIndex(consentDialogsState.getCurrentDialogIndex() + 1);
        showCurrentDialog();
    }

    public final DialogInterface.OnClickListener createAcceptListener(final ConsentInfo consentInfo) {
        return (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Sends "1" and shows the next consent at once, without waiting for the update to
                // finish.
                updateConsent(consentInfo.getIdentifier(), "1");
                showNextDialog();
            }
        };
    }

    public final DialogInterface.OnClickListener createDeclineListener(final ConsentInfo consentInfo) {
        return (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                updateConsent(consentInfo.getIdentifier(), "0");
                showNextDialog();
            }
        };
    }

    public final DialogInterface.OnClickListener createRedirectListener(final ConsentInfo consentInfo) {
        return (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Records no value and does not advance, so the consent stays at the head and the
                // next onResume shows it again.
                String redirectUrl = consentInfo.getRedirectUrl();
                if (redirectUrl != null) {
                    ConsentDialogContract.ConsentDialogView consentDialogView = getView2();
                    if (consentDialogView != null) {
                        consentDialogView.openUrl(redirectUrl);
                    }
                }
            }
        };
    }

    private final DialogInterface.OnDismissListener createDismissListener() {
        return (DialogInterface.OnDismissListener) new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                // The dismissed dialog may no longer be the current one, for example when a
                // button's listener has already shown the next consent. The identity check keeps
                // that newer dialog referenced.
                if (dialogsState.getCurrentDialog() == dialogInterface) {
                    dialogsState.setCurrentDialog(null);
                }
            }
        };
    }

    private final String buildDialogTitle(String title, int index, int count) {
        // Fewer than two consents get no counter, and a null title becomes an empty string.
        if (count < 2) {
            if (title == null) {
                title = "";
            }
            return title;
        }
        // For title T, index 1 and count 3 the result is T (2 X 3), where X is the R.string.of
        // text. The index is zero-based, hence the + 1.
        StringBuilder sb = new StringBuilder();
        sb.append(title == null ? "" : title);
        sb.append(" (");
        sb.append(index + 1);
        sb.append(" ");
        sb.append(this.stringProvider.getString(R.string.of));
        sb.append(" ");
        sb.append(count);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Holds the unanswered consents, the zero-based position of the head among those loaded, the
     * dialog on screen if any, and how many consents the load produced.
     */
    public static final class ConsentDialogsState {
        public ConsentDialogsState(List<ConsentInfo> contentList, int currentDialogIndex, AlertDialog currentDialog, int dialogCount) {
            this.contentList = contentList;
            this.currentDialogIndex = currentDialogIndex;
            this.currentDialog = currentDialog;
            this.dialogCount = dialogCount;
        }

        public final List<ConsentInfo> getContentList() {
            return this.contentList;
        }

        public final void setCurrentDialogIndex(int currentDialogIndex) {
            this.currentDialogIndex = currentDialogIndex;
        }

        public final int getCurrentDialogIndex() {
            return this.currentDialogIndex;
        }

        public final void setCurrentDialog(AlertDialog alertDialog) {
            this.currentDialog = alertDialog;
        }

        public final AlertDialog getCurrentDialog() {
            return this.currentDialog;
        }

        public final int getDialogCount() {
            return this.dialogCount;
        }

        /**
         * Equal only when all four fields are equal, using Intrinsics.areEqual, which also treats
         * two nulls as equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ConsentDialogsState) {
                    ConsentDialogsState consentDialogsState = (ConsentDialogsState) obj;
                    if (Intrinsics.areEqual(this.contentList, consentDialogsState.contentList)) {
                        if ((this.currentDialogIndex == consentDialogsState.currentDialogIndex) && Intrinsics.areEqual(this.currentDialog, consentDialogsState.currentDialog)) {
                            if (this.dialogCount == consentDialogsState.dialogCount) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Mixes the four fields with factor 31, with 0 standing for a null list or dialog. The
         * fields change in place, so the hash changes as the queue advances.
         */
        public int hashCode() {
            List<ConsentInfo> list = this.contentList;
            int hashCode = (((list != null ? list.hashCode() : 0) * 31) + this.currentDialogIndex) * 31;
            AlertDialog alertDialog = this.currentDialog;
            return ((hashCode + (alertDialog != null ? alertDialog.hashCode() : 0)) * 31) + this.dialogCount;
        }

        public String toString() {
            return "ConsentDialogsState(contentList=" + this.contentList + ", currentDialogIndex=" + this.currentDialogIndex + ", currentDialog=" + this.currentDialog + ", dialogCount=" + this.dialogCount + ")";
        }

        private List<ConsentInfo> contentList;
        private int currentDialogIndex;
        private AlertDialog currentDialog;
        private int dialogCount;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
