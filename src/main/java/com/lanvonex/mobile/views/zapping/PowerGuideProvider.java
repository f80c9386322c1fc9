/*
 * Gives read access to the current PowerGuide; ChannelListPresenter implements it and passes
 * itself to each ChannelList it builds.
 */
package com.lanvonex.mobile.views.zapping;

import com.lanvonex.core.model.PowerGuide;

public interface PowerGuideProvider {

	PowerGuide getPowerGuide();
}
