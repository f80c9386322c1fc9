/*
 * Declares the set top box's HTTP interface for Retrofit. Every operation goes to the one endpoint
 * given by the apiPath placeholder, and the method query parameter selects the operation. The
 * request object is sent as the body. SetTopBoxClient builds an implementation from these
 * annotations and enqueues the returned Call objects.
 */
package com.lanvonex.mobile.components.easycast;

import com.lanvonex.mobile.models.SetTopBoxEvent;
import com.lanvonex.mobile.models.SetTopBoxSeekTo;
import com.lanvonex.mobile.models.SetTopBoxSetAudioTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSetSubtitleTrackEvent;
import com.lanvonex.mobile.models.SetTopBoxSkip;
import com.lanvonex.mobile.models.SetTopBoxVolume;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SetTopBoxApi {
    @POST("{apiPath}?method=pause")
    Call<ReceiverStatusEvent> pause(@Path("apiPath") String path, @Body SetTopBoxEvent event);

    @POST("{apiPath}?method=play")
    Call<ReceiverStatusEvent> play(@Path("apiPath") String path, @Body SetTopBoxEvent event);

    @POST("{apiPath}?method=quit")
    Call<ReceiverStatusEvent> quit(@Path("apiPath") String path, @Body SetTopBoxEvent event);

    /**
     * seekBy and seekTo send the same method=seek operation. Only the body type differs
     * (SetTopBoxSkip versus SetTopBoxSeekTo), so the receiver has to tell them apart by the fields
     * sent.
     */
    @POST("{apiPath}?method=seek")
    Call<ReceiverStatusEvent> seekBy(@Path("apiPath") String path, @Body SetTopBoxSkip event);

    @POST("{apiPath}?method=seek")
    Call<ReceiverStatusEvent> seekTo(@Path("apiPath") String path, @Body SetTopBoxSeekTo event);

    @POST("{apiPath}?method=set_event")
    Call<ReceiverStatusEvent> setEvent(@Path("apiPath") String path, @Body MediaEvent event);

    @POST("{apiPath}?method=update_media_info")
    Call<ReceiverStatusEvent> updateMediaInfo(@Path("apiPath") String path, @Body MediaEvent event);

    /**
     * get_media_info is the only operation answered with a MediaEvent rather than a
     * ReceiverStatusEvent.
     */
    @POST("{apiPath}?method=get_media_info")
    Call<MediaEvent> getMediaInfo(@Path("apiPath") String path, @Body SetTopBoxEvent event);

    /**
     * get_status is the only GET and sends no body, so it carries no timestamp or other client
     * data.
     */
    @GET("{apiPath}?method=get_status")
    Call<ReceiverStatusEvent> getStatus(@Path("apiPath") String path);

    @POST("{apiPath}?method=set_volume")
    Call<ReceiverStatusEvent> setVolume(@Path("apiPath") String path, @Body SetTopBoxVolume event);

    @POST("{apiPath}?method=get_subtitle_track_infos")
    Call<ReceiverStatusEvent> getSubtitleTrackInfos(@Path("apiPath") String path, @Body SetTopBoxEvent event);

    @POST("{apiPath}?method=get_audio_track_infos")
    Call<ReceiverStatusEvent> getAudioTrackInfos(@Path("apiPath") String path, @Body SetTopBoxEvent event);

    @POST("{apiPath}?method=enable_subtitle_track")
    Call<ReceiverStatusEvent> enableSubtitleTrack(@Path("apiPath") String path, @Body SetTopBoxSetSubtitleTrackEvent event);

    @POST("{apiPath}?method=enable_audio_track")
    Call<ReceiverStatusEvent> enableAudioTrack(@Path("apiPath") String path, @Body SetTopBoxSetAudioTrackEvent event);
}
