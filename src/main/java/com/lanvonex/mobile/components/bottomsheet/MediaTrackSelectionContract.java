package com.lanvonex.mobile.components.bottomsheet;

import com.lanvonex.core.model.MediaTrack;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lets a caller hand over tracks and get told which one was picked.
 */
public interface MediaTrackSelectionContract {


  /**
   * Sets the tracks to offer and shows the bottom sheet
   *
   * @param audioTracks         list of audio tracks to offer
   * @param subtitleTracks      list of subtitle tracks to offer
   * @param trackSelectionCallback callback receiving the track group and the index of the selected track
   */
  void setTracks(
          List<? extends MediaTrack> audioTracks,
          List<? extends MediaTrack> subtitleTracks,
          Function2<? super Integer, ? super Integer, Unit> trackSelectionCallback);
}
