/*
 * Creates Intents: bare action Intents, action Intents whose data is a URL built through
 * UriBuilderProvider, and explicit Intents for an activity class with optional flags.
 */
package com.lanvonex.core.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentProvider {

    private final UriBuilderProvider uriFactory;

    IntentProvider(UriBuilderProvider uriFactory) {
        this.uriFactory = uriFactory;
    }

    public Intent createIntent(String action) {
        return new Intent(action);
    }

    public Intent createIntentWithData(String action, String url) {
        Intent intent = new Intent(action);
        // The URL goes through the injected builder rather than Uri.parse, so the Intent data is
        // whatever that builder produces from it.
        Uri uri = uriFactory.newBuilderFromUrl(url).build();
        intent.setData(uri);
        return intent;
    }

    public Intent createIntentWithFlags(Context context, Class<?> activityClass, int flags) {
        Intent intent = new Intent(context, activityClass);
        // Zero means no flags, so setFlags is skipped; a non-zero value replaces the flags rather
        // than adding to them.
        if (flags != 0) {
            intent.setFlags(flags);
        }
        return intent;
    }
}
