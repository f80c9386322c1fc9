/*
 * Turns API responses and error codes into ZapiException failures and runs side effects for
 * selected codes. toThrowable() and handleException() both route the numeric code through
 * handleErrorCode(), which may clear the failed subscription in preferences, sync cookies and
 * refresh the session. checkSuccess() and checkSuccessIf() return Kotlin function objects for use
 * in a mapping chain. Each object passes a response through or throws the ZapiException built by
 * toThrowable(), so the side effects also fire whenever a response is rejected.
 */
package com.lanvonex.core.service.retrofit;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.provider.CookieHelper;
import com.lanvonex.core.service.response.ZapiErrorResponse;
import com.lanvonex.core.service.response.ZapiResponse;

public final class ZapiResponseTransformer {
    private final AppPreferences appPrefs;
    private final CookieHelper cookieStoreProvider;
    /**
     * Session service whose refreshSession() is called for error codes 18 and 3.
     */
    private final SessionService zapiClientV2;

    public ZapiResponseTransformer(AppPreferences appPrefs, CookieHelper cookieStoreProvider, SessionService zapiClientV2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appPrefs, "appPrefs");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cookieStoreProvider, "cookieStoreProvider");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(zapiClientV2, "zapiClientV2");
        this.appPrefs = appPrefs;
        this.cookieStoreProvider = cookieStoreProvider;
        this.zapiClientV2 = zapiClientV2;
    }

    public final Throwable toThrowable(ZapiErrorResponse zapiErrorResponse) {
        // Side effects run before the exception is built, so even a caller that discards the
        // returned Throwable has already triggered any cookie sync or session refresh.
        handleErrorCode(zapiErrorResponse != null ? Integer.valueOf(zapiErrorResponse.getInternalCode()) : null);
        if (zapiErrorResponse == null) {
            // A null error response maps to code 9999, and handleErrorCode() has already done
            // nothing for it because its code argument was null.
            return (Throwable) new ZapiException(9999);
        }
        return (Throwable) new ZapiException(zapiErrorResponse.getInternalCode());
    }

    /**
     * Runs only the side effects for an existing exception's code and returns nothing, so the
     * caller still decides whether to rethrow.
     */
    public final void handleException(ZapiException zapiException) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(zapiException, "zapiException");
        handleErrorCode(Integer.valueOf(zapiException.getErrorCode()));
    }

    /**
     * Example: code 18 clears the failed subscription, syncs cookies, then refreshes the session;
     * code 3 only refreshes the session; null or any other code changes nothing.
     */
    private final void handleErrorCode(Integer errorCode) {
        if (errorCode != null && errorCode.intValue() == 18) {
            this.appPrefs.setFailedSubscription((PendingSubscription) null);
            this.cookieStoreProvider.syncCookies();
            this.zapiClientV2.refreshSession();
        } else if (errorCode != null && errorCode.intValue() == 3) {
            this.zapiClientV2.refreshSession();
        }
    }

    public final <T extends ZapiResponse> kotlin.jvm.functions.Function1<T, T> checkSuccess() {
        // Passes successful responses through, throws the mapped error otherwise
        final class SuccessCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                return check((T) (ZapiResponse) o);
            }

            /**
             * The incoming response must be non-null; a null one fails the parameter check and is
             * rethrown through the same catch block.
             */
            public final T check(T it) {
                try {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                    if (!it.isSuccess()) {
                        throw ZapiResponseTransformer.this.toThrowable(it.getError());
                    }
                    return it;
                } catch (Throwable thrown) {
                    // The catch wraps every throwable from the try, including the ZapiException
                    // just built, and rethrows it unchanged without wrapping it.
                    throw sneakyThrow(thrown);
                }
            }

            SuccessCheck() {
                // The argument 1 declares the arity of this Kotlin Lambda to match Function1.
                super(1);
            }

            // Rethrows any throwable without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The unchecked cast is erased at runtime, so the original throwable propagates as
                // is even if it is a checked exception.
                throw (T) thrown;
            }
        }
        return (kotlin.jvm.functions.Function1) new SuccessCheck();
    }

    public final <T extends ZapiResponse> kotlin.jvm.functions.Function1<T, T> checkSuccessIf(kotlin.jvm.functions.Function0<Boolean> condition) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(condition, "condition");
        // Passes responses through only when successful and the condition holds
        final class ConditionalSuccessCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                return check((T) (ZapiResponse) o);
            }

            public final T check(T it) {
                try {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                    // Because of the short-circuit, the condition is evaluated only for successful
                    // responses. A successful response with a false condition is still rejected,
                    // and if its getError() is null, the thrown exception carries code 9999.
                    if (!it.isSuccess() || !condition.invoke()) {
                        throw ZapiResponseTransformer.this.toThrowable(it.getError());
                    }
                    return it;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            ConditionalSuccessCheck() {
                super(1);
            }

            // Rethrows any throwable without declaring it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // A new function object is created per call and captures this condition, so each chain
        // gets its own check.
        return (kotlin.jvm.functions.Function1) new ConditionalSuccessCheck();
    }
}
