/*
 * Turns a ChannelData, an optional ProgramInfo and a channel number into a ChannelListItem.
 * Channel fields always come from ChannelData; the program title, subtitle, progress and id become
 * null when no program is given, while the time text and the restart flag are still computed by
 * DateFormatter and ProgramHelper with that null program.
 */
package com.lanvonex.core.component.channel.listitem;

import android.net.Uri;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.ProgramHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelListItemFactory {

    /**
     * Decides the restart flag.
     */
    private final ProgramHelper programInfoHelper;
    /**
     * Formats the COMPACT time text.
     */
    private final DateFormatter dateFormatHelper;

    public ChannelListItemFactory(ProgramHelper programInfoHelper, DateFormatter dateFormatHelper) {
        Intrinsics.checkParameterIsNotNull(programInfoHelper, "programInfoHelper");
        Intrinsics.checkParameterIsNotNull(dateFormatHelper, "dateFormatHelper");
        this.programInfoHelper = programInfoHelper;
        this.dateFormatHelper = dateFormatHelper;
    }

    public final ChannelListItem createItem(ChannelData channelData, ProgramInfo programInfo,
                                            int channelNumber) {
        Intrinsics.checkParameterIsNotNull(channelData, "channelData");
        // Only channelData is checked; a null programInfo is allowed and handled in buildItem.
        return this.buildItem(channelData, programInfo, channelNumber);
    }

    private final ChannelListItem buildItem(ChannelData channelData, ProgramInfo programInfo, int channelNumber) {
        // formatTime receives programInfo even when it is null, and it must return a
        // non-null string because the ChannelListItem constructor rejects null. Progress and
        // programId are boxed so that null can mark a missing program.
        return new ChannelListItem(channelData.getCid(), this.getChannelLogo(channelData),
                channelData.getTitle(),
                programInfo != null ? programInfo.getTitle() : null,
                channelData.isAvailable2(),
                this.isRestartAllowed(channelData, programInfo),
                programInfo != null ? programInfo.getEpisodeTitle() : null,
                programInfo != null ? Float.valueOf(programInfo.getProgress()) : null,
                this.dateFormatHelper.formatTime((ProgramBaseInfo)programInfo, DateFormatter.DateStyle.COMPACT), channelNumber,
                programInfo != null ? Long.valueOf(programInfo.getProgramId()) : null);
    }

    private final Uri getChannelLogo(ChannelData channelData) {
        // Every item asks for the same logo variant: LogoBackColor.BLACK, ChannelData.DIMEN_84_48,
        // and false for the last argument.
        return channelData.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false);
    }

    private final boolean isRestartAllowed(ChannelData channelData, ProgramInfo programInfo) {
        // The flag comes from canSelectivelyRecall, which receives programInfo even when it is
        // null.
        return programInfoHelper.canSelectivelyRecall(channelData, programInfo);
    }
}
