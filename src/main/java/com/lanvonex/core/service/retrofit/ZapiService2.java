/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation and sends
 * each call to a "zapi/" path resolved against the base URL of the Retrofit instance that creates
 * it. The endpoints cover local recorders, the recording playlist and series recordings, stream
 * requests for live, recall, recording, timeshift, VOD and AVOD playback, session and account
 * calls, rentals and the watch list, ads, pages and teaser collections. Methods returning Single
 * send their request when subscribed and emit one response or an error, while Call methods send
 * only when the caller executes or enqueues the Call. The interface holds no state, so each method
 * builds one independent request from its arguments.
 */
package com.lanvonex.core.service.retrofit;

import com.lanvonex.core.component.timeshift.RegisterTimeshiftResponse;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.SubNavigationResponse;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.ConsentResponse;
import com.lanvonex.core.service.response.CredentialsResponse;
import com.lanvonex.core.service.response.ListReceiversResponse;
import com.lanvonex.core.service.response.LocalRecorderStatusResponse;
import com.lanvonex.core.service.response.LocalRecordersResponse;
import com.lanvonex.core.service.response.LocalRecordingResponse;
import com.lanvonex.core.service.response.LocalRecordingsResponse;
import com.lanvonex.core.service.response.PageResponse;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.service.response.PlaylistResponse;
import com.lanvonex.core.service.response.PowerDetailsResponse;
import com.lanvonex.core.service.response.RecordingResponse;
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse;
import com.lanvonex.core.service.response.SeriesResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.StopSeriesRecordingResponse;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.response.WatchResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Two kinds of return type appear below. A Single is cold, so every new subscription sends the
 * request again. A Call can be executed or enqueued only once, and a retry needs a clone.
 * Switching a method between the two changes every caller's threading and error handling, so
 * callers must be updated with it.
 */
@SuppressWarnings("squid:S1609")
public interface ZapiService2 {
    /**
     * Local IPTV Recordings
     */
    @FormUrlEncoded
    @POST("zapi/lpvr/schedule_recording")
    Single<LocalRecordingResponse> scheduleLocalRecording(@Field("recorder_id") int recorderId,
                                                       @Field("program_id") long programId);

    /**
     * Takes no parameters, so the response describes every recorder the session can see. Its ids
     * are the int values that the pending, completion and scheduling calls expect.
     */
    @GET("zapi/lpvr/recorders")
    Single<LocalRecordersResponse> getLocalRecorders();

    /**
     * Sends recorder_id as a URL query, for example recorderId 7 gives
     * pending_recordings?recorder_id=7. Because the parameter is a primitive int, the value is
     * always present and never dropped.
     */
    @GET("zapi/lpvr/pending_recordings")
    Single<LocalRecordingsResponse> getPendingRecordings(@Query("recorder_id") int recorderId);

    /**
     * Same query shape as getPendingRecordings but a different path. The two return the same
     * response type, so one parser serves both lists.
     */
    @GET("zapi/lpvr/recent_completions")
    Single<LocalRecordingsResponse> getRecentCompletions(@Query("recorder_id") int recorderId);

    /**
     * Identifies the recording by its long id alone, with no recorder id. The response is a
     * recorder status object rather than a recording.
     */
    @FormUrlEncoded
    @POST("zapi/lpvr/stop_recording")
    Single<LocalRecorderStatusResponse> stopLocalRecording(@Field("recording_id") long recordingId);

    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it.
     */
    @GET("zapi/cast/list_receiver")
    Call<ListReceiversResponse> getReceivers();

    /**
     * Position is sent as a String form field, so the caller chooses its format. If the position
     * is null, Retrofit leaves the field out and the POST carries only recording_id.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/recording")
    Single<RecordingResponse> updateRecordingPosition(@Field("recording_id") long recordingId, @Field("position") String position);

    /**
     * Uses the same path as the two POST variants around it. Here the id travels as a query
     * parameter instead of a form field, which reads the recording without changing it.
     */
    @GET("zapi/playlist/recording")
    Single<RecordingResponse> getRecording(@Query("recording_id") long recordingId);

    /**
     * Same endpoint as updateRecordingPosition; this variant changes the recording's type.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/recording")
    Single<RecordingResponse> updateRecording(@Field("recording_id") long recordingId, @Field("type") String type);

    /**
     * Form-encoded stream request. The channel id is percent-encoded into the path, so a slash in
     * cid becomes %2F rather than a new path segment. Each String field that is null is left out
     * of the body, which lets callers send only the capabilities they know. The response type is
     * shared by all the watch calls below.
     */
    @FormUrlEncoded
    @POST("zapi/watch/live/{cid}")
    Single<WatchResponse> watchLive(@Path("cid") String cid,
                                 @Field("stream_type") String streamType,
                                 @Field("youth_protection_pin") String youthProtectionPin,
                                 @Field("wifi_or_better") String wifiOrBetter,
                                 @Field("preview") String previewFormat,
                                 @Field("cast_stream_type") String castStreamType,
                                 @Field("max_drm_lvl") String maxDrmLvl,
                                 @Field("max_hdcp_type") String maxHdcpType,
                                 @Field("cast_max_drm_lvl") String castMaxDrmLvl,
                                 @Field("cast_max_hdcp_type") String castMaxHdcpType,
                                 @Field("quality") String quality
    );

    /**
     * Same body fields as watchLive, plus a long programId in the path. For example, channel "abc"
     * and program 42 post to zapi/watch/selective_recall/abc/42.
     */
    @FormUrlEncoded
    @POST("zapi/watch/selective_recall/{channelId}/{programId}")
    Single<WatchResponse> selectiveRecall(@Path("channelId") String channelId,
                                       @Path("programId") long programId,
                                       @Field("stream_type") String streamType,
                                       @Field("youth_protection_pin") String youthProtectionPin,
                                       @Field("wifi_or_better") String wifiOrBetter,
                                       @Field("preview") String previewFormat,
                                       @Field("cast_stream_type") String castStreamType,
                                       @Field("max_drm_lvl") String maxDrmLvl,
                                       @Field("max_hdcp_type") String maxHdcpType,
                                       @Field("cast_max_drm_lvl") String castMaxDrmLvl,
                                       @Field("cast_max_hdcp_type") String castMaxHdcpType,
                                       @Field("quality") String quality);

    /**
     * Identical parameter list to selectiveRecall and differs only in the path segment "recall".
     * Keep the two in step when a playback field is added.
     */
    @FormUrlEncoded
    @POST("zapi/watch/recall/{channelId}/{programId}")
    Single<WatchResponse> watchRecall(@Path("channelId") String channelId,
                                   @Path("programId") long programId,
                                   @Field("stream_type") String streamType,
                                   @Field("youth_protection_pin") String youthProtectionPin,
                                   @Field("wifi_or_better") String wifiOrBetter,
                                   @Field("preview") String previewFormat,
                                   @Field("cast_stream_type") String castStreamType,
                                   @Field("max_drm_lvl") String maxDrmLvl,
                                   @Field("max_hdcp_type") String maxHdcpType,
                                   @Field("cast_max_drm_lvl") String castMaxDrmLvl,
                                   @Field("cast_max_hdcp_type") String castMaxHdcpType,
                                   @Field("quality") String quality);

    /**
     * Addresses the stream by recording id alone, with no channel. Apart from that it sends the
     * same ten form fields as the live and recall calls.
     */
    @FormUrlEncoded
    @POST("zapi/watch/recording/{recording_id}")
    Single<WatchResponse> watchRecording(@Path("recording_id") long recordingId,
                                      @Field("stream_type") String streamType,
                                      @Field("youth_protection_pin") String youthProtectionPin,
                                      @Field("wifi_or_better") String wifiOrBetter,
                                      @Field("preview") String previewFormat,
                                      @Field("cast_stream_type") String castStreamType,
                                      @Field("max_drm_lvl") String maxDrmLvl,
                                      @Field("max_hdcp_type") String maxHdcpType,
                                      @Field("cast_max_drm_lvl") String castMaxDrmLvl,
                                      @Field("cast_max_hdcp_type") String castMaxHdcpType,
                                      @Field("quality") String quality);

    /**
     * Replaces the preview field with resume_time. As a primitive int, it is always sent even when
     * zero, whereas the String fields beside it are dropped when null.
     */
    @FormUrlEncoded
    @POST("zapi/timeshift/watch/{cid}")
    Single<WatchResponse> watchTimeshift(@Path("cid") String cid,
                                                 @Field("stream_type") String streamType,
                                                 @Field("youth_protection_pin") String youthProtectionPin,
                                                 @Field("wifi_or_better") String wifiOrBetter,
                                                 @Field("resume_time") int resumeTime,
                                                 @Field("cast_stream_type") String castStreamType,
                                                 @Field("max_drm_lvl") String maxDrmLvl,
                                                 @Field("max_hdcp_type") String maxHdcpType,
                                                 @Field("cast_max_drm_lvl") String castMaxDrmLvl,
                                                 @Field("cast_max_hdcp_type") String castMaxHdcpType,
                                                 @Field("quality") String quality);

    /**
     * Much smaller body than the other watch calls: it sends only the stream type, the pin, the
     * provider and the cast stream type. The rental token goes into the path.
     */
    @FormUrlEncoded
    @POST("zapi/watch/vod/{rentalToken}")
    Single<WatchResponse> watchVod(@Path("rentalToken") String rentalToken,
                                @Field("stream_type") String streamType,
                                @Field("youth_protection_pin") String youthProtectionPin,
                                @Field("provider") String provider,
                                @Field("cast_stream_type") String castStreamType);

    /**
     * Same DRM and HDCP fields as watchLive, but no wifi_or_better and no quality field. The token
     * is placed inside the path before the trailing "/watch".
     */
    @FormUrlEncoded
    @POST("zapi/avod/videos/{avodToken}/watch")
    Single<WatchResponse> watchAvod(@Path("avodToken") String avodToken,
                                 @Field("youth_protection_pin") String youthProtectionPin,
                                 @Field("stream_type") String streamType,
                                 @Field("preview") String previewFormat,
                                 @Field("cast_stream_type") String castStreamType,
                                 @Field("max_drm_lvl") String maxDrmLvl,
                                 @Field("max_hdcp_type") String maxHdcpType,
                                 @Field("cast_max_drm_lvl") String castMaxDrmLvl,
                                 @Field("cast_max_hdcp_type") String castMaxHdcpType
    );

    /**
     * Form POST with a single field. It returns a Call, so the caller decides when and on which
     * thread it runs.
     */
    @FormUrlEncoded
    @POST("zapi/session/partner/set")
    Call<ZapiSuccessResponse> setPartner(@Field("partner") String partner);

    /**
     * Login and password go in the form-encoded request body, not the URL. The remember flag is a
     * String, so its wording is up to the caller.
     */
    @FormUrlEncoded
    @POST("zapi/v2/account/login")
    Single<SessionResponse> login(@Field("login") String login,
                               @Field("password") String password,
                               @Field("remember") String remember);

    /**
     * Every field is a String, including the birth date parts and the alert flag. Any field passed
     * as null is left out of the request rather than sent empty.
     */
    @FormUrlEncoded
    @POST("zapi/v2/account/new")
    Call<SessionResponse> createAccount(@Field("login") String login,
                                        @Field("password") String password,
                                        @Field("yearborn") String yearBorn,
                                        @Field("monthborn") String monthBorn,
                                        @Field("domborn") String dayOfMonthBorn,
                                        @Field("gender") String gender,
                                        @Field("sendalerts") String sendAlerts);

    /**
     * The provider id fills the path, so one method serves several login providers. The provider's
     * access token travels as a form field.
     */
    @FormUrlEncoded
    @POST("zapi/v2/account/login/{ssoProviderId}")
    Call<SessionResponse> loginWithSso(@Path("ssoProviderId") String ssoProviderId,
                                       @Field("access_token") String accessToken,
                                       @Field("remember") String remember);

    /**
     * Eight String form fields, each omitted when null. The session response it returns is the
     * same type that login, logout and getSession produce.
     */
    @FormUrlEncoded
    @POST("zapi/v2/session/hello")
    Single<SessionResponse> hello(@Field("app_tid") String appToken,
                               @Field("uuid") String uuid,
                               @Field("lang") String language,
                               @Field("format") String format,
                               @Field("app_version") String appVersion,
                               @Field("device_type") String deviceType,
                               @Field("dsia") String dsia,
                               @Field("shop_environment") String shopEnvironment
    );

    /**
     * Consent name and new value are posted as two form fields. getConsents reads back the list
     * that this call updates.
     */
    @FormUrlEncoded
    @POST("zapi/zuya_update_consent")
    Single<ZapiSuccessResponse> updateConsent(@Field("consent") String consent,
                                           @Field("value") String value);

    @POST("zapi/v2/account/logout")
    Single<SessionResponse> logout();

    /**
     * Reads the current session as a Call, unlike login and logout, which return Singles.
     */
    @GET("zapi/v2/session")
    Call<SessionResponse> getSession();

    /**
     * Same endpoint as getPage, returned as a Call instead of a Single. It stays for callers that
     * have not moved to the Single form.
     */
    @Deprecated
    @GET("zapi/v2/cached/{pgHash}/pages/{pageId}")
    Call<PageResponse> getPageLegacy(@Path("pgHash") String pgHash,
                                                 @Path("pageId") String pageId);

    /**
     * The long film id is converted to text into the path. For example, pgHash "h" and film 5
     * fetch zapi/v2/cached/h/vod/film/5.
     */
    @GET("zapi/v2/cached/{pgHash}/vod/film/{filmId}")
    Call<TvodFilm> getFilm(@Path("pgHash") String pgHash,
                                       @Path("filmId") long filmId);

    /**
     * Shares its endpoint with updateRentalPosition and differs only in which form field it sends
     * beside provider, so the server tells the two updates apart by field name.
     */
    @FormUrlEncoded
    @POST("zapi/vod/rentals/{video_rental_id}/update")
    Call<TvodFilmRental> updateRentalAudioTrack(@Path("video_rental_id") long videoRentalId,
                                                                @Field("provider") String provider,
                                                                @Field("selected_audio_track") String selectedAudioTrackCode);

    /**
     * Position is a long form field and is therefore always sent. A null provider, by contrast, is
     * dropped from the body.
     */
    @FormUrlEncoded
    @POST("zapi/vod/rentals/{video_rental_id}/update")
    Call<TvodFilmRental> updateRentalPosition(@Path("video_rental_id") long videoRentalId,
                                                              @Field("provider") String provider,
                                                              @Field("position") long position);

    /**
     * A POST without form encoding: both tokens go into the path, provider goes into the query,
     * and Retrofit attaches an empty body.
     */
    @POST("zapi/vod/rentals/{video_token}/{availability_token}")
    Call<TvodFilmRental> updateRentalAvailability(@Path("video_token") String videoToken,
                                                                  @Path("availability_token") String availabilityToken,
                                                                  @Query("provider") String provider);

    /**
     * Provider is a query value. Passing null removes the parameter entirely instead of sending an
     * empty value.
     */
    @GET("zapi/vod/rentals")
    Call<TvodRentalsResponse> getRentals(@Query("provider") String provider);

    /**
     * One ad endpoint serves three methods that differ only in the second query key. This one uses
     * cid and returns a Single.
     */
    @GET("zapi/v2/ad/display")
    Single<AdResponse> getAdForChannel(@Query("ad_style") String adStyle,
                                                     @Query("cid") String cid);

    /**
     * Same endpoint as getAdForChannel, keyed by teaser collection id and returned as a Call.
     */
    @GET("zapi/v2/ad/display")
    Call<AdResponse> getAdForTeaser(@Query("ad_style") String adStyle,
                                                    @Query("teaser_collection_public_id") String teaserCollectionPublicId);

    /**
     * Same endpoint again, keyed by page public id.
     */
    @GET("zapi/v2/ad/display")
    Call<AdResponse> getAd(@Query("ad_style") String adStyle,
                                           @Query("page_public_id") String pagePublicId);

    /**
     * Form POST carrying only the login. The response type is the generic success wrapper.
     */
    @FormUrlEncoded
    @POST("zapi/forgot-password")
    Call<ZapiSuccessResponse> forgotPassword(@Field("login") String login);

    /**
     * Legacy Call form of getTeaserCollection, with no sorting value and no extra query map.
     */
    @Deprecated
    @GET("zapi/v2/cached/{pgHash}/teaser_collections/{teaserId}")
    Call<TeaserCollectionResponse> getTeaserCollectionLegacy(@Path("pgHash") String pgHash,
                                                                     @Path("teaserId") String teaserId,
                                                                     @Query("page") int page,
                                                                     @Query("per_page") int perPage);

    /**
     * Page and per_page are primitive ints and always sent. Sorting is dropped when null. Entries
     * in the map are added to the URL without further percent-encoding because encoded is true, so
     * the caller must encode them first; a space, for example, must already be %20.
     */
    @GET("zapi/v2/cached/{pgHash}/teaser_collections/{teaserId}")
    Single<TeaserCollectionResponse> getTeaserCollection(@Path("pgHash") String pgHash,
                                                      @Path("teaserId") String teaserId,
                                                      @Query("page") int page,
                                                      @Query("per_page") int perPage,
                                                      @Query("sorting") String sorting,
                                                      @QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * Reads the watch list for one provider. The add and remove calls below return the same
     * response type.
     */
    @GET("zapi/vod/watch_list")
    Call<WatchListResponse> getWatchList(@Query("provider") String provider);

    /**
     * The film id goes into the path and provider into the body. For example, ("x", 42) posts
     * provider=x to zapi/vod/watch_list/add/42.
     */
    @FormUrlEncoded
    @POST("zapi/vod/watch_list/add/{film_id}")
    Call<WatchListResponse> addToWatchList(@Field("provider") String provider,
                                                           @Path("film_id") long filmId);

    /**
     * Mirrors addToWatchList but uses the "remove" path segment.
     */
    @FormUrlEncoded
    @POST("zapi/vod/watch_list/remove/{film_id}")
    Call<WatchListResponse> removeFromWatchList(@Field("provider") String provider,
                                                                @Path("film_id") long filmId);

    /**
     * Autorenew is a boolean form field and is sent as "true" or "false". Shop id and receipt data
     * are passed through unchanged.
     */
    @FormUrlEncoded
    @POST("zapi/account/subscribe")
    Single<ZapiSuccessResponse> subscribe(@Field("shop_id") String shopId,
                                         @Field("receipt_data") String receiptData,
                                         @Field("autorenew") boolean autorenew);

    /**
     * POST with no parameters, so the body is empty.
     */
    @POST("zapi/channels/recall")
    Call<ZapiSuccessResponse> recallChannels();

    @POST("zapi/account/update")
    Call<CredentialsResponse> updateAccount(
            @Body FormBody credentials
    );

    /**
     * Returns the playlist with a single GET that takes no parameters.
     */
    @GET("zapi/v2/playlist")
    Single<PlaylistResponse> getPlaylist();

    /**
     * Shares its endpoint with addProgramToPlaylistWithSeries and sends only program_id, so no
     * series fields reach the server.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/program")
    Single<RecordingResponse> addProgramToPlaylist(@Field("program_id") long programId);

    /**
     * Removal responds with a duration object rather than a recording. This lets the caller update
     * the remaining playlist length from the response.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/remove")
    Single<PlaylistDurationResponse> removeFromPlaylist(@Field("recording_id") long recordingId);

    /**
     * Adds the series field and the always-sent series_force boolean to the same program endpoint.
     * Series is omitted when null.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/program")
    Single<RecordingResponse> addProgramToPlaylistWithSeries(
                                                            @Field("program_id") long programId,
                                                            @Field("series") String series,
                                                            @Field("series_force") boolean seriesForce);

    /**
     * Takes the same recording id that removeFromPlaylist uses, posted to the undelete path.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/recording/undelete")
    Single<RecordingResponse> undeleteRecording(@Field("recording_id") long recordingId);

    /**
     * Combines form fields in the body with an encoded query map on the URL. Each list of ids is a
     * single String, so the caller must join the ids into one value, and any null field is left
     * out.
     */
    @FormUrlEncoded
    @POST("zapi/playlist/batch_remove")
    Single<RecordingsBatchRemovalResponse> batchRemoveRecordings(
            @Field("recording_ids") String recordingsIds,
            @Field("teaser_collection_public_id") String teaserCollectionId,
            @Field("force") String force,
            @Field("exclude_recording_ids") String excludedRecordingsIds,
            @QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * Series id and force flag are primitives and always sent, while the channel id is dropped
     * when null. The response is a recording object.
     */
    @FormUrlEncoded
    @POST("zapi/series_recording/start")
    Single<RecordingResponse> startSeriesRecording(
                                                  @Field("tv_series_id") int seriesId,
                                                  @Field("cid") String cid,
                                                  @Field("series_force") boolean seriesForce);


    /**
     * Uses the same series id and channel fields as startSeriesRecording, posted to the remove
     * path, and returns a separate response type.
     */
    @FormUrlEncoded
    @POST("zapi/series_recording/remove")
    Single<StopSeriesRecordingResponse> removeSeriesRecording(@Field("tv_series_id") int seriesId,
                                                                        @Field("cid") String cid);

    /**
     * Season is a boxed Integer, so null drops season_number while 3 sends season_number=3. The
     * String flags are omitted in the same way when null.
     */
    @GET("zapi/series")
    Single<SeriesResponse> getSeries(
            @Query("tv_series_id") int seriesId,
            @Query("cid") String cid,
            @Query("recordings_only") String recordingsOnly,
            @Query("season_number") Integer season,
            @Query("sorting") String sorting,
            @Query("all_seasons") String allSeasons
    );

    /**
     * The public id is placed in the path and percent-encoded there.
     */
    @GET("zapi/sub_navigations/{sub_navigation_public_id}")
    Single<SubNavigationResponse> getSubNavigation(
            @Path("sub_navigation_public_id") String subNavigationPublicId);

    /**
     * Single form of getPageLegacy on the same endpoint.
     */
    @GET("zapi/v2/cached/{pgHash}/pages/{pageId}")
    Single<PageResponse> getPage(
            @Path("pgHash") String pgHash,
            @Path("pageId") String pageId);

    /**
     * Lists consents; updateConsent changes them one at a time.
     */
    @GET("zapi/zuya_list_consents")
    Single<ConsentResponse> getConsents();

    /**
     * The hash sits last in this path, unlike the other cached endpoints. Program ids are a single
     * query String that the caller must join.
     */
    @GET("zapi/v2/cached/program/power_details/{pgHash}")
    Single<PowerDetailsResponse> getPowerDetails(
            @Path("pgHash") String pgHash,
            @Query("program_ids") String programIds
    );

    /**
     * POST with only a path parameter, so the body is empty. The channel id is percent-encoded
     * into the path.
     */
    @POST("zapi/timeshift/register/{cid}")
    Single<RegisterTimeshiftResponse> registerTimeshift(
            @Path("cid") String channelId);

    /**
     * Same token path as watchAvod but fetched with GET and without the "/watch" suffix, so it
     * returns video details rather than a stream.
     */
    @GET("zapi/avod/videos/{avodToken}")
    Call<AvodVideo> getAvodVideo(@Path("avodToken") String avodToken);

    @GET
    Call<ZapiSuccessResponse> fetchUrl(@Url String resourceUrl);
}
