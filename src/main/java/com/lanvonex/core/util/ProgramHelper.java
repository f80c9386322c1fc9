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

import org.joda.time.b_2;
import org.joda.time.e.q;
import org.joda.time.h;
import org.joda.time.l;
import org.joda.time.z;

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
   * Returns -1 unless both times are positive and end is not before start; 3600 to 7260 gives 61.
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
   * Whole minutes, truncated; 150 seconds gives 2, and zero or negative gives -1.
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
    if (programInfo != null) {
      applyProgressBar(progressBar, programInfo.getStartDateTime(), programInfo.getEndDateTime());
    }
  }
  
  private void applyProgressBar(ProgressBar progressBar, b_2 start, b_2 end)
  {
    int newProgress = calculateProgressAt(progressBar.getMax(), start, end, b_2.a());
    progressBar.setProgress(newProgress);
  }
  
  public int calculateProgress(int max, b_2 start, b_2 end)
  {
    return calculateProgressAt(max, start, end, b_2.a());
  }
  
  /**
   * Scales elapsed time to max; at 30 of 60 minutes with max 1000 this gives 500. Not clamped, so
   * before start it is negative and after end above max; equal start and end divide by zero in
   * double, and the int cast of that is 0 or an extreme value.
   */
  public int calculateProgressAt(int max, b_2 start, b_2 end, b_2 at)
  {
    if ((start == null) || (end == null)) {
      return 0;
    }
    long startMillis = start.d();
    double elapsed = at.d() - startMillis;
    elapsed *= max;
    double duration = end.d() - startMillis;
    return (int)(elapsed / duration);
  }
  
  /**
   * Missing id, non-positive id or empty name gives an empty token; otherwise name/id-normalized,
   * e.g. "Tagesschau" with id 5 gives ".../5-tagesschau".
   */
  public static String buildImageToken(Long id, String name, String baseUrl)
  {
    if ((id == null) || (id.longValue() <= 0L) || (TextUtils.isEmpty(name))) {
      return "";
    }
    return name + "/" + id + "-" + normalizeForUrl(baseUrl);
  }
  
  public static String normalizeForUrl(String s)
  {
    if (TextUtils.isEmpty(s)) {
      return "";
    }
    // Umlauts are transliterated before the non-word strip so they are not dropped; spaces become
    // underscores, survive the strip, then turn into hyphens.
    s = s.replace("ä", "ae").replace("Ä", "ae").replace("ö", "oe").replace("Ö", "oe").replace("ü", "ue").replace("Ü", "ue").replace("ß", "ss").replaceAll("\\s", "_").replaceAll("\\W", "").replace("_", "-").toLowerCase(Locale.getDefault());
    return s;
  }
  
  /**
   * Result is capped at 7; a negative or missing recall time also gives 7.
   */
  public int getRecallDays()
  {
    int recallDays = 7;
    if ((this.sessionManager == null) || (this.sessionManager.getSession() == null)) {
      return recallDays;
    }
    SessionInfo sessionInfo = this.sessionManager.getSession();
    int sessionRecallDays;
    // Integer division truncates, so 2.5 days of seconds count as 2.
    if ((sessionInfo == null) || (sessionInfo.getRecallSeconds() < 0) || ((sessionRecallDays = sessionInfo.getRecallSeconds() / (60 * 60 * 24)) > 7)) {
      sessionRecallDays = 7;
    }
    // in DE a shorter session window still reports the full seven days
    if ((sessionRecallDays >= 7) || (!sessionInfo.getAliasedCountryCode().equals("DE"))) {
      recallDays = sessionRecallDays;
    }
    return recallDays;
  }
  
  public static boolean isRecordingReplayable(RecordingInfo recording)
  {
    if (recording == null) {
      return false;
    }
    b_2 startTime = recording.getStartDateTime();
    b_2 endTime = recording.getEndDateTime();
    if ((startTime == null) || (endTime == null)) {
      return false;
    }
    return ((startTime.n()) || (startTime.o())) && (endTime.m());
  }
  
  public boolean isReplayable(ProgramBaseInfo program)
  {
    if (program == null) {
      return false;
    }
    b_2 startTime = program.getStartDateTime();
    b_2 endTime = program.getEndDateTime();
    return ((startTime.n()) || (startTime.o())) && (endTime.m());
  }
  
  public boolean isWatchable(ProgramBaseInfo program)
  {
    if (program == null) {
      return false;
    }
    boolean blackOut = false;
    if ((program instanceof ProgramInfo)) {
      blackOut = ((ProgramInfo)program).isBlackout();
    }
    return ((!blackOut) && (isReplayable(program)));
  }
  
  public boolean isInPast(b_2 time)
  {
    return time.m();
  }
  
  public boolean isStartInPast(ProgramBaseInfo program)
  {
    if (program != null) {
      return isInPast(program.getStartDateTime());
    }
    return false;
  }
  
  public boolean isRecordingStarted(RecordingInfo recording)
  {
    if (recording != null) {
      return isInPast(recording.getStartDateTime());
    }
    return false;
  }
  
  public boolean canRecall(ChannelData channel, ProgramInfo program)
  {
    if ((program == null) || (channel == null) || (this.sessionManager == null)) {
      return false;
    }
    // Every check must pass; isRecallWindow is called with true, so it tests the program's start
    // against the window.
    return channel.isAvailableOnCurrentConnection() && channel.isRecordingAvailable() && isRecallAllowed() && (!program.isBlackout()) && (isStartingSoon(program.getStartDateTime())) && (hasRecallStart()) && (isRecallWindow(program, true));
  }
  
  public boolean isRecallAllowed()
  {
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
    b_2 programStart = program.getStartDateTime();
    // A start at or before the epoch is treated as unset.
    if (programStart.d() <= 0L) {
      return false;
    }
    l startTime = programStart.c();
    l endTime = program.getEndDateTime().c();
    return isWithinRecallWindow(startTime, endTime, useStartTimeInsteadOfEndTime);
  }
  
  public boolean isRecordingRecallable(RecordingInfo recording)
  {
    if ((recording == null) || (recording.getStartDateTime() == null) || (recording.getEndDateTime() == null)) {
      return false;
    }
    return isWithinRecallWindow(recording.getStartDateTime().c(), recording.getEndDateTime().c(), false);
  }
  
  /**
   * With true, start must lie after the earliest recall time and after the recall start; with
   * false, end is tested instead. In both cases the program must not have started yet.
   */
  private boolean isWithinRecallWindow(l programStartTime, l endTime, boolean useStartTimeInsteadOfEndTime)
  {
    SessionInfo sessionInfo = this.sessionManager.getSession();
    if (sessionInfo == null) {
      return false;
    }
    // Earliest recall time is now plus the session's recall seconds.
    l earliestRecallTime = new l().b(z.a(sessionInfo.getRecallSeconds()).c());
    l recallStartTime = new l(sessionInfo.getRecallStartTime());
    boolean programEndedBeforeRecallWindow;
    boolean afterRecallBegin;
    if (useStartTimeInsteadOfEndTime)
    {
      programEndedBeforeRecallWindow = programStartTime.c(earliestRecallTime);
      afterRecallBegin = recallStartTime.a(programStartTime);
    }
    else
    {
      programEndedBeforeRecallWindow = earliestRecallTime.a(endTime);
      afterRecallBegin = recallStartTime.a(endTime);
    }
    boolean programAlreadyStarted = isInPast(new b_2(programStartTime));
    return (!programAlreadyStarted) && (programEndedBeforeRecallWindow) && (afterRecallBegin);
  }
  
  public boolean isSelectiveRecallable(ProgramInfo program)
  {
    if (program == null) {
      return false;
    }
    // A program that has already started is never selectively recallable.
    if (program.getStartDateTime().m()) {
      return false;
    }
    return (isSelectiveRecallAllowed()) && (isSelectiveRecallActive(program));
  }
  
  public boolean canSelectivelyRecall(ChannelData channel, ProgramInfo program)
  {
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
    // True when the selective recall end time is already past.
    return program.getSelectiveRecallUntilDateTime().m();
  }
  
  public boolean canRecord(ChannelData channel, ProgramInfo program)
  {
    if ((channel == null) || (program == null)) {
      return false;
    }
    // Assumes a session is present; a null session throws here.
    String deviceCountry = this.sessionManager.getSession().getAliasedCountryCode();
    // Outside DE a program in the future recall window is also recordable.
    boolean isRecordable = (program.isRecordingEligible()) && (!program.isBlackout()) && ((isReplayable(program)) || (isStartInPast(program)) || ((!deviceCountry.equals("DE")) && (hasRecallStart()) && (isRecallWindow(program, false))));
    return channel.isAvailableOnCurrentConnection() && channel.isRecordingAvailable() && isRecordingAllowed() && (isRecordable);
  }
  
  public boolean canRecordRecording(RecordingInfo recording)
  {
    if (recording == null) {
      return false;
    }
    boolean isRecordable = (isRecordingReplayable(recording)) || (isRecordingStarted(recording)) || ((hasRecallStart()) && (isRecordingRecallable(recording)));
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
    return (!program.isBlackout()) && (isLocalRecordingAllowed()) && ((isReplayable(program)) || (isStartInPast(program)));
  }
  
  public boolean isLocalRecordingAllowed()
  {
    SessionInfo session = this.sessionManager.getSession();
    return (session != null) && (session.isLocalRecordingEligible());
  }
  
  public boolean isStartingSoon(b_2 programStartTime)
  {
    // True when the start plus 60 is already past.
    return programStartTime.c(60).n();
  }
  
  public String getDurationText(AvodVideo video)
  {
    // Only exactly zero gives empty text; other values go to formatDuration.
    if (video.getDurationInSec() == 0L)
    {
      return "";
    }
    return formatDuration(video.getDurationInSec());
  }
  
  public String getTransitionName(ProgramInfo programInfo)
  {
    String str = null;
    if ((programInfo != null) && (!this.resourceProvider.isEmpty(programInfo.getImageToken()))) {
      str = this.resourceProvider.getString(R.string.transition_name_preview) + "_" + programInfo.getImageToken();
    }
    return str;
  }
  
  /**
   * Hours appear only from 3600 seconds and minutes only with a remainder, so 5400 gives "1 h 30
   * min" form and 3600 gives hours only.
   */
  private String formatDuration(long durationInSeconds)
  {
    q builder = new q();
    boolean printHour = false;
    if (durationInSeconds >= 3600L)
    {
      builder.h();
      builder.a(" " + this.resourceProvider.getString(R.string.avod_hours_abr));
      printHour = true;
    }
    if (durationInSeconds % 3600L > 0L)
    {
      if (printHour) {
        builder.a(" ");
      }
      builder.i();
      builder.a(" " + this.resourceProvider.getString(R.string.avod_min_abr));
    }
    return new h(durationInSeconds * 1000L).g().a(builder.a());
  }
  
  public boolean canRecallOrSelectivelyRecall(ProgramInfo selectedProgram, ChannelData selectedChannel)
  {
    // Requires replayable plus either normal or selective recall.
    if ((!isReplayable(selectedProgram)) || ((!canRecall(selectedChannel, selectedProgram)) && (!isSelectiveRecallable(selectedProgram)))) {
      return false;
    }
    return true;
  }
}
