/*
 * Subcomponent exposing two injection entry points, one for the hub fragment and one for the
 * submenu fragment.
 */
package com.lanvonex.mobile.components.hub;

import com.lanvonex.mobile.components.hub.submenu.SubMenuFragment;
import dagger.Subcomponent;

@Subcomponent
public interface HubComponent {

    void injectHubFragment(HubFragment2 hubFragment);

    void injectHubPageListener(SubMenuFragment hubPageListener);
}
