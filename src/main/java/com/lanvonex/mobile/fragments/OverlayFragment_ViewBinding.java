/*
 * Wires the overlay fragment's views. The toolbar and the transparent background are optional; the
 * include container is required and gets a click handler that calls doNothing. All clicks pass
 * through debouncing listeners. Unbind removes the listeners, clears the references, and throws if
 * called twice.
 */
package com.lanvonex.mobile.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class OverlayFragment_ViewBinding implements Unbinder {
  private OverlayFragment target;

  private View transparentOverlayView;

  private View includeContainerView;

  public OverlayFragment_ViewBinding(final OverlayFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The background may be missing from the layout. It is stored only when found, which is why
    // unbind checks it for null.
    view = source.findViewById(R.id.fullscreen_transparent_overlay);
    if (view != null) {
      transparentOverlayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onTransparentOverlayClicked();
        }
      });
    }
    // If the include container is missing, binding fails here with an error naming the doNothing
    // method.
    view = Utils.findRequiredView(source, R.id.include_container, "method 'doNothing'");
    includeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNothing();
      }
    });
  }

  @Override
  public void unbind() {
    OverlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    if (transparentOverlayView != null) {
      transparentOverlayView.setOnClickListener(null);
      transparentOverlayView = null;
    }
    // The include container is always bound, so it is cleared without a null check.
    includeContainerView.setOnClickListener(null);
    includeContainerView = null;
  }
}
