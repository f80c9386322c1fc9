/*
 * Keeps, for one fragment, the API client, the channel, recording and details sources, session
 * preferences, the recording bottom sheet builder and a type string, all fixed at construction.
 */
package com.lanvonex.core.search.result.factory;

import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.component.recording.RecordingDataSource;
import com.lanvonex.core.epg.PowerDetailsRepository;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.service.ZapiClient;

/**
 * Program list presenter that FragmentModule builds per fragment; the type string tells which list
 * it serves ("l", "e" or "g").
 */
public class Presenter {
    private final ZapiClient service;
    private final PowerDetailsRepository powerDetailsRepository;
    private final ChannelRepository channelRepository;
    private final RecordingDataSource recordingDataSource;
    private final SessionPrefs sessionPrefs;
    /**
     * Stored as given; this class does not interpret its value.
     */
    private final String type;
    private final RecordingBottomSheetBuilder bottomSheetBuilder;

    /**
     * Unlike the search repositories, this constructor makes no null checks and stores each
     * argument as given, type included.
     */
    public Presenter(ZapiClient service, PowerDetailsRepository powerDetailsRepository, ChannelRepository channelRepository,
            RecordingDataSource recordingDataSource, SessionPrefs sessionPrefs, String type,
            RecordingBottomSheetBuilder bottomSheetBuilder) {
        this.service = service;
        this.powerDetailsRepository = powerDetailsRepository;
        this.channelRepository = channelRepository;
        this.recordingDataSource = recordingDataSource;
        this.sessionPrefs = sessionPrefs;
        this.type = type;
        this.bottomSheetBuilder = bottomSheetBuilder;
    }
}
