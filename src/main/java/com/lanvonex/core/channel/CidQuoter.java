/*
 * Kotlin one-argument function that quotes a single cid for SQL with sqlEscapeString;
 * ChannelRepository passes its shared INSTANCE to joinToString for each cid.
 */
package com.lanvonex.core.channel;

import android.database.DatabaseUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CidQuoter extends Lambda implements Function1 {
    public static final CidQuoter INSTANCE;

    public final String quote(String it) {
        return DatabaseUtils.sqlEscapeString(it);
    }

    @Override
    public Object invoke(Object o) {
       return quote((String)o);
    }

    CidQuoter() {
        super(1);
    }

    static {
        CidQuoter instance = new CidQuoter();
        INSTANCE = instance;
    }
}
