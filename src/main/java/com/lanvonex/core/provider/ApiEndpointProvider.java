package com.lanvonex.core.provider;

import android.net.Uri;

import com.lanvonex.core.AppConfig;
import com.lanvonex.core.AppPreferences;

public class ApiEndpointProvider {

    private final AppConfig config;
    private final AppPreferences environment;

    ApiEndpointProvider(AppConfig config, AppPreferences environment) {
        this.config = config;
        this.environment = environment;
    }

    public Uri getApiUrl() {
        switch (environment.getZapiEnvironment()) {
            case QA:
                return Uri.parse("https://qa.tvapi.example");
            case STAGING:
                return Uri.parse("http://api-staging.tvapi.example");
            case SANDBOX:
                return Uri.parse("http://sandbox.tvapi.example");
            default:
                return Uri.parse("https://api" + config.getApiHostSuffix() + ".tvapi.example");
        }
    }

}
