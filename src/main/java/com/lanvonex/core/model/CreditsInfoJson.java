/*
 * Keeps credits as the raw text of a JSON object rather than a parsed map, so the value can be
 * parcelled as one string and compared by text. The Deserializer captures the object's toString
 * form, and the Serializer parses that text back into a JsonObject. equals and hashCode look only
 * at the stored string.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class CreditsInfoJson implements Parcelable {

    public final String json;

    public CreditsInfoJson(String json) {
        this.json = json;
    }

    protected CreditsInfoJson(Parcel in) {
        json = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditsInfoJson> CREATOR = new Creator<CreditsInfoJson>() {
        @Override
        public CreditsInfoJson createFromParcel(Parcel in) {
            return new CreditsInfoJson(in);
        }

        @Override
        public CreditsInfoJson[] newArray(int size) {
            return new CreditsInfoJson[size];
        }
    };

    public static class Deserializer implements JsonDeserializer<CreditsInfoJson> {
        @Override
        public CreditsInfoJson deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Null or JSON-null input gives null rather than an instance with no text.
            if (json == null || json.isJsonNull() || json.getAsJsonObject() == null || json.getAsJsonObject().isJsonNull()
                    || TextUtils.isEmpty(json.getAsJsonObject().toString())) {
                return null;
            }

            return new CreditsInfoJson(json.getAsJsonObject().toString());
        }
    }

    public static class Serializer implements JsonSerializer<CreditsInfoJson> {


        @Override
        public JsonElement serialize(CreditsInfoJson src, Type typeOfSrc, JsonSerializationContext context) {
            JsonParser jsonParser = new JsonParser();
            // Blank text, such as "" or only spaces, serializes to null instead of being handed to
            // the parser.
            if(!StringUtils.isBlank(src.json)) {
                return jsonParser.parse(src.json).getAsJsonObject();
            }
            else{
                return null;
            }
        }
    }

    /**
     * Equality is textual: {"a":1} and { "a": 1 } hold different strings, so they are unequal even
     * though they describe the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreditsInfoJson that = (CreditsInfoJson) o;

        return Objects.equals(json, that.json);
    }

    /**
     * Hashes the same single field that equals compares, so equal instances hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(json);
    }
}
