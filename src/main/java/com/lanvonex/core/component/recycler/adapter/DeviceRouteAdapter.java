/*
 * RecyclerView adapter that hands every decision to an AdapterController. Counts, view types, ids,
 * holder creation and binding all come from the controller. The adapter registers itself as the
 * controller's DataChangeListener, so setItems refreshes the list. Item classes must be registered
 * through registerType before items of that class are shown.
 */
package com.lanvonex.core.component.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class DeviceRouteAdapter extends RecyclerView.Adapter implements AdapterController.DataChangeListener {

    private AdapterController controller;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachViewHolder((ItemViewHolder) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((ItemViewHolder) holder);
    }

    DeviceRouteAdapter(AdapterController controller) {
        this.controller = controller;
        // Attaching in the constructor lets the controller notify this adapter as soon as setItems
        // is called.
        controller.attachView(this);
    }

    public void registerType(Class clazz, AdapterType adapterType) {
        controller.registerType(clazz, adapterType);
    }

    public void setItems(List items) {
        controller.setItems(items);
    }

    /**
     * Reads the controller's current list through its unmodifiable view.
     */
    public boolean isEmpty2() {
        return controller.getItems().isEmpty();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return controller.createViewHolder(viewType);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        controller.bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return controller.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // An unregistered item class yields -1 here, which makes onCreateViewHolder throw
        // UnregisteredTypeException.
        return controller.getItemType(position);
    }

    @Override
    public long getItemId(int position) {
        return controller.getItemId(position);
    }

    public void recycleViewHolder(ItemViewHolder holder) {
        // Recycle and detach both end in the holder's onDetached, so a holder that is detached and
        // then recycled gets onDetached twice.
        super.onViewRecycled(holder);
        controller.recycleViewHolder(holder);
    }

    public void detachViewHolder(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        controller.detachViewHolder(holder);
    }

    /**
     * Thrown from AdapterController.createViewHolder for -1 or for an index at or past the
     * registry's size.
     */
    static class UnregisteredTypeException extends RuntimeException {
        UnregisteredTypeException() {
            super("Did you forget to register an AdapterType?");
        }
    }

}
