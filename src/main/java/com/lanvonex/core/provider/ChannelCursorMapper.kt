/*
 * Turns rows from a channels-with-qualities cursor into grouped channel data, a flat channel list,
 * or a JSON response. extractChannelGroups walks the cursor once. It builds a Channel whenever the
 * cid column changes and a new group whenever the group name changes, and it attaches a Quality
 * read from each row to the current channel. extractChannels flattens that grouping, and
 * toChannelsJson serializes groups through the parser that GsonProvider supplies. The walk assumes
 * the cursor is ordered so that rows of one channel, and channels of one group, are adjacent.
 */
package com.lanvonex.core.provider

import android.database.Cursor
import android.provider.BaseColumns
import android.text.TextUtils
import com.lanvonex.core.channel.ChannelData
import com.lanvonex.core.channel.ChannelDataGroup
import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.ChannelGroup
import com.lanvonex.core.model.Quality
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.service.GsonProvider
import com.lanvonex.core.service.response.ChannelsResponseV2
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale

class ChannelCursorMapper(private val gsonHelper: GsonProvider,
                          private val channelDataFactory: ChannelData.Factory) {

    /**
     * A null or empty cursor gives an empty list. Only adjacent rows are compared: rows with cids
     * A, A, B in groups X, X, X give one group with two channels, while groups X, Y, X would give
     * three groups, two of them named X.
     */
    fun extractChannelGroups(channelCursor: Cursor?): List<ChannelDataGroup> {
        val channelDataGroups = ArrayList<ChannelDataGroup>()

        var currentGroup: ChannelDataGroup? = null
        var currentChannel: Channel? = null

        if (channelCursor != null && channelCursor.moveToFirst()) {
            do {
                val currentCid = channelCursor.getString(channelCursor.getColumnIndex("cid"))

                // Only the first row of each cid builds the Channel; later rows with the same cid
                // only add qualities to it.
                if (currentChannel == null || currentChannel.cid != currentCid) {
                    currentChannel = readChannel(channelCursor)
                    if (currentGroup == null || currentGroup.name != currentChannel.groupName) {
                        currentGroup = ChannelDataGroup(currentChannel.groupName, ArrayList())
                        channelDataGroups.add(currentGroup)
                    }
                    // The Channel goes to the factory before the qualities from this row and the
                    // following rows are added to it.
                    currentGroup!!.channelDataList.add(channelDataFactory.create(currentChannel))
                }

                // A row whose stream types fail to parse adds no quality, but its channel is still
                // kept.
                val quality = readQuality(channelCursor)
                if (quality != null) {
                    currentChannel.addQuality(quality)
                }

            } while (channelCursor.moveToNext())
        }

        return channelDataGroups
    }

    /*
     * Flat data representation for easy search.
     */
    fun extractChannels(channelCursor: Cursor): List<ChannelData> {
        // Reuses the grouped walk, then joins the groups' lists in cursor order; 256 is only an
        // initial capacity.
        val channelDataGroups = extractChannelGroups(channelCursor)
        val channelDataList = ArrayList<ChannelData>(256)
        for (channelDataGroup in channelDataGroups) {
            channelDataList.addAll(channelDataGroup.channelDataList)
        }
        return channelDataList
    }

    /**
     * Each group becomes a ChannelGroup holding the underlying Channel objects, placed in a
     * response marked successful and serialized as ChannelsResponseV2.
     */
    fun toChannelsJson(channelDataGroups: List<ChannelDataGroup>): String {
        val response = ChannelsResponseV2()

        val channelGroups = channelDataGroups.map { ChannelGroup(it.name, it.channelDataList.map { channelData -> channelData.channel }) }
        response.setChannelGroupList(channelGroups)
        response.setSuccess(true)

        val parser = gsonHelper.createParser()
        return parser.toJson(response, ChannelsResponseV2::class.java)
    }

    private fun readChannel(channelCursor: Cursor): Channel {
        val idSelectiveRecallSeconds = channelCursor.getInt(channelCursor.getColumnIndex("selective_recall_seconds"))
        // A stored value of -1 becomes null, so the Channel gets no selective recall seconds; any
        // other number is passed through.
        val selectiveRecallSeconds = if (idSelectiveRecallSeconds != -1) channelCursor.getInt(channelCursor.getColumnIndex("selective_recall_seconds")) else null

        return Channel(channelCursor.getLong(channelCursor.getColumnIndex(BaseColumns._ID)),
                channelCursor.getString(channelCursor.getColumnIndex("title")),
                channelCursor.getString(channelCursor.getColumnIndex("cid")),
                channelCursor.getInt(channelCursor.getColumnIndex("recording")) == 1,
                channelCursor.getString(channelCursor.getColumnIndex("group_name")),
                channelCursor.getInt(channelCursor.getColumnIndex("group_position")),
                channelCursor.getInt(channelCursor.getColumnIndex("favorite")), selectiveRecallSeconds)
    }

    private fun readQuality(channelCursor: Cursor): Quality? {
        val logoWhite84 = channelCursor.getString(channelCursor.getColumnIndex("logo_white_84"))
        val logoBlack84 = channelCursor.getString(channelCursor.getColumnIndex("logo_black_84"))
        val logoWhite42 = channelCursor.getString(channelCursor.getColumnIndex("logo_white_42"))
        val logoBlack42 = channelCursor.getString(channelCursor.getColumnIndex("logo_black_42"))
        val logoToken = channelCursor.getString(channelCursor.getColumnIndex("logo_token"))
        val drmRequired = channelCursor.getInt(channelCursor.getColumnIndex("drm_required")) == 1
        val qualityLevel = QualityLevel.find(channelCursor.getString(channelCursor.getColumnIndex("level")))
        val streamTypesString = channelCursor.getString(channelCursor.getColumnIndex("stream_types"))
        val streamTypes = ArrayList<StreamType>(8)
        val availableStreamTypes = streamTypes

        // A null or empty stream_types string leaves the list empty without parsing. Otherwise the
        // string is read as a JSON array, each entry is lowercased with Locale.US before lookup,
        // and entries that StreamType.find maps to UNKNOWN are dropped.
        if (!TextUtils.isEmpty(streamTypesString)) {
            try {
                val jsonStreamTypesArray = JSONArray(streamTypesString)
                for (i in 0 until jsonStreamTypesArray.length()) {
                    val streamTypeString = jsonStreamTypesArray.getString(i).toLowerCase(Locale.US)
                    val streamType = StreamType.find(streamTypeString)
                    if (streamType != StreamType.UNKNOWN) {
                        availableStreamTypes.add(streamType)
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON discards the whole quality for this row rather than keeping a
                // partial stream-type list.
                return null
            }

        }

        val title = channelCursor.getString(channelCursor.getColumnIndex("title"))
        val availability = Availability.find(channelCursor.getString(channelCursor.getColumnIndex("availability")))

        return Quality(logoBlack42, logoBlack84, logoWhite42, logoWhite84, qualityLevel, availableStreamTypes, title, availability, drmRequired, logoToken)
    }
}
