/*
 * Shows or hides a single tab view. setVisible records the desired state and applies it at once.
 * onTabChanged hides the view on position 1 and shows it on position 0 only if the recorded state
 * is visible; other positions change nothing.
 */
package com.lanvonex.mobile.components.guide;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import com.lanvonex.core.presenter.LifecyclePresenter;

public class GuideTabPresenter extends LifecyclePresenter<GuideTabPresenter.View2> {
  private boolean visible;

  GuideTabPresenter() {
  }

  void onTabChanged(int position) {
    View2 view = getView2();
    if (view == null) {
      return;
    }

    if (position == 0 && visible) {
      view.setVisibility(VISIBLE);
    }

    if (position == 1) {
      view.setVisibility(INVISIBLE);
    }
  }

  void setVisible(boolean visible) {
    // Stored before the null-view check, so a later onTabChanged still honours it even when no
    // view was bound at this call.
    this.visible = visible;

    View2 view = getView2();
    if (view == null) {
      return;
    }
    view.setVisibility(visible ? VISIBLE : INVISIBLE);
  }

  interface View2 {
    void setVisibility(int visibility);
  }
}
