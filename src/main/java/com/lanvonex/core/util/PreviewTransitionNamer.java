/*
 * Builds a shared-element transition name for a video preview by joining a string resource, an
 * underscore and the video's image token, and returns null when the video or its token is missing
 * or blank.
 */
package com.lanvonex.core.util;

import com.bbv.player.R;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.provider.StringProvider;

public class PreviewTransitionNamer {
    private final StringProvider provider;

    public PreviewTransitionNamer(StringProvider provider) {
        this.provider = provider;
    }

    public String buildTransitionName(final AvodVideo avodVideo) {
        if (avodVideo == null || provider.isBlank(avodVideo.getImageToken())) {
            return null;
        }
        // For example, resource text P and image token abc give "P_abc", so different videos get
        // distinct names.
        return provider.getString(R.string.transition_name_preview)
                + "_"
                + avodVideo.getImageToken();
    }
}
