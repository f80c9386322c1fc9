/*
 * Decides, from the clock and the current session, what can be done with TV programs, recordings
 * and on-demand videos. It also computes durations, playback progress, image tokens and transition
 * names. Replay, recall and recording checks compare program start and end with the current time.
 * Recall and recording checks also read the SessionInfo from SessionPrefs on every call, so
 * results follow changes to the session or the clock. canRecall, canRecord and
 * canRecallOrSelectivelyRecall combine the smaller predicates. isWithinRecallWindow holds the
 * window test shared by program and recording checks, and StringProvider supplies the localized
 * text.
 */
package com.lanvonex.core.util;

import android.text.TextUtils;
import android.widget.ProgressBar;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.provider.StringProvider;

import org.joda.time.DateTime;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.Seconds;

import java.util.Locale;

public class ProgramHelper
{
  private static final String TAG = "u";
  private final SessionPrefs sessionManager;
  private final StringProvider resourceProvider;
  
  public ProgramHelper(SessionPrefs sessionManager, StringProvider resourceProvider)
  {
    this.sessionManager = sessionManager;
    this.resourceProvider = resourceProvider;
  }
  
  /**
   * Whole minutes between start and end, truncated. Start 1000 and end 4630 give 3630 s, so 60
   * minutes. Either timestamp zero or negative, or end before start, gives -1.
   */
  public static int getProgramDurationMinutes(ProgramInfo programInfo)
  {
    long startInSeconds = programInfo.getStartInSeconds();
    long endInSeconds = programInfo.getEndInSeconds();
    if ((startInSeconds > 0L) && (endInSeconds > 0L))
    {
      endInSeconds = endInSeconds - startInSeconds;
      int minutes = (int)(endInSeconds / 60L);
      if (minutes >= 0) {
        return minutes;
      }
    }
    return -1;
  }
  
  /**
   * Whole minutes of the video, truncated: 150 s gives 2. A zero or negative duration gives -1.
   */
  public static int getVideoDurationMinutes(AvodVideo video)
  {
    long duration = video.getDurationInSec();
    if (duration > 0L)
    {
      duration /= 60L;
      int minutes = (int)duration;
      if (minutes >= 0) {
        return minutes;
      }
    }
    return -1;
  }
  
  public void updateProgress(ProgressBar progressBar, ProgramInfo programInfo)
  {
    // A null program leaves the bar unchanged.
    if (programInfo != null) {
      applyProgressBar(progressBar, programInfo.getStartDateTime(), programInfo.getEndDateTime());
    }
  }
  
  private void applyProgressBar(ProgressBar progressBar, DateTime start, DateTime end)
  {
    // Progress is scaled to the bar's own maximum, so any max works.
    int newProgress = calculateProgressAt(progressBar.getMax(), start, end, DateTime.now());
    progressBar.setProgress(newProgress);
  }
  
  public int calculateProgress(int max, DateTime start, DateTime end)
  {
    return calculateProgressAt(max, start, end, DateTime.now());
  }
  
  /**
   * Linear position of at between start and end, scaled to max. With start 10:00, end 11:00, at
   * 10:15 and max 100: 15/60*100 = 25. A null start or end gives 0. Times before start give
   * negative values and times after end exceed max. When start equals end, the division yields
   * infinity or NaN, which the cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
   */
  public int calculateProgressAt(int max, DateTime start, DateTime end, DateTime at)
  {
    if ((start == null) || (end == null)) {
      return 0;
    }
    long startMillis = start.getMillis();
    // Doubles keep the elapsed*max product from overflowing and hold the fraction until the final
    // truncation.
    double elapsed = at.getMillis() - startMillis;
    elapsed *= max;
    double duration = end.getMillis() - startMillis;
    return (int)(elapsed / duration);
  }
  
  public static String buildImageToken(Long id, String name, String baseUrl)
  {
    // An id that is null or not positive, or an empty name, gives an empty string.
    if ((id == null) || (id.longValue() <= 0L) || (TextUtils.isEmpty(name))) {
      return "";
    }
    // Name "p", id 42 and third argument "Tagesschau Extra" give "p/42-tagesschau-extra".
    return name + "/" + id + "-" + normalizeForUrl(baseUrl);
  }
  
  public static String normalizeForUrl(String s)
  {
    if (TextUtils.isEmpty(s)) {
      return "";
    }
    // Order matters. Umlauts and ß are spelled out before \W strips non-word characters.
    // Whitespace becomes an underscore first so it survives \W, since underscore is a word
    // character, and only then turns into a hyphen. "Über Uns!" becomes "ueber-uns". Other
    // non-ASCII letters such as é are removed, since Java's \W matches only ASCII word characters
    // by default.
    s = s.replace("ä", "ae").replace("Ä", "ae").replace("ö", "oe").replace("Ö", "oe").replace("ü", "ue").replace("Ü", "ue").replace("ß", "ss").replaceAll("\\s", "_").replaceAll("\\W", "").replace("_", "-").toLowerCase(Locale.getDefault());
    return s;
  }
  
  public int getRecallDays()
  {
    int recallDays = 7;
    // With no session manager or no session, the default of seven days is returned.
    if ((this.sessionManager == null) || (this.sessionManager.getSession() == null)) {
      return recallDays;
    }
    SessionInfo sessionInfo = this.sessionManager.getSession();
    int sessionRecallDays;
    // Whole days by integer division, capped at 7. 259200 s gives 3, and 1000000 s gives 11, which
    // is capped to 7. Negative seconds also give 7.
    if ((sessionInfo == null) || (sessionInfo.getRecallSeconds() < 0) || ((sessionRecallDays = sessionInfo.getRecallSeconds() / (60 * 60 * 24)) > 7)) {
      sessionRecallDays = 7;
    }
    // in DE a shorter session window still reports the full seven days
    if ((sessionRecallDays >= 7) || (!sessionInfo.getAliasedCountryCode().equals("DE"))) {
      recallDays = sessionRecallDays;
    }
    return recallDays;
  }
  
  /**
   * True while now lies in [start, end): the recording has started or starts this instant, and has
   * not ended. A missing recording or time gives false.
   */
  public static boolean isRecordingReplayable(RecordingInfo recording)
  {
    if (recording == null) {
      return false;
    }
    DateTime startTime = recording.getStartDateTime();
    DateTime endTime = recording.getEndDateTime();
    if ((startTime == null) || (endTime == null)) {
      return false;
    }
    return ((startTime.isBeforeNow()) || (startTime.isEqualNow())) && (endTime.isAfterNow());
  }
  
  /**
   * Same [start, end) test as isRecordingReplayable, but start and end are not null-checked and
   * must be present.
   */
  public boolean isReplayable(ProgramBaseInfo program)
  {
    if (program == null) {
      return false;
    }
    DateTime startTime = program.getStartDateTime();
    DateTime endTime = program.getEndDateTime();
    return ((startTime.isBeforeNow()) || (startTime.isEqualNow())) && (endTime.isAfterNow());
  }
  
  public boolean isWatchable(ProgramBaseInfo program)
  {
    if (program == null) {
      return false;
    }
    boolean blackOut = false;
    // Only ProgramInfo carries a blackout flag; other ProgramBaseInfo types are judged on the time
    // window alone.
    if ((program instanceof ProgramInfo)) {
      blackOut = ((ProgramInfo)program).isBlackout();
    }
    return ((!blackOut) && (isReplayable(program)));
  }
  
  public boolean isInFuture(DateTime time)
  {
    // Strictly after now; time must be non-null.
    return time.isAfterNow();
  }
  
  public boolean isStartInFuture(ProgramBaseInfo program)
  {
    if (program != null) {
      return isInFuture(program.getStartDateTime());
    }
    return false;
  }
  
  public boolean isRecordingStartInFuture(RecordingInfo recording)
  {
    if (recording != null) {
      return isInFuture(recording.getStartDateTime());
    }
    return false;
  }
  
  public boolean canRecall(ChannelData channel, ProgramInfo program)
  {
    // Each of these must hold. The channel is reachable and supports recording, the session allows
    // recall, and the program is not blacked out. The program started more than 60 minutes ago,
    // the session has a recall start, and the start lies in the recall window. The checks
    // short-circuit left to right, so the session is read only after the channel checks pass.
    if ((program == null) || (channel == null) || (this.sessionManager == null)) {
      return false;
    }
    return channel.isAvailableOnCurrentConnection() && channel.isRecordingAvailable() && isRecallAllowed() && (!program.isBlackout()) && (isStartingSoon(program.getStartDateTime())) && (hasRecallStart()) && (isRecallWindow(program, true));
  }
  
  public boolean isRecallAllowed()
  {
    // sessionManager must be non-null here; the session is read twice.
    return (this.sessionManager.getSession() != null) && (this.sessionManager.getSession().isRecallEligible());
  }
  
  public boolean hasRecallStart()
  {
    SessionInfo sessionInfo = this.sessionManager.getSession();
    return (sessionInfo != null) && (sessionInfo.getRecallStartTime() != null);
  }
  
  public boolean isRecallWindow(ProgramInfo program, boolean useStartTimeInsteadOfEndTime)
  {
    if (program == null) {
      return false;
    }
    DateTime programStart = program.getStartDateTime();
    // A start at or before the epoch is treated as unset and rejected; the end date must be
    // non-null.
    if (programStart.getMillis() <= 0L) {
      return false;
    }
    Instant startTime = programStart.toInstant();
    Instant endTime = program.getEndDateTime().toInstant();
    return isWithinRecallWindow(startTime, endTime, useStartTimeInsteadOfEndTime);
  }
  
  public boolean isRecordingRecallable(RecordingInfo recording)
  {
    if ((recording == null) || (recording.getStartDateTime() == null) || (recording.getEndDateTime() == null)) {
      return false;
    }
    // Recordings are always tested by their end time.
    return isWithinRecallWindow(recording.getStartDateTime().toInstant(), recording.getEndDateTime().toInstant(), false);
  }
  
  /**
   * With true, start must lie after the earliest recall time and after the recall start; with
   * false, end is tested instead. In both cases the program must have started.
   */
  private boolean isWithinRecallWindow(Instant programStartTime, Instant endTime, boolean useStartTimeInsteadOfEndTime)
  {
    SessionInfo sessionInfo = this.sessionManager.getSession();
    if (sessionInfo == null) {
      return false;
    }
    // Earliest recallable moment is now minus the session's recall seconds. With 604800 s, that is
    // seven days ago.
    Instant earliestRecallTime = new Instant().minus(Seconds.seconds(sessionInfo.getRecallSeconds()).toStandardDuration());
    Instant recallStartTime = new Instant(sessionInfo.getRecallStartTime());
    boolean programEndedBeforeRecallWindow;
    boolean afterRecallBegin;
    if (useStartTimeInsteadOfEndTime)
    {
      // With true, this holds when the start is earlier than that earliest moment.
      programEndedBeforeRecallWindow = programStartTime.isBefore(earliestRecallTime);
      // Holds when the recall start time is later than the program start.
      afterRecallBegin = recallStartTime.isAfter(programStartTime);
    }
    else
    {
      // With false, the end takes the start's place in both tests.
      programEndedBeforeRecallWindow = earliestRecallTime.isAfter(endTime);
      afterRecallBegin = recallStartTime.isAfter(endTime);
    }
    boolean programStartsLater = isInFuture(new DateTime(programStartTime));
    // The program must have begun, and the tested time must precede both the earliest recall
    // moment and the recall start. With one day of recall seconds, a recall start tomorrow and a
    // program that started two days ago, all three hold.
    return (!programStartsLater) && (programEndedBeforeRecallWindow) && (afterRecallBegin);
  }
  
  public boolean isSelectiveRecallable(ProgramInfo program)
  {
    if (program == null) {
      return false;
    }
    // A program that has not started is never selectively recallable. Its start, and its
    // selective-recall deadline below, must be non-null.
    if (program.getStartDateTime().isAfterNow()) {
      return false;
    }
    return (isSelectiveRecallAllowed()) && (isSelectiveRecallActive(program));
  }
  
  public boolean canSelectivelyRecall(ChannelData channel, ProgramInfo program)
  {
    // Selective recall is tried first; canRecall runs only when it fails.
    return (isSelectiveRecallable(program)) || (canRecall(channel, program));
  }
  
  private boolean isSelectiveRecallAllowed()
  {
    SessionInfo sessionInfo = this.sessionManager.getSession();
    if (sessionInfo != null) {
      return sessionInfo.isSelectiveRecallEligible();
    }
    return false;
  }
  
  public boolean isSelectiveRecallActive(ProgramInfo program)
  {
    return program.getSelectiveRecallUntilDateTime().isAfterNow();
  }
  
  public boolean canRecord(ChannelData channel, ProgramInfo program)
  {
    if ((channel == null) || (program == null)) {
      return false;
    }
    // Without a session nothing is recordable.
    SessionInfo session = this.sessionManager.getSession();
    if (session == null) {
      return false;
    }
    // The country code must be non-null, as equals is called on it.
    String deviceCountry = session.getAliasedCountryCode();
    // Eligible and not blacked out, and one of these: airing now, starting later, or a program
    // with a recall start that lies in the end-based recall window, outside DE. In DE only current
    // or future programs qualify.
    boolean isRecordable = (program.isRecordingEligible()) && (!program.isBlackout()) && ((isReplayable(program)) || (isStartInFuture(program)) || ((!deviceCountry.equals("DE")) && (hasRecallStart()) && (isRecallWindow(program, false))));
    return channel.isAvailableOnCurrentConnection() && channel.isRecordingAvailable() && isRecordingAllowed() && (isRecordable);
  }
  
  public boolean canRecordRecording(RecordingInfo recording)
  {
    if (recording == null) {
      return false;
    }
    // Unlike canRecord, there is no channel or country check, and the recall branch uses the
    // end-based window through isRecordingRecallable.
    boolean isRecordable = (isRecordingReplayable(recording)) || (isRecordingStartInFuture(recording)) || ((hasRecallStart()) && (isRecordingRecallable(recording)));
    return (isRecordingAllowed()) && (isRecordable);
  }
  
  public boolean isRecordingAllowed()
  {
    SessionInfo session = this.sessionManager.getSession();
    return (session != null) && (session.isRecordingEligible());
  }
  
  public boolean isLocalRecordable(ProgramInfo program)
  {
    if (program == null) {
      return false;
    }
    // No channel or recall check: only the blackout flag, the session's local-recording flag, and
    // whether the program is airing now or starting later.
    return (!program.isBlackout()) && (isLocalRecordingAllowed()) && ((isReplayable(program)) || (isStartInFuture(program)));
  }
  
  public boolean isLocalRecordingAllowed()
  {
    SessionInfo session = this.sessionManager.getSession();
    return (session != null) && (session.isLocalRecordingEligible());
  }
  
  public boolean isStartingSoon(DateTime programStartTime)
  {
    // True only when the start was more than 60 minutes ago: a 12:00 start gives true from just
    // after 13:00.
    return programStartTime.plusMinutes(60).isBeforeNow();
  }
  
  public String getDurationText(AvodVideo video)
  {
    // Only a zero duration gives an empty string; negative durations still reach formatDuration.
    if (video.getDurationInSec() == 0L)
    {
      return "";
    }
    return formatDuration(video.getDurationInSec());
  }
  
  public String getTransitionName(ProgramInfo programInfo)
  {
    String str = null;
    // Null when the program is null or its image token is blank; otherwise the localized prefix,
    // an underscore and the token.
    if ((programInfo != null) && (!this.resourceProvider.isBlank(programInfo.getImageToken()))) {
      str = this.resourceProvider.getString(R.string.transition_name_preview) + "_" + programInfo.getImageToken();
    }
    return str;
  }
  
  private String formatDuration(long durationInSeconds)
  {
    PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
    boolean printHour = false;
    // Hours appear only from 3600 s on. Duration.toPeriod() never rolls hours into days, so 90000
    // s shows 25 hours.
    if (durationInSeconds >= 3600L)
    {
      builder.appendHours();
      builder.appendLiteral(" " + this.resourceProvider.getString(R.string.avod_hours_abr));
      printHour = true;
    }
    // Minutes appear only when the seconds are not whole hours. 5400 s prints hours 1 and minutes
    // 30, and 3600 s prints hours alone. Leftover seconds are never printed: 90 s shows 1 minute.
    if (durationInSeconds % 3600L > 0L)
    {
      if (printHour) {
        builder.appendLiteral(" ");
      }
      builder.appendMinutes();
      builder.appendLiteral(" " + this.resourceProvider.getString(R.string.avod_min_abr));
    }
    return new Duration(durationInSeconds * 1000L).toPeriod().toString(builder.toFormatter());
  }
  
  public boolean canRecallOrSelectivelyRecall(ProgramInfo selectedProgram, ChannelData selectedChannel)
  {
    // The parameters come as program then channel, the reverse of canRecall. The program must be
    // airing now, and then either recall path must succeed. A null program fails the first test.
    if ((!isReplayable(selectedProgram)) || ((!canRecall(selectedChannel, selectedProgram)) && (!isSelectiveRecallable(selectedProgram)))) {
      return false;
    }
    return true;
  }
}
