package com.lanvonex.core.model;

import com.lanvonex.core.util.Logger;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One EPG cache block. Its bounds are in epoch seconds and are aligned to 3-hour buckets that
 * start at UTC midnight.
 */
public class EpgTimeblock {
    private final static String TAG = "EpgTimeblock";
    public final long blockStart;
    public final long blockEnd;
    /**
     * 10800 seconds.
     */
    public static final int GUIDE_BLOCK_DURATION = 60 * 60 * 3; //the duration of a timeblock in seconds
    private String blockJson;

    //buckets in s since midnight, UTC, with GUIDE_BLOCK_DURATION length each
    public static final int[] GUIDE_TIMEBLOCKS = new int[]{0,
            1 * GUIDE_BLOCK_DURATION,
            2 * GUIDE_BLOCK_DURATION,
            3 * GUIDE_BLOCK_DURATION,
            4 * GUIDE_BLOCK_DURATION,
            5 * GUIDE_BLOCK_DURATION,
            6 * GUIDE_BLOCK_DURATION,
            7 * GUIDE_BLOCK_DURATION,
            8 * GUIDE_BLOCK_DURATION};

    /**
     * blockStart and blockEnd come from the same time, so blockEnd - blockStart is always
     * GUIDE_BLOCK_DURATION.
     */
    public EpgTimeblock(long timeInMillis, String blockJson) {
        this.blockStart = getBlockStart(timeInMillis);
        this.blockEnd = getBlockEnd(timeInMillis);
        this.blockJson = blockJson;
    }

    /**
     * Checks if this EpgTimeblock should save the given ProgramInfo
     */
    public boolean shouldContain(ProgramInfo programInfo) {
        // A time of 0 is treated as missing. Such programs are never placed in a block.
        if(programInfo == null || programInfo.getStartInSeconds()==0 || programInfo.getEndInSeconds() ==0){
            Logger.debug(TAG, "program info was null or useless!");
            return false;
        }

        if(this.blockStart==0 || this.blockEnd==0){
            Logger.debug(TAG, "start or end of block is 0, this doesn't make sense!");
            return false;
        }

        boolean shouldContain = false;

        final long programStart = programInfo.getStartInSeconds();
        final long programEnd = programInfo.getEndInSeconds();

        //program end is within our window.
        shouldContain = shouldContain || (programEnd <= blockEnd && programEnd >= blockStart);
        //program start is within our window
        shouldContain = shouldContain || (programStart >= blockStart && programStart <= blockEnd);
        //program crosses our complete window boundaries
        shouldContain = shouldContain || (programStart <= blockStart && programEnd >= blockEnd);

        return shouldContain;
    }

    /**
     * Get the start time of the timeblock that contains the given epoch time
     *
     * @param timeInMillis the normal epoch time, milliseconds since Jan 1st 1970
     * @return seconds since Jan 1st 1970
     */
    public static long getBlockStart(long timeInMillis) {

        final int[] timebuckets = GUIDE_TIMEBLOCKS;

        //search final bucket start, seconds since midnight UTC
        int currentTimeBlockIndex = 0;
        // Both the midnight and the bucket are computed in UTC regardless of the device zone.
        // Milliseconds are not cleared, but the integer division by 1000 drops them.
        final Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCalendar.setTimeInMillis(timeInMillis);
        utcCalendar.set(Calendar.HOUR_OF_DAY, 0);
        utcCalendar.set(Calendar.MINUTE, 0);
        utcCalendar.set(Calendar.SECOND, 0);

        final long midnightInSeconds = utcCalendar.getTimeInMillis() / 1000;

        final long secondsSinceMidnight = (timeInMillis - utcCalendar.getTimeInMillis()) / 1000;

        int targetBucket = 0;

        // This finds the first bucket whose start is at or after the current time, then takes the
        // one before it. For example, 10800 seconds exactly maps to bucket 1*10800 - 10800 = 0,
        // not to 10800. A time of 0 seconds maps to 0. Times past 24h cannot occur within one day.
        for (int i = 0; i < timebuckets.length; i++) {
            if (secondsSinceMidnight > timebuckets[i]) {
                continue;
            }

            if(i>0) {
                //this is the bucket we should use later
                currentTimeBlockIndex = i - 1;
                targetBucket = timebuckets[currentTimeBlockIndex];
            }
            break;
        }

        return midnightInSeconds + targetBucket;
    }

    /**
     * Get the end time of the timeblock for the given epoch time
     *
     * @param timeInMillis the normal epoch time, milliseconds since Jan 1st 1970
     * @return seconds since Jan 1st 1970
     */
    public static long getBlockEnd(long timeInMillis) {
        // This recomputes the start, so it matches blockStart for the same input.
        final long start = getBlockStart(timeInMillis);

        return start + GUIDE_BLOCK_DURATION;
    }

    public void setJson(String newJson) {
        blockJson = newJson;
    }

    public String getJson() {
        return blockJson;
    }
}
