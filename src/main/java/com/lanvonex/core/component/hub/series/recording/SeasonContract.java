/*
 * Declares the view operations the season presenter drives: the hub options view plus listener
 * injection, item display, scrolling, access-error and empty-state callbacks.
 */
package com.lanvonex.core.component.hub.series.recording;

import com.lanvonex.core.component.hub.options.HubOptionsContract;
import com.lanvonex.core.component.hub.series.EpisodeViewState;

import java.util.List;

public interface SeasonContract {

    interface View2 extends HubOptionsContract {
      void injectComponent(HubOptionsContractListener listener);

      void showItems(List<EpisodeViewState> items);

      void scrollToPosition2(int selectedIndex);

      void showAccessError();

      void showEmptyState();
   }
}
