package com.lanvonex.core.presenter;

import com.facebook.common.internal.Preconditions;

/**
 * Holds an optional view; hasView distinguishes attached from detached.
 */
public abstract class ViewHolder<View> {

    private View view;

    public View getView() {
        return view;
    }

    public void attachView(final View view) {
        // Attaching checks the view through Preconditions.checkNotNull, while setView and detachView store any value,
        // including null.
        final View checkedView = Preconditions.checkNotNull(view);
        setView(checkedView);
    }

    public void detachView() {
        setView(null);
    }

    public final void setView(final View view) {
        this.view = view;
    }

    protected boolean hasView() {
        return (getView() != null);
    }

    public void onShow() {
        // This method may be overwritten by a subclass.
    }

    public void onHide() {
        // This method may be overwritten by a subclass.
    }
}
