/*
 * Base RecyclerView holder that inflates its item layout, optionally lets the subclass take
 * dependencies from a MobileComponent, and then binds ButterKnife views on the inflated item.
 */
package com.lanvonex.core.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanvonex.core.di.component.MobileComponent;

@Deprecated
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private final ViewGroup parent;

    private static View inflateItem (int layoutId, ViewGroup parent) {
        return inflateItemWithAttach (layoutId, parent, false);
    }

    private static View inflateItemWithAttach (int layoutId, ViewGroup parent, boolean attachToRoot) {
        Context context = parent.getContext ();
        LayoutInflater inflater = LayoutInflater.from (context);
        // attachToRoot is false, so the inflated item root is returned with the parent's layout
        // params, and RecyclerView adds it to the parent itself.
        return inflater.inflate (layoutId, parent, attachToRoot);
    }

    public BaseViewHolder (int layoutId, ViewGroup parent, MobileComponent component) {
        super (inflateItem (layoutId, parent));
        this.parent = parent;

        if (component != null) {
            // bindModel runs inside the superclass constructor, before subclass field
            // initializers, and before ButterKnife binds the views. A null component skips it.
            bindModel (component);
        }

        ButterKnife.bind (this, this.itemView);
    }

    public View getItemView () {
        return this.itemView;
    }

    public void onAttached () {

    }

    protected abstract void bindModel (MobileComponent component);
}
