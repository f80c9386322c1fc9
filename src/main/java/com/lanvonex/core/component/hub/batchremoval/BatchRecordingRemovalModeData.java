/*
 * Holds four nullable values (a title, a sub name, a channel logo string and a boxed toggle flag)
 * as an immutable, serializable value. Equality, hashing and the text form all cover the same four
 * fields in declaration order, so two instances with matching fields are interchangeable as keys.
 */
package com.lanvonex.core.component.hub.batchremoval;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class BatchRecordingRemovalModeData implements Serializable {
    private final String title;
    private final String selectedSubName;
    private final String channelLogo;
    private final Boolean recordingToggleStatus;

    public BatchRecordingRemovalModeData(String title, String selectedSubName, String channelLogo, Boolean recordingToggleStatus) {
        this.title = title;
        this.selectedSubName = selectedSubName;
        this.channelLogo = channelLogo;
        this.recordingToggleStatus = recordingToggleStatus;
    }

    /**
     * Applies defaults from a bit mask: bit 1 nulls title, bit 4 nulls channelLogo and bit 8 nulls
     * recordingToggleStatus. Bit 2 is never tested, so selectedSubName is always passed through as
     * given. For example, mask 13 (1 + 4 + 8) keeps only selectedSubName.
     */
    public /* synthetic */ BatchRecordingRemovalModeData(String title, String selectedSubName, String channelLogo, Boolean recordingToggleStatus, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? (String) null : title, selectedSubName, (defaultsMask & 4) != 0 ? (String) null : channelLogo, (defaultsMask & 8) != 0 ? (Boolean) null : recordingToggleStatus);
    }

    @Override
    public boolean equals(Object body) {
        if (this != body) {
            if (body instanceof BatchRecordingRemovalModeData) {
                BatchRecordingRemovalModeData recordingRemovalModeData = (BatchRecordingRemovalModeData)body;
                // Intrinsics.areEqual is null-aware, so two null fields count as equal and a null
                // never matches a non-null value.
                return Intrinsics.areEqual(this.title, recordingRemovalModeData.title) && Intrinsics.areEqual(this.selectedSubName, recordingRemovalModeData.selectedSubName) && Intrinsics.areEqual(this.channelLogo, recordingRemovalModeData.channelLogo) && Intrinsics.areEqual(this.recordingToggleStatus, recordingRemovalModeData.recordingToggleStatus);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and each step multiplies by 31 before the next field is
        // added. This keeps the hash consistent with equals.
        return ((((this.title != null ? this.title.hashCode() : 0) * 31 + (this.selectedSubName != null ? this.selectedSubName.hashCode() : 0)) * 31 + (this.channelLogo != null ? this.channelLogo.hashCode() : 0)) * 31) + (this.recordingToggleStatus != null ? this.recordingToggleStatus.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BatchRecordingRemovalModeData(title=" + this.title + ", selectedSubName=" + this.selectedSubName + ", channelLogo=" + this.channelLogo + ", recordingToggleStatus=" + this.recordingToggleStatus + ")";
    }
}
