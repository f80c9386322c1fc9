/*
 * Wraps one injected Gson so callers can parse JSON into a given class and write objects out by an
 * explicit Type, passing each call straight through.
 */
package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonParser {
    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(String json, Class<T> jsonClass) throws JsonSyntaxException {
        return gson.fromJson(json, jsonClass);
    }

    public String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }
}
