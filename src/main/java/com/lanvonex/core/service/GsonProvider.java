/*
 * Builds and caches the Gson instances used for JSON in this package: one that leaves null fields
 * out and one that writes them. Each instance is built lazily by buildGson on its first request
 * and then reused. Every caller, including every GsonParser made by createParser, therefore shares
 * the same instance for a given null setting. buildGson registers an enum factory, a watch-intent
 * adapter factory, and a set of per-type deserializers and serializers for model classes.
 */
package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.Availability;
import com.lanvonex.core.model.Bitrate;
import com.lanvonex.core.model.CreditsInfo;
import com.lanvonex.core.model.CreditsInfoJson;
import com.lanvonex.core.model.Gender;
import com.lanvonex.core.model.QualityLevel;
import com.lanvonex.core.model.RecorderStatus;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.TargetInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.service.response.AdResponse;

public class GsonProvider {

    /**
     * Cached instances, null until the matching getter first builds them; plainGson skips null
     * fields and nullSerializingGson writes them as JSON null.
     */
    private static Gson plainGson;
    private static Gson nullSerializingGson;

    @Deprecated
    public static Gson getGson(boolean serializeNulls) {
        // true selects the null-writing instance and false the plain one; for example getGson()
        // passes false and so returns plainGson.
        if (serializeNulls) {
            return getSerializingGson();
        } else {
            return getCachedGson();
        }
    }

    private static Gson getCachedGson() {
        // Built on first use only; later calls return the same object without rebuilding it.
        if (null == plainGson) {
            plainGson = buildGson(false);
        }
        return plainGson;
    }

    private static Gson getSerializingGson() {
        if (null == nullSerializingGson) {
            nullSerializingGson = buildGson(true);
        }
        return nullSerializingGson;
    }

    private static Gson buildGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls is the only setting that differs between the two cached instances; every
        // adapter below is registered for both.
        if (serializeNulls) {
            builder.serializeNulls();
        }

        builder.registerTypeAdapterFactory(new GsonEnumFactory());
        builder.registerTypeAdapterFactory(WatchIntentParams.Companion.typeAdapter());
        builder.registerTypeAdapter(StreamType.class, new StreamType.Deserializer());
        builder.registerTypeAdapter(Availability.class, new Availability.Deserializer());
        builder.registerTypeAdapter(QualityLevel.class, new QualityLevel.Deserializer());
        builder.registerTypeAdapter(Gender.class, new Gender.Deserializer());
        builder.registerTypeAdapter(Shop.class, new Shop.Deserializer());
        builder.registerTypeAdapter(Bitrate.class, new Bitrate.Deserializer());
        // TargetInfo, Teaser and AdResponse get only a deserializer; no serializer for them is
        // registered below.
        builder.registerTypeAdapter(TargetInfo.class, new TargetInfo.Deserializer());
        builder.registerTypeAdapter(TeasableType.class, new TeasableType.Deserializer());
        builder.registerTypeAdapter(Teaser.class, new Teaser.Deserializer());
        builder.registerTypeAdapter(RecorderStatus.class, new RecorderStatus.Deserializer());
        builder.registerTypeAdapter(AdResponse.class, new AdResponse.Deserializer());
        builder.registerTypeAdapter(CreditsInfo.class, new CreditsInfo.Deserializer());
        builder.registerTypeAdapter(CreditsInfoJson.class, new CreditsInfoJson.Deserializer());
        builder.registerTypeAdapter(AdStyle.class, new AdStyle.Deserializer());

        //Serializers
        builder.registerTypeAdapter(StreamType.class, new StreamType.Serializer());
        builder.registerTypeAdapter(Availability.class, new Availability.Serializer());
        builder.registerTypeAdapter(QualityLevel.class, new QualityLevel.Serializer());
        builder.registerTypeAdapter(Gender.class, new Gender.Serializer());
        builder.registerTypeAdapter(Shop.class, new Shop.Serializer());
        builder.registerTypeAdapter(Bitrate.class, new Bitrate.Serializer());
        builder.registerTypeAdapter(TeasableType.class, new TeasableType.Serializer());
        builder.registerTypeAdapter(RecorderStatus.class, new RecorderStatus.Serializer());
        builder.registerTypeAdapter(CreditsInfo.class, new CreditsInfo.Serializer());
        builder.registerTypeAdapter(CreditsInfoJson.class, new CreditsInfoJson.Serializer());
        builder.registerTypeAdapter(AdStyle.class, new AdStyle.Serializer());
        return builder.create();
    }

    /**
     * Instance methods still read the static cache, so parsers from any GsonProvider share one
     * Gson per null setting.
     */
    public GsonParser createParser(boolean serializeNulls) {
        return new GsonParser(getGson(serializeNulls));
    }

    @Deprecated
    public static Gson getGson() {
        return getGson(false);
    }

    public GsonParser createParser() {
        // Same as createParser(false): the parser wraps the cached plainGson, which leaves null
        // fields out of its output.
        return new GsonParser(getGson(false));
    }
}
