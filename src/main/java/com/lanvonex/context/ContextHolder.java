/*
 * Stores the Context passed to its constructor and a mutable name that starts as an empty string;
 * the nested Companion has only a private constructor and no other members.
 */
package com.lanvonex.context;

import android.content.Context;


/**
 * Holds the application context.
 */
public final class ContextHolder {

    public static final Companion companion = new Companion();

    private final Context context;
    private String name;

    public ContextHolder(Context context) {
        this.context = context;
        this.name = "";
    }

    public final void setName(String str) {
        this.name = str;
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
