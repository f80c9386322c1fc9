/*
 * Connects the dialog fragment's fields and click handlers to the views under a given root, and
 * undoes that on unbind. The constructor looks up each required view by id and assigns it to the
 * matching fragment field. For each of the five clickable views it keeps its own reference and
 * installs a listener that calls the matching fragment method. It also reads the tablet flag from
 * resources. unbind clears those fields and listeners and may run only once per binding.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class EasyCastDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EasyCastDialogFragment target;

  /**
   * Own references to the five clickable views, kept so that unbind can remove their listeners;
   * the overlay, default container and link views have no field on the fragment.
   */
  private View preselectedDeviceContainer;
  private View dialogOverlay;
  private View defaultDeviceContainer;
  private View chromecastLinkView;
  private View stbLinkView;

  public EasyCastDialogFragment_ViewBinding(final EasyCastDialogFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. findRequiredView throws with
    // this description in its message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.easycast_preselected_device_container, "field 'preselectedDeviceView' and method 'startEasycasting'");
    target.preselectedDeviceView = view;
    preselectedDeviceContainer = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // startEasycasting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEasycasting();
      }
    });
    target.preselectedDeviceConnectingView = Utils.findRequiredView(source, R.id.easycast_preselected_device_connecting, "field 'preselectedDeviceConnectingView'");
    target.preselectedDeviceIcon = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_icon, "field 'preselectedDeviceIcon'", ImageView.class);
    target.preselectedDeviceName = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_name, "field 'preselectedDeviceName'", TextView.class);
    target.preselectedDeviceStatus = Utils.findRequiredViewAsType(source, R.id.easycast_preselected_device_status, "field 'preselectedDeviceStatus'", TextView.class);
    target.defaultDeviceIcon = Utils.findRequiredViewAsType(source, R.id.easycast_default_device_icon, "field 'defaultDeviceIcon'", TextView.class);
    target.defaultDeviceName = Utils.findRequiredViewAsType(source, R.id.easycast_default_device_name, "field 'defaultDeviceName'", TextView.class);
    target.devicesList = Utils.findRequiredViewAsType(source, R.id.easycast_devices_list, "field 'devicesList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.easycast_dialog_background_overlay, "method 'closeDialog'");
    dialogOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_default_device_container, "method 'stopCasting'");
    defaultDeviceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopCasting();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_howto_link_chromecast, "method 'startChromecastHowToDialog'");
    chromecastLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startChromecastHowToDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.easycast_howto_link_stb, "method 'startStbHowToDialog'");
    stbLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startStbHowToDialog();
      }
    });

    // Resolved from resources at bind time to match the fragment's @BindBool field; unbind leaves
    // it as it is.
    final Context context = source.getContext();
    target.isTablet = context.getResources().getBoolean(R.bool.tablet_ui);
  }

  @Override
  public void unbind() {
    EasyCastDialogFragment target = this.target;
    // The target is read and cleared first, so any later call throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preselectedDeviceView = null;
    target.preselectedDeviceConnectingView = null;
    target.preselectedDeviceIcon = null;
    target.preselectedDeviceName = null;
    target.preselectedDeviceStatus = null;
    target.defaultDeviceIcon = null;
    target.defaultDeviceName = null;
    target.devicesList = null;

    // Removing the listeners drops their references to the fragment, and nulling the views
    // releases them along with the dialog.
    preselectedDeviceContainer.setOnClickListener(null);
    preselectedDeviceContainer = null;
    dialogOverlay.setOnClickListener(null);
    dialogOverlay = null;
    defaultDeviceContainer.setOnClickListener(null);
    defaultDeviceContainer = null;
    chromecastLinkView.setOnClickListener(null);
    chromecastLinkView = null;
    stbLinkView.setOnClickListener(null);
    stbLinkView = null;
  }
}
