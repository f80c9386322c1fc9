/*
 * Wraps Gson serialization of a base type so that each value's JSON object carries a type label.
 * registerSubtype fills two matching maps, labels to classes and classes to labels. Gson calls
 * create for each requested type; it answers only for the exact base type and pairs every
 * registered subtype with Gson's next adapter for it. read and write then use those pairs to strip
 * or add the label. Subtypes must be registered before Gson first asks for the base type, because
 * create copies the maps at that moment.
 */
package com.lanvonex.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serializes a value of a base type together with the name of its runtime subtype in a "type"
 * field, so that it is read back as the same subtype. Only registered subtypes are accepted.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private static final String TYPE_FIELD = "type";

    private final Class<?> baseType;
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType) {
        this.baseType = baseType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        // The label is the class's simple name, so two subtypes with the same simple name in
        // different packages are rejected as duplicates.
        String label = type.getSimpleName();
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only an exact raw-type match is handled. Returning null lets Gson try its other
        // factories, so a field declared as a subtype is written without the label.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so the subtype's own adapter is used and the
            // lookup does not come back here.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }

        // nullSafe turns a JSON null into null on read and writes null for a null value before
        // these methods run.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement jsonElement = Streams.parse(in);
                // remove takes the label out of the parsed object, so the subtype's adapter never
                // sees a type field; input that is not a JSON object throws from getAsJsonObject.
                JsonElement labelElement = jsonElement.getAsJsonObject().remove(TYPE_FIELD);
                if (labelElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + ": no field named " + TYPE_FIELD);
                }
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label);
                }
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // Lookup is by exact runtime class, so an instance of a subclass of a registered
                // subtype has no delegate and is rejected.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName() + "; was it registered?");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                // The label is added first, so it leads the written object, followed by the
                // subtype's fields in their order.
                JsonObject clone = new JsonObject();
                clone.add(TYPE_FIELD, new JsonPrimitive(label));
                for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                    clone.add(e.getKey(), e.getValue());
                }
                Streams.write(clone, out);
            }
        }.nullSafe();
    }
}
