/*
 * Holds a program guide keyed by channel id, where each key maps to that channel's list of
 * ProgramInfo. Lookups return the programs overlapping a time window, the one airing now, the next
 * or previous one, or one found by program id. When nothing matches, they return the shared
 * INVALID_PROGRAM_INFO marker, except getNext(ProgramInfo) and findShow, which return null.
 * getNext and getPrevious sort the stored channel list in place, so the order that getGuide
 * callers see changes after those calls; getPrevious leaves the list newest first.
 */
package com.lanvonex.core.model;

import android.text.TextUtils;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

public class PowerGuide {

	@SuppressWarnings("unused")
	public final static String TAG = "PowerGuide";

	/**
	 * Never null: the constructor replaces a null map with an empty one.
	 */
	private final Map<String, List<ProgramInfo>> guide;

	/**
	 * Sorts newest start first by negating Joda's ascending compareTo.
	 */
	public static final Comparator<ProgramInfo> START_DATE_DESC_COMPARATOR = new Comparator<ProgramInfo>() {
		@Override
		public int compare(ProgramInfo l, ProgramInfo r) {
			DateTime lStartDate = l.getStartDateTime();
			DateTime rStartDate = r.getStartDateTime();
			return lStartDate.compareTo(rStartDate) * -1;
		}
	};

	/**
	 * This marker is returned when no program matches; its cid is "invalid_cid" and its ids are
	 * -1.
	 */
	public static ProgramInfo INVALID_PROGRAM_INFO = new ProgramInfo(-1, null, null, 0, 0, "invalid_cid", null, false, null, null, -1, -1, null, null, null, -1, false, false, null, -1, -1, false, false);

	public PowerGuide(Map<String, List<ProgramInfo>> guide) {
		this.guide = guide != null ? guide : new HashMap<String, List<ProgramInfo>>(0);
	}

	public Map<String, List<ProgramInfo>> getGuide() {
		return guide;
	}

	/**
	 * Both bounds are in seconds and must be positive, and the end must not be before the start.
	 * If these fail, or the channel has no programs, the result is an empty list.
	 */
	public List<ProgramInfo> getPrograms(String cid, long fromTimestamp, long toTimestamp) {
		List<ProgramInfo> result = new ArrayList<>();
		if (guide.isEmpty() ||
				TextUtils.isEmpty(cid) ||
				guide.get(cid) == null ||
				guide.get(cid).isEmpty() ||
				toTimestamp <= 0 || fromTimestamp <= 0
				|| toTimestamp < fromTimestamp) {

			return result;
		}

		for (ProgramInfo program : guide.get(cid)) {
			long programEnd = program.getEndInSeconds();
			long programStart = program.getStartInSeconds();
			// For a window of 100..200: a program at 50..150 passes by its end, 150..250 passes by
			// its start, and 50..250 passes by covering the whole window. A program at 200..300
			// fails, because its start must be below 200.
			if (programEnd <= toTimestamp && programEnd > fromTimestamp || // end is in timeframe OR
					programStart >= fromTimestamp && programStart < toTimestamp || // start is in timeframe OR
					programStart <= fromTimestamp && programEnd >= toTimestamp	   // whole program is in timeframe
			) {

				result.add(program);
			}

		}
		return result;
	}

	public ProgramInfo getNow(String cid) {
		List<ProgramInfo> programList = guide.get(cid);
		if (programList == null) {
			return INVALID_PROGRAM_INFO;
		}

		// Program times are in seconds, so the clock value is divided down to match.
		long currentTime = Calendar.getInstance().getTimeInMillis() / 1000;

		// Go through the list of shows and see if we find
		// a current program for this channel.
		for (ProgramInfo programInfo : programList) {
			try {
				long startTime = programInfo.getStartInSeconds();
				long endTime = programInfo.getEndInSeconds();
				// Both bounds are inclusive, so at a shared boundary second the program that comes
				// first in the list is returned.
				if (currentTime >= startTime && currentTime <= endTime) {
					return programInfo;
				}
			} catch (NumberFormatException nfe) {
				// ignore start and end time parsing errors
			}
		}
		// No current program found.
		return INVALID_PROGRAM_INFO;
	}

	public ProgramInfo getNext(String cid) {
		List<ProgramInfo> programList = guide.get(cid);
		if (programList == null) {
			return INVALID_PROGRAM_INFO;
		}

		// Sorts the stored list in place by ProgramInfo's natural order; the search below returns
		// the first later start in that order.
		Collections.sort(programList);

		ProgramInfo firstShowStartsAfter = findFirstShowStartsAfter(
				programList,
				Calendar.getInstance().getTimeInMillis()
		);

		if (firstShowStartsAfter != null) {
			return firstShowStartsAfter;
		}

		return INVALID_PROGRAM_INFO;
	}

	/**
	 * Returns the first program, in the list's current order, whose start is strictly after the
	 * given millisecond time, or null if there is none.
	 */
	private ProgramInfo findFirstShowStartsAfter(List<ProgramInfo> programList, long timeInMillis) {
		for (ProgramInfo programInfo : programList) {
			long nextStartTime = programInfo.getStartDateTime().getMillis();
			if (nextStartTime > timeInMillis) {
				return programInfo;
			}
		}
		return null;
	}

	public ProgramInfo getNext(ProgramInfo showInfo) {
		List<ProgramInfo> programList = guide.get(showInfo.getCid());
		if (programList == null) {
			return null;
		}

		Collections.sort(programList);

		// Because the comparison is strict, the given show itself is never returned.
		long timeInMillis = showInfo.getStartDateTime().getMillis();

		return findFirstShowStartsAfter(programList, timeInMillis);
	}

	public ProgramInfo getPrevious(ProgramInfo showInfo) {
		List<ProgramInfo> programList = guide.get(showInfo.getCid());
		if (programList == null) {
			return INVALID_PROGRAM_INFO;
		}

		// After a newest-first sort, the first program that starts strictly before the given show
		// is the nearest earlier one.
		Collections.sort(programList, START_DATE_DESC_COMPARATOR);

		DateTime startDateTime = showInfo.getStartDateTime();
		for (ProgramInfo pi : programList) {
			if (pi.getStartDateTime().isBefore(startDateTime)) {
				return pi;
			}
		}
		return INVALID_PROGRAM_INFO;
	}

	/**
	 * Queries a window of about one second on each side of the time. For example, timeMillis 10500
	 * gives a window from 9 to 11 seconds, and the first overlapping program in list order is
	 * returned.
	 */
	public ProgramInfo getAtTime(String cid, long timeMillis) {
		List<ProgramInfo> list = getPrograms(
				cid,
				(timeMillis - 1000L) / 1000L,
				(timeMillis + 1000L) / 1000L
		);

		return list.size() > 0 ? list.get(0) : PowerGuide.INVALID_PROGRAM_INFO;
	}

	public ProgramInfo findShow(final long showId, String cid) {
		if (cid == null) {
			return null;
		}
		final List<ProgramInfo> list = guide.get(cid);
		if (list == null || list.isEmpty()) {
			return null;
		}

		// Returns the first program with a matching id, or null through orNull if none matches.
		return (ProgramInfo) Iterables.tryFind(list, new Predicate<ProgramInfo>() {
			@Override
			public boolean apply(ProgramInfo input) {
				return input.getProgramId() == showId;
			}
		}).orNull();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		PowerGuide that = (PowerGuide) o;

		// Equality depends on map equality of the guides, so two guides with equal lists for every
		// channel are equal.
		return Objects.equals(this.guide, that.guide);
	}

	@Override
	public int hashCode() {
		return Objects.hash(guide);
	}
}
