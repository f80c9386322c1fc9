/*
 * Synchronous HTTP client for the service's JSON endpoints. Each public method builds a URL from
 * the trimmed base URL, then calls execute, which runs the call on the current thread with OkHttp,
 * reads the whole body and maps it through GsonProvider's cached Gson into a ZapiResponse subtype.
 * A successful HTTP status yields the parsed body, and a failed status yields an empty instance
 * carrying the parsed error. A timeout or failed host lookup yields an empty instance with a
 * numeric error code, and other failures yield null. Callers must therefore check both for null
 * and for getError.
 */
package com.lanvonex.core.service;

import android.text.TextUtils;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.CatalogResponse;
import com.lanvonex.core.service.response.ChannelsResponseV2;
import com.lanvonex.core.service.response.FavoritesResponse;
import com.lanvonex.core.service.response.PowerGuideResponse;
import com.lanvonex.core.service.response.SearchAvodResponse;
import com.lanvonex.core.service.response.SearchResponse;
import com.lanvonex.core.service.response.SearchTvodResponse;
import com.lanvonex.core.service.response.ZapiErrorResponse;
import com.lanvonex.core.service.response.ZapiResponse;
import com.lanvonex.core.util.Logger;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Deprecated
public class ZapiClient {

    private final String baseUrl;
    private static final String TAG = "f";
    private final OkHttpClient httpClient;

    public ZapiClient(OkHttpClient httpClient, String baseUrl) {
        // The test environments' base URLs end in a slash and each path below starts with one.
        this.baseUrl = StringUtils.removeEnd(baseUrl, "/");
        this.httpClient = httpClient;
    }

    /**
     * Fetches the advertisement for the given ad style.
     *
     * @return AdResponse
     */
    public AdResponse getAd(AdStyle adStyle) {
        URL url;
        try {
            // adStyle's serialized value is appended without URL encoding, and a null adStyle
            // throws before any request is made.
            url = new URL(baseUrl + "/zapi/v2/ad/display?ad_style=" + adStyle.serialized);
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }

        AdResponse response = execute(AdResponse.class, url,
                null, null, "GET");
        // The success flag is derived here from the error field: a response with an error is
        // marked unsuccessful and any other is marked successful, while a null result from execute
        // is returned unchanged.
        if (response != null) {
            if (response.getError() != null) {
                response.setSuccess(false);
            } else {
                response.setSuccess(true);
            }
        }
        return response;
    }

    public ChannelsResponseV2 getChannels(String groupId) {

        URL url;
        try {
            url = new URL(baseUrl + "/zapi/v2/cached/channels/" + groupId + "?details=False");
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }
        return execute(ChannelsResponseV2.class, url,
                null, null, "GET");
    }

    public FavoritesResponse getFavorites() {

        URL url;
        try {
            url = new URL(baseUrl + "/zapi/channels/favorites");
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }
        return execute(FavoritesResponse.class, url,
                null, null, "GET");
    }

    public ZapiResponse updateFavorites(List<String> favorites) {

        URL url;
        try {
            url = new URL(baseUrl + "/zapi/channels/favorites/update");
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }

        FormBody.Builder formIntermediate = new FormBody.Builder();
        // Channel ids are sent as one comma-joined form field, for example ["a", "b"] becomes
        // cids=a,b, and an empty list sends an empty value.
        formIntermediate.add("cids", StringUtils.join(favorites, ","));

        return execute(ZapiResponse.class, url,
                null, formIntermediate, "POST");
    }

    public PowerGuideResponse getPowerGuide(long start, long end, List<String> channelIds,
                                            String groupId, boolean requestJson) {
        URL url;
        try {
            // start and end are written as plain decimal longs; requestJson asks execute to keep
            // the raw response text on the result.
            url = new URL(baseUrl + "/zapi/v2/cached/program/power_guide/"
                    + groupId + "?start=" + Long.toString(start)
                    + "&end=" + Long.toString(end));
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }

        return execute(PowerGuideResponse.class, url, null, null, "GET", requestJson);
    }

    public CatalogResponse getCatalog() {
        URL url;
        try {
            url = new URL(baseUrl + "/zapi/catalog");
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }

        return execute(CatalogResponse.class, url, null, null, "GET");
    }

    public SearchResponse search(String query, int start, int max, String group, String tvSeriesId) {
        URL url = null;
        try {
            // A null query is searched as the empty string, and the query is URL-encoded as UTF-8
            // before it enters the URL, e.g. "a b" becomes a+b.
            if (query == null) {
                query = "";
            }
            query = URLEncoder.encode(query, "UTF-8");
            StringBuilder builder = new StringBuilder(baseUrl + "/zapi/program/search?query=" + query
                    + "&start=" + Integer.valueOf(start).toString()
                    + "&rows=" + Integer.valueOf(max).toString()
                    + "&group=True");

            // group and tvSeriesId are appended only when non-empty, as the time and tv_series_id
            // parameters, without encoding.
            if (!TextUtils.isEmpty(group)) {
                builder.append("&time=" + group);
            }

            if (!Strings.isNullOrEmpty(tvSeriesId)) {
                builder.append("&tv_series_id=" + tvSeriesId);
            }
            url = new URL(builder.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }

        // UTF-8 is a charset every Java platform must support, so the encoding exception above
        // does not arise and url is set before this call.
        return execute(SearchResponse.class, url, null, null, "GET");
    }

    public SearchAvodResponse searchAvod(String query) {
        URL url = null;
        try {
            // Same encoding rule as search: null becomes empty, then the text is UTF-8
            // URL-encoded.
            String encodedQuery = URLEncoder.encode(query == null ? "" : query, "UTF-8");
            url = new URL(String.format(baseUrl + "/zapi/avod/videos/search?query=%s", encodedQuery));
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }
        return execute(SearchAvodResponse.class, url, null, null, "GET");
    }

    public SearchTvodResponse searchTvod(String query, String provider) {
        URL url = null;
        try {
            // Only the query is URL-encoded; the provider is inserted as given, with null turned
            // into the empty string.
            String providerEncoded = provider == null ? "" : provider;
            String queryEncoded = URLEncoder.encode(query == null ? "" : query, "UTF-8");
            url = new URL(String.format(baseUrl + "/zapi/vod/film/search?query=%s&provider=%s", queryEncoded,
                    providerEncoded));
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }
        return execute(SearchTvodResponse.class, url, null, null, "GET");
    }

    public ZapiResponse recallChannels() {
        URL url;
        try {
            url = new URL(baseUrl + "/zapi/channels/recall");
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }
        // A POST with no form builder sends an empty body, which execute builds.
        return execute(ZapiResponse.class, url, null, null, "POST");
    }

    private <T extends ZapiResponse> T execute(Class<T> responseClazz, URL url, Map<String, String> headers,
            FormBody.Builder paramBuilder, String requestMethod) {
        // Defaults requestJson to false, so only getPowerGuide can keep the raw JSON.
        return execute(responseClazz, url, headers, paramBuilder, requestMethod, false);
    }

    private <T extends ZapiResponse> T execute(Class<T> responseClazz, URL url, Map<String, String> headers,
                                               FormBody.Builder paramBuilder, String requestMethod, boolean requestJson) {
        RequestBody requestBody;
        // OkHttp requires a body for POST, so a zero-length body is used when no form is given;
        // GET ignores it.
        if (paramBuilder != null) {
            requestBody = paramBuilder.build();
        } else {
            requestBody = RequestBody.create(null, new byte[0]);
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Methods other than GET and POST pass through builder.method with the same body.
        if (requestMethod.equals("GET")) {
            builder.get();
        } else if (requestMethod.equals("POST")) {
            builder.post(requestBody);
        } else {
            builder.method(requestMethod, requestBody);
        }

        Response response = null;
        T payload;
        try {
            Request request = builder.build();
            response = httpClient.newCall(request).execute();
            Gson gson = GsonProvider.getGson();

            // The whole body is read before the status check so that failed responses can still be
            // logged and parsed as errors.
            String json = response.body().string();
            if (response.isSuccessful()) {
                payload = gson.fromJson(json, responseClazz);
                // Only these three classes are marked successful here; for other types the flag is
                // left as parsed, and getAd sets its own.
                if (responseClazz == AvodVideo.class || responseClazz == SearchAvodResponse.class
                    || responseClazz == SearchTvodResponse.class) {
                    payload.setSuccess(true);
                }
            } else {
                Logger.debug(TAG, "request " + url.getPath() + " failed: " + json);
                ZapiErrorResponse error = gson.fromJson(json, ZapiErrorResponse.class);
                // A failed status still returns a result: a new empty instance, made through the
                // class's no-argument constructor, carrying the parsed error.
                payload = responseClazz.newInstance();
                payload.setError(error);
            }

            // requestJson keeps the raw text on the result in both the success and the error case.
            if (requestJson) {
                payload.setJson(json);
            }
            return payload;
        } catch (SocketTimeoutException e) {
            Logger.error(TAG, "request exception (SocketTimeoutException):", e);
            try {
                // Timeouts are reported as error code 9000 on an empty instance instead of null,
                // so callers can tell them apart from other failures.
                ZapiErrorResponse error = new ZapiErrorResponse(9000);
                payload = responseClazz.newInstance();
                payload.setError(error);
                return payload;
            } catch (IllegalAccessException | InstantiationException ignored) {
            }
        } catch (IOException e) {
            Logger.error(TAG, "request exception (IOException):", e);
            // a GaiException cause marks a failed host name lookup
            String causeOfIoException = "";
            try{
                // getCause may be null, in which case the exception is caught and the cause string
                // stays empty, so the lookup check below does not match.
                causeOfIoException= e.getCause().getClass().toString();
            }catch (Exception bx){};
            // A host lookup failure becomes error code 9001; any other IOException falls through
            // and the method returns null.
            if (causeOfIoException.indexOf("GaiException") >= 0) {
                try {
                    ZapiErrorResponse error = new ZapiErrorResponse(9001);
                    payload = responseClazz.newInstance();
                    payload.setError(error);
                    return payload;
                } catch (IllegalAccessException | InstantiationException ignored) {
                }
            }
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "request exception (IllegalAccessException):", e);
        } catch (InstantiationException e) {
            Logger.error(TAG, "request exception (InstantiationException):", e);
        } catch (JsonSyntaxException e) {
            Logger.error(TAG, "request exception (JsonSyntaxException):", e);
        } finally {
            // Runs on every exit path, including the early returns, so the body is closed whether
            // parsing succeeded or not.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
        // Reached after any failure not mapped to an error code above, such as malformed JSON or a
        // class that cannot be instantiated.
        return null;
    }
}
