/*
 * Binds the fragment's carousel RecyclerView and root LinearLayout from the inflated view, and
 * nulls both again on unbind.
 */
package com.lanvonex.mobile.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;

public class HubFragment_ViewBinding implements Unbinder {
    private HubFragment target;

    public HubFragment_ViewBinding(HubFragment target, View source) {
        this.target = target;

        // Both views are required: a missing or mistyped view ID fails here, at bind time.
        target.carrousels = Utils.findRequiredViewAsType(source, R.id.hub_carrousels, "field 'carrousels'", RecyclerView.class);
        target.hubRoot = Utils.findRequiredViewAsType(source, R.id.hub_root, "field 'hubRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HubFragment target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carrousels = null;
        target.hubRoot = null;
    }
}
