/*
 * Connects the provider holder's four view fields to views found by id in the inflated item view,
 * and clears them again on unbind. Each findRequiredViewAsType lookup throws if the id is missing
 * or the view has another type, so construction fails rather than leaving a field null.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProviderViewHolder_ViewBinding implements Unbinder {
    private ProviderViewHolder target;

    public ProviderViewHolder_ViewBinding(ProviderViewHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", SimpleDraweeView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
        ProviderViewHolder target = this.target;
        // Unbinding works once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.logo = null;
        target.background = null;
        target.label = null;
    }
}
