/*
 * Holds a program detail record read from JSON. Start and end are kept as server UTC strings and
 * parsed when needed with a single SimpleDateFormat that all instances share. Instances sort by
 * start time, and getDetailImageUrl prefers an address built from the image token over the plain
 * imageUrl.
 */
package com.lanvonex.core.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.DateUtils;
import com.lanvonex.core.util.Logger;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Deprecated
public class ProgramDetails implements Serializable, Comparable<ProgramDetails> {

	private static final String TAG = "ProgramDetails";

	@SerializedName("id")
	public final long id;

	@SerializedName("title")
	public final String title;

	@SerializedName("episode_title")
	public final String episodeTitle;

	/**
	 * start and end are not final, unlike most fields, so they can be reassigned after
	 * construction.
	 */
	@SerializedName("start")
	public String start;

	@SerializedName("end")
	public String end;

	@SerializedName("channel_title")
	public final String channelTitle;

	@SerializedName("cid")
	public final String cid;

	@SerializedName("image_url")
	public final String imageUrl;

	@SerializedName("categories")
	public final List<String> categoryList;

	@SerializedName("selective_recall_until")
	public final String selectiveRecalUntil;

	@SerializedName("image_token")
	public final String imageToken;

	/**
	 * Created once by DateUtils.createUtcFormat and shared by every instance, for compareTo and
	 * both time getters.
	 */
	private static SimpleDateFormat serverDateFormat = DateUtils.createUtcFormat();

	public ProgramDetails(long id, String title, String episodeTitle, String start, String end, String cid, String channelTitle,
						  String imageUrl, List<String> categories, String selectiveRecalUntil, String imageToken) {
		this.id = id;
		this.title = title;
		this.episodeTitle = episodeTitle;
		this.start = start;
		this.end = end;
		this.channelTitle = channelTitle;
		this.cid = cid;
		this.imageUrl = imageUrl;
		// Null categories become an empty list, so categoryList is never null.
		this.categoryList = categories != null ? categories : new ArrayList<String>();
		this.selectiveRecalUntil = selectiveRecalUntil;
		this.imageToken = imageToken;
	}

	@Override
	public int compareTo(ProgramDetails another) {

		Calendar start = Calendar.getInstance();
		Calendar another_start = Calendar.getInstance();
		long seconds_st = 0, another_secods = 0;

		try {
			// If either start is empty, the two records compare as equal.
			if (TextUtils.isEmpty(this.start) || TextUtils.isEmpty(another.start))
				return 0;
			start.setTime(serverDateFormat.parse(this.start));
			another_start.setTime(serverDateFormat.parse(another.start));
			seconds_st = start.getTimeInMillis();
			another_secods = another_start.getTimeInMillis();
		} catch (ParseException e) {
			// The times are assigned only after both parses succeed, so any parse failure leaves
			// both at 0 and the pair compares as equal.
			e.printStackTrace();
		}
		// The record with the earlier start sorts first.
		if (seconds_st < another_secods)
			return -1;

		else if (seconds_st == another_secods)
			return 0;
		else
			return 1;
	}

	public String getDetailImageUrl(String logoBaseUrl, String logoSize) {
		// Without a base URL or a token, this falls back to imageUrl, which may itself be null.
		if (TextUtils.isEmpty(logoBaseUrl) || TextUtils.isEmpty(imageToken)) {
			return imageUrl;
		}

		// For example, base "B", token "T" and size "S" give "B/T/format_S.jpg".
		return logoBaseUrl + "/" + imageToken + "/" + "format_" + logoSize + ".jpg";
	}

	public long getStartTimeInMillis() {
		try {
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(serverDateFormat.parse(start));
			return startCalendar.getTimeInMillis();
		} catch (ParseException e) {
			Logger.error(TAG, "", e);
		}
		// -1 means the start could not be parsed; callers must check for it before using the
		// result as a time.
		return -1;
	}

	public long getEndTimeInMillis() {
		try {
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(serverDateFormat.parse(end));
			return endCalendar.getTimeInMillis();
		} catch (ParseException e) {
			Logger.error(TAG, "", e);
		}
		// -1 means the end could not be parsed, the same as for the start getter.
		return -1;
	}
}
