/*
 * Keeps per-type media track lists for a cast session and turns live, timeshift, recording, recall
 * or AVOD data into CastMetaData. Subclasses pass audio and subtitle items to setAudioTracks and
 * setSubtitleTracks. Each stores the selected id first and then rebuilds the MediaTrack list for
 * type 1 or 3, and getTracks, getSelectedTrack and the language getters read those lists back.
 * Requests from setQuality and setStreamId are parked in pendingAudioIndex and
 * preferredLanguageIso. applyPendingAudioTrack and applyPreferredLanguage apply them later and
 * clear them only once selectTrack succeeds. Each build*MetaData method fills one StreamData mode,
 * and getTimeshiftOffset works out the timeshift offset from the timeshift window and the injected
 * clock.
 */
package com.lanvonex.mobile.cast;

import android.annotation.SuppressLint;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.PlaybackCallback;
import com.lanvonex.core.k.player.PlaybackController;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.player.StreamingListener;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.models.CastMetaData;
import com.lanvonex.mobile.models.settopbox.MediaTrackItem;
import com.lanvonex.mobile.models.settopbox.StreamMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base player for casting; keeps the media track lists and builds the cast metadata.
 */
public abstract class BaseCastPlayer implements Player2, PlaybackController {

  private static final String LOG_TAG = "l";

  /**
   * Copy-on-write sets: a listener added twice is kept once, and iteration works on a snapshot
   * even while listeners are added or removed. playerListeners holds StreamingListener instances,
   * stateListeners holds PlayerListener instances.
   */
  protected final Set<StreamingListener> playerListeners = new CopyOnWriteArraySet<>();
  protected final Set<PlayerListener> stateListeners = new CopyOnWriteArraySet<>();

  // shared state
  protected PowerGuide powerGuide;

  protected BaseStream streamer;

  protected TimeshiftSettings timeshiftSettings;

  protected Map<String, ChannelData> channelMap;
  protected final Bitrate bitrate = Bitrate.HIGH;
  /**
   * Starts at -1; getPosition returns it right after calling the subclass hook updatePosition.
   */
  protected long liveTime = -1L;
  /**
   * -1 is a sentinel that makes getTimeshiftOffset derive the offset from the window's left edge
   * and the clock; zero or negative values are treated there as milliseconds, positive ones are
   * returned unchanged.
   */
  protected long timeshiftOffset = -1L;
  protected static int DEFAULT_TIMESHIFT_WINDOW = 1000;
  /**
   * -1 means nothing pending; setQuality stores an index here, and applyPendingAudioTrack selects
   * it as an audio track.
   */
  protected int pendingAudioIndex = -1;
  protected int pendingSubtitleIndex = -1;
  /**
   * Null means nothing pending; setStreamId stores a value here, and applyPreferredLanguage
   * matches it against subtitle language codes.
   */
  protected String preferredLanguageIso = null;
  protected String selectedStreamId = null;
  @SuppressLint("UseSparseArrays")
  private final Map<Integer, List<MediaTrack>> tracksByType = new HashMap<>();
  /**
   * Raw items behind the audio and subtitle tracks; selectedAudioId and selectedSubtitleId are
   * matched against MediaTrackItem.getId().
   */
  private List<MediaTrackItem> audioItems = new ArrayList<>();
  private List<MediaTrackItem> subtitleItems = new ArrayList<>();
  private String selectedAudioId = null;
  private String selectedSubtitleId = null;
  private ChannelData.Factory channelDataFactory;
  /**
   * Read once from the session in the constructor; it is an empty string when no session is
   * stored.
   */
  protected final String imageBaseUrl;
  protected final Clock clock;

  public BaseCastPlayer(SessionPrefs sessionPrefs,
                        TimeshiftSettings timeshiftSettings,
                        Clock clock,
                        ChannelData.Factory channelDataFactory) {
    this.timeshiftSettings = timeshiftSettings;
    this.clock = clock;
    this.channelDataFactory = channelDataFactory;
    // SessionPrefs is read only here, for the image base URL, and is not kept.
    final SessionInfo sessionInfo = sessionPrefs.getSession();
    this.imageBaseUrl = sessionInfo != null ? sessionInfo.getImageBaseUrl() : "";
    // track types: 1 = audio, 3 = text, 2 = video
    tracksByType.put(1, new ArrayList<MediaTrack>());
    tracksByType.put(3, new ArrayList<MediaTrack>());
    tracksByType.put(2, new ArrayList<MediaTrack>());
  }

  public final void setPowerGuide(PowerGuide powerGuide) {
    this.powerGuide = powerGuide;
  }

  public final void setChannelMap(Map<String, ChannelData> channelMap) {
    this.channelMap = channelMap;
  }

  protected abstract void updatePosition();

  /**
   * Finds the item whose id equals selectedAudioId and returns its language code. Every miss (no
   * items, no selected id, no matching item, null code) gives an empty string rather than null.
   */
  public final String getSelectedAudioLanguage() {
    if (audioItems == null || audioItems.isEmpty() || selectedAudioId == null || selectedAudioId.isEmpty()) {
      return "";
    }
    for (MediaTrackItem audioItem : audioItems) {
      if (audioItem.getId() != null && audioItem.getId().equals(selectedAudioId)) {
        return audioItem.getLanguageCode() == null ? "" : audioItem.getLanguageCode();
      }
    }
    return "";
  }

  /**
   * Returns the index of the first enabled track of the type, or -1 when the list is empty, none
   * is enabled, or the type has no list (any key other than 1, 2 or 3). Example: audio tracks [en
   * off, de on, fr on] give 1.
   */
  @Override
  public final int getSelectedTrack(int type) {
    final List<MediaTrack> tracks = getTracks(type);
    if (tracks == null || tracks.isEmpty()) {
      return -1;
    }
    for (int i = 0; i < tracks.size(); i++) {
      if (tracks.get(i).isEnabled()) {
        return i;
      }
    }
    return -1;
  }

  /**
   * For a single type this returns the stored list itself, so a caller's changes show in the
   * player until the next rebuild; an unknown type gives null.
   */
  @Override
  public final List<MediaTrack> getTracks(int type) {
    // Integer.MIN_VALUE requests the tracks of all types
    if (type == Integer.MIN_VALUE) {
      // Concatenates the lists in HashMap iteration order, so positions in this merged list do not
      // match the per-type indices used by selectTrack.
      final List<MediaTrack> allTracks = new ArrayList<>();
      for (List<MediaTrack> tracks : tracksByType.values()) {
        allTracks.addAll(tracks);
      }
      return allTracks;
    } else {
      return tracksByType.get(type);
    }
  }

  /**
   * Ignores null, and logs only when the set did not already hold the listener.
   */
  @Override
  public final void addListener(PlayerListener listener) {
    if (listener != null) {
      if (stateListeners.add(listener)) {
        Logger.debug(LOG_TAG, "Successfully added the new PlayerStateListener: " + listener);
      }
    }
  }

  @Override
  public final void removeListener(PlayerListener listener) {
    if (listener != null) {
      if (stateListeners.remove(listener)) {
        Logger.debug(LOG_TAG, "Successfully removed the existing PlayerStateListener: " + listener);
      }
    }
  }

  /**
   * Returns the language of the first enabled subtitle track, or null when none is enabled. An
   * enabled off-track yields "subtitle-off", the language buildSubtitleTracks gives it. The type 3
   * list is always present, so getTracks cannot return null here.
   */
  public String getEnabledSubtitleLanguage() {
    final List<MediaTrack> tracks = getTracks(3);
    for (int i = 0, n = tracks.size(); i < n; i++) {
      MediaTrack track = tracks.get(i);
      if (track != null && track.isEnabled()) {
        return track.getLanguageIso();
      }
    }
    return null;
  }

  @Override
  public void attachView(PlaybackCallback callback) {
  }

  @Override
  public final void addStreamingListener(StreamingListener streamingListener) {
    if (streamingListener != null) {
      playerListeners.add(streamingListener);
    }
  }

  @Override
  public final void removeStreamingListener(StreamingListener streamingListener) {
    if (streamingListener != null) {
      playerListeners.remove(streamingListener);
    }
  }

  @Override
  public final Route getRoute() {
    return Route.CAST;
  }

  /**
   * Switches nothing now: the index is stored as a pending audio track index for
   * applyPendingAudioTrack.
   */
  @Override
  public final void setQuality(int qualityIndex) {
    pendingAudioIndex = qualityIndex;
  }

  /**
   * Stores the id as the preferred subtitle language that applyPreferredLanguage later looks for.
   */
  @Override
  public void setStreamId(String streamId) {
    preferredLanguageIso = streamId;
  }

  @Override
  public final boolean isPlaying() {
    return true;
  }

  @Override
  public final long getBufferedPosition() {
    return 0L;
  }

  @Override
  public long getPosition() {
    updatePosition();
    return liveTime;
  }

  @Override
  public boolean isCasting() {
    return false;
  }

  /**
   * The pending index is cleared only when selectTrack reports success, so a failed selection is
   * tried again on the next call.
   */
  protected final void applyPendingAudioTrack() {
    if (pendingAudioIndex >= 0) {
      if (selectTrack(1, pendingAudioIndex)) {
        pendingAudioIndex = -1;
      }
    }
  }

  /**
   * Selects the first subtitle track whose language equals preferredLanguageIso. The search stops
   * at that first match even if selection fails, and the preference is then kept for a later call.
   * With no match the preference also stays.
   */
  protected final void applyPreferredLanguage() {
    if (preferredLanguageIso == null) {
      return;
    }
    final List<MediaTrack> mediaTracks = getTracks(3);
    for (int i = 0, n = mediaTracks.size(); i < n; i++) {
      MediaTrack track = mediaTracks.get(i);
      if (track != null && preferredLanguageIso.equals(track.getLanguageIso())) {
        if (selectTrack(3, i)) {
          preferredLanguageIso = null;
        }
        break;
      }
    }
  }

  /**
   * Empties the item lists in place and puts fresh track lists in the map, so a list obtained
   * earlier from getTracks keeps its old contents. setAudioTracks and setSubtitleTracks keep the
   * caller's item lists by reference, so those lists are emptied here too.
   */
  final void reset() {
    audioItems.clear();
    subtitleItems.clear();
    selectedAudioId = null;
    selectedSubtitleId = null;
    tracksByType.put(1, new ArrayList<MediaTrack>());
    tracksByType.put(3, new ArrayList<MediaTrack>());
    tracksByType.put(2, new ArrayList<MediaTrack>());
  }

  /**
   * The selected id is stored before buildAudioTracks runs because each track's enabled flag is
   * computed from selectedAudioId; swapping the two lines would mark tracks by the previous
   * selection.
   */
  protected final void setAudioTracks(List<MediaTrackItem> audioItems, String selectedId) {
    this.audioItems = audioItems;
    this.selectedAudioId = selectedId;
    tracksByType.put(1, buildAudioTracks(audioItems));
  }

  /**
   * As with audio, the id is stored first so that buildSubtitleTracks marks the matching track
   * enabled.
   */
  protected final void setSubtitleTracks(List<MediaTrackItem> subtitleItems, String selectedId) {
    this.subtitleItems = subtitleItems;
    this.selectedSubtitleId = selectedId;
    tracksByType.put(3, buildSubtitleTracks(subtitleItems));
  }

  /**
   * Items with id "subtitle-off" or language "off" become a track with language "subtitle-off";
   * other items without a language code are dropped. Example: items [off, en, null] give two
   * tracks, so subtitle track indices can differ from item indices.
   */
  private List<MediaTrack> buildSubtitleTracks(List<MediaTrackItem> subtitleItems) {
    final List<MediaTrack> subtitleTracks = new ArrayList<>();
    for (MediaTrackItem item : subtitleItems) {
      String language = null;
      if ("subtitle-off".equals(item.getId()) || "off".equals(item.getLanguageCode())) {
        language = "subtitle-off";
      } else if (item.getLanguageCode() != null) {
        language = item.getLanguageCode();
      }
      if (language != null) {
        final MediaTrack subtitleTrack =
            new MediaTrack("application/mp4", item.getId(), language, isSubtitleSelected(item.getId()));
        subtitleTracks.add(subtitleTrack);
      }
    }
    return subtitleTracks;
  }

  /**
   * Every audio item becomes a track, even one with a null language code, so track indices line up
   * with audioItems.
   */
  private List<MediaTrack> buildAudioTracks(List<MediaTrackItem> audioItems) {
    final List<MediaTrack> audioTracks = new ArrayList<>();
    for (MediaTrackItem item : audioItems) {
      final MediaTrack audioTrack =
          new MediaTrack("audio/mp4", item.getId(), item.getLanguageCode(), onDeviceUnselected(item.getId()));
      audioTracks.add(audioTrack);
    }
    return audioTracks;
  }

  /**
   * True only when audioId equals selectedAudioId; with no selection every audio track is built
   * disabled.
   */
  private boolean onDeviceUnselected(String audioId) {
    if (selectedAudioId == null) {
      return false;
    }
    return selectedAudioId.equals(audioId);
  }

  private boolean isSubtitleSelected(String subtitleId) {
    if (selectedSubtitleId == null) {
      return false;
    }
    return selectedSubtitleId.equals(subtitleId);
  }

  /**
   * The channel must be non-null because its id is read unconditionally. With a guide whose
   * current program is not the invalid sentinel, that program supplies start and end seconds, id,
   * titles and a thumbnail built from licenseToken; otherwise start and end stay 0 and the titles
   * stay null. The next program adds only its titles. The stream data has no timeshift window.
   */
  CastMetaData buildLiveMetaData(StreamInfo streamInfo,
                                 StreamType streamType,
                                 ChannelData channel,
                                 PowerGuide powerGuide,
                                 String streamUrl,
                                 String licenseUrl,
                                 String resourceUrl,
                                 String licenseToken) {

    final CastMetaData.CastMetaDataBuilder metaDataBuilder = new CastMetaData.CastMetaDataBuilder()
        .withStreamInfo(streamInfo);

    Long startTime = 0L;
    Long endTime = 0L;
    long programId = 0L;

    String programTitle = null;
    String episodeTitle = null;

    metaDataBuilder.withChannel(new CastMetaData.ChannelData(channel.getCid(), channel.getTitle(), channel.getLogoToken(true)));

    if (powerGuide != null) {
      ProgramInfo now = powerGuide.getNow(channel.getCid());
      ProgramInfo next = powerGuide.getNext(channel.getCid());

      if (!PowerGuide.INVALID_PROGRAM_INFO.equals(now)) {
        startTime = now.getStartInSeconds();
        endTime = now.getEndInSeconds();
        programId = now.getProgramId();
        programTitle = now.getTitle();
        episodeTitle = now.getEpisodeTitle();
        metaDataBuilder.withThumbnail(now.getThumbnailImageUrl(licenseToken));
      }
      if (!PowerGuide.INVALID_PROGRAM_INFO.equals(next)) {
        metaDataBuilder.withNext(new CastMetaData.NextData(0, next.getTitle(), next.getEpisodeTitle()));
      }
    }
    final CastMetaData.StreamData streamData =
        new CastMetaData.StreamData("live", startTime, endTime, 0.0, 0.0, 0L, 0L, streamInfo.isForwardSeekingAllowed(), 0L, null, null, resourceUrl);
    metaDataBuilder.withStream(streamData)
        .withProgram(new CastMetaData.ProgramData(programId, startTime, endTime, programTitle, episodeTitle))
        .withUrl(streamUrl)
        .withStreamType(streamType)
        .withMode(StreamMode.LIVE)
        .withLicenseUrl(licenseUrl);
    return metaDataBuilder.build();
  }

  /**
   * Channel data comes from the injected factory, and the thumbnail is built from resourceUrl. The
   * window comes from timeshiftSettings: the left edge is the registration time in seconds, and
   * the size is divided by 1000, so a 7,200,000 ms window is sent as 7200. The given offset is
   * passed through unchanged, and StreamData gets no resource URL.
   */
  CastMetaData buildTimeshiftMetaData(StreamInfo streamInfo,
                                      StreamType streamType,
                                      Channel channel,
                                      TimeshiftSettings timeshiftSettings,
                                      PowerGuide powerGuide,
                                      String streamUrl,
                                      String licenseUrl,
                                      String resourceUrl,
                                      long timeshiftOffset) {

    final CastMetaData.CastMetaDataBuilder metaDataBuilder = new CastMetaData.CastMetaDataBuilder().withStreamInfo(streamInfo);

    final ChannelData channelData = channelDataFactory.create(channel);

    Long startTime = 0L;
    Long endTime = 0L;
    long programId = 0L;

    String programTitle = null;
    String episodeTitle = null;

    Long windowLeftEdge = (long) timeshiftSettings.getRegisteredAtInSec();
    Long windowDurationInMs = timeshiftSettings.getTimeWindowSizeInMs() / 1000L;
    boolean forwardSeekingAllowed = timeshiftSettings.isForwardSeekingAllowed();

    metaDataBuilder.withChannel(new CastMetaData.ChannelData(channelData.getCid(), channelData.getTitle(), channelData.getLogoToken(true)));

    if (powerGuide != null) {
      ProgramInfo now = powerGuide.getNow(channelData.getCid());
      ProgramInfo next = powerGuide.getNext(channelData.getCid());

      if (!PowerGuide.INVALID_PROGRAM_INFO.equals(now)) {
        startTime = now.getStartInSeconds();
        endTime = now.getEndInSeconds();
        programId = now.getProgramId();
        programTitle = now.getTitle();
        episodeTitle = now.getEpisodeTitle();
        metaDataBuilder.withThumbnail(now.getThumbnailImageUrl(resourceUrl));
      }
      if (!PowerGuide.INVALID_PROGRAM_INFO.equals(next)) {
        metaDataBuilder.withNext(new CastMetaData.NextData(0, next.getTitle(), next.getEpisodeTitle()));
      }
    }
    final CastMetaData.StreamData streamData =
        new CastMetaData.StreamData("timeshift", startTime, endTime, 0.0, 0.0, windowLeftEdge, windowDurationInMs, forwardSeekingAllowed, timeshiftOffset, null, null, null);
    metaDataBuilder.withStream(streamData)
        .withProgram(new CastMetaData.ProgramData(programId, startTime, endTime, programTitle, episodeTitle))
        .withUrl(streamUrl)
        .withStreamType(streamType)
        .withMode(StreamMode.TIMESHIFT)
        .withLicenseUrl(licenseUrl);
    return metaDataBuilder.build();
  }

  /**
   * Start and end are the recording's date-times divided by 1000, e.g. 1,500,000,000,000 ms
   * becomes 1,500,000,000; pre and post padding are divided the same way. The channel is added
   * only when the map has an entry for the recording's channel id. Program data carries no times.
   * recordingOffset becomes the position.
   */
  CastMetaData buildRecordingMetaData(StreamInfo streamInfo,
                                      StreamType streamType,
                                      RecordingInfo recordingInfo,
                                      String streamUrl,
                                      String licenseUrl,
                                      String safestreamUrl,
                                      Map<String, ChannelData> channelDataMap,
                                      long recordingOffset) {

    final CastMetaData.CastMetaDataBuilder metaDataBuilder = new CastMetaData.CastMetaDataBuilder().withStreamInfo(streamInfo);

    Long startTime = recordingInfo.getStartDateTime().getMillis() / 1000L;
    Long endTime = recordingInfo.getEndDateTime().getMillis() / 1000L;

    String programTitle = recordingInfo.getTitle();
    String episodeTitle = recordingInfo.getEpisodeTitle();

    if (channelDataMap != null) {
      final ChannelData channelData = channelDataMap.get(recordingInfo.getCid());
      if (channelData != null) {
        metaDataBuilder.withChannel(new CastMetaData.ChannelData(channelData.getCid(), channelData.getTitle(), channelData.getLogoToken(true)));
      }
    }

    final PaddingInfo paddingInfo = streamInfo.getPaddingInfo();

    final long paddingPreStart = paddingInfo.getPre().getMillis() / 1000;
    final long paddingPostEnd = paddingInfo.getPost().getMillis() / 1000;

    metaDataBuilder.withRecording(new CastMetaData.RecordingData(recordingInfo.getId(), startTime, endTime))
        .withStream(new CastMetaData.StreamData("recording", startTime, endTime, paddingPreStart, paddingPostEnd, 0L, 0L,
                                                streamInfo.isForwardSeekingAllowed(), 0L, null, null, safestreamUrl))
        .withProgram(new CastMetaData.ProgramData(recordingInfo.getProgramId(), null, null, programTitle, episodeTitle))
        .withThumbnail(recordingInfo.getImageUrl())
        .withUrl(streamUrl)
        .withStreamType(streamType)
        .withMode(StreamMode.RECORDING)
        .withLicenseUrl(licenseUrl)
        .withPosition(recordingOffset);
    return metaDataBuilder.build();
  }

  /**
   * A channel entry is always added, with full details when the map holds a non-null entry for the
   * program's channel id and otherwise with that id alone. Program times come from ProgramInfo in
   * seconds, while the padding values are passed as their raw millisecond counts.
   */
  protected CastMetaData buildRecallMetaData(StreamInfo streamInfo,
                                             StreamType streamType,
                                             ProgramInfo programInfo,
                                             String streamUrl,
                                             String licenseUrl,
                                             String safestreamUrl,
                                             Map<String, ChannelData> channelDataMap,
                                             long recallOffset) {
    final CastMetaData.CastMetaDataBuilder metaDataBuilder = new CastMetaData.CastMetaDataBuilder().withStreamInfo(streamInfo);

    if (channelDataMap != null && channelDataMap.containsKey(programInfo.getCid())) {
      final ChannelData channel = channelDataMap.get(programInfo.getCid());
      if (channel != null) {
        metaDataBuilder.withChannel(new CastMetaData.ChannelData(channel.getCid(), channel.getTitle(), channel.getLogoToken(true)));
      } else {
        metaDataBuilder.withChannel(new CastMetaData.ChannelData(programInfo.getCid(), null, null));
      }
    } else {
      metaDataBuilder.withChannel(new CastMetaData.ChannelData(programInfo.getCid(), null, null));
    }

    metaDataBuilder.
        withStream(new CastMetaData.StreamData("recall", programInfo.getStartInSeconds(), programInfo.getEndInSeconds(),
                                               streamInfo.getPaddingInfo().getPre().getMillis(), streamInfo.getPaddingInfo().getPost().getMillis(), 0L, 0L,
                                               streamInfo.isForwardSeekingAllowed(), 0L, null, null, safestreamUrl))
        .withProgram(new CastMetaData.ProgramData(programInfo.getProgramId(), programInfo.getStartInSeconds(), programInfo.getEndInSeconds(),
                                                  programInfo.getTitle(), programInfo.getEpisodeTitle()))
        .withUrl(streamUrl)
        .withStreamType(streamType)
        .withMode(StreamMode.RECALL)
        .withLicenseUrl(licenseUrl)
        .withPosition(recallOffset);
    return metaDataBuilder.build();
  }

  /**
   * Static and free of player state: AVOD metadata has no channel, program or start and end times,
   * and the brand title and logo token travel inside the stream data.
   */
  protected static CastMetaData buildAvodMetaData(StreamInfo streamInfo,
                                                  StreamType streamType,
                                                  AvodVideo avodVideo,
                                                  String streamUrl,
                                                  String licenseUrl,
                                                  String safestreamUrl,
                                                  long recallOffset) {
    final CastMetaData.CastMetaDataBuilder metaDataBuilder = new CastMetaData.CastMetaDataBuilder()
        .withStreamInfo(streamInfo);

    metaDataBuilder.withStream(new CastMetaData.StreamData("avod", null, null, 0.0, 0.0, 0L, 0L,
                                                           streamInfo.isForwardSeekingAllowed(), 0L, avodVideo.getBrandTitle(),
                                                           avodVideo.getBrandLogoToken(), safestreamUrl))
        .withUrl(streamUrl)
        .withStreamType(streamType)
        .withMode(StreamMode.AVOD)
        .withLicenseUrl(licenseUrl)
        .withPosition(recallOffset);
    return metaDataBuilder.build();
  }

  /**
   * Returns null when the streamer does not implement TimeshiftPlayable, which includes a null
   * streamer.
   */
  protected TimeshiftSettings getTimeshiftService(BaseStream streamer) {
    if (!(streamer instanceof TimeshiftPlayable)) {
      return null;
    }
    final TimeshiftPlayable timeshiftPlayable = (TimeshiftPlayable) streamer;
    return timeshiftPlayable.getTimeshiftSettings();
  }

  /**
   * Returns 0 when channel or timeshiftSettings is null; beyond that null check the channel is not
   * used.
   */
  protected Long getTimeshiftOffset(Channel channel) {
    long offset;
    if (channel == null || timeshiftSettings == null) {
      return 0L;
    }

    long windowSizeMs = timeshiftSettings.getTimeWindowSizeInMs();
    // With the -1 sentinel the offset is the window's left edge minus the current time in ms, then
    // turned into seconds. Example: a left edge 30,000 ms before now gives -30,000, then -30. A
    // zero or positive difference, or one larger than the window, falls back to 0.
    if (timeshiftOffset == -1) {
      final long now = timeshiftSettings.getTimeWindowLeftEdgeInMs();
      final long currentTime = clock.currentTimeMillis();
      offset = now - currentTime;
      if (offset >= 0) {
        Logger.warn(LOG_TAG, "invalid positive timeshift offset " + offset + "ms beyond live edge");
        offset = 0L;
      } else if (Math.abs(offset) > windowSizeMs) {
        Logger.warn(LOG_TAG, "invalid timeshift offset " + offset + "ms outside " + windowSizeMs + "ms window");
        offset = 0L;
      } else {
        offset /= 1000;
      }
    } else if (timeshiftOffset <= 0) {
      if (Math.abs(timeshiftOffset) < windowSizeMs) {
        offset = timeshiftOffset / 1000;
      } else {
        Logger.warn(LOG_TAG, "invalid timeshift offset " + timeshiftOffset + "ms outside " + windowSizeMs + "ms window");
        offset = 0L;
      }
    } else {
      offset = timeshiftOffset;
    }
    return offset;
  }
}
