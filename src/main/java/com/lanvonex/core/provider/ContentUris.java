/*
 * Holds the content-provider URIs for channels, qualities and their joined view as constants, plus
 * the URIs to notify after quality writes.
 */
package com.lanvonex.core.provider;

import android.content.ContentValues;
import android.net.Uri;

public class ContentUris {

    public static class ChannelsContentUris {
        public static final Uri channelsUri = Uri.parse("content://com.bbv.player.provider.channel/channels");
    }

    public static class ChannelsWithQualitiesContentUris {
        public static final Uri channelsWithQualitiesUri = Uri.parse("content://com.bbv.player.provider.channel/channels_with_qualities");
    }


    public static class QualitiesContentUris {
        public static final Uri qualitiesUri = Uri.parse("content://com.bbv.player.provider.channel/qualities");

        /**
         * Returns the same single URI whatever values holds, so a quality change reaches observers
         * of the channels-with-qualities view; the array is new on each call.
         */
        public static Uri[] getNotificationUris(ContentValues values) {
            return new Uri[] {
                    ChannelsWithQualitiesContentUris.channelsWithQualitiesUri
            };
        }
    }
}
