/*
 * Callback the recording presenter uses when the sheet's info entry is chosen.
 */
package com.lanvonex.mobile.components.recording;

public interface RecordingsListener {

    void onInfoSelected();
}
