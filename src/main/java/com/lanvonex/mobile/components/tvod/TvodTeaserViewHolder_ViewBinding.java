/*
 * Binds TvodTeaserViewHolder's five view fields to the item layout by id and clears them on
 * unbind. A missing or mistyped view makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package com.lanvonex.mobile.components.tvod;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bbv.player.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TvodTeaserViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private TvodTeaserViewHolder target;

    public TvodTeaserViewHolder_ViewBinding(TvodTeaserViewHolder target, View source) {
        this.target = target;
        target.container = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.carrousel_item_container, "field 'container'", LinearLayout.class);
        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.carrousel_item_title, "field 'title'", TextView.class);
        target.image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.carrousel_item_image, "field 'image'", SimpleDraweeView.class);
        target.play = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.carrousel_item_play, "field 'play'", TextView.class);
        target.timeRemaining = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.carrousel_item_time_remaining, "field 'timeRemaining'", TextView.class);
    }

    @Override
    public void unbind() {
        // There is no base binding to release here, so nulling the five fields is the whole
        // teardown.
        TvodTeaserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
        target.title = null;
        target.image = null;
        target.play = null;
        target.timeRemaining = null;
    }
}
