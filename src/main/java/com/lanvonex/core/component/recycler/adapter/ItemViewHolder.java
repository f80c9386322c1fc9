/*
 * Base view holder that inflates its own layout and binds ButterKnife views to itself. It forwards
 * attach and detach to the presenter's onShow and onHide, and subclasses fill their views in bind.
 */
package com.lanvonex.core.component.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvonex.core.presenter.ViewHolder;

public abstract class ItemViewHolder<Data> extends RecyclerView.ViewHolder {

    private static View inflateItemView(int layoutId, Context context) {
        // With a null parent, the root element's layout_* attributes are ignored.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    private final ViewHolder presenter;

    protected ItemViewHolder(int layoutId, Context context, ViewHolder presenter) {
        super(inflateItemView(layoutId, context));
        this.presenter = presenter;

        // Runs after super has set itemView, so bound fields exist before any bind call.
        ButterKnife.bind(this, itemView);
    }

    protected abstract void bind(Data data);

    protected void onAttached() {
        presenter.onShow();
    }

    protected void onDetached() {
        presenter.onHide();
    }

}
