/*
 * Keeps the Android TV Input Framework guide in step with the app's channels and programmes for
 * the TV input backed by TifService. Each guide channel row stores the app's cid as internal
 * provider data, and queryChannelUris maps it back to the row URI. insertChannels uses that map to
 * insert, update or delete rows, and insertPrograms uses it to attach programmes. The schedule
 * methods run this work on one single-thread executor, holding back an EPG insert that arrives
 * during a channel insert and running it only if that insert succeeded. A successful channel
 * insert while connected also starts a ChannelLogoLoader, which reads loadTifUriChannels.
 */
package com.lanvonex.core.tif;

import android.annotation.TargetApi;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvContract.Channels;
import android.media.tv.TvContract.Programs;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.ChannelGroup;
import com.lanvonex.core.model.ChannelProgramList;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.provider.ChannelCursorMapper;
import com.lanvonex.core.provider.ContentUris;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.service.TifService;
import com.lanvonex.core.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@TargetApi(value = 21)
public class TifChannelManager {
  private static final String TAG = "e";

  /**
   * Both guide queries read only the row id and the provider data column, which is where
   * buildChannelValues stores the channel's cid.
   */
  final static String[] CHANNEL_PROJECTION = {
      TvContract.Channels._ID,
      TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA
  };

  private final ContentResolver contentResolver;
  private final ChannelCursorMapper cursorConverter;
  private final NetworkMonitor networkMonitor;
  private final Context context;
  private final LogoDownloadTaskFactory logoLoaderFactory;
  private final SessionPrefs sessionPrefs;

  /**
   * These fields hold the futures of the last scheduled channel and EPG tasks; a task of one kind
   * that is still running blocks a new one of the same kind. pendingEpgInsert holds at most one
   * EPG task waiting behind a channel insert.
   */
  private ScheduledFuture epgFuture;
  private Runnable pendingEpgInsert;
  private ScheduledFuture channelFuture;

  /**
   * The executor has a single thread, so channel inserts, EPG inserts and a resumed pending EPG
   * task never overlap and run in scheduling order.
   */
  private final ScheduledExecutorService executor = Executors
      .newSingleThreadScheduledExecutor();

  TifChannelManager(final Context context,
      final ContentResolver contentResolver, final ChannelCursorMapper cursorConverter,
      final NetworkMonitor networkMonitor,
      final LogoDownloadTaskFactory logoLoaderFactory,
      final SessionPrefs sessionPrefs) {
    this.pendingEpgInsert = null;
    this.context = context;
    this.contentResolver = contentResolver;
    this.cursorConverter = cursorConverter;
    this.networkMonitor = networkMonitor;
    this.logoLoaderFactory = logoLoaderFactory;
    this.sessionPrefs = sessionPrefs;
  }

  /**
   * Searches the installed TV inputs for the one whose service class is TifService and returns its
   * id. It returns null when the TV input service is missing, when no input matches, or when
   * listing throws a RuntimeException, and every guide query and insert here depends on this id.
   */
  String getTifInputId() {
    TvInputManager tvInputManager = (TvInputManager)this.context.getSystemService(Context.TV_INPUT_SERVICE);
    if (tvInputManager == null) {
      return null;
    }
    String inputId;
    try {
      Iterator iterator = tvInputManager.getTvInputList().iterator();
      while(iterator.hasNext()) {
        TvInputInfo tvInputInfo = (TvInputInfo)iterator.next();
        if (TifService.class.getName().equals(tvInputInfo.getServiceInfo().name)) {
          inputId = tvInputInfo.getId();
          return inputId;
        }
      }
    } catch (RuntimeException e) {
      return null;
    }

    inputId = null;
    return inputId;
  }

  /**
   * Only checks that the TV input system service exists. getTifInputId is what checks that the
   * TifService input is registered.
   */
  public boolean isTifAvailable() {
    return this.context.getSystemService(Context.TV_INPUT_SERVICE) != null;
  }

  public void removeChannels() {
    String inputId = this.getTifInputId();
    if (inputId == null) {
      return;
    }
    // The channel delete covers this input only, while the programme delete targets the whole
    // programmes URI with no selection.
    this.contentResolver.delete(TvContract.buildChannelsUriForInput(inputId), null, null);
    this.contentResolver.delete(TvContract.Programs.CONTENT_URI, null, null);
  }

  public void insertProgramInfo(ProgramInfo programInfo) {
    if(!this.isTifAvailable()) {
      return;
    } else {
      String inputId = this.getTifInputId();
      if(inputId == null) {
        return;
      } else {
        // Wraps the single programme in a one-entry list under its own cid so the batched
        // insertPrograms path can be reused.
        List list = Collections.singletonList(programInfo);
        List programList = new ArrayList();
        programList.add(new ChannelProgramList(programInfo.getCid(), list));
        this.insertPrograms(programList, this.sessionPrefs.getSession().getImageBaseUrl());
      }
    }
  }

  /**
   * Syncs the guide's channel rows with the given groups in one batch and returns whether
   * applyBatch succeeded. Channel numbers run across all groups in order, starting at 1.
   */
  boolean insertChannels(List<ChannelGroup> allChannelGroups) {
    Map urisByCid = this.queryChannelUris();
    int channelNumber = 1;
    ArrayList operations = new ArrayList();

    for(Iterator groupIterator = allChannelGroups.iterator(); groupIterator.hasNext(); ) {
      ChannelGroup channelGroup = (ChannelGroup)groupIterator.next();
      Iterator channelIterator = channelGroup.getChannelList().iterator();

      while(channelIterator.hasNext()) {
        Channel channel = (Channel)channelIterator.next();

        String cid = channel.getCid();
        // Unavailable channels are skipped but still take up a channel number
        if (!channel.isAvailableWithRightConnectivity()) {
          // Example: groups [c1, c2] and [c3], with c2 unavailable, give c1 number 1 and c3 number
          // 3. c2 stays in urisByCid, so an existing row for it is deleted below.
          ++channelNumber;
          continue;
        }
        ContentValues values = this.buildChannelValues(channel, channelNumber);
        // A cid already in the guide is updated in place and keeps its row id; a new cid is
        // inserted.
        if (urisByCid.get(cid) == null) {
          operations.add(ContentProviderOperation.newInsert(Channels.CONTENT_URI)
              .withValues(values)
              .build());
        } else {
          Uri channelUri = (Uri)urisByCid.get(cid);
          operations.add(ContentProviderOperation.newUpdate(channelUri)
              .withValues(values).build());
        }
        // Removing the cid marks it as seen, so the entries left afterwards are stale. A cid that
        // appears twice in the groups therefore gets a second row, inserted on its second
        // occurrence.
        urisByCid.remove(cid);
        ++channelNumber;
      }
    }

    // The rows left in the map match no available channel, and they are deleted in the same batch.
    Iterator uriIterator = urisByCid.values().iterator();
    while(uriIterator.hasNext()) {
      Uri operation = (Uri)uriIterator.next();
      operations.add(ContentProviderOperation.newDelete(operation).build());
    }

    Logger.debug(TAG, "Inserting " + operations.size() + " channels into TIF");
    try {
      // This is the TV provider's authority. If the batch fails, the method returns false, which
      // skips the logo load and discards any pending EPG insert.
      this.contentResolver.applyBatch("android.media.tv", operations);
      return true;
    } catch (OperationApplicationException | RemoteException e) {
      Logger.debug(TAG, "Caught OperationApplicationException while inserting channels into TIF guide: " + e.getMessage());
      return false;
    }
  }

  /**
   * Builds one insert per programme for channels already in the guide and applies them in batches.
   * Programmes with an unknown cid are skipped, and nothing happens when the guide has no channels
   * for this input.
   */
  void insertPrograms(List<ChannelProgramList> programs, String imageBaseUrl) {
    Map<String, Uri> idByCid = this.queryChannelUris();
    if(idByCid.isEmpty()) {
      return;
    }
    List operationsCache = new ArrayList();
    ArrayList operations = new ArrayList();

    for(Iterator programListIterator = programs.iterator(); programListIterator.hasNext(); ) {
      ChannelProgramList channelProgramList = (ChannelProgramList)programListIterator.next();
      Uri channelUri = idByCid.get(channelProgramList.getCid());
      if(channelUri == null) {
        continue;
      }

      for(Iterator programIterator = channelProgramList.getProgramInfoList().iterator(); programIterator.hasNext(); ) {
        ProgramInfo programInfo = (ProgramInfo)programIterator.next();
        // channel_id is the numeric last segment of the channel URI, so a URI ending in
        // /channel/42 gives 42.
        ContentProviderOperation operation = ContentProviderOperation.newInsert(Programs.CONTENT_URI)
                .withValue("channel_id", Long.valueOf(channelUri.getLastPathSegment()))
                .withValues(buildProgramValues(programInfo, imageBaseUrl))
                .build();
        // Split the operations into batches of at most 1000
        if(operations.size() < 1000) {
          operations.add(operation);
        } else {
          // Example: 2500 programmes leave the cache holding batches of 1000, 1000 and 500.
          operationsCache.add(operations);
          operations = new ArrayList();
          operations.add(operation);
        }
      }
    }

    // The last, partly filled list is always added, so it is empty when no programme matched a
    // known channel.
    operationsCache.add(operations);
    this.runInsertProgramOperations(operationsCache);
  }

  /**
   * Applies each batch on its own. A batch that fails is logged and skipped, earlier batches stay
   * applied, and later ones still run.
   */
  private void runInsertProgramOperations(List<ArrayList> operations) {
    Iterator iterator = operations.iterator();

    while(iterator.hasNext()) {
      ArrayList partition = (ArrayList)iterator.next();
      try {
        Logger.debug(TAG, "Inserting " + partition.size() + " programs into TIF guide");
        ContentProviderResult[] results = this.contentResolver.applyBatch("android.media.tv", partition);
        Logger.debug(TAG, "Inserted " + results.length + " programs into TIF guide");
      } catch (OperationApplicationException e) {
        Logger.error(TAG, "Caught OperationApplicationException while inserting programs into TIF guide: " + e.getMessage());
      } catch (RemoteException e) {
        Logger.error(TAG, "Caught RemoteException while inserting programs into TIF guide: " + e.getMessage());
      }
    }
  }

  /**
   * Looks up the input id again for every channel. The display number and original_network_id both
   * carry the running channel number, and internal_provider_data holds the cid that
   * queryChannelUris reads back.
   */
  private ContentValues buildChannelValues(Channel channel, int channelNumber) {
    String inputId = this.getTifInputId();
    ContentValues values = new ContentValues();
    values.put("input_id", inputId);
    values.put("display_number", Integer.toString(channelNumber));
    values.put("display_name", channel.getTitle());
    values.put("original_network_id", Integer.valueOf(channelNumber));
    values.put("internal_provider_data", channel.getCid());
    values.put("type", "TYPE_OTHER");
    return values;
  }

  /**
   * Returns a map from cid to channel URI for this input's rows. The map is empty when there is no
   * input id or the query returns no cursor.
   */
  private Map<String, Uri> queryChannelUris() {
    String inputId = this.getTifInputId();
    if(inputId == null) {
      return new HashMap();
    } else {
      Cursor cursor = this.contentResolver.query(TvContract.buildChannelsUriForInput(inputId), CHANNEL_PROJECTION, null, null, null);
      Map uriByCid;
      if(cursor != null) {
        uriByCid = new HashMap(cursor.getCount());
      } else {
        uriByCid = new HashMap();
      }

      if(cursor != null && cursor.moveToFirst()) {
        int indexId = cursor.getColumnIndex(Channels._ID);

        do {
          // Rows whose provider data is a blob are removed
          if (cursor.getType(cursor.getColumnIndex(Channels.COLUMN_INTERNAL_PROVIDER_DATA)) == Cursor.FIELD_TYPE_BLOB) {
            // A deleted blob row is not added to the map, so insertChannels treats its channel as
            // new and inserts it again.
            this.contentResolver.delete(TvContract.buildChannelUri(cursor.getInt(indexId)), null, null);
          } else {
            String cid = cursor.getString(cursor.getColumnIndex(Channels.COLUMN_INTERNAL_PROVIDER_DATA));
            long id = cursor.getLong(indexId);
            // Rows with an empty cid or an id of -1 are left out of the map, so insertChannels
            // neither updates nor deletes them.
            if (!TextUtils.isEmpty(cid) && id != -1L) {
              uriByCid.put(cid, TvContract.buildChannelUri(id));
            }
          }
        } while (cursor.moveToNext());
      }

      if (cursor != null) {
        cursor.close();
      }

      return uriByCid;
    }
  }

  /**
   * Maps each guide channel's logo URI to the remote logo URL of the matching app channel, for
   * ChannelLogoLoader to download. Rows with no matching channel or no logo URI are left out, and,
   * as in queryChannelUris, rows whose provider data is a blob are deleted. This runs one
   * findChannelByCid query per row.
   */
  Map<Uri, String> loadTifUriChannels() {
    HashMap urlsByUri = new HashMap();
    String inputId = this.getTifInputId();
    if(inputId == null) {
      return urlsByUri;
    } else {
      Cursor cursor = this.contentResolver.query(TvContract.buildChannelsUriForInput(inputId), CHANNEL_PROJECTION, null, null, null);
      if(cursor != null && cursor.moveToFirst()) {
        do {
          long id = cursor.getLong(cursor.getColumnIndex(Channels._ID));
          if(cursor.getType(cursor.getColumnIndex(Channels.COLUMN_INTERNAL_PROVIDER_DATA)) == Cursor.FIELD_TYPE_BLOB) {
            this.contentResolver.delete(TvContract.buildChannelUri(id), null, null);
          } else {
            String cid = cursor.getString(cursor.getColumnIndex(Channels.COLUMN_INTERNAL_PROVIDER_DATA));
            ChannelData channel = this.findChannelByCid(cid);
            if(channel != null) {
              Uri logoUri = TvContract.buildChannelLogoUri(TvContract.buildChannelUri(id));
              Uri emblemUri = channel.getLogoUri(LogoBackColor.BLACK, ChannelData.DIMEN_210_120, true);
              if(emblemUri != null) {
                urlsByUri.put(logoUri, emblemUri.toString());
              }
            }
          }
        } while(cursor.moveToNext());
      }

      if(cursor != null) {
        cursor.close();
      }

      return urlsByUri;
    }
  }

  /**
   * Programme times arrive in seconds and are multiplied by 1000 for the millisecond columns, so
   * 3600 becomes 3600000. The one description fills both the short and long fields.
   */
  private ContentValues buildProgramValues(ProgramInfo programInfo, String imageBaseUrl) {
    ContentValues values = new ContentValues();
    values.put("title", programInfo.getTitle());
    values.put("episode_title", programInfo.getEpisodeTitle());
    values.put("start_time_utc_millis", Long.valueOf(programInfo.getStartInSeconds() * 1000L));
    values.put("end_time_utc_millis", Long.valueOf(programInfo.getEndInSeconds() * 1000L));
    values.put("short_description", programInfo.getDescription());
    values.put("long_description", programInfo.getDescription());
    values.put("thumbnail_uri", programInfo.getThumbnailImageUrl(imageBaseUrl));
    values.put("poster_art_uri", programInfo.getDetailImageUrl(imageBaseUrl, "320x180"));
    return values;
  }

  /**
   * Returns the first channel the ChannelCursorMapper extracts for this cid from the
   * channels-with-qualities URI, or null when nothing matches. The cursor is closed on every path.
   */
  ChannelData findChannelByCid(String cid) {
    String selection = "cid=? ";
    String[] selectionArgs = { cid };
    Cursor channelCur = this.contentResolver
        .query(ContentUris.ChannelsWithQualitiesContentUris.channelsWithQualitiesUri,
            null, selection, selectionArgs, null);
    if (channelCur == null || !channelCur.moveToFirst()) {
      if (channelCur != null) {
        channelCur.close();
      }
      return null;
    }
    List channelList = this.cursorConverter.extractChannels(channelCur);
    channelCur.close();
    if (channelList.isEmpty()) {
      return null;
    }
    return (ChannelData) channelList.get(0);
  }

  /**
   * Schedules a channel sync with no delay. If TIF is unavailable or an earlier channel task is
   * still running, these groups are dropped, not queued.
   */
  public void scheduleChannelInsert(List<ChannelGroup> channelGroups) {
    if (!this.isTifAvailable()) {
      return;
    }
    if ((this.channelFuture != null) && (!this.channelFuture.isDone())) {
      Logger.debug(TAG,
          "Tried to insert CHANNEL data into TIF, but one task is already ongoing");
      return;
    }
    Runnable insertTask = new Runnable() {
      @Override
      public void run() {
        // Checks the input again on the executor thread. Returning here skips
        // resumePendingEpgInsert, so any pending EPG task stays stored.
        if (TifChannelManager.this.getTifInputId() == null) {
          return;
        }
        boolean success = TifChannelManager.this.insertChannels(channelGroups);
        // Logos are loaded only after a successful insert while the network is connected, because
        // loadTifUriChannels reads the rows just written.
        if ((success) && (TifChannelManager.this.networkMonitor.isConnected())) {
          new ChannelLogoLoader(TifChannelManager.this.logoLoaderFactory,
              TifChannelManager.this).loadChannelLogos();
        }
        // This is called from inside the channel task, so a resumed EPG task queues behind it on
        // the single thread and sees the new channel rows.
        TifChannelManager.this.resumePendingEpgInsert(success);
      }
    };
    this.channelFuture = executor.schedule(insertTask, 0L, TimeUnit.SECONDS);
  }

  /**
   * Runs the held-back EPG insert only when the channel insert succeeded and no EPG task is
   * running. In every case the pending task is then cleared, so it never runs later.
   */
  private void resumePendingEpgInsert(boolean success) {

    if (this.pendingEpgInsert == null) {
      return;
    }
    if (success) {
      if ((this.epgFuture != null) && (!this.epgFuture.isDone())) {
        Logger.debug(TAG,
            "Tried to resume pending TIF EPG insert, but one task is already ongoing");
      } else {
        this.epgFuture = executor.schedule(this.pendingEpgInsert, 0L, TimeUnit.SECONDS);
        Logger.debug(TAG, "Resuming pending TIF EPG insert");
      }
    } else {
      Logger.debug(TAG,
          "Ignoring pending TIF EPG insert, because channel insert failed");
    }
    this.pendingEpgInsert = null;
  }

  public void scheduleEpgInsert(final List<ChannelProgramList> programLists) {
    if (!this.isTifAvailable()) {
      return;
    }
    Runnable insertTask = new Runnable() {
      @Override
      public void run() {
        TifChannelManager.this.insertPrograms(programLists,
            TifChannelManager.this.sessionPrefs.getSession().getImageBaseUrl());
      }
    };
    if ((this.channelFuture != null) && (!this.channelFuture.isDone())) {
      // While a channel insert is running, the task is stored instead of scheduled. A later call
      // in that window replaces it, so only the newest held-back EPG data survives.
      this.pendingEpgInsert = insertTask;
      Logger.debug(TAG,
          "TIF EPG insert will be postponed until CHANNEL TIF insert completes");
    } else if ((this.epgFuture != null) && (!this.epgFuture.isDone())) {
      // While an EPG task is running, this call does nothing, so these programme lists are
      // dropped.
      Logger.debug(TAG,
          "Tried to insert EPG data into TIF, but one task is already ongoing");
    } else {
      this.epgFuture = executor.schedule(insertTask, 0L, TimeUnit.SECONDS);
    }
  }
}
