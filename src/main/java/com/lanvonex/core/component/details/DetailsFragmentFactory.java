/*
 * Creates detail fragments from a programVid, from a title and poster URL, or from an AvodVideo
 * with an offset.
 */
package com.lanvonex.core.component.details;

import android.support.v4.app.Fragment;

import com.lanvonex.core.model.AvodVideo;

public interface DetailsFragmentFactory {

    Fragment createFragment(String programVid, long duration, int program);

    Fragment createFragment(String title, long duration, String posterUrl, int program);

    Fragment createFragment(AvodVideo avodVideo, int offset);
}
