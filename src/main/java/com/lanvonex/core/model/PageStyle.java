/*
 * Lists the page layouts together with the string each one uses in JSON. The Deserializer reads a
 * JSON string and passes it to Companion.find, which scans every constant and returns NULL for any
 * string that matches none, so an unknown value still parses. The Serializer writes a serialized
 * string back out as a JSON primitive.
 */
package com.lanvonex.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public enum PageStyle {
	CAROUSEL("carousel"),
	MARQUEE("marquee"),
	/**
	 * find returns this constant when nothing else matches; its own string "null" also matches it
	 * directly.
	 */
	NULL("null");

	public static final Companion Companion = new Companion();

	private final String serialized;

	public final String getSerialized() {
		return this.serialized;
	}

	PageStyle(String serialized) {
		this.serialized = serialized;
	}

	public final static class Deserializer implements JsonDeserializer<PageStyle> {
		@Override
		public PageStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			Intrinsics.checkParameterIsNotNull(json, "json");
			Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
			Intrinsics.checkParameterIsNotNull(context, "context");
			Companion companion = PageStyle.Companion;
			String asString = json.getAsString();
			Intrinsics.checkExpressionValueIsNotNull(asString, "json.asString");
			// find compares strings exactly, so "Carousel" maps to NULL.
			return companion.find(asString);
		}
	}

	public final static class Serializer implements JsonSerializer<TeasableType> {
		@Override
		public JsonElement serialize(TeasableType src, Type typeOfSrc, JsonSerializationContext context) {
			Intrinsics.checkParameterIsNotNull(src, "src");
			Intrinsics.checkParameterIsNotNull(typeOfSrc, "typeOfSrc");
			Intrinsics.checkParameterIsNotNull(context, "context");
			// Writes the serialized field of the given value as a plain JSON string.
			return new JsonPrimitive(src.serialized);
		}
	}

	public final static class Companion {
		/**
		 * Scans values() in declaration order and returns the first exact match.
		 */
		public final PageStyle find(String serialized) {
			Intrinsics.checkParameterIsNotNull(serialized, "serialized");
			for (PageStyle style : PageStyle.values()) {
				if (Intrinsics.areEqual((Object) style.getSerialized(), (Object) serialized)) {

					return style;
				}
			}
			return NULL;
		}

		/**
		 * The constructor is private, so the static Companion field is the only instance.
		 */
		private Companion() {
		}

	}

}
