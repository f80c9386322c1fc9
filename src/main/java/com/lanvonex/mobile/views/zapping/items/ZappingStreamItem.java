package com.lanvonex.mobile.views.zapping.items;

import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.model.ProgramBaseInfo;

import kotlin.jvm.internal.Intrinsics;

public class ZappingStreamItem implements RecordingPresenter.RecordingProgram {

  /**
   * Shared factory; its private constructor makes this instance the only one.
   */
  public static final StreamItemFactory factory = new StreamItemFactory();
  private final ProgramBaseInfo programBaseInfo;

  public ZappingStreamItem(ProgramBaseInfo programBaseInfo) {
    Intrinsics.checkParameterIsNotNull(programBaseInfo, "programBaseInfo");
    this.programBaseInfo = programBaseInfo;
  }

  public final ProgramBaseInfo getProgramBaseInfo() {
    return programBaseInfo;
  }

  /**
   * Picks the item type from the cid so that only items built with a non-empty cid are
   * ChannelStreamItem.
   */
  public static final class StreamItemFactory {
    private StreamItemFactory() {
    }

    /**
     *  Create a stream item. Depending on whether a cid is supplied, the item will be either
     *  a channel item, or a base stream item.
     *  @param cid           cid for the item, may be empty or null.
     *  @param programBaseInfo program base info of the item.
     */
    public final ZappingStreamItem create(String cid, ProgramBaseInfo programBaseInfo) {
      Intrinsics.checkParameterIsNotNull(programBaseInfo, "programBaseInfo");
      // A null or empty cid yields a plain item, which the RecallAwareDataSource cast would reject
      // if it sat in a channel list.
      if (cid == null || cid.isEmpty()) {
        return new ZappingStreamItem(programBaseInfo);
      } else {
        return new ChannelStreamItem(cid, programBaseInfo);
      }
    }
  }
}
