/*
 * Turns a series request into a call on ZapiService2 and returns that call's Single unchanged,
 * adding no caching, retry or error handling of its own. The two flags become optional strings:
 * "True" when set, null otherwise.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.service.response.SeriesResponse;
import com.lanvonex.core.service.retrofit.ZapiService2;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/**
 * Retrieves series from the zapi interface.
 */
public final class SeriesRepository2 {

  private final ZapiService2 zapiInterface;

  public SeriesRepository2(ZapiService2 zapiInterface) {
    this.zapiInterface = zapiInterface;
  }

  @NotNull
  public final Single<SeriesResponse> getSeries(
          int seriesId,
          @NotNull String cid,
          boolean isSeriesRecordingEnabled,
          Integer season,
          String sorting,
          Boolean allSeasons
  ) {
    String seriesRecording;
    if (isSeriesRecordingEnabled) {
      seriesRecording = "True";
    } else {
      seriesRecording = null;
    }

    // Objects.equals lets a null allSeasons count as unset, so only Boolean.TRUE becomes "True";
    // null and FALSE both send null.
    String allSeasonsString = null;
    if (Objects.equals(allSeasons, Boolean.TRUE)) {
      allSeasonsString = "True";
    }

    return zapiInterface.getSeries(
            seriesId,
            cid,
            seriesRecording,
            season,
            sorting,
            allSeasonsString
    );
  }
}
