/*
 * Fetches program details for a set of program ids from the power-guide endpoint and stores single
 * shows through the channel manager. getPowerDetails validates its input and the session's
 * power-guide hash before building any request. It joins the ids into one comma-separated
 * parameter and runs the returned list through the error handler's success check. fetchProgramInfo
 * sends a one-id request through it, keeps the first program and inserts it once the Single
 * succeeds. Invalid input is reported as an error Single rather than thrown.
 */
package com.lanvonex.core.epg;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.service.ZapiClient;
import com.lanvonex.core.service.response.PowerDetailsResponse;
import com.lanvonex.core.service.retrofit.ZapiResponseTransformer;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.tif.TifChannelManager;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PowerDetailsRepository {
    private final ZapiService2 zapiInterface;
    private final ZapiResponseTransformer zapiErrorHandler;
    private final SessionPrefs sessionPrefs;
    private final TifChannelManager tifHelper;
    private final ZapiClient zapiClient;

    public PowerDetailsRepository(ZapiService2 zapiInterface, ZapiResponseTransformer zapiErrorHandler,
                                  SessionPrefs sessionPrefs, TifChannelManager tifHelper, ZapiClient zapiClient) {
        this.zapiInterface = zapiInterface;
        this.zapiErrorHandler = zapiErrorHandler;
        this.sessionPrefs = sessionPrefs;
        this.tifHelper = tifHelper;
        this.zapiClient = zapiClient;
    }

    public final Single<List<ProgramInfo>> getPowerDetails(List<Long> programIds) {
        // The list is rejected before the session is read, and subscribers receive the error.
        if (programIds.isEmpty()) {
            return Single.error(new Exception("programIds are empty"));
        }

        SessionInfo info = sessionPrefs.getSession();
        // A missing session and a missing hash are handled alike, since both leave pgHash null and
        // reach the error below.
        String pgHash = info != null ? info.getPowerGuideHash() : null;
        if (pgHash == null || pgHash.length() == 0) {
            return Single.error(new Exception("no pgHash available"));
        }

        // The ids are joined with commas and no length limit, so [12, 34] becomes the single
        // parameter "12,34".
        Single powerDetails = zapiInterface.getPowerDetails(pgHash, CollectionsKt.joinToString(programIds, ",", "", "", -1, "...", null)).map((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return extractPrograms((PowerDetailsResponse) o);
            }

            public final List extractPrograms(PowerDetailsResponse powerDetailsResponse) {
                final List programInfoList = powerDetailsResponse.getProgramInfoList();

                // The handler gets a deferred check that reports whether the response held any
                // programs; the list itself is returned unchanged.
                PowerDetailsRepository.getZapiErrorHandler(PowerDetailsRepository.this)
                        .checkSuccessIf((Function0) new HasProgramsCheck(programInfoList));
                return programInfoList;
            }
        });

        return powerDetails;
    }

    public final Single<ProgramInfo> fetchProgramInfo(final long showId) {
        // Zero and negative ids fail here without any request being made.
        if (showId <= 0) {
            return Single.error(new Exception("invalid showId"));
        }

        // Only the first program of the one-id response is kept, and an empty list makes first()
        // fail the Single. doOnSuccess stores the program before downstream subscribers receive
        // it.
        Single programInfo = getPowerDetails(CollectionsKt.listOf(showId))
                .map((Function) FirstProgramMapper.INSTANCE).doOnSuccess(
                        new Consumer() {
                            @Override
                            public void accept(Object o) {
                                storeProgram((ProgramInfo) o);
                            }

                            public final void storeProgram(ProgramInfo info) {
                                getTifHelper(PowerDetailsRepository.this).insertProgramInfo(info);
                            }
                        });
        return programInfo;
    }

    /**
     * These static accessors let the anonymous inner classes reach the private fields.
     */
    public static final ZapiResponseTransformer getZapiErrorHandler(PowerDetailsRepository v0) {
        return v0.zapiErrorHandler;
    }

    public static final TifChannelManager getTifHelper(PowerDetailsRepository v0) {
        return v0.tifHelper;
    }
}
