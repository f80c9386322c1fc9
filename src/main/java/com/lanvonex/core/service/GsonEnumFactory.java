/*
 * Maps enum constants to and from JSON strings for Gson, so each constant is written under its
 * @SerializedName value or its own name. create hands Gson an EnumTypeAdapter for any enum type,
 * and the adapter builds its two lookup maps once, in its constructor. Reading then lowercases the
 * input when the enum is case-insensitive and falls back to the constant marked @DefaultValue when
 * nothing matches. If the enum has no such constant, an unmatched value reads as null.
 */
package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GsonEnumFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so other adapters are
        // tried. Enum itself is excluded because it has no constants.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // constants with a body are anonymous subclasses of the enum
        final Class<Enum> enumType;
        // A constant with a body has an anonymous subclass as its runtime class, and isEnum is
        // false for it, so the declaring enum is its superclass.
        if (!rawType.isEnum()) {
            enumType = (Class<Enum>) rawType.getSuperclass();
        } else {
            enumType = (Class<Enum>) rawType;
        }
        return (TypeAdapter<T>) new EnumTypeAdapter(enumType);
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CaseInsensitive {
        boolean caseInsensitive() default true;
    }

    /**
     * If several constants carry this annotation, the last one in declaration order wins, because
     * each one overwrites the null key.
     */
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DefaultValue {
    }

    private static final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
        /**
         * Keys are lowercased in case-insensitive mode, and the null key holds the default
         * constant, which HashMap allows.
         */
        private final Map<String, T> nameToConstant = new HashMap<String, T>();
        /**
         * Values keep their declared spelling, so output is never lowercased.
         */
        private final Map<T, String> constantToName = new HashMap<T, String>();
        private final boolean caseInsensitive;

        public EnumTypeAdapter(final Class<T> classOfT) {
            try {
                final CaseInsensitive caseInsensitive = classOfT.getAnnotation(CaseInsensitive.class);
                this.caseInsensitive = null == caseInsensitive || caseInsensitive.caseInsensitive();
                for (final T constant : classOfT.getEnumConstants()) {
                    final String name = constant.name();
                    // Every enum constant is a public field named after the constant, so this
                    // lookup is not expected to fail; hence the AssertionError.
                    final Field field = classOfT.getField(name);

                    // the default constant is stored under the null key and used for unknown values
                    final DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
                    if (null != defaultValue) {
                        nameToConstant.put(null, constant);
                    }

                    final SerializedName annotation = field.getAnnotation(SerializedName.class);
                    final String comparableString;
                    if (null == annotation) {
                        comparableString = name;
                    } else {
                        comparableString = annotation.value();
                    }
                    // The key and the incoming value are lowercased with the same locale, so a key
                    // "Live" stored as "live" matches an input of "LIVE".
                    nameToConstant.put(this.caseInsensitive ? comparableString.toLowerCase(Locale.getDefault()) : comparableString, constant);
                    constantToName.put(constant, comparableString);
                }
            } catch (final NoSuchFieldException e) {
                throw new AssertionError();
            }
        }

        public T readEnum(final JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String s = reader.nextString();
            if (caseInsensitive && null != s) {
                s = s.toLowerCase(Locale.getDefault());
            }
            // An unknown string such as "foo" returns get(null), meaning the default constant, or
            // null when no constant is marked @DefaultValue.
            if (!nameToConstant.containsKey(s)) {
                return nameToConstant.get(null);
            }
            return nameToConstant.get(s);
        }

        public void writeEnum(final JsonWriter out, final T value) throws IOException {
            // A null constant is written as JSON null.
            out.value(value == null ? null : constantToName.get(value));
        }

        @Override
        public T read(final JsonReader reader) throws IOException {
            return readEnum(reader);
        }

        @Override
        public void write(final JsonWriter out, final T value) throws IOException {
            writeEnum(out, value);
        }
    }
}
