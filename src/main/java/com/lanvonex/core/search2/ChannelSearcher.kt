/*
 * Searches channels by title or cid through a content provider query and returns at most 20
 * results as a Single. The SQL selection combines an availability clause with a LIKE clause. The
 * resulting cursor is mapped through ChannelCursorMapper, and each channel becomes a
 * ChannelSearchResult carrying its black-background logo at ChannelData.DIMEN_84_48 and its
 * availability flag.
 */
package com.lanvonex.core.search2

import android.content.ContentResolver
import android.database.DatabaseUtils
import android.text.TextUtils
import com.lanvonex.core.channel.ChannelData
import com.lanvonex.core.channel.ChannelRepository
import com.lanvonex.core.model.Availability
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.provider.ChannelCursorMapper
import com.lanvonex.core.provider.ContentUris
import io.reactivex.Single
import java.util.Locale

class ChannelSearcher(private val contentResolver: ContentResolver, private var channelCursorExtractor: ChannelCursorMapper) {
    private var lastQuery: String = ""

    fun search(query: String): Single<List<ChannelSearchResult>> {
        // An empty query completes at once with no results and no database access.
        if (query.isEmpty()) {
            return Single.just(emptyList())
        }

        lastQuery = query

        // The query runs when the Single is subscribed, on the subscribing thread unless a
        // scheduler is applied.
        return Single.create<List<ChannelSearchResult>> { emitter ->
            val queryString = DatabaseUtils.sqlEscapeString("%${query.toLowerCase(Locale.getDefault())}%")
            val where = buildFilter(false, ChannelRepository.STREAMABLE_AVAILABILITIES,
                    "channels.title LIKE $queryString OR cid LIKE $queryString")


            // Rows are sorted by group position and then by position, which is the order the
            // mapper groups them in and the order the 20 results are taken from.
            val cursor = contentResolver.query(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri, null,
                    where, null, "group_position ASC, position ASC")!!

            // take(20) is applied after every matching row has been mapped, so the limit does not
            // shorten the cursor walk.
            val result = channelCursorExtractor.extractChannels(cursor).take(20).map {
                ChannelSearchResult(it.title,
                        it.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_84_48, false),
                        it.isAvailable2(),
                        it)
            }

            cursor.close()
            emitter.onSuccess(result)
        }
    }

    /**
     * Clauses are joined with AND, and the search string is wrapped in parentheses so its OR stays
     * inside it, as in "(availability ...) AND (channels.title LIKE ... OR cid LIKE ...)". An
     * empty result means no filtering.
     */
    private fun buildFilter(favoritesOnly: Boolean, availabilities: Array<Availability>,
                            searchString: String): String {
        var where: String = buildAvailabilityClause(availabilities)

        if (favoritesOnly) {
            if (!TextUtils.isEmpty(where)) {
                where += " AND "
            }

            where += "favorite != -1"
        }

        if (!TextUtils.isEmpty(searchString)) {
            if (!TextUtils.isEmpty(where)) {
                where += " AND "
            }

            where += "($searchString)"
        }
        return where
    }

    /**
     * An empty array gives an empty string, which buildFilter treats as no availability
     * restriction.
     */
    private fun buildAvailabilityClause(availabilities: Array<Availability>): String {
        var availabilitiesWhereClause = ""
        if (availabilities.isNotEmpty()) {
            availabilitiesWhereClause = "( availability = '" + availabilities[0].serialized + "'"
            for (i in availabilities.indices) {
                availabilitiesWhereClause += (" OR availability = '" + availabilities[i].serialized + "'")
            }

            if (availabilitiesWhereClause.isNotEmpty()) {
                availabilitiesWhereClause += ")"
            }
        }

        return availabilitiesWhereClause
    }
}
