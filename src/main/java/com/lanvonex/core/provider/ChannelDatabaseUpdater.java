/*
 * Rebuilds the channel, quality and favorite rows held by a content provider from lists of model
 * objects, using static methods only. Each sync method first turns the models into ContentValues
 * keyed by cid. It then reads the current rows through a query and compares them to the input to
 * build delete, update and insert operations, which it sends as one applyBatch call. Quality rows
 * marked PVR-only are handled apart: updateChannels leaves them and their channels in place, while
 * insertPvrOnlyChannels replaces them. Every write path ends by notifying the
 * channels-with-qualities URI so that its observers reload.
 */
package com.lanvonex.core.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.Quality;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class ChannelDatabaseUpdater {
    private static final String TAG = "u";
    private static final String[] channelCidColumns = {"cid"};
    private static final String[] favoriteColumns = {"cid", "favorite"};
    private static final String[] channelIdColumns = {"channel_id"};
    /**
     * These SQL selections embed the serialized PVR-only availability in single quotes. The first
     * matches PVR-only quality rows and the second matches all other quality rows.
     */
    private static final String pvrOnlySelection = "availability = '" + Availability.PVR_ONLY.serialized + "'";
    private static final String nonPvrOnlySelection = "availability != '" + Availability.PVR_ONLY.serialized + "'";

    /**
     * Makes the favorite column mirror cidList: a channel's favorite value is its index in the
     * list, and -1 means it is not a favorite. Example: with cidList [a, b] and stored favorites
     * b=0 and c=1, the batch sets b to 1, then c to -1, then a to 0. A cid that appears twice in
     * the list takes the index of its first occurrence.
     */
    public static void updateFavorites(@NonNull Context context, @NonNull List<String> cidList) {
        ContentProviderOperation operation;
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Holds the cids still to be handled. Each cid met in the cursor is removed, so after the
        // loop the set holds only list entries that were not favorites before.
        final Set<String> cids = new HashSet<>(cidList.size());
        cids.addAll(cidList);

        final ContentResolver contentResolver = context.getContentResolver();
        // Only rows already marked as favorites are read. If the cursor is null, the method goes
        // straight to adding every listed cid.
        final Cursor cursor = contentResolver.query(ContentUris.ChannelsContentUris.channelsUri, favoriteColumns, "favorite != -1", null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String cid = cursor.getString(cursor.getColumnIndex("cid"));
                    int oldPosition = cursor.getInt(cursor.getColumnIndex("favorite"));
                    if (!cids.contains(cid)) {
                        // remove from favorites
                        operation = ContentProviderOperation.newUpdate(ContentUris.ChannelsContentUris.channelsUri)
                                .withSelection("cid = ?", new String[]{cid})
                                .withValue("favorite", -1)
                                .build();
                        operations.add(operation);
                    } else {
                        // The channel is already a favorite, so its row is written only when its
                        // index changed; an unchanged position adds no operation.
                        int position = cidList.indexOf(cid);
                        if (oldPosition != position) {
                            operation = ContentProviderOperation.newUpdate(ContentUris.ChannelsContentUris.channelsUri)
                                    .withSelection("cid = ?", new String[]{cid})
                                    .withValue("favorite", position)
                                    .build();
                            operations.add(operation);
                        }
                    }
                    cids.remove(cid);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // The remaining cids were not favorites before, and each gets an update that sets its list
        // index. A cid with no channel row matches nothing.
        for (String cid : cids) {
            // add to favorites
            operation = ContentProviderOperation.newUpdate(ContentUris.ChannelsContentUris.channelsUri)
                    .withSelection("cid = ?", new String[]{cid})
                    .withValue("favorite", cidList.indexOf(cid))
                    .build();
            operations.add(operation);
        }

        // Any failure of the batch is logged at debug level and swallowed, so the caller gets no
        // signal and no change notification is sent.
        try {
            //performing operation in batch mode
            contentResolver.applyBatch("com.bbv.player.provider.channel", operations);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            // ignore
            Logger.debug(TAG, "Exception while favorites updating: " + e.getMessage());
        }
    }

    /**
     * Syncs the channel rows and their non-PVR-only qualities with channelGroups. A stored channel
     * missing from the input is deleted unless it still has PVR-only qualities. A channel that is
     * present is updated and its qualities are inserted again, and input channels that are not yet
     * stored are inserted with their qualities. group_position and position come from the list
     * indices, so the third channel of the first group gets group_position 0 and position 2.
     */
    public static void updateChannels(@NonNull Context context, @NonNull List<ChannelGroup> channelGroups) {
        ContentProviderOperation operation;

        // Both maps are keyed by cid and filled together, so a key from one always finds a list in
        // the other. A cid repeated in the input keeps the values of its last occurrence.
        final Map<String,ArrayList<ContentValues>> qualityValuesList = new HashMap<>();
        final Map<String, ContentValues> channelInsertMap = new HashMap<>();
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        final Set<String> onlyPvrChannels = new HashSet<>();

        for(int i=0,iMax=channelGroups.size();i<iMax;i++){
            final ChannelGroup channelGroup = channelGroups.get(i);
            for(int j=0,jMax=channelGroup.getChannelList().size();j<jMax;j++){
                final Channel channel = channelGroup.getChannelList().get(j);
                final ArrayList<ContentValues> qualityValues = new ArrayList<>(channel.getQualityList().size());
                for(final Quality quality: channel.getQualityList()){
                    final ContentValues qualityValue = createQualityValues(channel.getCid(), quality);
                    qualityValues.add(qualityValue);
                }

                final ContentValues channelValue = createChannelValues(i, channelGroup.getName(), channel, j);
                channelInsertMap.put(channel.getCid(), channelValue);
                qualityValuesList.put(channel.getCid(), qualityValues);
            }
        }

        // delete non_pvr_only qualities
        operation = ContentProviderOperation.newDelete(ContentUris.QualitiesContentUris.qualitiesUri)
                .withSelection(nonPvrOnlySelection, null)
                .withYieldAllowed(true)
                .build();
        // This delete is the first operation in the batch, so the quality inserts queued later
        // replace the old non-PVR-only rows instead of adding to them. withYieldAllowed lets the
        // provider yield its transaction after this step.
        operations.add(operation);

        final ContentResolver contentResolver = context.getContentResolver();
        // read pvr only qualities
        final Cursor cursorQualitites = contentResolver.query(ContentUris.QualitiesContentUris.qualitiesUri, channelIdColumns, pvrOnlySelection, null, null);
        // Collects the cids that own at least one PVR-only quality. Such channels stay even when
        // they are missing from the input.
        if (cursorQualitites != null) {
            if (cursorQualitites.moveToFirst()) {
                do {
                    String cChannelId = cursorQualitites.getString(cursorQualitites.getColumnIndex("channel_id"));
                    onlyPvrChannels.add(cChannelId);
                } while (cursorQualitites.moveToNext());
            }
            cursorQualitites.close();
        }

        final Cursor cursor = contentResolver.query(ContentUris.ChannelsContentUris.channelsUri, channelCidColumns, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String cCid = cursor.getString(cursor.getColumnIndex("cid"));
                    // A cid that is neither in the input nor PVR-only is deleted. A cid kept only
                    // by its PVR-only qualities falls through both branches and is left untouched.
                    if (!channelInsertMap.containsKey(cCid) && !onlyPvrChannels.contains(cCid)) {
                        // remove from db
                        operation = ContentProviderOperation.newDelete(ContentUris.ChannelsContentUris.channelsUri)
                                .withSelection("cid = ?", new String[]{cCid})
                                .build();
                        operations.add(operation);
                    } else if (channelInsertMap.containsKey(cCid)) {
                        // update channels
                        operation = ContentProviderOperation.newUpdate(ContentUris.ChannelsContentUris.channelsUri)
                                .withSelection("cid = ?", new String[]{cCid})
                                .withValues(channelInsertMap.get(cCid))
                                .build();
                        operations.add(operation);
                        // insert qualities
                        final ArrayList<ContentValues> qualityValues = qualityValuesList.get(cCid);
                        for (final ContentValues qualityValue : qualityValues) {
                            operation = ContentProviderOperation.newInsert(ContentUris.QualitiesContentUris.qualitiesUri)
                                    .withValues(qualityValue)
                                    .build();
                            operations.add(operation);
                        }
                    }
                    // Every visited cid is removed from the map, so only channels with no stored
                    // row are left for the insert loop below.
                    channelInsertMap.remove(cCid);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // add new items to db
        for (ContentValues cv : channelInsertMap.values()) {
            // Channels left in the map had no row in the database. Each one is inserted before its
            // qualities, and all of them after the deletes and updates above.
            operation = ContentProviderOperation.newInsert(ContentUris.ChannelsContentUris.channelsUri)
                    .withValues(cv)
                    .build();
            operations.add(operation);
            // The cid is read back from the stored ContentValues to find the matching quality
            // list.
            final ArrayList<ContentValues> qualityValues = qualityValuesList.get(cv.getAsString("cid"));
            for(final ContentValues qualityValue: qualityValues){
                operation = ContentProviderOperation.newInsert(ContentUris.QualitiesContentUris.qualitiesUri)
                        .withValues(qualityValue)
                        .build();
                operations.add(operation);
            }
        }

        try {
            //performing operation in batch mode
            contentResolver.applyBatch("com.bbv.player.provider.channel", operations);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            // ignore
            Logger.debug(TAG, "Exception while channels delete/update: " + e.getMessage());
        }
    }

    /**
     * Replaces the set of PVR-only channels with channels. A null or empty list returns at once
     * and changes nothing, so this method cannot clear old PVR-only channels. The channels are
     * stored with group_position -1, an empty group_name and position -1. For each stored channel
     * that has a PVR-only quality, every quality row with its channel_id is deleted. The channel
     * row is then deleted if the channel is absent from channels, or updated and given its new
     * qualities if present. Channels that are left over are inserted together with their
     * qualities.
     */
    public static void insertPvrOnlyChannels(@NonNull Context context, List<Channel> channels){
        if(channels==null || channels.isEmpty()){
            return;
        }

        ContentProviderOperation operation;

        final Map<String,ArrayList<ContentValues>> qualityValuesList = new HashMap<>();
        final Map<String, ContentValues> channelInsertMap = new HashMap<>();
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for(final Channel channel : channels){
            final ArrayList<ContentValues> qualityValues = new ArrayList<>(channel.getQualityList().size());
            for(final Quality quality: channel.getQualityList()){
                final ContentValues qualityValue = createQualityValues(channel.getCid(), quality);
                qualityValues.add(qualityValue);
            }

            final ContentValues channelValue = createChannelValues(-1, "", channel, -1);
            channelInsertMap.put(channel.getCid(), channelValue);
            qualityValuesList.put(channel.getCid(), qualityValues);
        }

        final ContentResolver contentResolver = context.getContentResolver();
        // read pvr only qualities
        final Cursor cursor = contentResolver.query(ContentUris.QualitiesContentUris.qualitiesUri, channelIdColumns, pvrOnlySelection, null, null);
        // A channel can own several PVR-only quality rows, and one delete by channel_id already
        // covers all of them. This set makes sure each channel_id is handled only once.
        final Set<String> seenChannelIds = new HashSet<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String cChannelId = cursor.getString(cursor.getColumnIndex("channel_id"));
                    // Set.add returns false for a repeated id, and continue then moves on to the
                    // next cursor row.
                    if (!seenChannelIds.add(cChannelId)) {
                        continue;
                    }
                    // delete old pvr only items
                    operation = ContentProviderOperation.newDelete(ContentUris.QualitiesContentUris.qualitiesUri)
                            .withSelection("channel_id = ?", new String[]{cChannelId})
                            .build();
                    operations.add(operation);

                    if (!channelInsertMap.containsKey(cChannelId)) {
                        // in case of pvr only channel is not wanted anymore - remove channel
                        operation = ContentProviderOperation.newDelete(ContentUris.ChannelsContentUris.channelsUri)
                                .withSelection("cid = ?", new String[]{cChannelId})
                                .build();
                        operations.add(operation);
                    } else {
                        // update channels
                        operation = ContentProviderOperation.newUpdate(ContentUris.ChannelsContentUris.channelsUri)
                                .withSelection("cid = ?", new String[]{cChannelId})
                                .withValues(channelInsertMap.get(cChannelId))
                                .build();
                        operations.add(operation);
                        // insert qualities
                        final ArrayList<ContentValues> qualityValues = qualityValuesList.get(cChannelId);
                        for (final ContentValues qualityValue : qualityValues) {
                            operation = ContentProviderOperation.newInsert(ContentUris.QualitiesContentUris.qualitiesUri)
                                    .withValues(qualityValue)
                                    .build();
                            operations.add(operation);
                        }
                    }
                    // Handled channels leave the map, so the loop below inserts only channels not
                    // met in this cursor.
                    channelInsertMap.remove(cChannelId);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // add new items to db
        for (ContentValues cv : channelInsertMap.values()) {
            operation = ContentProviderOperation.newInsert(ContentUris.ChannelsContentUris.channelsUri)
                    .withValues(cv)
                    .build();
            operations.add(operation);
            final ArrayList<ContentValues> qualityValues = qualityValuesList.get(cv.getAsString("cid"));
            for(final ContentValues qualityValue: qualityValues){
                operation = ContentProviderOperation.newInsert(ContentUris.QualitiesContentUris.qualitiesUri)
                        .withValues(qualityValue)
                        .build();
                operations.add(operation);
            }
        }

        try {
            //performing operation in batch mode
            ContentProviderResult results[] = contentResolver.applyBatch("com.bbv.player.provider.channel", operations);
            Logger.debug(TAG, "insertPvrOnlyChannels operations done: " + results.length);
            notifyChannelsChanged(context);
        } catch (Exception e) {
            // ignore
            Logger.debug(TAG, "Exception while pvr only channels delete/update: " + e.getMessage());
        }
    }

    /**
     * Deletes every channel row without touching the quality rows, then notifies observers.
     */
    public static void clearChannels(@NonNull Context context){
        context.getContentResolver().delete(ContentUris.ChannelsContentUris.channelsUri, null, null);
        notifyChannelsChanged(context);
    }

    /**
     * Deletes every quality row while leaving the channel rows in place, then notifies observers.
     */
    public static void clearChannelGroups(@NonNull Context context){
        context.getContentResolver().delete(ContentUris.QualitiesContentUris.qualitiesUri, null, null);
        notifyChannelsChanged(context);
    }

    /**
     * Builds one channel row. recording is stored as 1 or 0, and a null selective recall value is
     * stored as -1, which stands for no value.
     */
    private static ContentValues createChannelValues(int groupPosition, String groupName, Channel channel, int position){
        ContentValues channelValues = new ContentValues();
        channelValues.put("cid", channel.getCid());
        channelValues.put("group_position", groupPosition);
        channelValues.put("group_name", groupName);
        channelValues.put("position", position);
        channelValues.put("title", channel.getTitle());
        channelValues.put("recording", channel.isRecordingAvailable() ? 1 : 0);
        channelValues.put("selective_recall_seconds", channel.getSelectiveRecallSeconds() == null ? -1 : channel.getSelectiveRecallSeconds());
        return channelValues;
    }

    /**
     * Builds one quality row for channelId. The stream types are stored as the text of a JSON
     * array of their serialized forms, in list order, and drm_required is stored as 1 or 0.
     */
    private static ContentValues createQualityValues(final String channelId, final Quality quality){
        ContentValues qualityValues = new ContentValues();
        JSONArray jsonArray = new JSONArray();
        for(final StreamType streamType: quality.getStreamTypeList()){
            jsonArray.put(streamType.serialized);
        }

        qualityValues.put("channel_id", channelId);
        qualityValues.put("level", quality.getLevel().serialized);
        qualityValues.put("stream_types", jsonArray.toString());
        qualityValues.put("title", quality.getTitle());
        qualityValues.put("availability", quality.getAvailability().serialized);
        qualityValues.put("logo_black_84", quality.getLogoBlack84());
        qualityValues.put("logo_white_84", quality.getLogoWhite84());
        qualityValues.put("logo_black_42", quality.getLogoBlack42());
        qualityValues.put("logo_white_42", quality.getLogoWhite42());
        qualityValues.put("logo_token", quality.getLogoToken());
        qualityValues.put("drm_required", quality.isDrmRequired() ? 1 : 0);

        return qualityValues;
    }

    /**
     * Notifies observers registered on the combined channels-with-qualities URI. Passing null
     * means no observer is left out.
     */
    private static void notifyChannelsChanged(@NonNull final Context context){
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.notifyChange(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri, null);
    }
}
