/*
 * Immutable value for one row of a channel list: the channel's id, logo, name and number, whether
 * it is available, plus the current program's title, subtitle, progress, time text, id and restart
 * flag. equals, hashCode and toString each cover all eleven fields in declaration order, so items
 * with the same contents are equal and hash alike. Only startEndTime must be non-null; the other
 * reference fields may be null, and the boxed progress and programId use null for a missing
 * program.
 */
package com.lanvonex.core.component.channel.listitem;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelListItem {

    private final String cid;
    private final Uri channelLogo;
    private final String channelName;
    private final String programTitle;
    private final boolean isAvailable;
    private final boolean restartAllowed;
    private final String subtitle;
    private final Float progress;
    private final String startEndTime;
    private final int channelNumber;
    private final Long programId;

    public ChannelListItem(String cid, Uri channelLogo, String channelName, String programTitle, boolean isAvailable, boolean restartAllowed, String subtitle, Float progress, String startEndTime, int channelNumber, Long programId) {
        // The only null check; the other reference arguments are stored as given.
        Intrinsics.checkParameterIsNotNull(startEndTime, "startEndTime");
        this.cid = cid;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.programTitle = programTitle;
        this.isAvailable = isAvailable;
        this.restartAllowed = restartAllowed;
        this.subtitle = subtitle;
        this.progress = progress;
        this.startEndTime = startEndTime;
        this.channelNumber = channelNumber;
        this.programId = programId;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once without comparing fields.
        if (this != other) {
            if (other instanceof ChannelListItem) {
                ChannelListItem otherItem = (ChannelListItem)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // progress compares via Float.equals: NaN equals NaN, but 0.0f and -0.0f differ. A
                // new field must be added here, in hashCode and in toString.
                if (Intrinsics.areEqual(this.cid, otherItem.cid) && Intrinsics.areEqual(this.channelLogo, otherItem.channelLogo) && Intrinsics.areEqual(this.channelName, otherItem.channelName) && Intrinsics.areEqual(this.programTitle, otherItem.programTitle) && this.isAvailable == otherItem.isAvailable && this.restartAllowed == otherItem.restartAllowed && Intrinsics.areEqual(this.subtitle, otherItem.subtitle) && Intrinsics.areEqual(this.progress, otherItem.progress) && Intrinsics.areEqual(this.startEndTime, otherItem.startEndTime) && this.channelNumber == otherItem.channelNumber && Intrinsics.areEqual(this.programId, otherItem.programId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with null adding 0, booleans
        // 1 or 0, and int overflow wrapping. For example, two items differing only in isAvailable
        // differ by 31^6 = 887503681 modulo 2^32, since six fields follow it.
        int result = this.cid != null ? this.cid.hashCode() : 0;
        result = result * 31 + (this.channelLogo != null ? this.channelLogo.hashCode() : 0);
        result = result * 31 + (this.channelName != null ? this.channelName.hashCode() : 0);
        result = result * 31 + (this.programTitle != null ? this.programTitle.hashCode() : 0);
        result = result * 31 + (this.isAvailable ? 1 : 0);
        result = result * 31 + (this.restartAllowed ? 1 : 0);
        result = result * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = result * 31 + (this.progress != null ? this.progress.hashCode() : 0);
        result = result * 31 + (this.startEndTime != null ? this.startEndTime.hashCode() : 0);
        result = result * 31 + this.channelNumber;
        result = result * 31 + (this.programId != null ? this.programId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String.valueOf turns null fields into the text "null".
        String cidText = String.valueOf(this.cid);
        String channelLogoText = String.valueOf(this.channelLogo);
        String channelNameText = String.valueOf(this.channelName);
        String programTitleText = String.valueOf(this.programTitle);
        boolean available = this.isAvailable;
        boolean restart = this.restartAllowed;
        String subtitleText = String.valueOf(this.subtitle);
        String progressText = String.valueOf(this.progress);
        String startEndTimeText = String.valueOf(this.startEndTime);
        int number = this.channelNumber;
        String programIdText = String.valueOf(this.programId);
        StringBuilder builder = new StringBuilder();
        // The result reads like ChannelListItem(cid=null, channelLogo=..., ...) with the fields in
        // declaration order.
        builder.append("ChannelListItem(cid=");
        builder.append(cidText);
        builder.append(", channelLogo=");
        builder.append(channelLogoText);
        builder.append(", channelName=");
        builder.append(channelNameText);
        builder.append(", programTitle=");
        builder.append(programTitleText);
        builder.append(", isAvailable=");
        builder.append(available);
        builder.append(", restartAllowed=");
        builder.append(restart);
        builder.append(", subtitle=");
        builder.append(subtitleText);
        builder.append(", progress=");
        builder.append(progressText);
        builder.append(", startEndTime=");
        builder.append(startEndTimeText);
        builder.append(", channelNumber=");
        builder.append(number);
        builder.append(", programId=");
        builder.append(programIdText);
        builder.append(")");
        return builder.toString();
    }
}
