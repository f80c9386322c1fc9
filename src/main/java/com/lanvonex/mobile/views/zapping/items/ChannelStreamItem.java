package com.lanvonex.mobile.views.zapping.items;

import com.lanvonex.core.model.ProgramBaseInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Zapping stream item representing a channel. Wraps {@link ProgramBaseInfo} together with the channel cid.
 */
public final class ChannelStreamItem extends ZappingStreamItem {
  /**
   * The channel cid kept apart from the wrapped program info; RecallAwareDataSource compares it
   * with the recalled item's program cid.
   */
  private final String cid;

  public ChannelStreamItem(String cid, ProgramBaseInfo programBaseInfo) {
    super(programBaseInfo);
    Intrinsics.checkParameterIsNotNull(cid, "cid");
    Intrinsics.checkParameterIsNotNull(programBaseInfo, "programBaseInfo");
    this.cid = cid;
  }

  public final String getCid() {
    return cid;
  }
}
