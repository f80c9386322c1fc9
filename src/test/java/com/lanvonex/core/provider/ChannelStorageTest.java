/*
 * Writes channels and qualities through the application's content resolver, then reads the joined
 * channels-with-qualities URI and checks the row count, the order and the title fallback. The two
 * helpers fill only the columns this test relies on, and every channel goes into group 0.
 */
package com.lanvonex.core.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel provider that the channel list reads: one row per quality, the rows of one channel
 * next to each other in channel-list order, and a quality without a title shows its channel's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelStorageTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Every channel gets group position 0 and the same group, so only position separates the two
     * test channels.
     */
    private void channel(String cid, int position, String title) {
        ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("group_position", 0);
        values.put("group_name", "Public");
        values.put("position", position);
        values.put("title", title);
        resolver.insert(ContentUris.ChannelsContentUris.channelsUri, values);
    }

    /**
     * A null title is inserted as such; the query is expected to show the channel's title in its
     * place.
     */
    private void quality(String cid, String level, String title) {
        ContentValues values = new ContentValues();
        values.put("channel_id", cid);
        values.put("level", level);
        values.put("title", title);
        resolver.insert(ContentUris.QualitiesContentUris.qualitiesUri, values);
    }

    @Test
    public void qualitiesOfOneChannelComeTogetherInListOrder() {
        // Inserted in reverse of list order, position 2 before position 1, so a correct result
        // cannot come from insertion order.
        channel("zdf", 2, "ZDF");
        channel("ard", 1, "Das Erste");
        // Qualities are interleaved across channels, so the two rows of the position-2 channel end
        // up next to each other only if the query groups them.
        quality("zdf", "sd", null);
        quality("ard", "sd", null);
        quality("zdf", "hd", "ZDF HD");

        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor once the rows are copied out, also if reading
        // fails.
        try (Cursor cursor = resolver.query(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri,
                new String[]{"cid", "title"}, null, null, null)) {
            while (cursor.moveToNext()) {
                // Each row becomes cid:title so rows can be compared as strings.
                rows.add(cursor.getString(0) + ":" + cursor.getString(1));
            }
        }
        assertEquals(3, rows.size());
        // Position 1 comes first, and its quality's null title shows as the channel's title.
        assertEquals("ard:Das Erste", rows.get(0));
        // Rows 1 and 2 both belong to the position-2 channel, in either quality order, so only
        // their cid is checked here.
        assertEquals("zdf", rows.get(1).split(":")[0]);
        assertEquals("zdf", rows.get(2).split(":")[0]);
        // One of those qualities keeps its own title, the other, with null title, shows the
        // channel's.
        assertEquals(true, rows.contains("zdf:ZDF HD") && rows.contains("zdf:ZDF"));
    }
}
