/*
 * Narrow view of MarqueeAdapter through which other code feeds teasers and their images and tracks
 * a shared scroll offset.
 */
package com.lanvonex.mobile.adapter;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.model.Teaser;

import java.util.List;
import java.util.Map;

public interface MarqueeDataView {
    void setTeasers(List<Teaser> teasers);
    void setTeaserImages(Map<String, ChannelData> images);
    void addScrollOffset(int offset);
    int getScrollOffset();
    void onPageSelected(int position);
}
